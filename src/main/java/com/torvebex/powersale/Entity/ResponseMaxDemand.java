/*
 * Models a response envelope: a Meta with string code and message, and a Data payload combining
 * one Max record (total and totalTime strings) with a list of Year entries (month, total) and a
 * list of Month entries (day, time). The three parts are independent; nothing here derives Max
 * from the lists or keeps them in step.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseMaxDemand implements Serializable {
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
        private Max max;
        /**
         * The Year type holds month-keyed pairs and the Month type holds day-keyed pairs, so the
         * field named year carries month keys and the field named month carries day keys.
         */
        private List<Year> year;
        private List<Month> month;

        public Max getMax() {
            return max;
        }

        public void setMax(Max max) {
            this.max = max;
        }

        public List<Year> getYear() {
            return year;
        }

        public void setYear(List<Year> year) {
            this.year = year;
        }

        public List<Month> getMonth() {
            return month;
        }

        public void setMonth(List<Month> month) {
            this.month = month;
        }
    }

    /**
     * All values here are strings, so comparing totals numerically needs parsing first; as text,
     * "9" sorts after "10".
     */
    public class Max implements Serializable {
        private String total;
        private String totalTime;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }
    }

    public class Year implements Serializable {
        private String month;
        private String total;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Non-static inner class; each entry is created as response.new Month() and holds a reference
     * to that ResponseMaxDemand.
     */
    public class Month implements Serializable {
        private String day;
        private String time;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
