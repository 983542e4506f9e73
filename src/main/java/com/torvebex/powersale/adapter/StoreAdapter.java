/*
 * Binds store products into one of two layouts chosen by each item's type, then fills the image,
 * name, view count and end date the same way for both.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.other.Products;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;

import java.util.List;

/**
 * 商城产品：类型 1 占满一行，类型 2 占半行
 */
public class StoreAdapter extends BaseMultiItemQuickAdapter<Products, BaseViewHolder> {

    public StoreAdapter(@Nullable List<Products> data) {
        // The item's type selects the layout, 1 for the wide one and 2 for the grid one; both
        // layouts must contain every id that convert looks up.
        super(data);
        addItemType(1, R.layout.item_store_wide);
        addItemType(2, R.layout.item_store_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, Products item) {
        Glide.with(mContext).load(item.getFileName()).into((ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getProductsName() != null ? item.getProductsName() : "");
        // The view count is formatted after the "浏览" prefix.
        helper.setText(R.id.tv_views, StringUtils.format("浏览 %s", item.getViews()));
        // With no end date the label is empty, with no "截止" prefix.
        helper.setText(R.id.tv_date, item.getEndDate() != null ? StringUtils.format("截止 %s", item.getEndDate()) : "");
    }
}
