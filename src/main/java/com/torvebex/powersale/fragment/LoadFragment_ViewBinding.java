/*
 * Binds LoadFragment's view fields and click handlers to an inflated layout, and undoes the
 * binding later. The constructor looks up each required view by id, casts it to its field's type
 * and stores it in the fragment. Four views also get debouncing click listeners that all call
 * onViewClicked, and these views are also kept here. unbind later nulls the fragment's fields and
 * removes those listeners; it can run only once.
 */
package com.torvebex.powersale.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoadFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private LoadFragment target;

  /**
   * Clicked views kept only so unbind can remove their listeners after the fragment's fields are
   * nulled.
   */
  private View rlBackView;
  private View tvSelectDateView;
  private View tvContrastYesterdayView;
  private View tvContrastLastmonthView;

  @UiThread
  public LoadFragment_ViewBinding(final LoadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops repeat clicks that come before the previous click is handled,
    // then sends the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealtime = Utils.findRequiredViewAsType(source, R.id.tv_realtime, "field 'tvRealtime'", TextView.class);
    target.tvMaxToday = Utils.findRequiredViewAsType(source, R.id.tv_max_today, "field 'tvMaxToday'", TextView.class);
    target.tvMinToday = Utils.findRequiredViewAsType(source, R.id.tv_min_today, "field 'tvMinToday'", TextView.class);
    target.tvAveToday = Utils.findRequiredViewAsType(source, R.id.tv_ave_today, "field 'tvAveToday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contrast_yesterday, "field 'tvContrastYesterday' and method 'onViewClicked'");
    target.tvContrastYesterday = Utils.castView(view, R.id.tv_contrast_yesterday, "field 'tvContrastYesterday'", TextView.class);
    tvContrastYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contrast_lastmonth, "field 'tvContrastLastmonth' and method 'onViewClicked'");
    target.tvContrastLastmonth = Utils.castView(view, R.id.tv_contrast_lastmonth, "field 'tvContrastLastmonth'", TextView.class);
    tvContrastLastmonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvMaxMouth = Utils.findRequiredViewAsType(source, R.id.tv_max_mouth, "field 'tvMaxMouth'", TextView.class);
    target.tvAveMouth = Utils.findRequiredViewAsType(source, R.id.tv_ave_mouth, "field 'tvAveMouth'", TextView.class);
    target.tvMaxsMouth = Utils.findRequiredViewAsType(source, R.id.tv_maxs_mouth, "field 'tvMaxsMouth'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_load, "field 'mChart'", LineChart.class);
    // The scroll view is bound as a plain View, matching its field's declared type in the
    // fragment.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadFragment target = this.target;
    // A second unbind throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call sees null and throws.
    this.target = null;

    // Nulling refreshLayout here is what the fragment's null checks on late network replies depend
    // on.
    target.rlBack = null;
    target.tvTitle = null;
    target.rlMore = null;
    target.tvCurrentDate = null;
    target.tvSelectDate = null;
    target.tvRealtime = null;
    target.tvMaxToday = null;
    target.tvMinToday = null;
    target.tvAveToday = null;
    target.tvContrastYesterday = null;
    target.tvContrastLastmonth = null;
    target.tvAll = null;
    target.tvMaxMouth = null;
    target.tvAveMouth = null;
    target.tvMaxsMouth = null;
    target.refreshLayout = null;
    target.mChart = null;
    target.scrollView = null;

    // Listeners are removed from the kept views so those views no longer call into the fragment.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    tvContrastYesterdayView.setOnClickListener(null);
    tvContrastYesterdayView = null;
    tvContrastLastmonthView.setOnClickListener(null);
    tvContrastLastmonthView = null;
  }
}
