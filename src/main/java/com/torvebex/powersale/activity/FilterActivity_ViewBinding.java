package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.torvebex.powersale.view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View rlBackView;
  private View relativeShowView;
  private View tvCancelView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    relativeShowView = Utils.findRequiredView(source, R.id.relative_show, "field 'relativeShow' and method 'onViewClicked'");
    target.relativeShow = Utils.castView(relativeShowView, R.id.relative_show, "field 'relativeShow'", RelativeLayout.class);
    relativeShowView.setOnClickListener(click);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.relativeDo = Utils.findRequiredViewAsType(source, R.id.relative_do, "field 'relativeDo'", RelativeLayout.class);
    target.tvTranslucent = Utils.findRequiredViewAsType(source, R.id.tv_translucent, "field 'tvTranslucent'", TextView.class);
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView.setOnClickListener(click);
    tvCancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.relativeShow = null;
    target.etSearch = null;
    target.relativeDo = null;
    target.tvTranslucent = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    relativeShowView.setOnClickListener(null);
    relativeShowView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
