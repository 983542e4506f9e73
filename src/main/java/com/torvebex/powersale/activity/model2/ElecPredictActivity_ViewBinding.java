/*
 * Fills the bound fields of ElecPredictActivity from its layout and routes clicks on the date,
 * company, reset, OK and back views to its single onViewClicked handler. Every lookup checks both
 * presence and type, so the layout must keep these ids and classes. The five clickable views are
 * kept privately so unbind can detach their listeners after clearing the fields. The nulled target
 * makes a second unbind throw.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ElecPredictActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and is checked to reject a repeated call.
     */
    private ElecPredictActivity target;

    /**
     * Held only so unbind can remove the click listeners. Each is set once in the constructor.
     */
    private View view2131296355;
    private View view2131296351;
    private View view2131296694;
    private View view2131296814;
    private View view2131296815;

    @UiThread
    public ElecPredictActivity_ViewBinding(ElecPredictActivity target) {
        // Searches the whole window, so the content view must already be set, as onCreate does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElecPredictActivity_ViewBinding(final ElecPredictActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        // Fails here at bind time if combine_chart is missing or not a CombinedChart, rather than
        // later in the activity.
        target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combine_chart, "field 'combinedChart'", CombinedChart.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvDailyKey1 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key1, "field 'tvDailyKey1'", TextView.class);
        // Looked up once as a View, then cast into the field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_daily_date, "field 'tvDailyDate' and method 'onViewClicked'");
        target.tvDailyDate = Utils.castView(view, R.id.tv_daily_date, "field 'tvDailyDate'", TextView.class);
        view2131296814 = view;
        // The debouncing listener drops further clicks until a posted re-enable has run, so a
        // double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDailyKey2 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key2, "field 'tvDailyKey2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_daily_dateinterval, "field 'tvDailyDateinterval' and method 'onViewClicked'");
        target.tvDailyDateinterval = Utils.castView(view, R.id.tv_daily_dateinterval, "field 'tvDailyDateinterval'", TextView.class);
        view2131296815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back gets a listener but no field.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElecPredictActivity target = this.target;
        // A repeated call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding its views after unbinding.
        target.tvTitle = null;
        target.tvMore = null;
        target.combinedChart = null;
        target.refreshLayout = null;
        target.tvDailyKey1 = null;
        target.tvDailyDate = null;
        target.tvDailyKey2 = null;
        target.tvDailyDateinterval = null;
        target.btnReset = null;
        target.btnOk = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped.
        view2131296814.setOnClickListener(null);
        view2131296814 = null;
        view2131296815.setOnClickListener(null);
        view2131296815 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
    }
}
