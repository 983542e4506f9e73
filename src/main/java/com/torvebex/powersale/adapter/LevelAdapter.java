/*
 * Draws a row of level icons, one for each Boolean: the selected icon when the value is true, and
 * the plain one otherwise.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.R;

import java.util.List;

public class LevelAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {


    public LevelAdapter(@Nullable List<Boolean> data) {
        super(R.layout.item_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        // A null element would throw when unboxed in this condition, so every entry must be
        // non-null.
        Glide.with(mContext).load(item ? R.mipmap.icon_level_select : R.mipmap.icon_level).into((ImageView) helper.getView(R.id.iv));
    }
}
