/*
 * Binds PersonalInfoActivity's views from a root view into its fields and sends clicks on tv_more,
 * lineview_code and rl_back to the activity's onViewClicked. The constructor must run before the
 * activity uses those fields. unbind reverses the binding exactly once by clearing the fields and
 * the listeners.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.torvebex.powersale.view.LineControllerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view is also stored in target.tvMore.
   */
  private View tvMoreView;

  private View lineviewCodeView;

  private View rlBackView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is absent or the view has
    // another type, so a layout change shows up here rather than as a null field later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineviewPhone = Utils.findRequiredViewAsType(source, R.id.lineview_phone, "field 'lineviewPhone'", LineControllerView.class);
    target.lineviewOrg = Utils.findRequiredViewAsType(source, R.id.lineview_org, "field 'lineviewOrg'", LineControllerView.class);
    view = Utils.findRequiredView(source, R.id.lineview_code, "field 'lineviewCode' and method 'onViewClicked'");
    target.lineviewCode = Utils.castView(view, R.id.lineview_code, "field 'lineviewCode'", LineControllerView.class);
    lineviewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rl_back has no field on the activity; only its listener is wired and remembered.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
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
    PersonalInfoActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.lineviewPhone = null;
    target.lineviewOrg = null;
    target.lineviewCode = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    lineviewCodeView.setOnClickListener(null);
    lineviewCodeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
