/*
 * Binds twelve views from an IndexFragment layout (header bar, summary texts, banner, list and
 * refresh container) into the fragment's fields, then clears them again. The constructor looks up
 * each id in the given root view and casts it to its field type. Utils.findRequiredViewAsType
 * throws if an id is absent or the view has another type, so construction fails as a whole rather
 * than leaving some fields unset. unbind may run only once after construction.
 */
package com.torvebex.powersale.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null; a null here is how a second unbind is
   * detected.
   */
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // Every id must exist in the source hierarchy with the stated class, for example rl_back must
    // be a RelativeLayout, or the lookup throws and the binding is not created.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.indexSummaryUser = Utils.findRequiredViewAsType(source, R.id.index_summary_user, "field 'indexSummaryUser'", TextView.class);
    target.indexSummaryDate = Utils.findRequiredViewAsType(source, R.id.index_summary_date, "field 'indexSummaryDate'", TextView.class);
    target.indexSummaryKey1 = Utils.findRequiredViewAsType(source, R.id.index_summary_key1, "field 'indexSummaryKey1'", TextView.class);
    target.indexSummaryValue1 = Utils.findRequiredViewAsType(source, R.id.index_summary_value1, "field 'indexSummaryValue1'", TextView.class);
    target.indexSummaryKey2 = Utils.findRequiredViewAsType(source, R.id.index_summary_key2, "field 'indexSummaryKey2'", TextView.class);
    target.indexSummaryValue2 = Utils.findRequiredViewAsType(source, R.id.index_summary_value2, "field 'indexSummaryValue2'", TextView.class);
    target.indexBanner = Utils.findRequiredViewAsType(source, R.id.index_banner, "field 'indexBanner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree, so code using these
    // fields later must check for null.
    target.rlBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.indexSummaryUser = null;
    target.indexSummaryDate = null;
    target.indexSummaryKey1 = null;
    target.indexSummaryValue1 = null;
    target.indexSummaryKey2 = null;
    target.indexSummaryValue2 = null;
    target.indexBanner = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
