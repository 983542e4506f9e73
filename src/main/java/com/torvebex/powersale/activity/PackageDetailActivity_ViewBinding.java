/*
 * Connects PackageDetailActivity's annotated fields and its onViewClicked handler to views found
 * in a given root view, and undoes that in unbind. The constructor looks up every required view,
 * stores it in the target's fields, and keeps the two clickable views so their listeners can be
 * removed later. unbind nulls the target's fields and listeners and may run only once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jp.wasabeef.richeditor.RichEditor;

public class PackageDetailActivity_ViewBinding implements Unbinder {
  private PackageDetailActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131296513;

  /**
   * Apply button view, kept for the same reason.
   */
  private View view2131296343;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // Uses the window's decor view as the root, so all lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, and the message names the field being bound.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296513 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, then
    // forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAttr = Utils.findRequiredViewAsType(source, R.id.iv_attr, "field 'ivAttr'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.second, "field 'tvSecond'", TextView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    view2131296343 = view;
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
    PackageDetailActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.ivBack = null;
    target.ivAttr = null;
    target.tvName = null;
    target.tvViews = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.editor = null;
    target.tvDetail = null;
    target.refreshLayout = null;
    target.btnApply = null;

    // Removing listeners keeps the views from calling into a target whose fields are now null.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
