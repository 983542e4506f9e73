/*
 * Downloads an update APK named in the start intent into the app's download folder, shows progress
 * in a notification and opens the installer when done. onHandleIntent picks a resume offset, sets
 * up the notification and calls downloadFile with a callback. downloadFile sends a Range request
 * and writes the body at that offset, saving the offset under the URL through SPDownloadUtil after
 * every chunk. The saved offset and the file on disk must stay in step, and the offset is read
 * only when the file exists and is non-empty.
 */
package com.torvebex.powersale.network.retrofit_http;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.torvebex.powersale.R;
import com.torvebex.powersale.app.Constants;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * 应用版本升级
 */
public class DownloadIntentService extends IntentService {
    private static final String TAG = "DownloadIntentService";

    /**
     * Id taken from the intent's download_id extra and used for every notify and cancel, including
     * the cancel in onDestroy.
     */
    private int mNotificationId;
    /**
     * Both are set only by initNotification, so they stay null when onHandleIntent returns before
     * reaching it.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder builder;

    // 不声明特定构造函数，也必须声明默认无参构造函数
    public DownloadIntentService() {
        super("InitializeService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // Without extras there is nothing to download and the service just ends.
        if (intent.getExtras() == null) return;

        String url = intent.getExtras().getString("download_url");
        mNotificationId = intent.getExtras().getInt("download_id");
        final long apkSize = intent.getExtras().getLong("download_size");
        final String apkName = intent.getExtras().getString("download_file");

        final File file = new File(Constants.APP_ROOT_PATH + "/download/" + apkName);

        // A missing or empty file means a fresh download from byte 0; otherwise the download
        // resumes from the offset saved under this URL.
        long range = 0;
        if (!file.exists() || file.length() == 0) {
            range = 0;
        } else {
            range = SPDownloadUtil.getInstance().get(url, 0L);
            //下载百分比
            long rate = range * 100 / file.length();
            // A fresh download sets the file length to apkSize, so a saved offset equal to the
            // file length means every byte arrived, e.g. 1048576 of 1048576, and the file is
            // installed without any request.
            if(range==file.length()){
                ApkUtils.install(file);
                return;
            }
        }
        LogUtil.d(TAG, "range = " + range);

        // Must run before downloadFile, since the callbacks use mNotifyManager and builder.
        initNotification();

        downloadFile(range, url, apkSize, apkName, new DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                //下载进度提示
                LogUtil.d(TAG, "已下载" + progress + "%");
                updateNotification(progress);
            }

            @Override
            public void onCompleted() {
                //下载完成
                LogUtil.d(TAG, "下载完成");
                // Removes the progress notification before the installer opens.
                mNotifyManager.cancel(mNotificationId);
                //下载完成自动跳出安装页面
                ApkUtils.install(file);

            }

            @Override
            public void onError(String msg) {
                //下载异常进度提示
                mNotifyManager.cancel(mNotificationId);
                LogUtil.d(TAG, "下载发生错误--" + msg);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any leftover progress notification when the service stops; the manager is null
        // when no download was started.
        if (mNotifyManager != null) mNotifyManager.cancel(mNotificationId);
    }

    /**
     * 文件下载
     **/
    public void downloadFile(final long range, final String url, final long apkSize, final String apkName, final DownloadCallback downloadCallback) {

        File file = new File(Constants.APP_ROOT_PATH + "/download/", apkName);
        // The header becomes bytes=range-end: a 5000-byte local file resumed at 1000 gives
        // bytes=1000-5000, and with no file the range is open-ended, bytes=0-.
        String end = file.exists() ? "-" + file.length() : "-";
        //文件分段下载, 通过请求头Range限制分段范围
        ApiRetrofit.getInstance().getApiService().download("bytes=" + Long.toString(range) + end, url)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        InputStream inputStream = null;
                        RandomAccessFile randomAccessFile = null;
                        try {
                            byte[] buf = new byte[2048];
                            int len = 0;
                            // The counter starts at the resume offset, so progress and the saved
                            // offset count the whole file, not only this response.
                            long fileSizeDownloaded = range;
                            long fileSize = apkSize;
                            inputStream = responseBody.byteStream();
                            File dir;
                            File file;
                            String filePath = Constants.APP_ROOT_PATH + "/download/";
                            file = new File(filePath, apkName);
                            dir = new File(filePath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }

                            // rwd mode writes each content update synchronously to the device, so
                            // data is stored before its matching offset is saved.
                            randomAccessFile = new RandomAccessFile(file, "rwd");
                            // Only a fresh download preallocates the file to apkSize; that length
                            // is the total used for progress and for the completion check in
                            // onHandleIntent.
                            if (range == 0) randomAccessFile.setLength(fileSize);
                            // Writing resumes exactly where the saved offset says the last run
                            // stopped.
                            randomAccessFile.seek(range);
                            int last = 0;
                            while ((len = inputStream.read(buf)) != -1) {
                                randomAccessFile.write(buf, 0, len);
                                fileSizeDownloaded += len;
                                //保存已下载文件字符数, 断点续传
                                SPDownloadUtil.getInstance().save(url, fileSizeDownloaded);
                                // Percent of the preallocated length: 524288 of 1048576 bytes
                                // gives 50.
                                int current = (int) (100L * fileSizeDownloaded / randomAccessFile.length());
                                // The callback fires only when the whole percent changes and is
                                // above 0.
                                if (current > 0 && current != last) {
                                    //下载进度提示
                                    downloadCallback.onProgress(current);
                                }
                                last = current;
                            }
                            // Reached only when the stream ends without an exception; read or
                            // write failures go to onError instead.
                            downloadCallback.onCompleted();
                        } catch (Exception e) {
                            LogUtil.d(TAG, e.getMessage());
                            downloadCallback.onError(e.getMessage());
                            e.printStackTrace();
                        } finally {
                            try {
                                if (randomAccessFile != null)
                                    randomAccessFile.close();
                                if (inputStream != null) inputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request-level failures, such as a failed connection, end here instead of
                        // in onNext.
                        downloadCallback.onError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initNotification() {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "download_channel_id";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "版本升级", importance);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }
        // The channel id must match the one created above on Android O and later.
        builder = new NotificationCompat.Builder(getApplicationContext(), "download_channel_id");
    }

    private void updateNotification(int progress) {
        // Reuses the same builder and notification id, so each update replaces the previous
        // progress notification.
        Notification notification = builder.setContentTitle("版本升级：")
                .setWhen(System.currentTimeMillis())
                //设置Notification的图标
                .setSmallIcon(R.mipmap.app_icon)
                //设置Notification的文字内容
                .setContentText(progress + "%")
                //设置进度条
                .setProgress(100, progress, false)
                //设置Notification非常驻
                .setOngoing(false)
                .build();
        mNotifyManager.notify(mNotificationId, notification);
    }
}
