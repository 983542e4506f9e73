/*
 * Builds OkHttp requests for GET, form POST, multipart, PUT, DELETE, raw-body and file-upload
 * calls. Each request carries the stored access token and is sent through one shared client. Every
 * request goes through enqueue, which runs the call asynchronously and posts the outcome to the
 * main thread. The body text goes to requestSuccess; an IOException, including one made for a
 * non-2xx reply, goes to requestError.
 */
package com.torvebex.powersale.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求，结果在主线程回调
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * One client is shared by all requests so that connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Moves callback delivery from OkHttp's worker threads to the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void getFormRequest(String url, Map<String, String> params, HttpCallback callback) {
        // HttpUrl.get throws on a malformed URL, synchronously on the caller's thread. With null
        // params the URL is sent unchanged; keys and values are URL-encoded.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // The url set by newBuilder is replaced here by the one that carries the query parameters.
        enqueue(newBuilder(url).url(urlBuilder.build()).get().build(), callback);
    }

    public static void postFormRequest(String url, Map<String, String> params, HttpCallback callback) {
        enqueue(newBuilder(url).post(formBody(params)).build(), callback);
    }

    /**
     * 以multipart/form-data提交表单，参数名如"fileIds[0]"原样传递
     */
    public static void postFormRequestPro(String url, Map<String, String> params, HttpCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Unlike the other form methods, params must not be null here.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        enqueue(newBuilder(url).post(builder.build()).build(), callback);
    }

    public static void putRequestForm(String url, Map<String, String> params, HttpCallback callback) {
        enqueue(newBuilder(url).put(formBody(params)).build(), callback);
    }

    public static void deleteFormRequest(String url, Map<String, String> params, HttpCallback callback) {
        // Null params send a DELETE with no body; empty params send an empty form body.
        enqueue(newBuilder(url).delete(params == null ? null : formBody(params)).build(), callback);
    }

    public static void postByteRequest(String url, String contentType, String body, HttpCallback callback) {
        // The body string is sent as given, for example JSON text with contentType
        // application/json.
        enqueue(newBuilder(url).post(RequestBody.create(MediaType.parse(contentType), body)).build(), callback);
    }

    /**
     * 上传文件，字段名"file"
     */
    public static void postUploadRequest(String url, File file, HttpCallback callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        enqueue(newBuilder(url).post(body).build(), callback);
    }

    private static FormBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // Null params produce an empty form.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 带上登录令牌
     */
    private static Request.Builder newBuilder(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // Read on every request, so a token saved after login is used by later calls. An empty
        // token means no header is sent.
        String token = (String) DataSharedPreferences.get("accessToken", "");
        if (!TextUtils.isEmpty(token)) {
            builder.header("accessToken", token);
        }
        return builder;
    }

    private static void enqueue(final Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on an OkHttp thread, so posting the result keeps callbacks on the
                // main thread. The callback must not be null.
                handler.post(() -> callback.requestError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it reaches requestError through
                    // the same path as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("code=" + response.code() + " " + response.message());
                    }
                    // The body is read here, off the main thread, before it is delivered.
                    final String result = response.body().string();
                    handler.post(() -> {
                        try {
                            // An exception thrown by the caller's success handler is logged with
                            // the URL and swallowed; requestError is not called for it.
                            callback.requestSuccess(result);
                        } catch (Exception e) {
                            LogUtil.e(TAG, request.url() + "\n" + Log.getStackTraceString(e));
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    // Closes the response on every path, including after a failed status.
                    response.close();
                }
            }
        });
    }
}
