/*
 * Holds mutable app-wide settings: the storage root path with a trailing slash, and a package
 * size.
 */
package com.torvebex.powersale.app;

public class Config {

    //应用文件根目录，以"/"结尾
    public static String rootPath = Constants.APP_ROOT_PATH + "/";

    //新版本安装包大小
    public static long apkSize = 0;
}
