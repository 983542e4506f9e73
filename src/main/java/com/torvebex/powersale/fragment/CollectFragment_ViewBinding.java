/*
 * Connects CollectFragment's annotated fields to views found in the inflated layout and routes
 * clicks on the back and more buttons to onViewClicked. All lookups happen once in the
 * constructor. unbind later clears the fields and both click listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.torvebex.powersale.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind to mark the bindings as cleared.
     */
    private CollectFragment target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View rlBackView;
    private View rlMoreView;

    @UiThread
    public CollectFragment_ViewBinding(final CollectFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener drops a click that follows another too quickly, so one quick
        // double tap opens MsgActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
        target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.combineChart = Utils.findRequiredViewAsType(source, R.id.combine_chart, "field 'combineChart'", CombinedChart.class);
        target.tvMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_month1, "field 'tvMonth1'", TextView.class);
        target.tvMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_month2, "field 'tvMonth2'", TextView.class);
        target.tvMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_month3, "field 'tvMonth3'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", View.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CollectFragment target = this.target;
        // target is cleared first, so any later unbind fails here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // CollectFragment's network callbacks check refreshLayout == null to learn that the view
        // is gone.
        target.rlBack = null;
        target.tvTitle = null;
        target.rlMore = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.combineChart = null;
        target.tvMonth1 = null;
        target.tvMonth2 = null;
        target.tvMonth3 = null;
        target.scrollView = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
    }
}
