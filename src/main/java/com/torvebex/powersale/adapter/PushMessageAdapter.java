/*
 * Binds push messages, showing title, time and a read or unread label, and shows each row's
 * checkbox only while isEdit is true.
 */
package com.torvebex.powersale.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvebex.powersale.Entity.PushContent;
import com.torvebex.powersale.R;

import java.util.List;

/**
 * 消息列表：标题、时间、已读状态；编辑模式下显示勾选框
 */
public class PushMessageAdapter extends BaseQuickAdapter<PushContent, BaseViewHolder> {

    /**
     * Read only while binding; notify the adapter after changing it.
     */
    public boolean isEdit = false;

    public PushMessageAdapter(@Nullable List<PushContent> data) {
        super(R.layout.item_push_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushContent item) {
        // setGone shows the checkbox when isEdit is true and hides it otherwise.
        helper.setGone(R.id.cb_select, isEdit);
        // The check state is set from the item on every bind, so a recycled row does not keep
        // another row's tick.
        helper.setChecked(R.id.cb_select, item.isChecked());
        helper.setText(R.id.tv_title, item.getTitle() != null ? item.getTitle() : "");
        helper.setText(R.id.tv_time, item.getCreateTime() != null ? item.getCreateTime() : "");
        // view 1 means read.
        TextView tvState = helper.getView(R.id.tv_state);
        tvState.setText(item.getView() == 1 ? "已读" : "未读");
        // Read messages are shown in gray and unread ones in red.
        tvState.setTextColor(mContext.getResources().getColor(item.getView() == 1 ? R.color.colorGray_0 : R.color.colorRed_3));
    }
}
