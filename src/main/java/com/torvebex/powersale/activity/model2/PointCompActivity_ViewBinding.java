/*
 * Binds PointCompActivity's annotated view fields to an inflated view tree and routes its click
 * sources to onViewClicked(View), undoing both in unbind. A view that is both a field and a click
 * source is found once, cast to the field's type and given a debouncing listener. That view is
 * also kept here so unbind can remove its listener. The seven click sources match the ids in the
 * activity's @OnClick list. unbind clears everything once; a second call throws.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.torvebex.powersale.R;

public class PointCompActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private PointCompActivity target;

  /**
   * Kept only so unbind can detach the listener from rl_back; the six fields that follow do the
   * same for the other clickable views.
   */
  private View view7f0901b6;

  private View view7f09026d;

  private View view7f09026c;

  private View view7f09026b;

  private View view7f09026a;

  private View view7f090063;

  private View view7f09005f;

  @UiThread
  public PointCompActivity_ViewBinding(PointCompActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointCompActivity_ViewBinding(final PointCompActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception for a missing rl_back
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws with the field name if it
    // is not.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view7f0901b6 = view;
    // The debouncing base drops repeated clicks that arrive in quick succession, and every click
    // goes to the one onViewClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // tvTitle, tvMore and hBarChart are fields only, with no listener attached.
    target.hBarChart = Utils.findRequiredViewAsType(source, R.id.h_barchart, "field 'hBarChart'", HorizontalBarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_pointcomp_date_start, "field 'tvPointcompDateStart' and method 'onViewClicked'");
    target.tvPointcompDateStart = Utils.castView(view, R.id.tv_pointcomp_date_start, "field 'tvPointcompDateStart'", TextView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pointcomp_date_end, "field 'tvPointcompDateEnd' and method 'onViewClicked'");
    target.tvPointcompDateEnd = Utils.castView(view, R.id.tv_pointcomp_date_end, "field 'tvPointcompDateEnd'", TextView.class);
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pointcomp_choice_company, "field 'tvPointcompChoiceCompany' and method 'onViewClicked'");
    target.tvPointcompChoiceCompany = Utils.castView(view, R.id.tv_pointcomp_choice_company, "field 'tvPointcompChoiceCompany'", TextView.class);
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pointcomp_choice, "field 'tvPointcompChoice' and method 'onViewClicked'");
    target.tvPointcompChoice = Utils.castView(view, R.id.tv_pointcomp_choice, "field 'tvPointcompChoice'", TextView.class);
    view7f09026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutCompany is bound as a field only; clicks on it are not routed anywhere.
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f09005f = view;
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
    PointCompActivity target = this.target;
    // Clearing target before the fields makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so they no longer point into the released view tree.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.hBarChart = null;
    target.tvPointcompDateStart = null;
    target.tvPointcompDateEnd = null;
    target.tvPointcompChoiceCompany = null;
    target.tvPointcompChoice = null;
    target.layoutCompany = null;
    target.btnReset = null;
    target.btnOk = null;

    // Each of the seven listeners is removed before its reference is dropped, so the views stop
    // calling into the activity.
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f09026a.setOnClickListener(null);
    view7f09026a = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
  }
}
