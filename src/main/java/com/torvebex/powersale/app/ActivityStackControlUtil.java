/*
 * Keeps one shared list of live activities so logout can finish them all at once.
 */
package com.torvebex.powersale.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理
 */
public class ActivityStackControlUtil {

    private static ActivityStackControlUtil instance;
    private List<Activity> activityList = new ArrayList<>();

    /**
     * Synchronized so two threads cannot create two instances.
     */
    public static synchronized ActivityStackControlUtil getInstance() {
        if (instance == null) {
            instance = new ActivityStackControlUtil();
        }
        return instance;
    }

    public void add(Activity activity) {
        // Duplicates are not checked; remove takes out only the first match.
        activityList.add(activity);
    }

    public void remove(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 退出登录：关闭所有页面
     */
    public void finishAll() {
        // Iterates over a copy so changes to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for each onDestroy to call remove.
        activityList.clear();
    }
}
