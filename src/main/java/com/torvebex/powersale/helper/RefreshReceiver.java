/*
 * Passes the action of each received broadcast to a callback. Which actions arrive depends on the
 * filter used when the receiver is registered.
 */
package com.torvebex.powersale.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvebex.powersale.network.DataCallback;

/**
 * 刷新广播，把action交给回调
 */
public class RefreshReceiver extends BroadcastReceiver {

    private DataCallback<String> callback;

    public RefreshReceiver(DataCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null callback, broadcasts are ignored.
        if (callback != null) {
            callback.call(intent.getAction());
        }
    }
}
