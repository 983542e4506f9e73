/*
 * Stores per-URL download offsets as longs in a private SharedPreferences file named after the
 * package plus .downloadSp, behind a lazily created singleton.
 */
package com.torvebex.powersale.network.retrofit_http;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvebex.powersale.app.App;

/**
 * SharedPreferences断点续传保存文件容量大小
 * SP减少磁盘读写存储在内存，频繁读写影响性能
 */
public class SPDownloadUtil {

    private SPDownloadUtil() {
    }

    private static SharedPreferences mSharedPreferences;
    private static SPDownloadUtil instance;

    /**
     * Double-checked creation: either field being null makes both be created under the class lock,
     * and App.getInstance must already be available.
     */
    public static SPDownloadUtil getInstance() {
        if (mSharedPreferences == null || instance == null) {
            synchronized (SPDownloadUtil.class) {
                if (mSharedPreferences == null || instance == null) {
                    instance = new SPDownloadUtil();
                    mSharedPreferences = App.getInstance().getSharedPreferences(App.getInstance().getPackageName() + ".downloadSp", Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    /**
     * 清楚所有数据
     *
     * @return
     */
    public boolean clear() {
        return mSharedPreferences.edit().clear().commit();
    }

    /**
     * 存储
     *
     * @param key
     * @param value
     */
    public boolean save(String key, long value) {
        // commit writes synchronously and returns whether it succeeded; DownloadIntentService
        // calls it once per chunk with the URL as key.
        return mSharedPreferences.edit().putLong(key, value).commit();
    }

    /**
     * 获取保存的数据
     *
     * @param key
     * @param defaultLong
     * @return
     */
    public long get(String key, long defaultLong) {
        // Returns defaultLong when nothing was saved for this key.
        return mSharedPreferences.getLong(key, defaultLong);
    }
}
