/*
 * Lists ResponsePoint entries by name in item_filter rows, the same layout FilterAdapter and
 * BaseNativeAdapter use. A null name shows as empty text.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.ResponsePoint;
import com.torvebex.powersale.R;

import java.util.List;

public class PointCompanyAdapter extends BaseQuickAdapter<ResponsePoint.Data, BaseViewHolder> {


    public PointCompanyAdapter(@Nullable List<ResponsePoint.Data> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponsePoint.Data item) {
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "");
    }
}
