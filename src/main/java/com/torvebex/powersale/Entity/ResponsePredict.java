/*
 * Holds a forecast reply: a meta block and one Data object that combines a single float elecData
 * with a list of ElecPredict rows. Each row ties a day string to a float value and a rate string.
 * Per-day values come from walking getData().getList(), while getData().getElecData() gives the
 * single figure.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponsePredict implements Serializable {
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
        private float elecData;
        /**
         * Null, not empty, until set, so check it before iterating.
         */
        private List<ElecPredict> list;

        public float getElecData() {
            return elecData;
        }

        public void setElecData(float elecData) {
            this.elecData = elecData;
        }

        public List<ElecPredict> getList() {
            return list;
        }

        public void setList(List<ElecPredict> list) {
            this.list = list;
        }
    }

    public class ElecPredict implements Serializable {
        private String day;
        /**
         * Named data like the outer field, but here it is one float per row; it reads 0.0 when
         * unset.
         */
        private float data;
        /**
         * Kept as a string, so any arithmetic on it needs parsing first.
         */
        private String rate;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public float getData() {
            return data;
        }

        public void setData(float data) {
            this.data = data;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
