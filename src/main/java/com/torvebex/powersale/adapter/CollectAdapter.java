/*
 * Binds each monthly record to a deviation row that shows the month label, the deviation figure,
 * the customer count, and planned and actual electricity. Planned and actual values are formatted
 * with a thousands pattern. The bottom block is visible only when isUp() is true; otherwise it is
 * set to GONE.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.ResponseCollect;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.Util;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<ResponseCollect.Data, BaseViewHolder> {


    public CollectAdapter(@Nullable List<ResponseCollect.Data> data) {
        super(R.layout.item_collect_month_deviation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseCollect.Data item) {
        String month = "";
        // Keeps the last two characters, so "201905" gives "05". A value of two characters or
        // fewer leaves month empty.
        if (item.getCountMonth().length() > 2) {
            month = item.getCountMonth().substring(item.getCountMonth().length() - 2, item.getCountMonth().length());
        }
        // Drops a leading zero, so "05" becomes "5月偏差率" and "12" stays as it is.
        helper.setText(R.id.tv_collect_month, StringUtils.format("%s月偏差率", (month.startsWith("0") ? month.substring(1) : month)));
        // Removes the percent sign, so "3.2%" shows as "3.2". A null value, or one with no "%",
        // shows as empty.
        helper.setText(R.id.tv_collect_dev, StringUtils.format("%s", item.getDeviation() != null && item.getDeviation().contains("%") ? item.getDeviation().replace("%", "") : ""));
        helper.setText(R.id.tv_collect_devcount, StringUtils.format("数据统计至 %s户", item.getCustomerTotal()));
        helper.setText(R.id.tv_collect_elec_plan, Util.parseNumber(",###,###", item.getElecPlan()));
        helper.setText(R.id.tv_collect_elec_actual, Util.parseNumber(",###,###", item.getElecData()));
        helper.setGone(R.id.linear_bottom, item.isUp());
    }
}
