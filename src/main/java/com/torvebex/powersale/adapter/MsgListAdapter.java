/*
 * Lists messages using the shared store item layout, giving each row a state icon, a title and the
 * message content. Each bind takes its values from the list entry at that position and attaches
 * fresh click and long-click listeners. Both listeners go through the one callback set by
 * setOnItemClickListener and pass the bound position.
 */
package com.torvebex.powersale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvebex.powersale.Entity.ResponseMsg;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; it must be non-null because getItemCount reads its size.
     */
    private List<ResponseMsg.Data> list;

    private OnItemClickCallback callback = null;

    public MsgListAdapter(List<ResponseMsg.Data> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The icon is hidden, but still takes up its space, only when getView() is exactly 1; any
        // other value shows it.
        viewHolder.ivState.setVisibility(list.get(position).getView() == 1 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.tvTitle.setText(StringUtils.format("%s", list.get(position).getTitle()));
        // The content view is hidden on every bind, yet its text is still set, with "-" for null
        // content.
        viewHolder.tvContent.setVisibility(View.GONE);
        viewHolder.tvContent.setText(list.get(position).getContent() != null ? list.get(position).getContent() : "-");

        // Tap handling is attached to the row container, not to the whole item view; position is
        // the one captured at bind time.
        viewHolder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(v, position);
                }
            }
        });

        viewHolder.relative.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null) {
                    callback.onLongClick(v, position);
                }
                // Returning true consumes the long press, so Android does not fire a click after
                // it, whether or not a callback is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views looked up once when the item is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative;

        ImageView ivState;

        TextView tvTitle;

        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);

            ivState = itemView.findViewById(R.id.iv_state);

            tvTitle = itemView.findViewById(R.id.tv_title);

            tvContent = itemView.findViewById(R.id.tv_content);

            relative = itemView.findViewById(R.id.relative);
        }
    }


    public interface OnItemClickCallback {
        void onClick(View view, int pos);

        void onLongClick(View view, int pos);
    }
}
