/*
 * Runs a version check and turns each status it reports into a handler message or an update
 * dialog. Message 0 goes out before the request starts. Afterwards, 1 marks a finished response, 2
 * means there is no newer version and 3 means the request failed. A newer version opens the dialog
 * instead of sending a message.
 */
package com.torvebex.powersale.network.update;

import android.content.Context;
import android.os.Handler;

import com.torvebex.powersale.Entity.ResponseUpdate;

import java.util.HashMap;

/**
 * 检查版本更新
 */
public class GoCheckUpdate {
    
    public static void checkUpdate(final Context context, String url, HashMap<String, String> map, final Handler handler) {
        handler.sendEmptyMessage(0);
        UpdateVersionUtil.checkVersion(context, url, map, new UpdateVersionUtil.UpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, ResponseUpdate versionInfo) {
                switch (updateStatus) {
                    // A successful check reports FINISH first, so the handler has already received
                    // 1 by the time YES or NO arrives.
                    case UpdateStatus.YES:
                        //当前版本有更新
                        UpdateVersionUtil.showDialog(context, versionInfo);
                        break;
                    case UpdateStatus.NO:
                        //当前版本没有更新
                        handler.sendEmptyMessage(2);
                        break;
                    case UpdateStatus.TIMEOUT:
                        //查询超时 估计是网络异常
                        handler.sendEmptyMessage(3);
                        break;
                    case UpdateStatus.FINISH:
                        handler.sendEmptyMessage(1);
                        break;
                }
            }
        });
        
        
    }
    
}
