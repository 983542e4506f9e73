/*
 * Fills ChangePwActivity's view fields from a root view: the title, the hidden tv_more, three
 * label/EditText pairs and the change button. Each is looked up as a required view of the stated
 * type. btn_change and rl_back get debouncing listeners that pass the clicked view to
 * onViewClicked, which tells them apart by id. unbind nulls every field, detaches both listeners,
 * and throws if called a second time.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

public class ChangePwActivity_ViewBinding implements Unbinder {
  private ChangePwActivity target;

  private View btnChangeView;

  private View rlBackView;

  @UiThread
  public ChangePwActivity_ViewBinding(ChangePwActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwActivity_ViewBinding(final ChangePwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type. The layout and the field types must therefore stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.key1 = Utils.findRequiredViewAsType(source, R.id.key1, "field 'key1'", TextView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", EditText.class);
    target.key2 = Utils.findRequiredViewAsType(source, R.id.key2, "field 'key2'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", EditText.class);
    target.key3 = Utils.findRequiredViewAsType(source, R.id.key3, "field 'key3'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", EditText.class);
    // btn_change serves as both field and click target, so it is found once, cast to Button, and
    // kept in btnChangeView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back is bound only for clicks; rlBackView is the sole reference, kept so unbind can
    // remove its listener.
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
    ChangePwActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this guard instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.key1 = null;
    target.value1 = null;
    target.key2 = null;
    target.value2 = null;
    target.key3 = null;
    target.value3 = null;
    target.btnChange = null;

    // Detaching the listeners drops their references to the activity, since each anonymous
    // listener captures target.
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
