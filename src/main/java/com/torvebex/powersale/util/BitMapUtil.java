/*
 * Bitmap helpers: loading from assets or resources, shrinking by sampling and JPEG quality,
 * re-encoding an image file in place, fixed-factor scaling and opening a file in the system image
 * viewer. comp feeds its sampled result to compressImage, while the other methods stand alone.
 */
package com.torvebex.powersale.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;


import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitMapUtil {
    /**
     * Returns null when the asset cannot be opened or decoded.
     */
    public static Bitmap getImageFromAssetsFile(Context ctx, String fileName) {
        Bitmap image = null;
        AssetManager am = ctx.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }


    public static Bitmap getImageFromDrawableFile(Context context, int resid) {

        return BitmapFactory.decodeResource(context.getResources(), resid);

    }

    public static Bitmap comp(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) { // 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and bitmap is null;
        // the real decode follows.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 现在主流手机比较多是480*800分辨率，所以高和宽我们设置为
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Example: 1920x1080 is wider than 480, so be = (int)(1920/480) = 4 and the decoded bitmap
        // is 480x270. A square image matches neither branch and keeps 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    public static void compFile(String url) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap image = BitmapFactory.decodeFile(url);
        int quality=100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 1024 && quality >= 0) { // 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出；质量降到0以下则保留最后一次结果
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按当前质量压缩，把压缩后的数据存放到baos中
            // Each pass lowers quality by 10, plus 50 more above 10 MB and 20 more above 5 MB, so
            // a 12 MB encode at 100 drops straight to 20.
            quality-=10;
            if(baos.toByteArray().length / 1024>10*1024) {
                quality-=50;
            }
            if(baos.toByteArray().length / 1024>5*1024){
                quality-=20;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        // The result goes to a temporary sibling file, then the original is deleted and the
        // temporary renamed over it; on failure the temporary is removed.
        File file = new File(url + ".bmp");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // available() on a ByteArrayInputStream is the full remaining length, so one read gets
            // all encoded bytes.
            byte[] buffer = new byte[isBm.available()];
            isBm.read(buffer);
            fos.write(buffer);
            isBm.close();
            fos.flush();
            fos.close();
            File urlFile = new File(url);
            urlFile.delete();
            file.renameTo(urlFile);
        } catch (Exception e) {
            file.delete();
            e.printStackTrace();
        }

    }

    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality=100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // quality is lowered after encoding, so the passes use 100, 100, 90, 80 and so on until
        // the result is 100 KB or less.
        while (baos.toByteArray().length / 1024 > 100) {    // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//按当前质量压缩，把压缩后的数据存放到baos中
            quality-=10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        // Decoding the final JPEG bytes yields a bitmap that carries the quality loss.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    public static Bitmap big(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(2.5f, 2.5f); //长和宽放大缩小的比例
        // Filtered scaling to 2.5 times width and height; small does the same at 0.8.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap small(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.8f, 0.8f); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Only installs a click listener; the viewer opens on click, using a file Uri with any image
     * MIME type.
     */
    public static void showBigmap(Context context,View v, String filePath){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
                context.startActivity(intent);
            }
        });
    }
}
