/*
 * Background service that downloads the APK named by the start intent's downloadUrl extra to
 * Download/powersale.apk. It shows progress in a notification and launches the installer when the
 * download is done. OkHttp runs the request off the main thread, and its callbacks reach the main
 * thread only through the handler, whose codes 0 and 1 become failure toasts. The static isUpdate
 * flag tells the update dialog whether bytes are currently being written.
 */
package com.torvebex.powersale.network.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.torvebex.powersale.R;
import com.torvebex.powersale.app.Config;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.LogUtil;
import com.torvebex.powersale.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ||--------------------------------------------------------------------------------------------------
 * || Description:后台更新服务
 * ||--------------------------------------------------------------------------------------------------
 */

public class UpdateVersionService extends Service {
	private NotificationManager nm;
	private Notification notification;
	private int notificationId = 1;
	private NotificationCompat.Builder builder;
	private OkHttpClient okHttpClient;
	/**
	 * Read by UpdateVersionUtil.showDialog, which ignores the update button while this is true;
	 * every exit path of the download leaves it false.
	 */
	public static boolean isUpdate;
	
	@Override
	public void onCreate() {
		super.onCreate();
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(getApplicationContext());
		notification = builder.setContentTitle("正在下载：")
				.setShowWhen(true)
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.mipmap.app_icon)
				.setOngoing(false)
				.build();
		okHttpClient = new OkHttpClient();
	}
	
	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without extras nothing is downloaded, but the service stays started.
		Bundle bundle = intent.getExtras();
		if (null != bundle) {
			String downloadUrl = bundle.getString("downloadUrl");
			nm.notify(notificationId, notification);
			downLoadFile(downloadUrl, handler, this);
			// Uses the same notification id that the progress updates reuse, so each notify
			// replaces the one notification instead of adding another.
			startForeground(notificationId, notification);
		}
		// If the process is killed, the system restarts the service and redelivers this intent,
		// which starts the download again.
		return Service.START_REDELIVER_INTENT;
	}
	
	/**
	 * 下载文件
	 *
	 * @param downloadUrl
	 */
	public void downLoadFile(String downloadUrl, final Handler handler, final Context context) {
		// Asks for an uncompressed body so the bytes counted below match the raw APK size that the
		// progress is measured against.
		Request request = new Request.Builder()
				.addHeader("Accept-Encoding", "identity")
				.url(downloadUrl)
				.build();
		okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				isUpdate = false;
				stopSelf();
				nm.cancel(notificationId);
				handler.sendEmptyMessage(0);
			}
			
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				InputStream is = null;
				byte[] buf = new byte[2048];
				int len = 0;
				FileOutputStream fos = null;
				// 储存下载文件的目录
				String savePath = SDCardUtils
						.isExistDir(Environment.DIRECTORY_DOWNLOADS);
				// The save directory gives the same fixed path that showDialog checks. A non-2xx
				// response is turned into an exception so the catch block handles it.
				try {
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					is = response.body().byteStream();
					File file = new File(savePath, "powersale.apk");
					fos = new FileOutputStream(file);
					long sum = 0;
					while ((len = is.read(buf)) != -1) {
						isUpdate = true;
						fos.write(buf, 0, len);
						sum += len;
						// Percentage of Config.apkSize received, a value stored by the version
						// check; e.g. 512,000 of 2,048,000 bytes gives 25.
						int progress = (int) (sum * 1.0f / Config.apkSize * 100);
						notification = builder.setContentTitle("正在下载更新:")
								.setWhen(System.currentTimeMillis())
								.setSmallIcon(R.mipmap.app_icon)
								.setContentText(progress + "%")
								.setProgress(100, progress, false)
								.setOngoing(true).build();
						nm.notify(notificationId, notification);  // 运行通知，将在通知栏显示
					}
					fos.flush();
					isUpdate = false;
					// Collapses the notification shade so the installer screen is visible, then
					// stops the service and cancels the progress notification.
					UpdateVersionUtil.collapseStatusBar(UpdateVersionService.this);
					stopSelf();
					Intent installIntent = ApkUtils.getInstallIntent(file, context);
					startActivity(installIntent);
					nm.cancel(notificationId);
				} catch (Exception e) {
					// Any error while writing or installing, including the HTTP status check
					// above, shows message 1 instead of the network-failure message 0.
					isUpdate = false;
					nm.cancel(notificationId);
					handler.sendEmptyMessage(1);
					stopSelf();
				} finally {
					try {
						if (is != null)
							is.close();
						if (fos != null)
							fos.close();
					} catch (IOException e) {
						LogUtil.e("ContentValues", e.toString());
					}
				}
			}
		});
	}
	
	
	/**
	 * Bound to the thread that constructs the service, normally the main thread, so toasts posted
	 * from OkHttp callbacks display there.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					ToastUtils.showToast(UpdateVersionService.this, "下载失败，请检查网络！");
					break;
				case 1:
					ToastUtils.showToast(UpdateVersionService.this, "下载出错，请检查网络并重试");
					break;
				case 2:
					ToastUtils.showToast(UpdateVersionService.this, "下载被取消！");
					break;
				
			}
			return false;
		}
	});
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued toast messages so none are handled after the service is gone.
		handler.removeCallbacksAndMessages(null);
		if (nm != null) {
			nm.cancel(notificationId);
		}
	}
	
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
}
