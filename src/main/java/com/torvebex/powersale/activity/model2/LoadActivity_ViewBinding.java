/*
 * Wires a LoadActivity's view fields and click handling to views found by id in a layout tree, and
 * later undoes that wiring. The constructor looks up each required view, casts it, stores it in
 * the activity's fields, and attaches debouncing click listeners that all forward to the
 * activity's single onViewClicked method. The five clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind clears both the activity's fields
 * and those listeners, and it works only once per binding.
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

import com.github.mikephil.charting.charts.LineChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoadActivity_ViewBinding implements Unbinder {
  private LoadActivity target;

  /**
   * These hold the clickable views only so unbind can remove their listeners; three of them have
   * no matching field on the activity.
   */
  private View contrastYesterdayView;
  private View contrastLastmonthView;
  private View rlBackView;
  private View rlMoreView;
  private View selectDateView;

  @UiThread
  public LoadActivity_ViewBinding(LoadActivity target) {
    // Searches from the window's decor view so ids anywhere in the activity's content are found;
    // the content view must already be set, or the required lookups cannot find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadActivity_ViewBinding(final LoadActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.tvRealtime = Utils.findRequiredViewAsType(source, R.id.tv_realtime, "field 'tvRealtime'", TextView.class);
    // One lookup serves both the field and the click method, so the description string names both
    // for the error reported when the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_contrast_yesterday, "field 'tvContrastYesterday' and method 'onViewClicked'");
    target.tvContrastYesterday = Utils.castView(view, R.id.tv_contrast_yesterday, "field 'tvContrastYesterday'", TextView.class);
    contrastYesterdayView = view;
    // The debouncing listener suppresses rapid repeated clicks, and every handler passes the
    // clicked view, so onViewClicked has to tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contrast_lastmonth, "field 'tvContrastLastmonth' and method 'onViewClicked'");
    target.tvContrastLastmonth = Utils.castView(view, R.id.tv_contrast_lastmonth, "field 'tvContrastLastmonth'", TextView.class);
    contrastLastmonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_load, "field 'mChart'", LineChart.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.loadInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadinfo_recyclerView, "field 'loadInfoRecyclerView'", RecyclerView.class);
    target.loadCaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadcase_recyclerView, "field 'loadCaseRecyclerView'", RecyclerView.class);
    // rl_back, rl_more and tv_select_date are bound for clicks only and never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_date, "method 'onViewClicked'");
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity no longer references the views once unbound.
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.tvCurrentDate = null;
    target.tvRealtime = null;
    target.tvContrastYesterday = null;
    target.tvContrastLastmonth = null;
    target.refreshLayout = null;
    target.mChart = null;
    target.scrollView = null;
    target.loadInfoRecyclerView = null;
    target.loadCaseRecyclerView = null;

    // Each listener captures target, so removing the listeners breaks the path from the views back
    // to the activity.
    contrastYesterdayView.setOnClickListener(null);
    contrastYesterdayView = null;
    contrastLastmonthView.setOnClickListener(null);
    contrastLastmonthView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
  }
}
