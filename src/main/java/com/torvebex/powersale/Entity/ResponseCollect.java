/*
 * Models a response whose data part is a list of monthly collection records, each counting
 * customers as normal, warning or deviating, with matching id strings and float plan and usage
 * figures. Callers read getMeta for the status code and message, then walk getData for the
 * records. Both outer fields start null, so a caller must check them before use. Meta and Data are
 * non-static inner classes, so each instance is tied to an enclosing ResponseCollect.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseCollect implements Serializable {

    /**
     * Typed as the Meta nested in ResponseAd, not the Meta declared below, so getMeta and setMeta
     * accept and return only that type. The local Meta is a separate class.
     */
    private ResponseAd.Meta meta;
    private List<Data> data;

    public ResponseAd.Meta getMeta() {
        return meta;
    }

    public void setMeta(ResponseAd.Meta meta) {
        this.meta = meta;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * A plain code and message pair. Because it is a non-static inner class, code outside this
     * class can create one only through an existing ResponseCollect instance.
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
     * One record of the list: whole-number counts, float plan and usage values, and string fields
     * for the month, the deviation and the id lists. The id lists are kept as text, with no
     * parsing here. Numeric fields default to 0 and strings to null when unset.
     */
    public class Data implements Serializable {
        private int deviationCount;
        private int customerTotal;
        private String warnGridIds;
        private String devGridIds;
        private String countMonth;
        private String deviation;
        private boolean isUp;

        /**
         * The accessors follow the boolean pattern for a property named up, while the field itself
         * is named isUp.
         */
        public boolean isUp() {
            return isUp;
        }

        public void setUp(boolean up) {
            isUp = up;
        }

        public float getElecPlan() {
            return elecPlan;
        }

        public void setElecPlan(float elecPlan) {
            this.elecPlan = elecPlan;
        }

        /**
         * This is an ordinary instance field like the rest; its place between methods has no
         * effect.
         */
        private float elecPlan;

        public String getDeviation() {
            return deviation;
        }

        public void setDeviation(String deviation) {
            this.deviation = deviation;
        }

        private int normalCount;
        private float compElecPlan;
        private String devCustomIds;
        private float elecData;
        private int warningCount;
        private String warnCustomIds;

        public int getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(int normalCount) {
            this.normalCount = normalCount;
        }

        public float getCompElecPlan() {
            return compElecPlan;
        }

        public void setCompElecPlan(float compElecPlan) {
            this.compElecPlan = compElecPlan;
        }

        public String getDevCustomIds() {
            return devCustomIds;
        }

        public void setDevCustomIds(String devCustomIds) {
            this.devCustomIds = devCustomIds;
        }

        public float getElecData() {
            return elecData;
        }

        public void setElecData(float elecData) {
            this.elecData = elecData;
        }

        public int getDeviationCount() {
            return deviationCount;
        }

        public void setDeviationCount(int deviationCount) {
            this.deviationCount = deviationCount;
        }

        public String getDevGridIds() {
            return devGridIds;
        }

        public void setDevGridIds(String devGridIds) {
            this.devGridIds = devGridIds;
        }

        public String getWarnGridIds() {
            return warnGridIds;
        }

        public void setWarnGridIds(String warnGridIds) {
            this.warnGridIds = warnGridIds;
        }

        public int getCustomerTotal() {
            return customerTotal;
        }

        public void setCustomerTotal(int customerTotal) {
            this.customerTotal = customerTotal;
        }

        public int getWarningCount() {
            return warningCount;
        }

        public void setWarningCount(int warningCount) {
            this.warningCount = warningCount;
        }

        public String getCountMonth() {
            return countMonth;
        }

        public void setCountMonth(String countMonth) {
            this.countMonth = countMonth;
        }

        public String getWarnCustomIds() {
            return warnCustomIds;
        }

        public void setWarnCustomIds(String warnCustomIds) {
            this.warnCustomIds = warnCustomIds;
        }
    }
}
