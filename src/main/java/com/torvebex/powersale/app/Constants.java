/*
 * Defines fixed values that are computed once when the class loads: the app folder under external
 * storage and the titles of the news tabs.
 */
package com.torvebex.powersale.app;

import android.os.Environment;

public class Constants {

    //应用文件根目录
    public static final String APP_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PowerSale";

    //推广栏目，依次对应类型 ""、"01"、"02"、"03"
    public static final String[] newsTabTitles = {"全部", "推广", "促销", "其他"};
}
