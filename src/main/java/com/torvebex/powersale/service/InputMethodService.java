/*
 * A started, never-bound service: each start request turns Bluetooth on if the device has an
 * adapter and it is off, and whenever the configuration reports a QWERTY keyboard it opens the
 * system input method picker.
 */
package com.torvebex.powersale.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class InputMethodService extends Service {
    
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // requests.
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth.
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        return super.onStartCommand(intent, flags, startId);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.keyboard == Configuration.KEYBOARD_QWERTY) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showInputMethodPicker();
        }
        super.onConfigurationChanged(newConfig);
    }
}
