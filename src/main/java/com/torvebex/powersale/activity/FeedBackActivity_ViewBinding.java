/*
 * Attaches a FeedBackActivity to its views. The constructor resolves each required id under the
 * source view into the activity's fields and hooks the release button and the back area to
 * onViewClicked, which switches on the view id. unbind reverses this once, nulling the fields and
 * detaching both click listeners.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

// ====================
// === FeedBack 意见反馈 ===
// ====================
public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private FeedBackActivity target;

  private View viewBtnRelease;
  private View viewRlBack;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTitleLimit = Utils.findRequiredViewAsType(source, R.id.tv_title_limit, "field 'tvTitleLimit'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentLimit = Utils.findRequiredViewAsType(source, R.id.tv_content_limit, "field 'tvContentLimit'", TextView.class);
    target.hScrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'hScrollview'", HorizontalScrollView.class);
    target.cbNiming = Utils.findRequiredViewAsType(source, R.id.cb_niming, "field 'cbNiming'", CheckBox.class);
    // btn_release is both a field and a click target, so it is found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    viewBtnRelease = view;
    // Debounced so that a quick double tap does not post the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back has no activity field; viewRlBack is the only reference kept for clearing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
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
    FeedBackActivity target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.etTitle = null;
    target.tvTitleLimit = null;
    target.etContent = null;
    target.tvContentLimit = null;
    target.hScrollview = null;
    target.cbNiming = null;
    target.btnRelease = null;

    viewBtnRelease.setOnClickListener(null);
    viewBtnRelease = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
