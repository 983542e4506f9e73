/*
 * Base for every screen, with one shared loading dialog and pull-to-refresh endings. Each screen
 * registers with the activity stack in onCreate and leaves it in onDestroy. The failure variants
 * of dismissDialog and finishRefresh log the error and show the shared network toast.
 */
package com.torvebex.powersale.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvebex.powersale.util.LogUtil;
import com.torvebex.powersale.view.dialog.LoadingAlertDialog;

/**
 * 所有页面的基类：加载框、下拉刷新结束、页面栈
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    /**
     * Set in onCreate, so it is null before super.onCreate has run.
     */
    protected Context mContext;
    private LoadingAlertDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration lets ActivityStackControlUtil.finishAll close this screen.
        ActivityStackControlUtil.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away, so a request in flight does not leave it
        // showing.
        dismissDialog();
        ActivityStackControlUtil.getInstance().remove(this);
        super.onDestroy();
    }

    protected boolean afterM() {
        // True on API 23 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void showDialog() {
        // Created lazily and reused for every later call on this activity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingAlertDialog(this);
        }
        loadingDialog.show();
    }

    public void showDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingAlertDialog(this);
        }
        loadingDialog.show(msg);
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 请求失败：关闭加载框并提示
     */
    public void dismissDialog(String errMsg) {
        dismissDialog();
        // String.valueOf turns a null message into "null" for logging.
        LogUtil.e(TAG, String.valueOf(errMsg));
        App.showResultToast(this);
    }

    public void finishRefresh(SmartRefreshLayout refreshLayout, boolean success) {
        // Hides the refresh header, marked as succeeded or failed.
        refreshLayout.finishRefresh(success);
    }

    /**
     * 请求失败：结束刷新并提示
     */
    public void finishRefresh(SmartRefreshLayout refreshLayout, String errMsg) {
        refreshLayout.finishRefresh(false);
        LogUtil.e(TAG, String.valueOf(errMsg));
        App.showResultToast(this);
    }
}
