/*
 * Fills a six-column table row for each item: name, total, peak, same, valley and total time.
 * Every row after the first turns the four numeric strings into floats and formats them with a
 * thousands pattern, and null fields show as empty text. The first row's values are written as
 * they are.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.ResponseDetailMD;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.Util;

import java.util.List;

public class DetailMDAdapter extends BaseQuickAdapter<ResponseDetailMD.Data, BaseViewHolder> {


    public DetailMDAdapter(@Nullable List<ResponseDetailMD.Data> data) {
        super(R.layout.item_mddetail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseDetailMD.Data item) {
        // Position 0 holds the header item, whose texts are the column titles and are shown as they are.
        if (helper.getAdapterPosition() > 0) {
            helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "");
            // Float.valueOf throws NumberFormatException for text that is not a number. These
            // fields must therefore hold numeric strings whenever they are not null.
            helper.setText(R.id.tv_total, item.getTotal() != null ? Util.parseNumber(",###,###", Float.valueOf(item.getTotal())) : "");
            helper.setText(R.id.tv_peak, item.getPeak() != null ? Util.parseNumber(",###,###", Float.valueOf(item.getPeak())) : "");
            helper.setText(R.id.tv_same, item.getSame() != null ? Util.parseNumber(",###,###", Float.valueOf(item.getSame())) : "");
            helper.setText(R.id.tv_valley, item.getValley() != null ? Util.parseNumber(",###,###", Float.valueOf(item.getValley())) : "");
            helper.setText(R.id.tv_time, item.getTotalTime() != null ? item.getTotalTime() : "");
        } else {
            // Null fields here go straight to setText and are not replaced with "".
            helper.setText(R.id.tv_name, item.getName()).setText(R.id.tv_total, item.getTotal()).setText(R.id.tv_peak, item.getPeak())
                    .setText(R.id.tv_same, item.getSame()).setText(R.id.tv_valley, item.getValley()).setText(R.id.tv_time, item.getTotalTime());
        }

    }
}
