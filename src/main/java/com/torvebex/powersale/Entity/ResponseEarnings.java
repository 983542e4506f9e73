/*
 * Models a response envelope: a Meta with string code and message, and a Data payload of four
 * float amounts, start and end dates as strings, and a list of VoltageParmList entries, each with
 * a voltageLevel string and two floats. Nothing here computes or cross-checks the amounts; each
 * holds exactly what its setter received.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseEarnings implements Serializable {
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
         * Primitive floats read 0.0 until set, so a missing value and a real zero look the same to
         * callers.
         */
        private float saveElecFees;
        private float elecMonthVal;
        /**
         * Both dates are unparsed strings; compareTo orders them character by character, which
         * matches calendar order only when both use the same zero-padded, year-first layout.
         */
        private String starDate;
        private String endDate;
        private float elecEstimateTradeVal;
        private float elecEstimateTariffVal;
        /**
         * getVoltageParmList returns this list itself, so a caller's edits change the payload; it
         * is null until set.
         */
        private List<VoltageParmList> voltageParmList;

        public float getSaveElecFees() {
            return saveElecFees;
        }

        public void setSaveElecFees(float saveElecFees) {
            this.saveElecFees = saveElecFees;
        }

        public float getElecMonthVal() {
            return elecMonthVal;
        }

        public void setElecMonthVal(float elecMonthVal) {
            this.elecMonthVal = elecMonthVal;
        }

        public String getStarDate() {
            return starDate;
        }

        public void setStarDate(String starDate) {
            this.starDate = starDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public float getElecEstimateTradeVal() {
            return elecEstimateTradeVal;
        }

        public void setElecEstimateTradeVal(float elecEstimateTradeVal) {
            this.elecEstimateTradeVal = elecEstimateTradeVal;
        }

        public float getElecEstimateTariffVal() {
            return elecEstimateTariffVal;
        }

        public void setElecEstimateTariffVal(float elecEstimateTariffVal) {
            this.elecEstimateTariffVal = elecEstimateTariffVal;
        }

        public List<VoltageParmList> getVoltageParmList() {
            return voltageParmList;
        }

        public void setVoltageParmList(List<VoltageParmList> voltageParmList) {
            this.voltageParmList = voltageParmList;
        }
    }

    /**
     * Each instance is one entry in Data's voltageParmList; as a non-static inner class it is
     * created as response.new VoltageParmList() and keeps a reference to that ResponseEarnings.
     */
    public class VoltageParmList implements Serializable {
        private String voltageLevel;
        /**
         * Floats hold about seven significant digits, so 0.1 is stored as the nearest float,
         * roughly 0.10000000149.
         */
        private float traiffVal;
        private float sistributionElec;

        public String getVoltageLevel() {
            return voltageLevel;
        }

        public void setVoltageLevel(String voltageLevel) {
            this.voltageLevel = voltageLevel;
        }

        public float getTraiffVal() {
            return traiffVal;
        }

        public void setTraiffVal(float traiffVal) {
            this.traiffVal = traiffVal;
        }

        public float getSistributionElec() {
            return sistributionElec;
        }

        public void setSistributionElec(float sistributionElec) {
            this.sistributionElec = sistributionElec;
        }
    }
}
