/*
 * Connects DailyElecActiviy's annotated fields to the views of its layout and sends clicks on five
 * views to its onViewClicked. The two-argument constructor looks up each view by id, fails if a
 * required one is absent, and stores it on the target. It also keeps each clickable view in a
 * field of its own so that unbind can detach the listener. unbind nulls every reference and may be
 * called only once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyElecActiviy_ViewBinding implements Unbinder {
  private DailyElecActiviy target;

  private View view2131296814;

  private View view2131296815;

  private View view2131296355;

  private View view2131296694;

  private View view2131296351;

  @UiThread
  public DailyElecActiviy_ViewBinding(DailyElecActiviy target) {
      // Uses the window's decor view as the root, so every id is searched across the whole
      // activity window.
      this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyElecActiviy_ViewBinding(final DailyElecActiviy target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvDailyElec = Utils.findRequiredViewAsType(source, R.id.tv_daily_elec, "field 'tvDailyElec'", TextView.class);
    target.tvDailyElecValue = Utils.findRequiredViewAsType(source, R.id.tv_daily_elecValue, "field 'tvDailyElecValue'", TextView.class);
    target.tvDailyElectime = Utils.findRequiredViewAsType(source, R.id.tv_daily_electime, "field 'tvDailyElectime'", TextView.class);
    target.dailyChart = Utils.findRequiredViewAsType(source, R.id.daily_chart, "field 'dailyChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_daily_date, "field 'tvDailyDate' and method 'onViewClicked'");
    target.tvDailyDate = Utils.castView(view, R.id.tv_daily_date, "field 'tvDailyDate'", TextView.class);
    view2131296814 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. Otherwise it forwards the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back and OK views are looked up only to attach listeners; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view2131296351 = view;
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
    DailyElecActiviy target = this.target;
    // Clearing target first means a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.tvDailyElec = null;
    target.tvDailyElecValue = null;
    target.tvDailyElectime = null;
    target.dailyChart = null;
    target.tvDailyDate = null;
    target.tvDailyDateinterval = null;
    target.btnReset = null;
    target.refreshLayout = null;

    // Listeners are removed so the views stop holding the anonymous listeners, each of which
    // references the activity.
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
