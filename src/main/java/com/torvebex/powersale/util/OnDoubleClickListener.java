/*
 * Touch listener that treats two finger-down events less than 300 ms apart as a double tap and
 * reports it to a callback.
 */
package com.torvebex.powersale.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 双击监听
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    private static final int INTERVAL = 300;
    private long lastDownTime = 0;
    private DoubleClickCallback callback;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (now - lastDownTime < INTERVAL) {
                // Resetting to 0 stops a third quick tap from counting as another double: downs at
                // 1000, 1200 and 1400 ms give one double tap.
                lastDownTime = 0;
                if (callback != null) callback.onDoubleClick();
            } else {
                lastDownTime = now;
            }
        }
        // Returning false lets the view still handle the touch, so normal clicks keep working.
        return false;
    }

    public interface DoubleClickCallback {
        void onDoubleClick();
    }
}
