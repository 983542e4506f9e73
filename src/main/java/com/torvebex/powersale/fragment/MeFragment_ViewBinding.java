/*
 * Wires the views of a MeFragment layout into the fragment and routes their clicks to it. The
 * constructor looks up each view in the given source view by id and assigns the nine typed fields
 * on the target. It also attaches a debouncing listener to eight clickable views, and all of them
 * call target.onViewClicked, so that method must branch on the view id. unbind reverses this: it
 * clears the target fields and detaches every listener. Construction must come first, and unbind
 * may succeed only once.
 */
package com.torvebex.powersale.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.torvebex.powersale.view.LineControllerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; a null value means the bindings have already been
     * cleared.
     */
    private MeFragment target;

    /**
     * Each ClickView field keeps a view that received a listener so unbind can detach it. The last
     * four views have no field on the target, so these references are the only way back to them.
     */
    private View tvMoreClickView;
    private View tvMeOrgClickView;
    private View lineviewVersionClickView;
    private View tvMeOutloginClickView;
    private View lineviewMeInfoClickView;
    private View lineviewMeHisClickView;
    private View lineviewMeFeedbackClickView;
    private View lineviewMeAboutClickView;

    /**
     * Must run on the main thread. Each required lookup throws IllegalStateException naming the
     * quoted field or method if the id is absent from source, and castView throws if the view is
     * not of the requested class.
     */
    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // When a view is both a field and a click target, it is found once, then cast, remembered
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMePhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'tvMePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_me_org, "field 'tvMeOrg' and method 'onViewClicked'");
        target.tvMeOrg = Utils.castView(view, R.id.tv_me_org, "field 'tvMeOrg'", TextView.class);
        tvMeOrgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineviewMePush = Utils.findRequiredViewAsType(source, R.id.lineview_me_push, "field 'lineviewMePush'", LineControllerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.lineview_me_version, "field 'lineviewVersion' and method 'onViewClicked'");
        target.lineviewVersion = Utils.castView(view, R.id.lineview_me_version, "field 'lineviewVersion'", LineControllerView.class);
        lineviewVersionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_me_outlogin, "field 'tvMeOutlogin' and method 'onViewClicked'");
        target.tvMeOutlogin = Utils.castView(view, R.id.tv_me_outlogin, "field 'tvMeOutlogin'", TextView.class);
        tvMeOutloginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views only forward clicks and give the fragment no field, so onViewClicked
        // must tell them apart by id.
        view = Utils.findRequiredView(source, R.id.lineview_me_info, "method 'onViewClicked'");
        lineviewMeInfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lineview_me_his, "method 'onViewClicked'");
        lineviewMeHisClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lineview_me_feedback, "method 'onViewClicked'");
        lineviewMeFeedbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lineview_me_about, "method 'onViewClicked'");
        lineviewMeAboutClickView = view;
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
        // Copying target into a local and nulling the field first makes a second unbind fail fast
        // with IllegalStateException instead of touching stale views.
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops them pointing at views of a discarded layout.
        target.rlBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.tvMePhone = null;
        target.tvMeOrg = null;
        target.lineviewMePush = null;
        target.refreshLayout = null;
        target.lineviewVersion = null;
        target.tvMeOutlogin = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that capture target.
        tvMoreClickView.setOnClickListener(null);
        tvMoreClickView = null;
        tvMeOrgClickView.setOnClickListener(null);
        tvMeOrgClickView = null;
        lineviewVersionClickView.setOnClickListener(null);
        lineviewVersionClickView = null;
        tvMeOutloginClickView.setOnClickListener(null);
        tvMeOutloginClickView = null;
        lineviewMeInfoClickView.setOnClickListener(null);
        lineviewMeInfoClickView = null;
        lineviewMeHisClickView.setOnClickListener(null);
        lineviewMeHisClickView = null;
        lineviewMeFeedbackClickView.setOnClickListener(null);
        lineviewMeFeedbackClickView = null;
        lineviewMeAboutClickView.setOnClickListener(null);
        lineviewMeAboutClickView = null;
    }
}
