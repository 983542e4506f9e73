/*
 * Binds HomeActivity's tab views from a root view and sends clicks on three tab containers to its
 * onViewClicked, and unbind undoes all of it. The constructor fills the target's nine view fields.
 * It also keeps each clicked container in a field so unbind can detach its listener. Unbind may
 * run only once, and afterwards the target's bound fields are null.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private HomeActivity target;

  private View view2131296676;

  private View view2131296684;

  private View view2131296678;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, with a message
    // naming the field.
    target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.indexUnread = Utils.findRequiredViewAsType(source, R.id.index_Unread, "field 'indexUnread'", ImageView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.storeUnread = Utils.findRequiredViewAsType(source, R.id.store_Unread, "field 'storeUnread'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.meUnread = Utils.findRequiredViewAsType(source, R.id.me_Unread, "field 'meUnread'", ImageView.class);
    // All three containers call the same onViewClicked, so the target tells them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.relative_index, "method 'onViewClicked'");
    view2131296676 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_store, "method 'onViewClicked'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_mine, "method 'onViewClicked'");
    view2131296678 = view;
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
    // A second call throws rather than returning quietly, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndex = null;
    target.tvIndex = null;
    target.indexUnread = null;
    target.ivStore = null;
    target.tvStore = null;
    target.storeUnread = null;
    target.ivMine = null;
    target.tvMine = null;
    target.meUnread = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
