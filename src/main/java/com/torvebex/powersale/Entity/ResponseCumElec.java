/*
 * Models a response envelope: a Meta with string code and message, and a Data payload holding a
 * float total and a list of DailyValue entries, each a countDate string with a float elecData. No
 * method sums the list, so total holds whatever was set and need not match the entries.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseCumElec implements Serializable {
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
         * A float keeps about seven significant digits, so 16777217 stored here reads back as
         * 16777216.
         */
        private float total;
        private List<DailyValue> list;

        public float getTotal() {
            return total;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public List<DailyValue> getList() {
            return list;
        }

        public void setList(List<DailyValue> list) {
            this.list = list;
        }
    }

    public class DailyValue implements Serializable {
        /**
         * Kept as text, so sorting these values orders them character by character, not by
         * calendar.
         */
        private String countDate;
        private float elecData;

        public String getCountDate() {
            return countDate;
        }

        public void setCountDate(String countDate) {
            this.countDate = countDate;
        }

        public float getElecData() {
            return elecData;
        }

        public void setElecData(float elecData) {
            this.elecData = elecData;
        }
    }
}
