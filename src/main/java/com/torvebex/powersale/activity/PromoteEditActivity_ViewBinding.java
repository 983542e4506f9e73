/*
 * Connects PromoteEditActivity's bound fields and its click handler to the views in a layout tree.
 * The constructor looks up each required view by id, giving the quoted field or method description
 * if one is missing. It fills nine fields and routes thirteen clicks through debouncing listeners
 * to onViewClicked. unbind undoes all of this once, clearing the fields and then removing each
 * stored listener.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.torvebex.powersale.view.colorpicker.ColorPickerView;

import jp.wasabeef.richeditor.RichEditor;

/**
 * One instance serves one activity; after unbind it cannot be bound again.
 */
public class PromoteEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private PromoteEditActivity target;

  /**
   * Each view that has a listener is kept here, so unbind can detach that listener even for views
   * with no activity field.
   */
  private View tvMoreView;

  private View tvAddView;

  private View rlBackView;

  private View undoView;

  private View redoView;

  private View boldView;

  private View underlineView;

  private View txtColorView;

  private View alignLeftView;

  private View alignCenterView;

  private View alignRightView;

  private View insertBulletsView;

  private View insertImageView;

  /**
   * Binds against the decor view, which holds the whole window, including the content layout.
   */
  @UiThread
  public PromoteEditActivity_ViewBinding(PromoteEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteEditActivity_ViewBinding(final PromoteEditActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field or gets a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One view both fills tvMore and gets the click listener, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops clicks that arrive before the previous click's handling has
    // been re-enabled on the main thread, and passes the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handling are found and cast in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    target.mColorPalette = Utils.findRequiredViewAsType(source, R.id.rteColorPalette, "field 'mColorPalette'", ColorPickerView.class);
    target.editorBar = Utils.findRequiredViewAsType(source, R.id.editor_bar, "field 'editorBar'", HorizontalScrollView.class);
    // rl_back and the editor action ids have no activity field; only their listener is attached
    // and the view stored.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_undo, "method 'onViewClicked'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_redo, "method 'onViewClicked'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bold, "method 'onViewClicked'");
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_underline, "method 'onViewClicked'");
    underlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_txt_color, "method 'onViewClicked'");
    txtColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_align_left, "method 'onViewClicked'");
    alignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_align_center, "method 'onViewClicked'");
    alignCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_align_right, "method 'onViewClicked'");
    alignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_bullets, "method 'onViewClicked'");
    insertBulletsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_image, "method 'onViewClicked'");
    insertImageView = view;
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
    PromoteEditActivity target = this.target;
    // A second unbind throws instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; any later use of these fields in the
    // activity then sees null.
    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerview = null;
    target.tvAdd = null;
    target.etTitle = null;
    target.tvDate = null;
    target.mEditor = null;
    target.mColorPalette = null;
    target.editorBar = null;

    // Removing each listener drops the anonymous classes' references to the activity held by the
    // views.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    underlineView.setOnClickListener(null);
    underlineView = null;
    txtColorView.setOnClickListener(null);
    txtColorView = null;
    alignLeftView.setOnClickListener(null);
    alignLeftView = null;
    alignCenterView.setOnClickListener(null);
    alignCenterView = null;
    alignRightView.setOnClickListener(null);
    alignRightView = null;
    insertBulletsView.setOnClickListener(null);
    insertBulletsView = null;
    insertImageView.setOnClickListener(null);
    insertImageView = null;
  }
}
