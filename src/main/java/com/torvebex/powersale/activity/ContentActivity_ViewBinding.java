/*
 * Binds ContentActivity's views from a root view: the back bar, the title and more texts, the
 * content title, creator and time, the body text, four attachment images and a SmartRefreshLayout.
 * Only rl_back gets a click listener, and it calls a no-argument onViewClicked, so that handler
 * receives no view. unbind clears all twelve fields and the listener, and it may run only once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  private View rlBackView;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    // Uses the decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    View view;
    // rl_back is both a RelativeLayout field and the only click target, so the same found view is
    // cast and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is dropped here because ContentActivity's onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // tvContentTitle comes from R.id.tv_Title, a separate id from the tv_title used for tvTitle;
    // the two ids differ only in letter case.
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvContentTitle'", TextView.class);
    target.tvCreateUserStr = Utils.findRequiredViewAsType(source, R.id.tv_createUserStr, "field 'tvCreateUserStr'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.ivAttachments01 = Utils.findRequiredViewAsType(source, R.id.iv_attachments_01, "field 'ivAttachments01'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivAttachments02 = Utils.findRequiredViewAsType(source, R.id.iv_attachments_02, "field 'ivAttachments02'", ImageView.class);
    target.ivAttachments03 = Utils.findRequiredViewAsType(source, R.id.iv_attachments_03, "field 'ivAttachments03'", ImageView.class);
    target.ivAttachments04 = Utils.findRequiredViewAsType(source, R.id.iv_attachments_04, "field 'ivAttachments04'", ImageView.class);
    // The refresh container is type-checked as SmartRefreshLayout, so the layout must declare that
    // class at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // A second unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.tvContentTitle = null;
    target.tvCreateUserStr = null;
    target.tvCreateTime = null;
    target.ivAttachments01 = null;
    target.tvContent = null;
    target.ivAttachments02 = null;
    target.ivAttachments03 = null;
    target.ivAttachments04 = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
