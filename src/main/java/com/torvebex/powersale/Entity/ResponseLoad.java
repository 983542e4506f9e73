/*
 * Models a load response: a status meta and one Data object with monthly and daily power
 * statistics, power-factor bounds and three time series of readings. Callers check getMeta, then
 * read getData and its lists. Each list entry is a PowerList holding a timestamp string, a phase
 * number and the reading as both float and int. Every object and list field starts null and every
 * float statistic starts at 0 until a setter fills it. The nested classes are inner classes bound
 * to an enclosing ResponseLoad.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseLoad implements Serializable{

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

    /**
     * Has the same code and message shape as the other response classes' Meta but is declared
     * separately. It is therefore a distinct type and cannot be passed where another class's Meta
     * is expected.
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

    /**
     * Holds its summary figures as float, userTotal included, so a count there can carry a
     * fractional part. The lists are stored and returned as the same references, with no copying.
     */
    public class Data implements Serializable {

        private float monthAverage;
        private float userTotal;
        private float elecDataToday;
        private float monthMin;
        private float monthMax;
        /**
         * Three series for last month, yesterday and the current day. Each list is null until set
         * and is read back exactly as stored.
         */
        private List<PowerList> lastMonthPowerList;
        private List<PowerList> yesterDayPowerList;

        private List<PowerList> currentDayPowerList;

        /**
         * Current, maximum, minimum and average power, followed by the power-factor minimum,
         * average and maximum. The bounds are stored as given, with no ordering enforced between
         * min, avg and max.
         */
        private float currentPower;
        private float powerMax;
        private float powerMin;
        private float powerAvg;
        private float factorMin;
        private float factorAvg;
        private float factorMax;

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

        public float getPowerMin() {
            return powerMin;
        }

        public void setPowerMin(float powerMin) {
            this.powerMin = powerMin;
        }

        public float getPowerAvg() {
            return powerAvg;
        }

        public void setPowerAvg(float powerAvg) {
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

        public float getPowerMax() {
            return powerMax;
        }

        public void setPowerMax(float powerMax) {
            this.powerMax = powerMax;
        }

        public float getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(float currentPower) {
            this.currentPower = currentPower;
        }

        public float getUserTotal() {
            return userTotal;
        }

        public void setUserTotal(float userTotal) {
            this.userTotal = userTotal;
        }

        public float getMonthAverage() {
            return monthAverage;
        }

        public void setMonthAverage(float monthAverage) {
            this.monthAverage = monthAverage;
        }

        public float getMonthMax() {
            return monthMax;
        }

        public void setMonthMax(float monthMax) {
            this.monthMax = monthMax;
        }

        public float getMonthMin() {
            return monthMin;
        }

        public void setMonthMin(float monthMin) {
            this.monthMin = monthMin;
        }
    }

    /**
     * One reading in a series. value keeps the float form and intValue a separate int form; the
     * two are set independently, so they agree only if the producer makes them agree. createDate
     * stays a string, with no date parsing here.
     */
    public class PowerList implements Serializable{

        private float value;
        private String createDate;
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
