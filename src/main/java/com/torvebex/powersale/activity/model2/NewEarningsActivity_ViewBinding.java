/*
 * Connects NewEarningsActivity's view fields and click handling to an inflated view tree, and
 * later releases them. The constructor looks up each required view by id in the source tree and
 * assigns it to the matching activity field. It then gives three views a debouncing click
 * listener, and all three forward to the activity's single onViewClicked(View). Those three views
 * are kept in this object's own fields so that unbind can detach their listeners. unbind is meant
 * to run once after construction; a second call throws.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewEarningsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private NewEarningsActivity target;

  /**
   * Holds the rl_back view so unbind can remove its listener; this field and the next two are
   * assigned only in the constructor.
   */
  private View view7f0901b6;

  private View view7f09010e;

  private View view7f09010f;

  @UiThread
  public NewEarningsActivity_ViewBinding(NewEarningsActivity target) {
    // Searches from the window's decor view, so any id anywhere in the activity's view tree can be
    // found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEarningsActivity_ViewBinding(final NewEarningsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the view7f… fields keep each reference after this
    // local is overwritten.
    View view;
    // Each required lookup throws with the quoted field description if the id is absent or the
    // view has a different type, so a layout missing any of these ids cannot be bound at all.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
    target.tvValue0 = Utils.findRequiredViewAsType(source, R.id.tv_value0, "field 'tvValue0'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.tvRealyes = Utils.findRequiredViewAsType(source, R.id.tv_realyes, "field 'tvRealyes'", TextView.class);
    target.tvMonthDate = Utils.findRequiredViewAsType(source, R.id.tv_month_date, "field 'tvMonthDate'", TextView.class);
    target.tvMonthActual = Utils.findRequiredViewAsType(source, R.id.tv_month_actual, "field 'tvMonthActual'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_newearnings_month, "field 'tvMonth'", TextView.class);
    target.value01 = Utils.findRequiredViewAsType(source, R.id.value_01, "field 'value01'", TextView.class);
    target.value02 = Utils.findRequiredViewAsType(source, R.id.value_02, "field 'value02'", TextView.class);
    target.value03 = Utils.findRequiredViewAsType(source, R.id.value_03, "field 'value03'", TextView.class);
    target.value04 = Utils.findRequiredViewAsType(source, R.id.value_04, "field 'value04'", TextView.class);
    target.value05 = Utils.findRequiredViewAsType(source, R.id.value_05, "field 'value05'", TextView.class);
    target.value06 = Utils.findRequiredViewAsType(source, R.id.value_06, "field 'value06'", TextView.class);
    target.value07 = Utils.findRequiredViewAsType(source, R.id.value_07, "field 'value07'", TextView.class);
    target.value08 = Utils.findRequiredViewAsType(source, R.id.value_08, "field 'value08'", TextView.class);
    target.value09 = Utils.findRequiredViewAsType(source, R.id.value_09, "field 'value09'", TextView.class);
    // rl_back has no field on the activity; it is looked up only so a click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view7f0901b6 = view;
    // All three listeners call the same onViewClicked, which must tell the sources apart by the
    // view it receives; the debouncing base drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_newearnings_left and iv_newearnings_right are likewise looked up only for their click
    // handling and share the same handler.
    view = Utils.findRequiredView(source, R.id.iv_newearnings_left, "method 'onViewClicked'");
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newearnings_right, "method 'onViewClicked'");
    view7f09010f = view;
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
    NewEarningsActivity target = this.target;
    // Guards against a second unbind; because this.target is cleared before any fields, a repeated
    // call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references into the released view
    // tree.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlMore = null;
    target.tvMoneyCount = null;
    target.piechart = null;
    target.tvValue0 = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvRealyes = null;
    target.tvMonthDate = null;
    target.tvMonthActual = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvMonth = null;
    target.value01 = null;
    target.value02 = null;
    target.value03 = null;
    target.value04 = null;
    target.value05 = null;
    target.value06 = null;
    target.value07 = null;
    target.value08 = null;
    target.value09 = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
  }
}
