/*
 * Wires a DetailMDActivity to its layout. The constructor looks up each required view under a
 * source view and stores it in the activity's fields. Clicks on the selector text, the selector
 * icon and the back area all go to the one onViewClicked method, which tells them apart by view
 * id. The three clicked views are also kept here so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailMDActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect a second call.
   */
  private DetailMDActivity target;

  /**
   * Held only so unbind can remove the click listeners. rl_back and iv_ea_selector have no
   * activity field, so these are their only references.
   */
  private View viewEaSelector;
  private View viewRlBack;
  private View viewIvEaSelector;

  @UiThread
  public DetailMDActivity_ViewBinding(DetailMDActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailMDActivity_ViewBinding(final DetailMDActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rbEaMonth = Utils.findRequiredViewAsType(source, R.id.rb_ea_month, "field 'rbEaMonth'", RadioButton.class);
    target.rbEaDate = Utils.findRequiredViewAsType(source, R.id.rb_ea_date, "field 'rbEaDate'", RadioButton.class);
    target.rgEa = Utils.findRequiredViewAsType(source, R.id.rg_ea, "field 'rgEa'", RadioGroup.class);
    // Looked up once as a plain View because it is both a field and a click target; the cast on
    // the next line checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ea_selector, "field 'tvEaSelector' and method 'onViewClicked'");
    target.tvEaSelector = Utils.castView(view, R.id.tv_ea_selector, "field 'tvEaSelector'", TextView.class);
    viewEaSelector = view;
    // The debouncing listener suppresses a rapid repeat click, so one tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ea_selector, "method 'onViewClicked'");
    viewIvEaSelector = view;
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
    DetailMDActivity target = this.target;
    // Clearing target first makes any second unbind fail here rather than on a null reference
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.rbEaMonth = null;
    target.rbEaDate = null;
    target.rgEa = null;
    target.tvEaSelector = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    viewEaSelector.setOnClickListener(null);
    viewEaSelector = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewIvEaSelector.setOnClickListener(null);
    viewIvEaSelector = null;
  }
}
