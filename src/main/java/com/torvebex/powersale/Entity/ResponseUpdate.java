/*
 * Holds an update check reply: a meta block and a VersionData record with id, versionCode,
 * versionName, updateLog, path and apkSize. Unlike the other replies, data is typed VersionData
 * rather than Data.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseUpdate implements Serializable {
    private Meta meta;
    private VersionData data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }

    public class Meta implements Serializable {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public class VersionData implements Serializable {
        private int id;
        /**
         * A string, so ordering codes as text puts "10" before "9"; numeric ordering needs parsing
         * first.
         */
        private String versionCode;
        private String versionName;
        /**
         * Kept exactly as set; it may be null or span several lines.
         */
        private String updateLog;
        /**
         * Stored as given; nothing here checks that it is a valid path or link.
         */
        private String path;
        /**
         * A long, so sizes above Integer.MAX_VALUE (2147483647) fit without overflow. It reads 0
         * when unset.
         */
        private long apkSize;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public void setUpdateLog(String updateLog) {
            this.updateLog = updateLog;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getApkSize() {
            return apkSize;
        }

        public void setApkSize(long apkSize) {
            this.apkSize = apkSize;
        }
    }
}
