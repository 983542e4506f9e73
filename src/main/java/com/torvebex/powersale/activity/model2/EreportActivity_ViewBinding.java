/*
 * Links EreportActivity's annotated view fields and its click handler to views found under a root
 * view, and undoes those links later. The constructor finds each view by id, casts it to the
 * field's type, and sends clicks on the five clickable views through DebouncingOnClickListener
 * into the single onViewClicked method, which tells them apart by id. Clickable views are also
 * kept in fields here so that unbind can clear their listeners. unbind works once: it nulls target
 * and throws on a second call.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EreportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private EreportActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View tvDailyDateView;

  private View tvDailyDateintervalView;

  private View btnResetView;

  private View btnOkView;

  private View rlBackView;

  @UiThread
  public EreportActivity_ViewBinding(EreportActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EreportActivity_ViewBinding(final EreportActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or has another type; the quoted text names the field in that
    // error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDailyKey1 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key1, "field 'tvDailyKey1'", TextView.class);
    // Views that are both a field and a click source are found as plain Views first, then cast, so
    // the raw view can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_daily_date, "field 'tvDailyDate' and method 'onViewClicked'");
    target.tvDailyDate = Utils.castView(view, R.id.tv_daily_date, "field 'tvDailyDate'", TextView.class);
    tvDailyDateView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDailyKey2 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key2, "field 'tvDailyKey2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daily_dateinterval, "field 'tvDailyDateinterval' and method 'onViewClicked'");
    target.tvDailyDateinterval = Utils.castView(view, R.id.tv_daily_dateinterval, "field 'tvDailyDateinterval'", TextView.class);
    tvDailyDateintervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back container has no field, only a click binding.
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
    // Reads target into a local, then clears the field so any further unbind call hits the
    // exception.
    EreportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the injected fields so the activity stops pointing at views from this layout.
    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvDailyKey1 = null;
    target.tvDailyDate = null;
    target.tvDailyKey2 = null;
    target.tvDailyDateinterval = null;
    target.btnReset = null;
    target.btnOk = null;

    // Each listener captures target, so removing them also drops the views' hold on the activity.
    tvDailyDateView.setOnClickListener(null);
    tvDailyDateView = null;
    tvDailyDateintervalView.setOnClickListener(null);
    tvDailyDateintervalView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
