/*
 * Lists day numbers in item_belongs rows, with each Integer put before the suffix 日 through
 * StringUtils.format.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;

import java.util.List;

public class MonitorBelongAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public MonitorBelongAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_belongs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_belongs_item, StringUtils.format("%s日", item));
    }
}
