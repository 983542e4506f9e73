package com.torvebex.powersale.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class PhotoCompress extends Service {
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
    
    }
    
    /**
     * Rewrites the JPEG at the "photoPath" extra in place, on a new thread for each start, so
     * large decodes stay off the main thread.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        new Thread() {
            
            @Override
            public void run() {
                super.run();
                try {
                    String photoPath = intent.getStringExtra("photoPath");
                    
                    File file = new File(photoPath);
                    FileInputStream inputStream = new FileInputStream(photoPath);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_4444 uses 2 bytes per pixel instead of 4, halving decode memory at the
                    // cost of colour depth.
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444;
                    options.inJustDecodeBounds = false;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(inputStream.getFD(), null, options);
                    inputStream.close();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int quality = 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    // Lower the JPEG quality until the image is at most 2 MB, in bigger steps while it is far above
                    while (baos.toByteArray().length / 1024 > 2 * 1024) {
                        if ((baos.toByteArray().length / 1024) > 5 * 1024) {
                            quality -= 10;
                        } else if (baos.toByteArray().length / 1024 > 3 * 1024) {
                            quality -= 5;
                        } else {
                            quality -= 2;
                        }
                        // The stream must be emptied first, or each pass would append to the
                        // previous output and the size would only grow.
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    }
                    // The bitmap is freed before writing because only the encoded bytes in baos
                    // are still needed.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                        System.gc();
                    }
                    // The output overwrites the source file, so a failure while writing can leave the
                    // original photo truncated; the stream is closed either way.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        fileOutputStream.write(baos.toByteArray());
                        fileOutputStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopSelf(startId);
            }
        }.start();
        // The intent is redelivered if the process is killed before the worker stops the service,
        // so the same photo may be compressed more than once.
        return START_REDELIVER_INTENT;
        
    }
}
