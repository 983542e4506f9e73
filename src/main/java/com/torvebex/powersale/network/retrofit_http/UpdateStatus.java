/*
 * Integer status codes that checkVersion passes to UpdateListener.onUpdateReturned.
 */
package com.torvebex.powersale.network.retrofit_http;

public interface UpdateStatus {
    int NO = 1;
    int YES =2;
    int ERROR = -1;
    int TIMEOUT = 3;
    int NOWIFI=4;
    int FINISH=5;
}
