/*
 * Binds the views of an EarningsActivity layout into the activity's fields and sends clicks on
 * four of them to its single onViewClicked handler, then undoes both in unbind. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any given
 * root. Each required lookup throws if the id is missing or the view has the wrong class, so the
 * layout and the fields must stay in step. The four clickable views are kept in private fields
 * only so unbind can detach their listeners. unbind clears the target first and may run only once.
 */
package com.torvebex.powersale.activity.model2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvebex.powersale.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarningsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private EarningsActivity target;

    /**
     * These clickable views are held only so unbind can remove their listeners. All four are set
     * in the constructor, so unbind finds them non-null on its first call.
     */
    private View view2131296516;
    private View view2131296517;
    private View view2131296694;
    private View view2131296696;

    @UiThread
    public EarningsActivity_ViewBinding(EarningsActivity target) {
        // Uses the whole window as the search root, so the activity must already have its content
        // view set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarningsActivity_ViewBinding(final EarningsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup both finds the view by id and checks its class. The quoted text only names
        // the field in the error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvELeijiText = Utils.findRequiredViewAsType(source, R.id.tv_e_leiji_text, "field 'tvELeijiText'", TextView.class);
        target.tvLeijiCount = Utils.findRequiredViewAsType(source, R.id.tv_leiji_count, "field 'tvLeijiCount'", TextView.class);
        target.tvEDuringleijiValue = Utils.findRequiredViewAsType(source, R.id.tv_e_duringleiji_value, "field 'tvEDuringleijiValue'", TextView.class);
        target.tvEDuringleijiStart = Utils.findRequiredViewAsType(source, R.id.tv_e_duringleiji_start, "field 'tvEDuringleijiStart'", TextView.class);
        target.tvEDuringleijiEnd = Utils.findRequiredViewAsType(source, R.id.tv_e_duringleiji_end, "field 'tvEDuringleijiEnd'", TextView.class);
        // Fetched first as a plain View because it serves two bindings: the cast into the field
        // below and the click listener. The cast checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_e_dir_help, "field 'ivEDirHelp' and method 'onViewClicked'");
        target.ivEDirHelp = Utils.castView(view, R.id.iv_e_dir_help, "field 'ivEDirHelp'", ImageView.class);
        view2131296516 = view;
        // The debouncing listener ignores further clicks on any such view until a posted re-enable
        // has run on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this handler, which has to tell them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        target.tvEDirValue = Utils.findRequiredViewAsType(source, R.id.tv_e_dir_value, "field 'tvEDirValue'", TextView.class);
        target.tvEDirHelpvalue = Utils.findRequiredViewAsType(source, R.id.tv_e_dir_helpvalue, "field 'tvEDirHelpvalue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_e_direct_help, "field 'ivEDirectHelp' and method 'onViewClicked'");
        target.ivEDirectHelp = Utils.castView(view, R.id.iv_e_direct_help, "field 'ivEDirectHelp'", ImageView.class);
        view2131296517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEDirectValue = Utils.findRequiredViewAsType(source, R.id.tv_e_direct_value, "field 'tvEDirectValue'", TextView.class);
        target.tvEDirectHelpvalue = Utils.findRequiredViewAsType(source, R.id.tv_e_direct_helpvalue, "field 'tvEDirectHelpvalue'", TextView.class);
        target.earningParamRecyclerView = Utils.findRequiredViewAsType(source, R.id.earningparam_recyclerView, "field 'earningParamRecyclerView'", RecyclerView.class);
        target.tvEParamsHelpvalue = Utils.findRequiredViewAsType(source, R.id.tv_e_params_helpvalue, "field 'tvEParamsHelpvalue'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvEElecExplain = Utils.findRequiredViewAsType(source, R.id.tv_e_elec_explain, "field 'tvEElecExplain'", TextView.class);
        // rl_back and rl_more only get a click listener and have no field on the activity.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
        view2131296696 = view;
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
        EarningsActivity target = this.target;
        // A second call throws instead of passing silently, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so any later call trips the guard above.
        this.target = null;

        // Dropping these references stops the activity from holding its views once unbinding is
        // done.
        target.ivBack = null;
        target.ivMore = null;
        target.tvTitle = null;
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
        target.earningParamRecyclerView = null;
        target.tvEParamsHelpvalue = null;
        target.refreshLayout = null;
        target.scrollView = null;
        target.tvEElecExplain = null;

        // Each anonymous listener captures the activity, so it is detached before the view
        // reference is dropped.
        view2131296516.setOnClickListener(null);
        view2131296516 = null;
        view2131296517.setOnClickListener(null);
        view2131296517 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
    }
}
