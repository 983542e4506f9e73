/*
 * Shows each Point by its terminal name in an item_filter_single row. A null name shows as empty
 * text.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.Point;
import com.torvebex.powersale.R;

import java.util.List;

/**
 * 点表
 */
public class FilterPointSingleAdapter extends BaseQuickAdapter<Point, BaseViewHolder> {


    public FilterPointSingleAdapter(@Nullable List<Point> data) {
        super(R.layout.item_filter_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Point item) {
        helper.setText(R.id.tv_name, item.getTerminalName() != null ? item.getTerminalName() : "");
        // The type label is cleared for every row, so this layout's second text field stays blank.
        helper.setText(R.id.tv_type, "");
    }
}
