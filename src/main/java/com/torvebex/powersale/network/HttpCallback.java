/*
 * Receives the response body text on success, or the failed request and its error.
 */
package com.torvebex.powersale.network;

import java.io.IOException;

import okhttp3.Request;

public interface HttpCallback {

    void requestSuccess(String result) throws Exception;

    void requestError(Request request, IOException e);
}
