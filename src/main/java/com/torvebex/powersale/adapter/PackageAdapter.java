/*
 * Shows product packages as cards. Glide loads each card's image from the product's file name, and
 * the product name is the title.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.other.Products;
import com.torvebex.powersale.R;
import com.torvebex.powersale.view.ImageLoader.GlideRoundTransform;

import java.util.List;

/**
 * 产品包
 */
public class PackageAdapter extends BaseQuickAdapter<Products, BaseViewHolder> {


    /**
     * One instance is shared by every row. Each load gets the same GlideRoundTransform and shows
     * bg_nodata until its image arrives.
     */
    private RequestOptions requestOptions = new RequestOptions()
            .transform(new GlideRoundTransform())
            .placeholder(R.mipmap.bg_nodata);


    public PackageAdapter(@Nullable List<Products> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Products item) {
        // The options apply to this load alone, not to the screen's other images.
        Glide.with(mContext)
                .load(item.getFileName())
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.iv_image));
        // A null product name shows as empty text.
        helper.setText(R.id.tv_title, item.getProductsName() != null ? item.getProductsName() : "");
    }
}
