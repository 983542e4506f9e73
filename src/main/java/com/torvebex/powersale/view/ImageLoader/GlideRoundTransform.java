/*
 * Center-crops a bitmap to the requested size, then rounds its corners by a radius of 4 dp from
 * the system density, reusing bitmaps from Glide's pool.
 */
package com.torvebex.powersale.view.ImageLoader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 居中裁剪后圆角（4dp）
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.torvebex.powersale.view.ImageLoader.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes();

    private int radius = (int) (Resources.getSystem().getDisplayMetrics().density * 4);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    /**
     * Every instance uses the same radius, so all are equal; hashCode and the disk cache key both
     * come from the same fixed ID to keep caching consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
