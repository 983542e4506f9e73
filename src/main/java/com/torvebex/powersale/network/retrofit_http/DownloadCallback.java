package com.torvebex.powersale.network.retrofit_http;

/**
 * 下载返回的回调接口
 */
public interface DownloadCallback {
    /**
     * 更新下载进度
     *
     * @param progress
     */
    void onProgress(int progress);
    /**
     * 下载完成
     */
    void onCompleted();
    /**
     * 下载异常
     *
     * @param msg
     */
    void onError(String msg);
}
