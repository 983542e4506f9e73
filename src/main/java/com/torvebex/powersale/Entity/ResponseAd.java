/*
 * Models a response envelope whose Meta carries a string code and message and whose data is a list
 * of Data items, each with type, refId and fileName strings. Values pass through accessors
 * unchanged.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseAd implements Serializable {
    private Meta meta;
    /**
     * Null until set; getData returns this list itself rather than a copy, so callers that add or
     * remove items change the response.
     */
    private List<Data> data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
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

    /**
     * Non-static inner class, so each item is created as response.new Data() and keeps a reference
     * to that ResponseAd.
     */
    public class Data implements Serializable {
        private String type;
        private String refId;
        private String fileName;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
