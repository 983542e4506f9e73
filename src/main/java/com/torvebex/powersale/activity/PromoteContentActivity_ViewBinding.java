/*
 * Connects PromoteContentActivity's bound fields to views found under a source view, looking each
 * up by id and casting it. The description string is used in the error if a view is missing. Only
 * rl_back gets a debounced click listener, which forwards to onViewClicked. unbind clears every
 * field and that listener, and throws if called a second time.
 */
package com.torvebex.powersale.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import jp.wasabeef.richeditor.RichEditor;

public class PromoteContentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which also marks the binding as spent.
     */
    private PromoteContentActivity target;

    /**
     * The back view, kept so unbind can remove its click listener.
     */
    private View view2131296694;

    @UiThread
    public PromoteContentActivity_ViewBinding(PromoteContentActivity target) {
        // Uses the window's decor view as the source, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromoteContentActivity_ViewBinding(final PromoteContentActivity target, View source) {
        this.target = target;

        View view;
        // rl_back is both a field and a click target, so it is found once and then cast to
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        view2131296694 = view;
        // The debouncing listener lets rapid repeated taps on back reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
        target.tvCreateUserStr = Utils.findRequiredViewAsType(source, R.id.tv_createUserStr, "field 'tvCreateUserStr'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PromoteContentActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.tvContentTitle = null;
        target.tvCreateUserStr = null;
        target.tvCreateTime = null;
        target.editor = null;
        target.refreshLayout = null;

        // Removing the listener stops the back view from keeping the activity reachable through
        // it.
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
    }
}
