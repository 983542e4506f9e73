/*
 * Plain holder of version fields, all public and mutable, with no behaviour of its own.
 */
package com.torvebex.powersale.network.retrofit_http;

public class VersionInfo {
        public String path;
        public int versionCode;
        public String versionName;
        public int id;
        public long apkSize;
        public long diffSize;
        public String apkHash;
        public String updateLog;
}
