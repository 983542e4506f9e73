/*
 * Shows store records with only a title and content, using the shared store item layout. Each bind
 * writes the texts, using "-" for null values, and attaches a click listener that passes the bound
 * position to the callback set through setOnItemClickListener.
 */
package com.torvebex.powersale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvebex.powersale.Entity.ResponseStoreList;
import com.torvebex.powersale.R;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and must be non-null, since getItemCount reads its size.
     */
    private List<ResponseStoreList.Rows> rowsList;

    /**
     * While this is null, row taps do nothing.
     */
    private OnItemClickCallback callback = null;

    public StoreListAdapter(List<ResponseStoreList.Rows> rowsList) {
        this.rowsList = rowsList;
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

        // A null title or content shows as "-", so text from a previously bound row never stays on
        // a recycled holder.
        viewHolder.tvTitle.setText(rowsList.get(position).getTitle() != null ? rowsList.get(position).getTitle() : "-");
        viewHolder.tvContent.setText(rowsList.get(position).getContent() != null ? rowsList.get(position).getContent() : "-");
        // The listener is set again on every bind, so a reused holder reports its current position
        // instead of the old one.
        viewHolder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rowsList.size();
    }

    /**
     * Looks up only the views this adapter fills; the other views in the shared layout are left as
     * the layout defines them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relative;

        TextView tvTitle;

        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);

            tvContent = itemView.findViewById(R.id.tv_content);

            relative = itemView.findViewById(R.id.relative);
        }
    }


    /**
     * Only onClick is ever called from this adapter.
     */
    public interface OnItemClickCallback {
        void onClick(View view, int pos);

        void onLongClick(View view, int position);
    }
}
