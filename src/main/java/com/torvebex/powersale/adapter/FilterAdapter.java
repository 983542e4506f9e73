/*
 * Lists each Company by name in an item_filter row, one row per entry in the list. A null name
 * shows as empty text, so the row never displays a literal "null".
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.Company;
import com.torvebex.powersale.R;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<Company, BaseViewHolder> {


    public FilterAdapter(@Nullable List<Company> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Company item) {
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "");
    }
}
