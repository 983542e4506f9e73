/*
 * Binds one row per month of trade confirmations: the month in Chinese year-month form, the
 * company name, and a confirmed or pending label.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.other.TradeBean;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.Util;

import java.util.List;

/**
 * 交易确认：每月一行，月份、单位和确认状态
 */
public class TradeAdapter extends BaseQuickAdapter<TradeBean, BaseViewHolder> {

    public TradeAdapter(@Nullable List<TradeBean> data) {
        super(R.layout.item_trade, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeBean item) {
        // Util.formatDate rewrites the date from "yyyy-MM" to the "yyyy年MM月" pattern.
        helper.setText(R.id.tv_date, Util.formatDate("yyyy-MM", "yyyy年MM月", item.getDate()));
        helper.setText(R.id.tv_name, item.getCompanyName() != null ? item.getCompanyName() : "");
        // State "02" is what PowerConfimActivity posts on confirming a month.
        boolean confirmed = "02".equals(item.getState());
        TextView tvState = helper.getView(R.id.tv_state);
        tvState.setText(confirmed ? "已确认" : "待确认");
        // Confirmed months are shown in green, pending ones in yellow.
        tvState.setTextColor(mContext.getResources().getColor(confirmed ? R.color.colorGreen_1 : R.color.colorYellow_5));
    }
}
