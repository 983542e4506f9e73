/*
 * Lazily creates one Retrofit client with Gson conversion and RxJava 2 call adapters, and exposes
 * the service interface built from it. Callers reach the service through
 * getInstance().getApiService().
 */
package com.torvebex.powersale.network.retrofit_http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 实例，下载在调用线程上同步执行
 */
public class ApiRetrofit {

    private static ApiRetrofit instance;
    private ApiService apiService;

    private ApiRetrofit() {
        // No write timeout is set, so OkHttp's default applies; reads may take up to 60 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiService.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
