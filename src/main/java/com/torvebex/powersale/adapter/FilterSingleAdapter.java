/*
 * Shows each CompanyParams by its company name in an item_filter_single row. The row also gets a
 * type label that depends on its position.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.R;

import java.util.List;

public class FilterSingleAdapter extends BaseQuickAdapter<CompanyParams, BaseViewHolder> {


    public FilterSingleAdapter(@Nullable List<CompanyParams> data) {
        super(R.layout.item_filter_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyParams item) {
        helper.setText(R.id.tv_name, item.getCompanyName() != null ? item.getCompanyName() : "");
        // Only position decides the label: row 0 reads "选择公司" and every later row reads "选择户号".
        // The company entry must therefore be first in the list.
        helper.setText(R.id.tv_type, helper.getAdapterPosition() == 0 ? "选择公司" : "选择户号");
    }
}
