/*
 * Binds PowerConfimActivity's header, five amount fields, button row and commit button from a root
 * view. Clicks on btn_commit, rl_back, btn_commit_idea and btn_read go to the activity's
 * onViewClicked. Binding must happen before the activity uses those fields, and the activity calls
 * ButterKnife.bind right after setContentView. unbind undoes the binding once by nulling each
 * field and detaching each listener.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;

public class PowerConfimActivity_ViewBinding implements Unbinder {
  private PowerConfimActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; btn_commit is also
   * stored as the activity's btnCommit.
   */
  private View btnCommitView;

  private View rlBackView;

  private View btnCommitIdeaView;

  private View btnReadView;

  /**
   * Looks views up under the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public PowerConfimActivity_ViewBinding(PowerConfimActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerConfimActivity_ViewBinding(final PowerConfimActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with the quoted description instead of leaving
    // a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.linearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'linearBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // Debounced, so a rapid second tap is ignored while the first click is still being handled
    // rather than starting a second submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAgreement = Utils.findRequiredViewAsType(source, R.id.et_agreement, "field 'etAgreement'", EditText.class);
    target.etStopreplace = Utils.findRequiredViewAsType(source, R.id.et_stopreplace, "field 'etStopreplace'", EditText.class);
    target.etReplace = Utils.findRequiredViewAsType(source, R.id.et_replace, "field 'etReplace'", EditText.class);
    target.etConventional = Utils.findRequiredViewAsType(source, R.id.et_conventional, "field 'etConventional'", EditText.class);
    target.etSurplus = Utils.findRequiredViewAsType(source, R.id.et_surplus, "field 'etSurplus'", EditText.class);
    // rl_back, btn_commit_idea and btn_read are wired for clicks only and have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_idea, "method 'onViewClicked'");
    btnCommitIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "method 'onViewClicked'");
    btnReadView = view;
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
    PowerConfimActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.tvCurrentDate = null;
    target.linearBtn = null;
    target.btnCommit = null;
    target.etAgreement = null;
    target.etStopreplace = null;
    target.etReplace = null;
    target.etConventional = null;
    target.etSurplus = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnCommitIdeaView.setOnClickListener(null);
    btnCommitIdeaView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
  }
}
