/*
 * Re-encodes an image as JPEG in the background into the Pictures folder under the app root, then
 * hands a file to the callback on the main thread. The callback receives the new file, or the
 * source file when decoding or writing fails.
 */
package com.torvebex.powersale.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.torvebex.powersale.app.Config;
import com.torvebex.powersale.network.DataCallback;
import com.torvebex.powersale.util.FileUtil;
import com.torvebex.powersale.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 按质量压缩图片到新文件，压缩失败时交回原图
 */
public class PhotoCompressTask extends AsyncTask<String, Void, File> {

    private float quality;
    private DataCallback<File> callback;

    public PhotoCompressTask(float quality, DataCallback<File> callback) {
        // Expected to be from 0 to 1. It is scaled to the 0–100 JPEG quality, so 0.8 becomes 80.
        this.quality = quality;
        this.callback = callback;
    }

    @Override
    protected File doInBackground(String... paths) {
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        if (bitmap == null) {
            return new File(paths[0]);
        }
        String dir = Config.rootPath + "Pictures";
        FileUtil.ensureDir(dir);
        // The timestamp in the name keeps earlier outputs from being overwritten.
        File file = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (quality * 100), out);
            return file;
        } catch (IOException e) {
            LogUtil.e("PhotoCompressTask", e.toString());
            return new File(paths[0]);
        } finally {
            // Runs after the return value is chosen, so the bitmap is freed on every path after
            // decoding.
            bitmap.recycle();
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (callback != null) {
            callback.call(file);
        }
    }
}
