/*
 * Drives the update flow. checkVersion fetches the server's version record, compares it with the
 * installed version code and reports a status to a listener, and showDialog then offers the
 * update. Accepting either installs an already complete APK from the Download folder or starts
 * UpdateVersionService, asking first on one network type. Config.apkSize, stored by checkVersion,
 * is what needUpdate and the service use to judge and track the downloaded file.
 */
package com.torvebex.powersale.network.update;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.torvebex.powersale.Entity.ResponseUpdate;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.Config;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.GsonUtils;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.ConfirmDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * ||--------------------------------------------------------------------------------------------------
 * || Description:版本更新接口
 * ||--------------------------------------------------------------------------------------------------
 */

public class UpdateVersionUtil {
	public static String TAG = "UpdateVersionUtil";
	public UpdateListener updateListener;
	
	/**
	 * Only sets the instance field; the static methods take their listener as a parameter instead.
	 */
	public void setUpdateListener(UpdateListener updateListener) {
		this.updateListener = updateListener;
	}
	
	
	public interface UpdateListener {
		/**
		 * 供外界获取版本更新信息
		 *
		 * @param updateStatus 返回码
		 * @param versionInfo  版本信息
		 */
		void onUpdateReturned(int updateStatus, ResponseUpdate versionInfo);
	}
	
	/**
	 * 检查版本，使用接口回调服务器返回最新版本信息
	 *
	 * @param context     上下文
	 * @param updateUrl   检查更新的链接
	 * @param params      请求参数
	 * @param updateListener 异步回调
	 */
	public static void checkVersion(final Context context, String updateUrl,
	                                HashMap<String, String> params, final UpdateListener updateListener) {
		HttpUtils.getFormRequest(updateUrl, params, new HttpCallback() {
			@Override
			public void requestSuccess(final String result) throws Exception {
				// FINISH is reported before parsing, so a listener hears it on every successful
				// request. YES or NO follows only when the body parses and its meta code is "1".
				updateListener.onUpdateReturned(UpdateStatus.FINISH, null);
				ResponseUpdate versionInfo = GsonUtils.parseJsonWithGson(result, ResponseUpdate.class);
				if (null != versionInfo) {
					if ("1".equals(versionInfo.getMeta().getCode())) {
						int versionCode = ApkUtils.getVersionCode(context);
						int newVersion = 0;
						try {
							// If the server's version code is not an integer, newVersion stays 0
							// so the result below is NO, and apkSize is left unchanged.
							newVersion = Integer.parseInt(versionInfo.getData().getVersionCode());
							Config.apkSize = versionInfo.getData().getApkSize();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// E.g. an installed 12 and a server "13" give YES with the full record; an
						// equal or lower server value gives NO.
						if (versionCode < newVersion) {
							updateListener.onUpdateReturned(UpdateStatus.YES, versionInfo);
						} else {
							updateListener.onUpdateReturned(UpdateStatus.NO, null);
						}
					}
				}
			}
			
			@Override
			public void requestError(Request request, IOException e) {
				// Every request error is reported as TIMEOUT, whatever its cause.
				updateListener.onUpdateReturned(UpdateStatus.TIMEOUT, null);
			}
		});
	}
	
	//弹出提示框
	public static void showDialog(final Context mContext, final ResponseUpdate versionInfo) {
		// The same file the service writes, Download/powersale.apk under external storage.
		final File file = new File(Environment.getExternalStorageDirectory() + "/Download/powersale.apk");
		final ConfirmDialog dialog = new ConfirmDialog(
				mContext,
				StringUtils.format("%s", "发现新版本！"),
				StringUtils.format("版本：%s%n更新内容：%n%s",
						versionInfo.getData().getVersionName(),
						versionInfo.getData().getUpdateLog()),
				StringUtils.format("立即更新"));
		dialog.setConfirmText(new ConfirmDialog.ClickListener() {
			@Override
			public void doOperate() {
				dialog.dismiss();
				//apk正在更新
				if (UpdateVersionService.isUpdate) {
					// A download is already running, so the tap only closes the dialog.
					return;
				}
				//判断是否需要更新
				if (!needUpdate(file)) {
					//安装程序
					Intent installIntent = ApkUtils.getInstallIntent(file, mContext);
					mContext.startActivity(installIntent);
				} else {
					//判断网络情况
					int netType = NetworkUtil.checkedNetWorkType(mContext);
					//流量提示
					if (netType == 2) {
						// 二次确认是否下载
						final ConfirmDialog mobileDataDialog = new ConfirmDialog(mContext,
								StringUtils.format("%s", "提醒"),
								StringUtils.format("%s", mContext.getString(R.string.dialog_ismoney)),
								StringUtils.format("%s",
										mContext.getResources().getString(R.string.I_got_it)));
						// Network type 2 needs this second confirmation before the service starts.
						// Type 1 starts it at once, and any other type does nothing after the
						// first dialog closes.
						mobileDataDialog.setConfirmText(new ConfirmDialog.ClickListener() {
							@Override
							public void doOperate() {
								mobileDataDialog.dismiss();
								//开启后台更新服务
								Intent intent = new Intent(mContext, UpdateVersionService.class);
								intent.putExtra("downloadUrl", versionInfo.getData().getPath());
								mContext.startService(intent);
								ToastUtils.showToast(mContext, "新版本正在下载中");
							}
						});
						try {
							mobileDataDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (netType == 1) {
						//开启后台更新服务
						Intent intent = new Intent(mContext, UpdateVersionService.class);
						intent.putExtra("downloadUrl", versionInfo.getData().getPath());
						mContext.startService(intent);
						ToastUtils.showToast(mContext, "新版本正在下载中");
					}
				}
			}
		});
		// Any exception from showing the dialog is printed and swallowed, so the caller never sees
		// it.
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 判断本地apk是否要更新
	 */
	public static boolean needUpdate(File file) {
		//文件存在
		long size = 0;
		try {
			// getFileSize creates an empty file when it is missing, so afterwards exists is true
			// and size is 0; the size and apkSize tests then decide.
			size = SDCardUtils.getFileSize(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false only for a file whose size equals a positive Config.apkSize, e.g.
		// 2,048,000 bytes both on disk and from the server, which lets the dialog install it
		// without downloading.
		return !file.exists()
				|| !file.getName().equals("powersale.apk")
				|| Config.apkSize != size
				|| Config.apkSize <= 0;
	}
	
	/**
	 * 收起(折叠)通知栏
	 **/
	public static void collapseStatusBar(Context mContext) {
		try {
			// Reaches the status bar service by reflection; if the service or collapsePanels is
			// unavailable, the exception is printed and nothing happens.
			Object statusBarManager = mContext.getSystemService("statusbar");
			statusBarManager.getClass().getMethod("collapsePanels").invoke(statusBarManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
}
