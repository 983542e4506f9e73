/*
 * Connects HomeActivity's annotated view fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each bar icon, label and badge by id and casts it to the
 * field's type. It also gives each of the five tab containers a debouncing click listener that
 * calls onViewClicked. unbind reverses this: it nulls every field and detaches the listeners, and
 * it works only once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that is how a second unbind call is detected.
   */
  private HomeActivity target;

  /**
   * This and the four view fields below keep each clickable container, so that unbind can remove
   * the listener set on it.
   */
  private View view2131165440;

  private View view2131165441;

  private View view2131165438;

  private View view2131165444;

  private View view2131165442;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if the view is missing or has the
    // wrong type.
    target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.indexUnread = Utils.findRequiredViewAsType(source, R.id.index_Unread, "field 'indexUnread'", ImageView.class);
    // The container is first looked up as a plain View and saved, so the same object is cast into
    // the field and later given a listener.
    view = Utils.findRequiredView(source, R.id.relative_index, "field 'relativeIndex' and method 'onViewClicked'");
    target.relativeIndex = Utils.castView(view, R.id.relative_index, "field 'relativeIndex'", RelativeLayout.class);
    view2131165440 = view;
    // The debouncing listener ignores a rapid repeat click and sends the tap to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.loadUnread = Utils.findRequiredViewAsType(source, R.id.load_Unread, "field 'loadUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_load, "field 'relativeLoad' and method 'onViewClicked'");
    target.relativeLoad = Utils.castView(view, R.id.relative_load, "field 'relativeLoad'", RelativeLayout.class);
    view2131165441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEarnings = Utils.findRequiredViewAsType(source, R.id.iv_earnings, "field 'ivEarnings'", ImageView.class);
    target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
    target.earningsUnread = Utils.findRequiredViewAsType(source, R.id.earnings_Unread, "field 'earningsUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_earnings, "field 'relativeEarnings' and method 'onViewClicked'");
    target.relativeEarnings = Utils.castView(view, R.id.relative_earnings, "field 'relativeEarnings'", RelativeLayout.class);
    view2131165438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.meUnread = Utils.findRequiredViewAsType(source, R.id.me_Unread, "field 'meUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_mine, "field 'relativeMine' and method 'onViewClicked'");
    target.relativeMine = Utils.castView(view, R.id.relative_mine, "field 'relativeMine'", RelativeLayout.class);
    view2131165442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.storeUnread = Utils.findRequiredViewAsType(source, R.id.store_Unread, "field 'storeUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_store, "field 'relativeStore' and method 'onViewClicked'");
    target.relativeStore = Utils.castView(view, R.id.relative_store, "field 'relativeStore'", RelativeLayout.class);
    view2131165444 = view;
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
    HomeActivity target = this.target;
    // A second unbind throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbinding.
    target.ivIndex = null;
    target.tvIndex = null;
    target.indexUnread = null;
    target.relativeIndex = null;
    target.ivLoad = null;
    target.tvLoad = null;
    target.loadUnread = null;
    target.relativeLoad = null;
    target.ivEarnings = null;
    target.tvEarnings = null;
    target.earningsUnread = null;
    target.relativeEarnings = null;
    target.ivMine = null;
    target.tvMine = null;
    target.meUnread = null;
    target.relativeMine = null;
    target.ivStore = null;
    target.tvStore = null;
    target.storeUnread = null;
    target.relativeStore = null;

    // Clearing each listener removes the click handler's reference to target, which the listener
    // keeps in its closure.
    view2131165440.setOnClickListener(null);
    view2131165440 = null;
    view2131165441.setOnClickListener(null);
    view2131165441 = null;
    view2131165438.setOnClickListener(null);
    view2131165438 = null;
    view2131165444.setOnClickListener(null);
    view2131165444 = null;
    view2131165442.setOnClickListener(null);
    view2131165442 = null;
  }
}
