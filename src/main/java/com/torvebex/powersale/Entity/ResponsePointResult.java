/*
 * Wraps a reply made of a meta block and a list of Data rows, each pairing an mpName string with a
 * float elecData reading.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponsePointResult implements Serializable {
    private Meta meta;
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

    /**
     * Holds the same code and message pair as the other replies; both are strings and stay null
     * until set.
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

    public class Data implements Serializable {
        private String mpName;
        /**
         * Stored as a float, which keeps about seven significant digits: 123456.78 is held as
         * 123456.78125. It reads 0.0 when never set.
         */
        private float elecData;

        public String getMpName() {
            return mpName;
        }

        public void setMpName(String mpName) {
            this.mpName = mpName;
        }

        public float getElecData() {
            return elecData;
        }

        public void setElecData(float elecData) {
            this.elecData = elecData;
        }
    }
}
