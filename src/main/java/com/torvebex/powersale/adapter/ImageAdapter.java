/*
 * Shows selected images, each loaded by Glide from its path into iv_src, and gives each one a
 * delete control.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.other.ImageParams;
import com.torvebex.powersale.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageParams, BaseViewHolder> {


    public ImageAdapter(@Nullable List<ImageParams> data) {
        super(R.layout.item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageParams item) {
        Glide.with(mContext).load(item.getPath()).into((ImageView) helper.getView(R.id.iv_src));
        // Registers iv_delete as a child click, so taps on it go to the listener set through
        // setOnItemChildClickListener and not to the row's own click.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
