/*
 * Models a response envelope: a Meta with string code and message, and a Data payload of a float
 * totalVal plus a dataList of DailyValue entries, each pairing a time string with a float elecVal.
 * totalVal is not derived from the entries here, so the two can disagree.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseDailyElec implements Serializable {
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
         * Primitive float, so an unset total reads 0.0 and cannot be told apart from a real zero.
         */
        private float totalVal;
        private List<DailyValue> dataList;

        public float getTotalVal() {
            return totalVal;
        }

        public void setTotalVal(float totalVal) {
            this.totalVal = totalVal;
        }

        public List<DailyValue> getDataList() {
            return dataList;
        }

        public void setDataList(List<DailyValue> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * Non-static inner class; a DailyValue is made as response.new DailyValue() and holds a
     * reference to that ResponseDailyElec even while it sits in a Data's list.
     */
    public class DailyValue implements Serializable {
        private String time;
        private float elecVal;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getElecVal() {
            return elecVal;
        }

        public void setElecVal(float elecVal) {
            this.elecVal = elecVal;
        }
    }
}
