/*
 * Connects a CumElecActivity to its layout with ButterKnife. The constructor looks up each
 * required view under the source view and stores it in the activity's fields. It also attaches
 * debounced click listeners to five views, and each of those listeners forwards to the activity's
 * single onViewClicked method. The clickable views are kept in this binding so unbind can detach
 * their listeners. unbind clears the view fields and the listeners and works only once.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CumElecActivity_ViewBinding implements Unbinder {
  private CumElecActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners. rl_back and btn_ok
   * have no field on the activity, so these references are the only handle on them.
   */
  private View tvDailyDateClickView;

  private View tvDailyDateintervalClickView;

  private View btnResetClickView;

  private View rlBackClickView;

  private View btnOkClickView;

  @UiThread
  public CumElecActivity_ViewBinding(CumElecActivity target) {
    // The window's decor view is the search root, so every id must exist in the activity's
    // inflated layout. The binding has to be made after setContentView, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CumElecActivity_ViewBinding(final CumElecActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // description is used only in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvDailyElecValue = Utils.findRequiredViewAsType(source, R.id.tv_daily_elecValue, "field 'tvDailyElecValue'", TextView.class);
    target.tvDailyElectime = Utils.findRequiredViewAsType(source, R.id.tv_daily_electime, "field 'tvDailyElectime'", TextView.class);
    target.dailyChart = Utils.findRequiredViewAsType(source, R.id.daily_chart, "field 'dailyChart'", BarChart.class);
    target.tvDailyKey1 = Utils.findRequiredViewAsType(source, R.id.tv_daily_key1, "field 'tvDailyKey1'", TextView.class);
    // The view is fetched once as a plain View so the same instance can be cast into the field and
    // also receive the listener. The local variable is reused for each clickable widget below.
    view = Utils.findRequiredView(source, R.id.tv_daily_date, "field 'tvDailyDate' and method 'onViewClicked'");
    target.tvDailyDate = Utils.castView(view, R.id.tv_daily_date, "field 'tvDailyDate'", TextView.class);
    tvDailyDateClickView = view;
    // DebouncingOnClickListener drops a rapid repeat click. Every listener here calls the same
    // onViewClicked, which must tell the views apart by id.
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
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkClickView = view;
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
    CumElecActivity target = this.target;
    // target is cleared right after this check, so a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after teardown. Any later use of
    // them in the activity sees null.
    target.tvTitle = null;
    target.tvMore = null;
    target.tvDailyElecValue = null;
    target.tvDailyElectime = null;
    target.dailyChart = null;
    target.tvDailyKey1 = null;
    target.tvDailyDate = null;
    target.tvDailyKey2 = null;
    target.tvDailyDateinterval = null;
    target.btnReset = null;
    target.refreshLayout = null;

    // Detaching the listeners breaks the path from each view back to the activity through the
    // anonymous listener classes.
    tvDailyDateClickView.setOnClickListener(null);
    tvDailyDateClickView = null;
    tvDailyDateintervalClickView.setOnClickListener(null);
    tvDailyDateintervalClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
  }
}
