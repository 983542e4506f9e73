/*
 * Asks the server for the latest version through a form request and reports the outcome to an
 * UpdateListener as UpdateStatus codes. On a successful response FINISH is reported first, then
 * YES with the parsed response or NO, and a failed request reports TIMEOUT.
 */
package com.torvebex.powersale.network.retrofit_http;

import android.content.Context;

import com.torvebex.powersale.Entity.ResponseUpdate;
import com.torvebex.powersale.app.Config;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.GsonUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * 检查app版本升级工具类
 */
public class UpdateVersionUtil {

    public static void checkVersion(final Context context, String url, HashMap<String, String> params, final UpdateListener updateListener) {

        HttpUtils.getFormRequest(url, params, new HttpCallback() {

            @Override
            public void requestSuccess(String jsonData) throws Exception {
                updateListener.onUpdateReturned(UpdateStatus.FINISH, null);
                ResponseUpdate response = GsonUtils.parseJsonWithGson(jsonData, ResponseUpdate.class);
                // When the response is null or its meta code is not 1, only FINISH is reported.
                if (response != null && "1".equals(response.getMeta().getCode())) {
                    int versionCode = ApkUtils.getVersionCode(context);
                    int newVerCode = 0;
                    try {
                        // If the version code fails to parse, newVerCode stays 0 and apkSize is
                        // not stored, so NO is reported.
                        newVerCode = Integer.parseInt(response.getData().getVersionCode());
                        Config.apkSize=response.getData().getApkSize();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Example: installed 12 and server 13 gives YES; an equal or lower server code
                    // gives NO.
                    if (versionCode < newVerCode) {
                        updateListener.onUpdateReturned(UpdateStatus.YES, response);
                    } else {
                        updateListener.onUpdateReturned(UpdateStatus.NO, null);
                    }

                }
            }

            @Override
            public void requestError(Request request, IOException e) {
                // Any IOException, not only a timeout, maps to TIMEOUT.
                updateListener.onUpdateReturned(UpdateStatus.TIMEOUT, null);
            }
        });

    }


    public interface UpdateListener {
        /**
         * @param updateStatus UpdateStatus
         */
        void onUpdateReturned(int updateStatus, ResponseUpdate updateInfo);
    }
}
