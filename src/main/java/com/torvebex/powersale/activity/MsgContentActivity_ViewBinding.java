/*
 * Connects MsgContentActivity to its layout using ButterKnife helpers. It fills the title, time
 * and editor fields, and it routes a debounced click on the back view to onViewClicked(), which
 * takes no arguments. Unbind clears those fields and the listener, and it may run only once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

import jp.wasabeef.richeditor.RichEditor;

public class MsgContentActivity_ViewBinding implements Unbinder {
  private MsgContentActivity target;

  private View rlBackView;

  @UiThread
  public MsgContentActivity_ViewBinding(MsgContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgContentActivity_ViewBinding(final MsgContentActivity target, View source) {
    this.target = target;

    View view;
    // The root must already hold the inflated layout, because a missing id raises an exception
    // naming this field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvContentTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so this listener drops the clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgContentActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.tvContentTitle = null;
    target.tvCreateTime = null;
    target.editor = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
