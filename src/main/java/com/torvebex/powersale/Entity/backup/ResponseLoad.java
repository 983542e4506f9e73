/*
 * Holds a response split into a status part and a data part. Meta carries a code and a message.
 * Data carries whole-number power figures, float factor and energy figures, and three lists of
 * PowerList samples. Every class here is a mutable bean with plain getters and setters and no
 * checks, so unset ints and floats read as 0 and unset strings and lists as null. Meta, Data and
 * PowerList are inner (non-static) classes, so each instance belongs to an enclosing ResponseLoad
 * instance and is created through one, e.g. load.new Data().
 */
package com.torvebex.powersale.Entity.backup;

import java.io.Serializable;
import java.util.List;

public class ResponseLoad implements Serializable {
    /**
     * Status part; stays null until setMeta is called, so callers reading getMeta().getCode() need
     * it set first.
     */
    private Meta meta;
    /**
     * Data part; null until setData is called.
     */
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

    /**
     * Both fields are strings, so any status code is compared as text rather than as a number.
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
        /**
         * Totals, the current value and the month and power minimum, average and maximum are whole
         * numbers; no code here checks that minimum, average and maximum are in order.
         */
        private int userTotal;
        private int currentPower;
        private int monthAverage;
        private int monthMax;
        private int monthMin;
        private int powerMin;
        private int powerAvg;
        private int powerMax;
        /**
         * The three lists are stored and returned as the same reference, with no copy, so a caller
         * editing a returned list changes this object; each stays null until set.
         */
        private List<PowerList> currentDayPowerList;
        private List<PowerList> yesterDayPowerList;
        private List<PowerList> lastMonthPowerList;
        /**
         * Float figures; like the ints, they default to 0 and are not range-checked.
         */
        private float elecDataToday;
        private float factorMax;
        private float factorMin;
        private float factorAvg;

        public int getMonthMin() {
            return monthMin;
        }

        public void setMonthMin(int monthMin) {
            this.monthMin = monthMin;
        }

        public List<PowerList> getLastMonthPowerList() {
            return lastMonthPowerList;
        }

        public void setLastMonthPowerList(List<PowerList> lastMonthPowerList) {
            this.lastMonthPowerList = lastMonthPowerList;
        }

        public List<PowerList> getYesterDayPowerList() {
            return yesterDayPowerList;
        }

        public void setYesterDayPowerList(List<PowerList> yesterDayPowerList) {
            this.yesterDayPowerList = yesterDayPowerList;
        }

        public int getPowerMin() {
            return powerMin;
        }

        public void setPowerMin(int powerMin) {
            this.powerMin = powerMin;
        }

        public int getPowerAvg() {
            return powerAvg;
        }

        public void setPowerAvg(int powerAvg) {
            this.powerAvg = powerAvg;
        }

        public float getFactorMin() {
            return factorMin;
        }

        public void setFactorMin(float factorMin) {
            this.factorMin = factorMin;
        }

        public float getFactorAvg() {
            return factorAvg;
        }

        public void setFactorAvg(float factorAvg) {
            this.factorAvg = factorAvg;
        }

        public float getElecDataToday() {
            return elecDataToday;
        }

        public void setElecDataToday(float elecDataToday) {
            this.elecDataToday = elecDataToday;
        }

        public float getFactorMax() {
            return factorMax;
        }

        public void setFactorMax(float factorMax) {
            this.factorMax = factorMax;
        }

        public List<PowerList> getCurrentDayPowerList() {
            return currentDayPowerList;
        }

        public void setCurrentDayPowerList(List<PowerList> currentDayPowerList) {
            this.currentDayPowerList = currentDayPowerList;
        }

        public int getPowerMax() {
            return powerMax;
        }

        public void setPowerMax(int powerMax) {
            this.powerMax = powerMax;
        }

        public int getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(int currentPower) {
            this.currentPower = currentPower;
        }

        public int getUserTotal() {
            return userTotal;
        }

        public void setUserTotal(int userTotal) {
            this.userTotal = userTotal;
        }

        public int getMonthAverage() {
            return monthAverage;
        }

        public void setMonthAverage(int monthAverage) {
            this.monthAverage = monthAverage;
        }

        public int getMonthMax() {
            return monthMax;
        }

        public void setMonthMax(int monthMax) {
            this.monthMax = monthMax;
        }
    }

    /**
     * One sample in a series: a date string, a float value, a phase number and an int value, none
     * tied to another by any code here.
     */
    public class PowerList implements Serializable {
        /**
         * Kept as text; no parsing or format check happens in this class.
         */
        private String createDate;
        private float value;
        private int phase;
        private int intValue;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public int getPhase() {
            return phase;
        }

        public void setPhase(int phase) {
            this.phase = phase;
        }

        public int getIntValue() {
            return intValue;
        }

        public void setIntValue(int intValue) {
            this.intValue = intValue;
        }
    }
}
