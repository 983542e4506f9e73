/*
 * Shows a history of store records with a status label, title, content and an optional checkbox
 * for edit mode. The constructor fills statusMap with the four known state codes, and
 * onBindViewHolder maps each row's state through it. The public isEdit flag and each row's
 * isChecked value decide how a row looks, but they are only applied when rows are bound again.
 * Taps go to the callback set by setOnItemClickListener.
 */
package com.torvebex.powersale.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvebex.powersale.Entity.ResponseStoreList;
import com.torvebex.powersale.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreHisAdapter extends RecyclerView.Adapter {

    /**
     * Used only to load the row background drawables.
     */
    private Context context;

    private List<ResponseStoreList.Rows> rowsList;

    private OnItemClickCallback callback = null;

    /**
     * Maps the state codes 0 to 3 to their display labels; any other code shows as empty text.
     */
    Map<Integer, String> statusMap = new HashMap<>();

    /**
     * Read during binding only, so after changing it the caller must notify the adapter before the
     * checkboxes appear or disappear.
     */
    public boolean isEdit = false;

    public StoreHisAdapter(Context context, List<ResponseStoreList.Rows> rowsList) {
        this.context = context;
        this.rowsList = rowsList;

        statusMap.put(0, "未审核");
        statusMap.put(1, "已审核");
        statusMap.put(2, "被驳回");
        statusMap.put(3, "已撤回");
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

        if (!isEdit) {
            viewHolder.cbEdit.setVisibility(View.GONE);
        } else {
            viewHolder.cbEdit.setVisibility(View.VISIBLE);
        }

        // Set from the model on each bind because holders are reused, so a recycled checkbox would
        // otherwise keep the previous row's state.
        viewHolder.cbEdit.setChecked(rowsList.get(position).isChecked());

        // A checked row gets the gray click background and an unchecked row the white one, so the
        // selection shows even when the checkbox is hidden.
        viewHolder.relative.setBackground((rowsList.get(position).isChecked()) ? context.getResources().getDrawable(R.drawable.layout_click_bg_gray) : context.getResources().getDrawable(R.drawable.layout_click_bg_white));

        viewHolder.tvTitle.setText(rowsList.get(position).getTitle() != null ? rowsList.get(position).getTitle() : "-");
        // Made visible on each bind, since this view shares its item layout with adapters that
        // leave the state view untouched.
        viewHolder.tvState.setVisibility(View.VISIBLE);
        // getState() is used as the map key. For example, a state of 2 gives the third label,
        // while a state of 7 finds nothing and shows "".
        viewHolder.tvState.setText((statusMap.get(rowsList.get(position).getState()) != null) ? statusMap.get(rowsList.get(position).getState()) : "");
        viewHolder.tvContent.setText(rowsList.get(position).getContent() != null ? rowsList.get(position).getContent() : "-");

        // The listener captures the position at bind time and is replaced on each rebind.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relative;

        public CheckBox cbEdit;

        public TextView tvTitle;

        public TextView tvState;

        public TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);

            relative = itemView.findViewById(R.id.relative);
            cbEdit = itemView.findViewById(R.id.cb_edit);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvState = itemView.findViewById(R.id.tv_state);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Only onClick is called by this adapter.
     */
    public interface OnItemClickCallback {
        void onClick(View view, int pos);

        void onLongClick(View view, int position);
    }
}
