/*
 * Keeps a static reference to the application, set in onCreate, and holds the shared
 * network-failure toast.
 */
package com.torvebex.powersale.app;

import android.app.Application;
import android.content.Context;

import com.torvebex.powersale.util.ToastUtils;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
    }

    /**
     * 网络请求失败的统一提示
     */
    public static void showResultToast(Context context) {
        ToastUtils.showToast(context, "网络连接失败，请稍后重试");
    }
}
