/*
 * Models a response envelope of a Meta with string code and message and a Data wrapper around a
 * list of PushContent items.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseMessage implements Serializable {
    private Meta meta;
    private Data data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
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

    public class Data implements Serializable {
        /**
         * Reaching the items needs two null checks, one for data and one for this list; getList
         * returns the list itself, so edits by a caller change the response.
         */
        private List<PushContent> list;

        public List<PushContent> getList() {
            return list;
        }

        public void setList(List<PushContent> list) {
            this.list = list;
        }
    }
}
