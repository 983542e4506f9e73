/*
 * Shows one card per monthly deviation record in a RecyclerView. onCreateViewHolder inflates the
 * month-deviation item layout, and ViewHolder looks up its views once per inflated view.
 * onBindViewHolder then turns each record's month, deviation, customer total and planned and
 * actual electricity into display text. The click callback is stored once and read when a row is
 * tapped, so it can be set before or after the list is shown.
 */
package com.torvebex.powersale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvebex.powersale.Entity.ResponseCollect;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.Util;

import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's changes to this list show up after the
     * adapter is notified; it must not be null because getItemCount reads its size.
     */
    private List<ResponseCollect.Data> list;

    /**
     * Stays null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickCallback callback = null;

    public CollectListAdapter(List<ResponseCollect.Data> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_month_deviation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Take the last two characters of the month string and drop a leading zero
        String countMonth = "";
        // getCountMonth() is read without a null check, so it must return a string. Example:
        // "201903" gives "03" and then "3"; a value of two characters or fewer, such as "12",
        // leaves countMonth empty.
        if (list.get(position).getCountMonth().length() > 2) {
            countMonth = list.get(position).getCountMonth().substring(list.get(position).getCountMonth().length() - 2, list.get(position).getCountMonth().length());
        }
        if (countMonth.startsWith("0")) {
            countMonth = countMonth.substring(1);
        }
        viewHolder.tv_collect_month.setText(StringUtils.format("%s月偏差率", countMonth));

        String deviaction = "";
        // The percent sign is stripped so the view shows only the number: "12.5%" becomes "12.5".
        // A null value, or one with no "%", shows as empty text rather than the raw value.
        if (list.get(position).getDeviation() != null && list.get(position).getDeviation().contains("%")) {
            deviaction = list.get(position).getDeviation().replace("%", "");
        }
        viewHolder.tv_collect_dev.setText(StringUtils.format("%s", deviaction));

        // Puts the customer total into the fixed label text; a null total is passed to the
        // formatter as is.
        viewHolder.tv_collect_devcount.setText(StringUtils.format("数据统计至 %s户", list.get(position).getCustomerTotal()));

        // The planned and actual figures go through Util.parseNumber with a digit-grouping pattern
        // before being shown.
        viewHolder.tv_collect_elec_plan.setText(StringUtils.format("%s", Util.parseNumber(",###,###", list.get(position).getElecPlan())));

        viewHolder.tv_collect_elec_actual.setText(StringUtils.format("%s", Util.parseNumber(",###,###", list.get(position).getElecData())));

        // The bottom section is shown only for records whose isUp() is true; setting GONE in the
        // other case also resets recycled views that were visible before.
        viewHolder.linear_bottom.setVisibility((!list.get(position).isUp()) ? View.GONE : View.VISIBLE);

        // A new listener is attached on every bind, so a recycled holder reports the position of
        // the row it now shows, captured at bind time.
        viewHolder.item_linear.setOnClickListener(new View.OnClickListener() {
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
        return list.size();
    }

    /**
     * Caches the item's views so each bind avoids findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_linear;

        LinearLayout linear_bottom;

        TextView tv_collect_month;

        TextView tv_collect_dev;

        TextView tv_collect_devcount;

        TextView tv_collect_elec_plan;

        TextView tv_collect_elec_actual;

        public ViewHolder(View itemView) {
            super(itemView);

            item_linear = itemView.findViewById(R.id.item_linear);

            tv_collect_month = itemView.findViewById(R.id.tv_collect_month);

            tv_collect_dev = itemView.findViewById(R.id.tv_collect_dev);

            tv_collect_devcount = itemView.findViewById(R.id.tv_collect_devcount);

            linear_bottom = itemView.findViewById(R.id.linear_bottom);

            tv_collect_elec_plan = itemView.findViewById(R.id.tv_collect_elec_plan);

            tv_collect_elec_actual = itemView.findViewById(R.id.tv_collect_elec_actual);
        }
    }

    /**
     * Receivers implement both methods, but this adapter only ever calls onClick.
     */
    public interface OnItemClickCallback {
        void onClick(View view, int pos);

        void onLongClick(View view, int position);
    }
}
