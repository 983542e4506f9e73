/*
 * Base fragment that turns the system's user-visible hints into two hooks for subclasses, one
 * fired the first time the fragment is shown and one on each change of visibility. A hint only
 * takes effect once the view exists, either in onViewCreated or in later hint calls. It also gives
 * subclasses a reusable loading dialog, pull-to-refresh completion and a guard that sends a
 * logged-out user to the login screen.
 */
package com.torvebex.powersale.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.LogUtil;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.dialog.LoadingAlertDialog;

/**
 * 所有碎片的基类：加载框、下拉刷新结束、登录检查、可见性回调（懒加载）
 */
public class MyBaseFragment extends Fragment {
    private static final String TAG = "MyBaseFragment";

    protected Activity mActivity;
    private LoadingAlertDialog loadingDialog;
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; the cast fails for any other host.
        mActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers fragments that never receive a hint, because the hint defaults to visible, and
        // hints that arrived before the view existed.
        if (getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint delivered before the view exists is skipped here and applied later by
        // onViewCreated, so the hooks never run without a view.
        if (getView() != null) {
            changeVisible(isVisibleToUser);
        }
    }

    private void changeVisible(boolean visible) {
        // The first-visible hook fires at most once, and before the change hook.
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        // The change hook fires only when the state really flips, so repeated true hints are
        // ignored. Because the stored state starts false, an early false hint reports nothing.
        if (visible != isFragmentVisible) {
            isFragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    /**
     * 第一次对用户可见
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 对用户可见性变化
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * 未登录时提示并跳转登录
     */
    protected boolean checkLogin(ResponseLogin responseLogin) {
        // Returns false after sending the user to login, so callers should stop their work when
        // the result is false.
        if (responseLogin == null) {
            ToastUtils.showToast(mActivity, "请先登录");
            ApkUtils.forceOffline(mActivity);
            return false;
        }
        return true;
    }

    public void showDialog() {
        // Created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingAlertDialog(mActivity);
        }
        loadingDialog.show();
    }

    public void dismissDialog() {
        // Does nothing if showDialog was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void finishRefresh(SmartRefreshLayout refreshLayout, boolean success) {
        // A null layout returns without doing anything.
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh(success);
    }

    public void finishRefresh(SmartRefreshLayout refreshLayout, String errMsg) {
        // With a null layout the error is neither logged nor reported.
        if (refreshLayout == null) return;
        refreshLayout.finishRefresh(false);
        LogUtil.e(TAG, String.valueOf(errMsg));
        App.showResultToast(mActivity);
    }
}
