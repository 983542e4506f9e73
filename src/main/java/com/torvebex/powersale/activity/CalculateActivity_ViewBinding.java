/*
 * Connects CalculateActivity to its layout. The constructor looks up tv_title, tv_more and
 * container in the given root view and stores them in the activity's fields. tv_more and rl_back
 * each get a debouncing click listener that forwards the clicked view to onViewClicked. unbind
 * reverses this by clearing the fields and both listeners, and it may be called only once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

public class CalculateActivity_ViewBinding implements Unbinder {
  private CalculateActivity target;

  private View tvMoreView;

  private View rlBackView;

  @UiThread
  public CalculateActivity_ViewBinding(CalculateActivity target) {
    // This form searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculateActivity_ViewBinding(final CalculateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_more is both a field and a click target, so it is found once, cast to TextView, and kept
    // in tvMoreView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // rl_back has no field here; rlBackView is kept only so unbind can detach its listener.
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
    CalculateActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.container = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
