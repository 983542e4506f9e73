/*
 * Models a power information response: a status meta and one Data object with monthly and daily
 * energy counts, catalog and direct fee breakdowns, deviation values, plan and usage, and a list
 * of day numbers. Callers read getMeta for the code and message, then getData for the figures.
 * Energy readings by period are int, while fees, deviations and plan use float, and totalDev is a
 * string. Both outer fields start null, and the nested classes are inner classes tied to an
 * enclosing instance.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePowerInfo implements Serializable {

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
     * The code and message pair is declared again here, as a type distinct from same-named classes
     * elsewhere.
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
     * Primitive fields read 0 when unset; the strings and the list read null. getCbdays returns
     * the stored list itself, so changes a caller makes to it show up in this object.
     */
    public class Data implements Serializable {

        private float catalogElecFees;
        private float saveElecFees;
        /**
         * totalDev is text while directDev and surplusDev are float, so it cannot be compared
         * numerically with them without parsing.
         */
        private String totalDev;
        private String countMonth;
        /**
         * The peak, same and valley values come in day and month variants and are kept as int.
         * Their setters accept only whole numbers, so the caller must convert any fractional
         * amount.
         */
        private int dayElecPeakVal;
        private int dayElecSameVal;
        /**
         * The catalog fees split into peak, same and valley parts alongside the catalogElecFees
         * total. Nothing here sums the parts or checks them against the total.
         */
        private float catalogPeakElecFees;
        /**
         * Direct fees, with routine and surplus parts, are kept as separate floats and are not
         * derived from one another in this class.
         */
        private float directElecFees;
        private float directRoutineElecFees;
        /**
         * Yesterday's and today's totals are int here, whereas elecData and elecPlan are float.
         */
        private int elecDataYesterday;
        private int monthElecSameVal;
        private float catalogValleyElecFees;
        private float catalogSameElecFees;
        private int dayElecValleyVal;
        private float directSurplusElecFees;
        private int elecDataToday;
        private float surplusDev;
        private int monthElecPeakVal;
        private int monthElecValleyVal;
        private float directDev;
        private float elecData;
        private float elecPlan;

        /**
         * elecDayDiv is a float filled only through its setter; no value is computed from elecData
         * or elecPlan here.
         */
        private float elecDayDiv;
        /**
         * Declared as ArrayList of Integer; the setter takes the raw ArrayList type.
         */
        private ArrayList<Integer> cbdays;

        public float getElecDayDiv() {
            return elecDayDiv;
        }

        public void setElecDayDiv(float elecDayDiv) {
            this.elecDayDiv = elecDayDiv;
        }

        public String getCountMonth() {
            return countMonth;
        }

        public void setCountMonth(String countMonth) {
            this.countMonth = countMonth;
        }

        public ArrayList<Integer> getCbdays() {
            return cbdays;
        }

        /**
         * Assigning a raw ArrayList to the typed field is an unchecked conversion, so element
         * types are not checked when the list is stored. An element that is not an Integer fails
         * with ClassCastException only where code reads it as Integer.
         */
        public void setCbdays(ArrayList cbdays) {
            this.cbdays = cbdays;
        }

        public int getElecDataToday() {
            return elecDataToday;
        }

        public void setElecDataToday(int elecDataToday) {
            this.elecDataToday = elecDataToday;
        }

        public int getMonthElecPeakVal() {
            return monthElecPeakVal;
        }

        public void setMonthElecPeakVal(int monthElecPeakVal) {
            this.monthElecPeakVal = monthElecPeakVal;
        }

        public int getMonthElecValleyVal() {
            return monthElecValleyVal;
        }

        public void setMonthElecValleyVal(int monthElecValleyVal) {
            this.monthElecValleyVal = monthElecValleyVal;
        }

        public int getMonthElecSameVal() {
            return monthElecSameVal;
        }

        public void setMonthElecSameVal(int monthElecSameVal) {
            this.monthElecSameVal = monthElecSameVal;
        }

        public int getDayElecSameVal() {
            return dayElecSameVal;
        }

        public void setDayElecSameVal(int dayElecSameVal) {
            this.dayElecSameVal = dayElecSameVal;
        }

        public int getElecDataYesterday() {
            return elecDataYesterday;
        }

        public void setElecDataYesterday(int elecDataYesterday) {
            this.elecDataYesterday = elecDataYesterday;
        }

        public int getDayElecValleyVal() {
            return dayElecValleyVal;
        }

        public void setDayElecValleyVal(int dayElecValleyVal) {
            this.dayElecValleyVal = dayElecValleyVal;
        }

        public int getDayElecPeakVal() {
            return dayElecPeakVal;
        }

        public void setDayElecPeakVal(int dayElecPeakVal) {
            this.dayElecPeakVal = dayElecPeakVal;
        }

        public float getDirectSurplusElecFees() {
            return directSurplusElecFees;
        }

        public void setDirectSurplusElecFees(float directSurplusElecFees) {
            this.directSurplusElecFees = directSurplusElecFees;
        }

        public float getSaveElecFees() {
            return saveElecFees;
        }

        public void setSaveElecFees(float saveElecFees) {
            this.saveElecFees = saveElecFees;
        }

        public float getCatalogSameElecFees() {
            return catalogSameElecFees;
        }

        public void setCatalogSameElecFees(float catalogSameElecFees) {
            this.catalogSameElecFees = catalogSameElecFees;
        }

        public float getCatalogValleyElecFees() {
            return catalogValleyElecFees;
        }

        public void setCatalogValleyElecFees(float catalogValleyElecFees) {
            this.catalogValleyElecFees = catalogValleyElecFees;
        }

        public float getDirectElecFees() {
            return directElecFees;
        }

        public void setDirectElecFees(float directElecFees) {
            this.directElecFees = directElecFees;
        }

        public float getCatalogElecFees() {
            return catalogElecFees;
        }

        public void setCatalogElecFees(float catalogElecFees) {
            this.catalogElecFees = catalogElecFees;
        }

        public float getDirectRoutineElecFees() {
            return directRoutineElecFees;
        }

        public void setDirectRoutineElecFees(float directRoutineElecFees) {
            this.directRoutineElecFees = directRoutineElecFees;
        }

        public float getCatalogPeakElecFees() {
            return catalogPeakElecFees;
        }

        public void setCatalogPeakElecFees(float catalogPeakElecFees) {
            this.catalogPeakElecFees = catalogPeakElecFees;
        }

        public float getDirectDev() {
            return directDev;
        }

        public void setDirectDev(float directDev) {
            this.directDev = directDev;
        }

        public String getTotalDev() {
            return totalDev;
        }

        public void setTotalDev(String totalDev) {
            this.totalDev = totalDev;
        }

        public float getSurplusDev() {
            return surplusDev;
        }

        public void setSurplusDev(float surplusDev) {
            this.surplusDev = surplusDev;
        }

        public float getElecPlan() {
            return elecPlan;
        }

        public void setElecPlan(float elecPlan) {
            this.elecPlan = elecPlan;
        }

        public float getElecData() {
            return elecData;
        }

        public void setElecData(float elecData) {
            this.elecData = elecData;
        }
    }
}
