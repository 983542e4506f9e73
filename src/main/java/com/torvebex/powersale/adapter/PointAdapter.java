/*
 * Shows points as checkable rows, with a checkbox that reflects the item's checked flag and the
 * point name beside it.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.ResponsePointList;
import com.torvebex.powersale.R;

import java.util.List;

public class PointAdapter extends BaseQuickAdapter<ResponsePointList.Data, BaseViewHolder> {


    public PointAdapter(@Nullable List<ResponsePointList.Data> data) {
        super(R.layout.item_point, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponsePointList.Data item) {
        // The check state is read from the item on every bind. A change must be stored in the item
        // and then notified, or a recycled row will show an old state.
        helper.setChecked(R.id.cb_select, item.isChecked());
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "");
    }
}
