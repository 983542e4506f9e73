/*
 * Connects TradeConfimActivity's bound fields and click handler to the views of its layout, and
 * later disconnects them. ButterKnife.bind in the activity's onCreate creates this binding with
 * the activity's decor view. The constructor finds each required view by id under the source view,
 * casts it into the matching target field, and for six clickable ids keeps the view and installs a
 * listener that forwards to onViewClicked. unbind reverses this by nulling the fields and removing
 * the listeners, so the views no longer reach the activity.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeConfimActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TradeConfimActivity target;

  /**
   * These six views are held only so unbind can detach their listeners.
   */
  private View tvMoreClickView;
  private View tvDailyDateClickView;
  private View tvDailyDateintervalClickView;
  private View btnResetClickView;
  private View btnOkClickView;
  private View rlBackClickView;

  @UiThread
  public TradeConfimActivity_ViewBinding(TradeConfimActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeConfimActivity_ViewBinding(final TradeConfimActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException, with the quoted
    // description in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDailyKey1 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key1, "field 'tvDailyKey1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daily_date, "field 'tvDailyDate' and method 'onViewClicked'");
    target.tvDailyDate = Utils.castView(view, R.id.tv_daily_date, "field 'tvDailyDate'", TextView.class);
    tvDailyDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDailyKey2 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key2, "field 'tvDailyKey2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daily_dateinterval, "field 'tvDailyDateinterval' and method 'onViewClicked'");
    target.tvDailyDateinterval = Utils.castView(view, R.id.tv_daily_dateinterval, "field 'tvDailyDateinterval'", TextView.class);
    tvDailyDateintervalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back only feeds the click handler; the activity has no field for it, so nothing is cast
    // or assigned.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackClickView = view;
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
    TradeConfimActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvDailyKey1 = null;
    target.tvDailyDate = null;
    target.tvDailyKey2 = null;
    target.tvDailyDateinterval = null;
    target.relative = null;
    target.btnReset = null;
    target.btnOk = null;

    // Removing the listeners drops their references to the activity, which they captured through
    // target.
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    tvDailyDateClickView.setOnClickListener(null);
    tvDailyDateClickView = null;
    tvDailyDateintervalClickView.setOnClickListener(null);
    tvDailyDateintervalClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
