/*
 * Binds the fragment's recycler view from the inflated layout in the constructor and releases it
 * in unbind, which may run only once.
 */
package com.torvebex.powersale.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

public class PromoteFragment_ViewBinding implements Unbinder {
  private PromoteFragment target;

  @UiThread
  public PromoteFragment_ViewBinding(PromoteFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
