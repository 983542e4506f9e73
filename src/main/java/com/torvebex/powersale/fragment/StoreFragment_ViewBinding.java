/*
 * Connects the store fragment to its layout. The constructor looks up five views and assigns them
 * to the fragment's fields, then wires four clickable areas to the fragment's single onViewClicked
 * handler. unbind reverses this by clearing the fields and detaching each listener, and it may be
 * called only once per binding.
 */
package com.torvebex.powersale.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class StoreFragment_ViewBinding implements Unbinder {
    private StoreFragment target;

    /**
     * Kept so that unbind can detach the listeners set here.
     */
    private View relativePromoteClickView;
    private View relativeBsjstoreClickView;
    private View relativeBuyClickView;
    private View relativeReviewClickView;

    @UiThread
    public StoreFragment_ViewBinding(final StoreFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is absent or has another type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.storeBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'storeBanner'", Banner.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // All four areas share one handler. It receives the clicked view, so the fragment can
        // branch on its id.
        relativePromoteClickView = click(target, source, R.id.relative_promote);
        relativeBsjstoreClickView = click(target, source, R.id.relative_bsjstore);
        relativeBuyClickView = click(target, source, R.id.relative_buy);
        relativeReviewClickView = click(target, source, R.id.relative_review);
    }

    private static View click(final StoreFragment target, View source, int id) {
        View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps rather than delivering each of them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return view;
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFragment target = this.target;
        // Guards against a second unbind. The target is cleared first so that any later call fails
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.storeBanner = null;
        target.tvBack = null;
        target.tvMore = null;
        target.refreshLayout = null;

        // Removing the listeners drops their references to the fragment, so views that outlive the
        // binding do not keep the fragment alive.
        relativePromoteClickView.setOnClickListener(null);
        relativePromoteClickView = null;
        relativeBsjstoreClickView.setOnClickListener(null);
        relativeBsjstoreClickView = null;
        relativeBuyClickView.setOnClickListener(null);
        relativeBuyClickView = null;
        relativeReviewClickView.setOnClickListener(null);
        relativeReviewClickView = null;
    }
}
