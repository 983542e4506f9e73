/*
 * Fills ReleaseActivity's bound view fields from its layout and routes clicks on back, add and
 * release to the activity's onViewClicked. It keeps the three clickable views so that unbind can
 * detach their listeners and null every field it filled.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  private View rlBackView;
  private View tvAddView;
  private View btnReleaseView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Uses the window's decor view as the search root, so binding only works after setContentView
    // has built the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the view has
    // the wrong type, so a layout without rl_back fails here rather than later.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTitleLimit = Utils.findRequiredViewAsType(source, R.id.tv_title_limit, "field 'tvTitleLimit'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentLimit = Utils.findRequiredViewAsType(source, R.id.tv_content_limit, "field 'tvContentLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hRecyclerview = Utils.findRequiredViewAsType(source, R.id.h_recyclerview, "field 'hRecyclerview'", RecyclerView.class);
    target.cbNiming = Utils.findRequiredViewAsType(source, R.id.cb_niming, "field 'cbNiming'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    btnReleaseView = view;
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
    ReleaseActivity target = this.target;
    // Clearing twice throws; target is nulled first, so any later unbind call takes this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlMore = null;
    target.etTitle = null;
    target.tvTitleLimit = null;
    target.etContent = null;
    target.tvContentLimit = null;
    target.tvAdd = null;
    target.hRecyclerview = null;
    target.cbNiming = null;
    target.btnRelease = null;

    // Detaching the listeners drops their references to the activity, since each listener holds
    // target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
