/*
 * Models a response envelope of a Meta with string code and message and a list of Data entries,
 * each pairing a day string with a float elecVal.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseInfo implements Serializable {
    private Meta meta;
    /**
     * getData returns this list itself rather than a copy; it is null until setData runs, so
     * callers check it before iterating.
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

    public class Data implements Serializable {
        private String day;
        /**
         * Primitive float with about seven significant digits; it reads 0.0 until set, so an unset
         * entry looks like zero.
         */
        private float elecVal;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public float getElecVal() {
            return elecVal;
        }

        public void setElecVal(float elecVal) {
            this.elecVal = elecVal;
        }
    }
}
