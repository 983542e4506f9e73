/*
 * Connects the views of the earnings layout to EarningsFragment's fields and sends clicks on three
 * of them to its onViewClicked method. The constructor looks up each view by id; the ButterKnife
 * helpers throw when a view is missing or of the wrong type. The three clickable views are also
 * kept here so that unbind can remove their listeners. unbind reverses the whole binding and may
 * run only once.
 */
package com.torvebex.powersale.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarningsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state marks the binding as already
   * cleared.
   */
  private EarningsFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View rlBackClickView;
  private View ivEDirHelpClickView;
  private View ivEDirectHelpClickView;

  @UiThread
  public EarningsFragment_ViewBinding(final EarningsFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // The view is fetched untyped, then cast, because it serves both as a field and as a click
    // target; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession
    // before passing the click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the three listeners forwards to the same method, which tells the views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvELeijiText = Utils.findRequiredViewAsType(source, R.id.tv_e_leiji_text, "field 'tvELeijiText'", TextView.class);
    target.tvLeijiCount = Utils.findRequiredViewAsType(source, R.id.tv_leiji_count, "field 'tvLeijiCount'", TextView.class);
    target.tvEDuringleijiValue = Utils.findRequiredViewAsType(source, R.id.tv_e_duringleiji_value, "field 'tvEDuringleijiValue'", TextView.class);
    target.tvEDuringleijiStart = Utils.findRequiredViewAsType(source, R.id.tv_e_duringleiji_start, "field 'tvEDuringleijiStart'", TextView.class);
    target.tvEDuringleijiEnd = Utils.findRequiredViewAsType(source, R.id.tv_e_duringleiji_end, "field 'tvEDuringleijiEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_e_dir_help, "field 'ivEDirHelp' and method 'onViewClicked'");
    target.ivEDirHelp = Utils.castView(view, R.id.iv_e_dir_help, "field 'ivEDirHelp'", ImageView.class);
    ivEDirHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEDirValue = Utils.findRequiredViewAsType(source, R.id.tv_e_dir_value, "field 'tvEDirValue'", TextView.class);
    target.tvEDirHelpvalue = Utils.findRequiredViewAsType(source, R.id.tv_e_dir_helpvalue, "field 'tvEDirHelpvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_e_direct_help, "field 'ivEDirectHelp' and method 'onViewClicked'");
    target.ivEDirectHelp = Utils.castView(view, R.id.iv_e_direct_help, "field 'ivEDirectHelp'", ImageView.class);
    ivEDirectHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEDirectValue = Utils.findRequiredViewAsType(source, R.id.tv_e_direct_value, "field 'tvEDirectValue'", TextView.class);
    target.tvEDirectHelpvalue = Utils.findRequiredViewAsType(source, R.id.tv_e_direct_helpvalue, "field 'tvEDirectHelpvalue'", TextView.class);
    target.tvEParamsVgrade = Utils.findRequiredViewAsType(source, R.id.tv_e_params_vgrade, "field 'tvEParamsVgrade'", TextView.class);
    target.tvEParamsDicele = Utils.findRequiredViewAsType(source, R.id.tv_e_params_dicele, "field 'tvEParamsDicele'", TextView.class);
    target.tvEParamsTransele = Utils.findRequiredViewAsType(source, R.id.tv_e_params_transele, "field 'tvEParamsTransele'", TextView.class);
    target.tvEParamsHelpvalue = Utils.findRequiredViewAsType(source, R.id.tv_e_params_helpvalue, "field 'tvEParamsHelpvalue'", TextView.class);
    // After unbind this field is null, and the fragment's HTTP callbacks test that before touching
    // the UI.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    // Nulling every view field lets the destroyed views be collected and makes late callbacks see
    // null.
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlMore = null;
    target.tvELeijiText = null;
    target.tvLeijiCount = null;
    target.tvEDuringleijiValue = null;
    target.tvEDuringleijiStart = null;
    target.tvEDuringleijiEnd = null;
    target.ivEDirHelp = null;
    target.tvEDirValue = null;
    target.tvEDirHelpvalue = null;
    target.ivEDirectHelp = null;
    target.tvEDirectValue = null;
    target.tvEDirectHelpvalue = null;
    target.tvEParamsVgrade = null;
    target.tvEParamsDicele = null;
    target.tvEParamsTransele = null;
    target.tvEParamsHelpvalue = null;
    target.refreshLayout = null;
    target.scrollView = null;

    // Removing the listeners stops the views from holding the listener objects, each of which
    // holds a reference to the fragment.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    ivEDirHelpClickView.setOnClickListener(null);
    ivEDirHelpClickView = null;
    ivEDirectHelpClickView.setOnClickListener(null);
    ivEDirectHelpClickView = null;
  }
}
