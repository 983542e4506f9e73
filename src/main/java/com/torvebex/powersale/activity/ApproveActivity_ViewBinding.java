/*
 * Connects ApproveActivity's view fields to the views with matching ids and routes clicks on
 * btn_regist, rl_back and btn_last to onViewClicked. The one-argument constructor binds against
 * the window's decor view, so it must run after the activity's content view is set. unbind then
 * clears every field and listener, and a second unbind throws IllegalStateException.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.torvebex.powersale.view.ClearEditText;

public class ApproveActivity_ViewBinding implements Unbinder {
  private ApproveActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296694;

  private View view2131296348;

  private View view2131296353;

  @UiThread
  public ApproveActivity_ViewBinding(ApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproveActivity_ViewBinding(final ApproveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.etValue1 = Utils.findRequiredViewAsType(source, R.id.et_value1, "field 'etValue1'", ClearEditText.class);
    target.etValue2 = Utils.findRequiredViewAsType(source, R.id.et_value2, "field 'etValue2'", ClearEditText.class);
    target.etValue3 = Utils.findRequiredViewAsType(source, R.id.et_value3, "field 'etValue3'", ClearEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    // btn_regist is both a bound field and a click target, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    view2131296353 = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching onViewClicked,
    // which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearCode = Utils.findRequiredViewAsType(source, R.id.linear_code, "field 'linearCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_last, "method 'onViewClicked'");
    view2131296348 = view;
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
    ApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail on the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.etValue1 = null;
    target.etValue2 = null;
    target.etValue3 = null;
    target.btnNext = null;
    target.btnRegist = null;
    target.linearCode = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
