/*
 * Lists monthly report entries. Each row shows a "年…月用电报告数据" title built from year and month, with
 * the company name below it.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.other.ReportParams;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;

import java.util.List;

public class MonthAdapter extends BaseQuickAdapter<ReportParams, BaseViewHolder> {


    public MonthAdapter(@Nullable List<ReportParams> data) {
        super(R.layout.item_resport, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportParams item) {
        // The two line breaks leave a blank line between the title and the company name. Each part
        // is formatted first and then joined by the outer format.
        helper.setText(R.id.tv_name, StringUtils.format("%s\n\n%s", StringUtils.format("%s年%s月用电报告数据", item.year, item.month), StringUtils.format("%s", item.companyName)));
    }
}
