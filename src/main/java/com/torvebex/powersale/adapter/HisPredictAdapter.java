/*
 * Lists past forecast periods, one item_filter row per ElecComseData, each labelled with its year
 * and month.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.ElecComseData;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;

import java.util.List;

/**
 * 历史预测
 */
public class HisPredictAdapter extends BaseQuickAdapter<ElecComseData, BaseViewHolder> {


    public HisPredictAdapter(@Nullable List<ElecComseData> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElecComseData item) {
        // Year and month go into the label as given; nothing here pads, validates or reorders
        // them.
        helper.setText(R.id.tv_name, StringUtils.format("%s年%s月", item.getYear(), item.getMonth()));
    }
}
