/*
 * Binds PackageActivity's layout views to its fields and routes its three clickable views to
 * onViewClicked, and unbind undoes all of this. The constructor looks up each id under the source
 * view, failing at once if a required view is missing or has the wrong type. It keeps the
 * clickable views in its own fields so their listeners can still be removed after the target's
 * fields are nulled. unbind can succeed once: it clears target first, so a second call throws.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PackageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private PackageActivity target;

    /**
     * Held here because tv_refresh has no field in the activity, and the listeners must be
     * detached after the activity's fields are gone.
     */
    private View rlBackView;
    private View tvRefreshView;
    private View btnCommitView;

    @UiThread
    public PackageActivity_ViewBinding(PackageActivity target) {
        // Uses the window's decor view as the root, so it must run after setContentView, as
        // onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackageActivity_ViewBinding(final PackageActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first is handled,
        // so a double tap does not start two screens or two submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Plain fields with no click handler are cast to the declared type, which must match the
        // layout's view class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvCompanyname = Utils.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tvCompanyname'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_result, "field 'recyclerViewResult'", RecyclerView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.recyclerViewLevel = Utils.findRequiredViewAsType(source, R.id.recyclerView_level, "field 'recyclerViewLevel'", RecyclerView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvBaseprice = Utils.findRequiredViewAsType(source, R.id.tv_baseprice, "field 'tvBaseprice'", TextView.class);
        target.rbSatis = Utils.findRequiredViewAsType(source, R.id.rb_satis, "field 'rbSatis'", RadioButton.class);
        target.rbNotsatis = Utils.findRequiredViewAsType(source, R.id.rb_notsatis, "field 'rbNotsatis'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvContentLimit = Utils.findRequiredViewAsType(source, R.id.tv_content_limit, "field 'tvContentLimit'", TextView.class);
        target.layoutOffer = Utils.findRequiredViewAsType(source, R.id.layout_offer, "field 'layoutOffer'", FrameLayout.class);
        target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", RelativeLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.layoutJoinSuccess = Utils.findRequiredViewAsType(source, R.id.layout_joinresult, "field 'layoutJoinSuccess'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_refresh is bound only to the method, so no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
        tvRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageActivity target = this.target;
        // Guards against a second unbind after the target reference has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.tvCompanyname = null;
        target.tvResult = null;
        target.recyclerViewResult = null;
        target.tvLevel = null;
        target.recyclerViewLevel = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.tvBaseprice = null;
        target.rbSatis = null;
        target.rbNotsatis = null;
        target.radioGroup = null;
        target.etContent = null;
        target.tvContentLimit = null;
        target.layoutOffer = null;
        target.layoutRecommend = null;
        target.layout = null;
        target.layoutJoinSuccess = null;
        target.btnCommit = null;

        // Detaching the listeners stops the views from keeping references through their anonymous
        // listeners, which call onViewClicked on the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;
    }
}
