/*
 * Models a response envelope of a Meta with string code and message plus a single boolean data
 * value.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseBoolean implements Serializable {
    private Meta meta;
    /**
     * A primitive, so it reads false both when never set and when set to false; the two cannot be
     * told apart.
     */
    private boolean data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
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
}
