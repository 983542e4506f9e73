/*
 * Shows one row per company name, inflated from item_filter, and passes row taps and long presses
 * to one optional callback. onCreateViewHolder inflates the row, and ViewHolder keeps its two
 * views. onBindViewHolder fills in the name and attaches new listeners each time a row is bound.
 * The callback can be set or replaced at any time. Listeners read the field only when a click
 * happens, so a new callback takes effect without rebinding.
 */
package com.torvebex.powersale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvebex.powersale.Entity.Company;
import com.torvebex.powersale.R;

import java.util.List;

public class BaseNativeAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from the constructor, so changes the caller makes to the list appear only
     * after the adapter is notified.
     */
    private List<Company> companies;
    /**
     * Stays null until setOnItemClickListener is called, and clicks before then do nothing.
     */
    private OnItemClickCallback callback = null;

    public BaseNativeAdapter(List<Company> dataList) {
        this.companies = dataList;
    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnItemClickCallback {

        /**
         * 点击每一项的回调
         *
         * @param view     点击的item的视图
         * @param position 点击的position
         */
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);

    }


    /**
     * 设置item的监听事件
     */
    public void setOnItemClickListener(OnItemClickCallback listener) {

        this.callback = listener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false means the view is not attached to parent yet; the RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null name is shown as "-".
        viewHolder.tvName.setText(companies.get(position).getName() != null ? companies.get(position).getName() : "-");
        viewHolder.relativeLayout.setOnClickListener(view -> {
            if (callback != null) {
                // The callback gets the position that was captured when this row was last bound.
                callback.onClick(view, position);
            }
        });
        viewHolder.relativeLayout.setOnLongClickListener(view -> {
            if (callback != null) {
                callback.onLongClick(view, position);
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });

    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            relativeLayout = view.findViewById(R.id.relative);
            tvName = view.findViewById(R.id.tv_name);
        }

    }

}
