/*
 * Connects the views of a MonitorActivity to its fields and routes clicks on eight views into that
 * activity's single onViewClicked method. The constructor looks up every view under a root view,
 * stores each on the activity, and attaches a debounced click listener to each clickable view. Its
 * own fields keep the clickable views so that unbind can later detach those listeners. unbind then
 * clears the activity's fields and listeners, and it may run only once per binding.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance belongs to one activity and stays valid from construction until unbind.
 */
public class MonitorActivity_ViewBinding implements Unbinder {
  /**
   * Null means unbind has already run, and unbind checks this to reject a second call.
   */
  private MonitorActivity target;

  /**
   * Views that received a listener are kept here so unbind can remove the listeners without
   * looking the views up again.
   */
  private View tvDays7View;
  private View tvDays15View;
  private View tvDays30View;
  private View rlBackView;
  private View rlMoreView;
  private View ivRealMoreView;
  private View ivRealyesMoreView;
  private View ivCumMoreView;

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target) {
    // Uses the window's decor view as the root, so any view in the whole window layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorActivity_ViewBinding(final MonitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under the root or the view is not the
    // given class; the quoted description names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBelongsMonth = Utils.findRequiredViewAsType(source, R.id.tv_belongs_month, "field 'tvBelongsMonth'", TextView.class);
    target.tvBelongsDate = Utils.findRequiredViewAsType(source, R.id.tv_belongs_date, "field 'tvBelongsDate'", TextView.class);
    target.hRecyclerview = Utils.findRequiredViewAsType(source, R.id.h_recyclerview_belongs, "field 'hRecyclerview'", RecyclerView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_real_today, "field 'tvToday'", TextView.class);
    target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_real_yesterday, "field 'tvYesterday'", TextView.class);
    target.piechart1 = Utils.findRequiredViewAsType(source, R.id.piechart1, "field 'piechart1'", PieChart.class);
    target.piechart2 = Utils.findRequiredViewAsType(source, R.id.piechart2, "field 'piechart2'", PieChart.class);
    // Looked up first and cast afterwards because the same view is both stored in a field and
    // given a click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_days_7, "field 'tvDays7' and method 'onViewClicked'");
    target.tvDays7 = Utils.castView(view, R.id.tv_days_7, "field 'tvDays7'", TextView.class);
    tvDays7View = view;
    // All eight listeners call the same onViewClicked, so the activity tells the source apart by
    // the clicked view's id. The debouncing base class ignores a rapid repeat click instead of
    // running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_days_15, "field 'tvDays15' and method 'onViewClicked'");
    target.tvDays15 = Utils.castView(view, R.id.tv_days_15, "field 'tvDays15'", TextView.class);
    tvDays15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_days_30, "field 'tvDays30' and method 'onViewClicked'");
    target.tvDays30 = Utils.castView(view, R.id.tv_days_30, "field 'tvDays30'", TextView.class);
    tvDays30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvValue0 = Utils.findRequiredViewAsType(source, R.id.tv_value0, "field 'tvValue0'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.tvValue01 = Utils.findRequiredViewAsType(source, R.id.tv_value01, "field 'tvValue01'", TextView.class);
    target.tvValue11 = Utils.findRequiredViewAsType(source, R.id.tv_value11, "field 'tvValue11'", TextView.class);
    target.tvValue21 = Utils.findRequiredViewAsType(source, R.id.tv_value21, "field 'tvValue21'", TextView.class);
    target.tvMonthPlan = Utils.findRequiredViewAsType(source, R.id.tv_month_plan, "field 'tvMonthPlan'", TextView.class);
    target.tvMonthActual = Utils.findRequiredViewAsType(source, R.id.tv_month_actual, "field 'tvMonthActual'", TextView.class);
    target.tvMonthDailyave = Utils.findRequiredViewAsType(source, R.id.tv_month_dailyave, "field 'tvMonthDailyave'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // This view and the next three only carry a click handler and are not stored on the activity,
    // so they exist here and nowhere else.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_real_more, "method 'onViewClicked'");
    ivRealMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_realyes_more, "method 'onViewClicked'");
    ivRealyesMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cum_more, "method 'onViewClicked'");
    ivCumMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorActivity target = this.target;
    // A second unbind fails loudly, which also keeps the code below from calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the binding counts as released even if a later step throws.
    this.target = null;

    // Dropping the activity's references lets the views be collected after teardown, and any later
    // use of these fields fails fast with a null reference.
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.tvBelongsMonth = null;
    target.tvBelongsDate = null;
    target.hRecyclerview = null;
    target.tvToday = null;
    target.tvYesterday = null;
    target.piechart1 = null;
    target.piechart2 = null;
    target.tvDays7 = null;
    target.tvDays15 = null;
    target.tvDays30 = null;
    target.barChart = null;
    target.refreshLayout = null;
    target.tvValue0 = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue01 = null;
    target.tvValue11 = null;
    target.tvValue21 = null;
    target.tvMonthPlan = null;
    target.tvMonthActual = null;
    target.tvMonthDailyave = null;
    target.scrollView = null;

    // Removing each listener detaches the anonymous class that holds the activity, so the views no
    // longer reach it. Each view field is then nulled too.
    tvDays7View.setOnClickListener(null);
    tvDays7View = null;
    tvDays15View.setOnClickListener(null);
    tvDays15View = null;
    tvDays30View.setOnClickListener(null);
    tvDays30View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    ivRealMoreView.setOnClickListener(null);
    ivRealMoreView = null;
    ivRealyesMoreView.setOnClickListener(null);
    ivRealyesMoreView = null;
    ivCumMoreView.setOnClickListener(null);
    ivCumMoreView = null;
  }
}
