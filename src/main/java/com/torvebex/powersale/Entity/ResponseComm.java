/*
 * Models a response envelope holding only a Meta, with a string code and message and no data
 * payload.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseComm implements Serializable {
    private Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Non-static inner class, so a Meta is created as response.new Meta() and references its
     * ResponseComm.
     */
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
