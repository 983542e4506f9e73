/*
 * Shows each LoadClassfly as a label, value and unit in an item_load_userinfo row. Any null part
 * shows as empty text, so a missing unit leaves that field blank instead of printing "null".
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.other.LoadClassfly;
import com.torvebex.powersale.R;

import java.util.List;

public class LoadClassflyAdapter extends BaseQuickAdapter<LoadClassfly, BaseViewHolder> {

    public LoadClassflyAdapter(@Nullable List<LoadClassfly> data) {
        super(R.layout.item_load_userinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadClassfly item) {
        helper.setText(R.id.tv_key, item.key != null ? item.key : "");
        helper.setText(R.id.tv_value, item.value != null ? item.value : "");
        helper.setText(R.id.tv_unit, item.unit != null ? item.unit : "");

    }
}
