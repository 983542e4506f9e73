/*
 * Binds promotion rows: title, publisher, formatted time, and a nested three-column grid of cover
 * images. The grid is rebuilt with a fresh child adapter each time a row is bound. A tap on any
 * cover reports the parent row's position through the optional listener, and the delete label is
 * shown only in mode 1.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.other.Promotes;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 推广列表：标题、封面图（内嵌列表）、发布人和时间；mode 1（历史发布）显示删除
 */
public class PromoteAdapter extends BaseQuickAdapter<Promotes, BaseViewHolder> {

    /**
     * 1 shows the delete label; any other value hides it.
     */
    private int mode;
    private OnChildAdapterClickListener childAdapterClickListener;

    /**
     * 点击封面图时回调所在行的位置
     */
    public interface OnChildAdapterClickListener {
        void onClick(int position);
    }

    public PromoteAdapter(@Nullable List<Promotes> data, int mode) {
        super(R.layout.item_promote, data);
        this.mode = mode;
    }

    public void setChildAdapterClickListener(OnChildAdapterClickListener listener) {
        childAdapterClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotes item) {
        helper.setText(R.id.tv_title, item.getTitle() != null ? item.getTitle() : "");
        helper.setText(R.id.tv_name, item.getUserName() != null ? item.getUserName() : "");
        // createTime is converted by Util.stampToDate; a null time gives an empty label.
        helper.setText(R.id.tv_time, item.getCreateTime() != null ? Util.stampToDate(item.getCreateTime()) : "");
        // setGone shows the view when the condition holds and hides it otherwise.
        helper.setGone(R.id.tv_delete, mode == 1);
        // Registered in every mode, but the label can only be tapped while it is shown.
        helper.addOnClickListener(R.id.tv_delete);

        // fileName holds the cover url, several covers separated by commas.
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getFileName())) {
            // For example "a.jpg,b.jpg" yields two covers; an empty or null fileName yields none.
            images.addAll(Arrays.asList(item.getFileName().split(",")));
        }
        // A new child adapter per bind keeps each row's images separate when rows are recycled.
        BaseQuickAdapter<String, BaseViewHolder> childAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_promote_image, images) {
            @Override
            protected void convert(BaseViewHolder holder, String url) {
                Glide.with(mContext).load(url).into((ImageView) holder.getView(R.id.iv_src));
            }
        };
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (childAdapterClickListener != null) {
                // Passes the outer row's adapter position, not the image's, so every cover in a
                // row reports the same value.
                childAdapterClickListener.onClick(helper.getAdapterPosition());
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Covers are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(childAdapter);
    }
}
