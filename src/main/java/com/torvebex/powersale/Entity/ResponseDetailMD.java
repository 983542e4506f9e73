/*
 * Models a response envelope of a Meta with string code and message and a list of Data rows, each
 * holding six strings: name, total, peak, same, valley and totalTime. Unlike Meta, Data has an
 * all-arguments constructor, so a row is filled in one step.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseDetailMD implements Serializable {
    private Meta meta;
    /**
     * getData returns this list itself, so a caller that appends rows changes the response; it is
     * null until setData runs.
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
        private String name;
        private String total;
        private String peak;
        private String same;
        private String valley;
        private String totalTime;

        /**
         * Declaring this constructor removes the implicit no-argument one, so every row must be
         * built with six values, and as an inner class it needs an enclosing instance:
         * response.new Data(name, total, peak, same, valley, totalTime). Arguments are stored as
         * given, null included.
         */
        public Data(String name, String total, String peak, String same, String valley, String totalTime) {
            this.name = name;
            this.total = total;
            this.peak = peak;
            this.same = same;
            this.valley = valley;
            this.totalTime = totalTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getPeak() {
            return peak;
        }

        public void setPeak(String peak) {
            this.peak = peak;
        }

        public String getSame() {
            return same;
        }

        public void setSame(String same) {
            this.same = same;
        }

        public String getValley() {
            return valley;
        }

        public void setValley(String valley) {
            this.valley = valley;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }
    }
}
