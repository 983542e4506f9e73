/*
 * Public-field holder for an app version's identity, download path, sizes, change log and hash.
 */
package com.torvebex.powersale.network.update;

/**
 * 版本信息
 */
public class VersionInfo {
    public int id;
    public long diffSize;
    public String path;
    public String versionName;
    public long apkSize;
    public String updateLog;
    public int versionCode;
    public String apkHash;
    
}
