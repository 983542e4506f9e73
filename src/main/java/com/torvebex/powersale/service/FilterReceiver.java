/*
 * Receives a broadcast and passes the CompanyParams stored under the "PARAMS" extra to the
 * callback given at construction; broadcasts without that extra, or arriving with no callback set,
 * are dropped.
 */
package com.torvebex.powersale.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torvebex.powersale.Entity.CompanyParams;

public class FilterReceiver extends BroadcastReceiver {

    public FilterCallBack callBack;

    public interface FilterCallBack {
        public void onResult(CompanyParams params);
    }

    public FilterReceiver(FilterCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The cast requires the extra to be a CompanyParams, so any other type stored under this
        // key throws.
        CompanyParams params = (CompanyParams) bundle.get("PARAMS");
        if (params != null && callBack != null) {
            callBack.onResult(params);
        }
    }
}
