/*
 * Connects MaxDemandActivity to its layout using ButterKnife helpers. The constructor looks up
 * each required view under a root view, stores it in the activity's fields, and attaches debounced
 * click listeners that all forward to the activity's single onViewClicked(View) handler. Views
 * that take clicks are also kept in this object's own fields so unbind can detach their listeners
 * later. The object must be built on the UI thread after the activity's content view is set, and
 * unbind may run only once; after it, the activity's view fields are null.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaxDemandActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. Unbind sets this to null, and that null marks the
   * binding as cleared.
   */
  private MaxDemandActivity target;

  /**
   * Clickable views are kept here, not only in the activity, so unbind can remove their listeners
   * even after it has nulled the activity's fields.
   */
  private View rlBackView;
  private View tvDailyDateView;
  private View tvDailyDateintervalView;
  private View btnResetView;
  private View btnOkView;
  private View ivMaxdemandView;

  @UiThread
  public MaxDemandActivity_ViewBinding(MaxDemandActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaxDemandActivity_ViewBinding(final MaxDemandActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the exception thrown when this id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debounced listener drops a click that arrives while an earlier click is still pending.
    // It passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvMaxdemand = Utils.findRequiredViewAsType(source, R.id.tv_maxdemand, "field 'tvMaxdemand'", TextView.class);
    target.tvMaxdemandDate = Utils.findRequiredViewAsType(source, R.id.tv_maxdemand_date, "field 'tvMaxdemandDate'", TextView.class);
    target.tvMaxdemandPoint = Utils.findRequiredViewAsType(source, R.id.tv_maxdemand_point, "field 'tvMaxdemandPoint'", TextView.class);
    target.chartYear = Utils.findRequiredViewAsType(source, R.id.chart_year, "field 'chartYear'", LineChart.class);
    target.chartMonth = Utils.findRequiredViewAsType(source, R.id.chart_month, "field 'chartMonth'", LineChart.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDailyKey1 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key1, "field 'tvDailyKey1'", TextView.class);
    // The date text is both stored in the activity and made clickable, so it follows the same
    // find, cast, keep and listen steps as rl_back.
    view = Utils.findRequiredView(source, R.id.tv_daily_date, "field 'tvDailyDate' and method 'onViewClicked'");
    target.tvDailyDate = Utils.castView(view, R.id.tv_daily_date, "field 'tvDailyDate'", TextView.class);
    tvDailyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDailyKey2 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key2, "field 'tvDailyKey2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daily_dateinterval, "field 'tvDailyDateinterval' and method 'onViewClicked'");
    target.tvDailyDateinterval = Utils.castView(view, R.id.tv_daily_dateinterval, "field 'tvDailyDateinterval'", TextView.class);
    tvDailyDateintervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This image is bound only for its click. The activity keeps no field for it, so unbind has
    // only its listener to clear.
    view = Utils.findRequiredView(source, R.id.iv_maxdemand, "method 'onViewClicked'");
    ivMaxdemandView = view;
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
    MaxDemandActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing. Target is nulled right after
    // the check so that any later call reaches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.tvMaxdemand = null;
    target.tvMaxdemandDate = null;
    target.tvMaxdemandPoint = null;
    target.chartYear = null;
    target.chartMonth = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvDailyKey1 = null;
    target.tvDailyDate = null;
    target.tvDailyKey2 = null;
    target.tvDailyDateinterval = null;
    target.btnReset = null;
    target.btnOk = null;

    // Removing the listeners drops their references to the activity, whose fields were already
    // cleared above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvDailyDateView.setOnClickListener(null);
    tvDailyDateView = null;
    tvDailyDateintervalView.setOnClickListener(null);
    tvDailyDateintervalView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    ivMaxdemandView.setOnClickListener(null);
    ivMaxdemandView = null;
  }
}
