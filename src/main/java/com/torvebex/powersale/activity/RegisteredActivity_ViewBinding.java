/*
 * Connects RegisteredActivity's annotated fields to views found in a given view hierarchy, and
 * routes clicks on back, more, get-code and next to its onViewClicked(View). The constructor has
 * to run before the activity touches those fields. unbind nulls every field, detaches the four
 * click listeners, and may be called once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.torvebex.powersale.view.ClearEditText;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View rlBackView;

  private View tvMoreView;

  private View tvCodeGetView;

  private View btnNextView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // With no explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // One listener is shared by all four views; ButterKnife's debouncing base filters rapid repeat
    // clicks, and the tapped view is passed on so onViewClicked can tell them apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws if the id is absent from the layout, using the description string in
    // the error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(click);
    // Plain fields use findRequiredViewAsType, which both finds and casts, failing if the layout's
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(click);
    target.etValue1 = Utils.findRequiredViewAsType(source, R.id.et_value1, "field 'etValue1'", ClearEditText.class);
    target.etValue2 = Utils.findRequiredViewAsType(source, R.id.et_value2, "field 'etValue2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'tvCodeGet' and method 'onViewClicked'");
    target.tvCodeGet = Utils.castView(view, R.id.tv_code_get, "field 'tvCodeGet'", TextView.class);
    tvCodeGetView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(click);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etValue3 = Utils.findRequiredViewAsType(source, R.id.et_value3, "field 'etValue3'", ClearEditText.class);
    target.linearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'linearBtn'", LinearLayout.class);
    // Kept as a plain View because no cast is requested.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.etValue1 = null;
    target.etValue2 = null;
    target.tvCodeGet = null;
    target.btnNext = null;
    target.etPhone = null;
    target.etValue3 = null;
    target.linearBtn = null;
    target.statusBarFix = null;

    // Listeners are detached so the views no longer hold the anonymous listener, which refers to
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvCodeGetView.setOnClickListener(null);
    tvCodeGetView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
