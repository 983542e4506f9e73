/*
 * Retrofit interface with one streaming GET. Each call supplies its own full URL and Range header,
 * and the raw response body is emitted as an RxJava Observable.
 */
package com.torvebex.powersale.network.retrofit_http;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * retrofit 操作Api接口
 */
public interface ApiService {

    String BASE_URL = "http://api.example:10000";

    /**
     * 文件分段下载
     * Streaming 大文件数据处理
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String range, @Url String url);

}
