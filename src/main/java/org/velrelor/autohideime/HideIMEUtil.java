/*
 * Moves the first child of a container into an AutoHideIMEFrameLayout and puts that wrapper back
 * in the child's place, keeping the child's width and height.
 */
package org.velrelor.autohideime;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * 绑定输入法自动隐藏功能到布局上
 */
public class HideIMEUtil {

    public static void wrap(Activity activity) {
        // The activity's content view must already be set, or the content frame has no child to
        // wrap.
        wrap((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static void wrap(Fragment fragment) {
        // The fragment's view must exist, so call this only after the view has been created;
        // wrapping happens in that view's parent.
        wrap((ViewGroup) fragment.getView().getParent());
    }

    public static void wrap(ViewGroup parent){
        // Only the child at index 0 is wrapped; any other children stay in the parent.
        View decorView = parent.getChildAt(0);
        parent.removeView(decorView);
        ViewGroup.LayoutParams originParams = decorView.getLayoutParams();
        AutoHideIMEFrameLayout wrapper = new AutoHideIMEFrameLayout(decorView.getContext());
        wrapper.addView(decorView);
        // Only width and height are copied into plain LayoutParams, so margins and other
        // layout-specific settings of the original params are not carried over.
        parent.addView(wrapper, new ViewGroup.LayoutParams(originParams.width, originParams.height));
    }
}
