/*
 * Static helpers for the primary external storage: its path and mount state, its total and free
 * byte counts, a file's size, and a directory under its root. The root and size methods check the
 * mount state first and return null or -1 when storage is not mounted. getFileSize and isExistDir
 * create entries on disk when they are missing.
 */
package com.torvebex.powersale.network.update;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * SD卡工具类
 */
public class SDCardUtils {
    /**
     * 获取外部存储的完整路径
     *
     * @return
     */
    public static String getPath() {
        // Unlike getRootPath, this does not check the mount state first.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    
    public static String getState() {
        return Environment.getExternalStorageState();
    }
    
    /**
     * 判断sd卡是否被挂载
     *
     * @return
     */
    public static boolean isAvailable() {
        return getState().equals(Environment.MEDIA_MOUNTED);
    }
    
    /**
     * 获取SD卡的根目录
     *
     * @return
     */
    public static File getRootDirectory() {
        if (isAvailable()) {
            return Environment.getExternalStorageDirectory();
        } else {
            return null;
        }
    }
    
    /**
     * 获取SD卡的根目录
     *
     * @return
     */
    public static String getRootPath() {
        File rootDirectory = getRootDirectory();
        if (rootDirectory != null) {
            return rootDirectory.getPath();
        } else {
            return null;
        }
    }
    
    /**
     * 获取SD卡的完整空间大小，返回字节数
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long getTotalSize() {
        if (isAvailable()) {
            StatFs stat = new StatFs(getRootDirectory().getPath());
            long blockSize;
            long totalBlocks;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                blockSize = stat.getBlockSize();
                totalBlocks = stat.getBlockCount();
            } else {
                blockSize = stat.getBlockSize();
                totalBlocks = stat.getBlockCount();
            }
            
            // The result is block count times block size, both held as long; e.g. 1,000,000 blocks
            // of 4096 bytes give 4,096,000,000.
            return totalBlocks * blockSize;
        } else {
            return -1;
        }
    }
    
    /**
     * 获取sd卡剩余空间
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static long getAvailableSize() {
        if (isAvailable()) {
            StatFs stat = new StatFs(getRootDirectory().getPath());
            long blockSize;
            long availableBlocks;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            // Counts the blocks available to applications, and returns -1 rather than 0 when
            // unmounted so callers can tell the two cases apart.
            return availableBlocks * blockSize;
        } else {
            return -1;
        }
    }
    
    /**
     * 读取文件大小
     */
    public static long getFileSize(File file)
            throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(file);
            // The size is the available() count of a freshly opened stream, which is closed before
            // the method returns.
            size = fis.available();
            fis.close();
        } else {
            // A missing file is created empty and reported as size 0, so the file exists after
            // this call either way; a failed open or create propagates as the declared exception.
            file.createNewFile();
        }
        return size;
    }
    
    /**
     * 判断是否存在文件夹,没有则自动创建
     */
    public static String isExistDir(String path)
            throws IOException {
        // 声明目录
        File mFileFolder;
        // 获取完整的sd卡路径包括要存放的文件夹
        mFileFolder = new File(Environment.getExternalStorageDirectory(), path);
        // mkdirs returns false both on failure and when the directory already exists;
        // createNewFile is then tried, which does not replace an existing entry, and the path is
        // returned either way.
        if (!mFileFolder.mkdirs()) {
            mFileFolder.createNewFile();
        }
        return mFileFolder.getAbsolutePath();
    }
    
}
