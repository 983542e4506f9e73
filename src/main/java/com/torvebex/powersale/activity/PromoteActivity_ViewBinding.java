/*
 * Connects PromoteActivity's bound fields and click handler to views found under a source view.
 * Each required view is looked up by id and cast, and the description string is used in the error
 * if a view is missing. tv_more and rl_back get debounced listeners that both forward to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PromoteActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which also marks the binding as spent.
     */
    private PromoteActivity target;

    /**
     * Views holding click listeners, kept so unbind can remove those listeners.
     */
    private View view2131296868;
    private View view2131296694;

    @UiThread
    public PromoteActivity_ViewBinding(PromoteActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromoteActivity_ViewBinding(final PromoteActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tv_more is both a field and a click target, so it is looked up once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        view2131296868 = view;
        // The debouncing listener lets rapid repeated taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.promoteBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'promoteBanner'", Banner.class);
        target.tabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'tabNav'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view2131296694 = view;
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
        PromoteActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMore = null;
        target.promoteBanner = null;
        target.tabNav = null;
        target.viewpager = null;
        target.refreshLayout = null;

        // Removing the listeners stops these views from keeping the activity reachable through
        // them.
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
    }
}
