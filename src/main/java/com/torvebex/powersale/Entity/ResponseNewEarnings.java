/*
 * Models an earnings estimate response: a status meta and one Data object of price, fee, margin
 * and direct-trade figures, plus three float electricity values. Callers read getMeta for the code
 * and message, then getData for the figures. Prices and fees use double while the three ele values
 * use float, so mixing them in arithmetic widens the floats to double. The nested classes are
 * inner classes bound to an enclosing instance, and both outer fields start null.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseNewEarnings implements Serializable {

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
     * A separate copy of the code and message shape. Being its own type, it is not interchangeable
     * with the Meta of other response classes.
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
     * All fields are primitives, so an unset figure reads as 0 rather than null, and a missing
     * value cannot be told apart from a real zero.
     */
    public class Data implements Serializable {

        private double spPrice;
        private double directTotal;
        private float eleLine;
        private double directAmount;
        private double waterPrice;
        /**
         * The plain tariff value and its Div counterpart are stored side by side; no relation
         * between them is computed here.
         */
        private double elecEstimateTariffVal;
        private double marginTotal;
        /**
         * This field and the other two ele values are float, so they keep about seven significant
         * digits, fewer than the double fields around them. A caller holding a double must cast it
         * down before calling their setters.
         */
        private float eleTop;
        private double elecEstimateTariffValDiv;
        private double firePrice;
        private float eleDown;
        private double yearElecFees;
        private double saveElecFees;
        private double marginPrice;

        public double getElecEstimateTariffVal() {
            return elecEstimateTariffVal;
        }

        public void setElecEstimateTariffVal(double elecEstimateTariffVal) {
            this.elecEstimateTariffVal = elecEstimateTariffVal;
        }

        public double getSaveElecFees() {
            return saveElecFees;
        }

        public void setSaveElecFees(double saveElecFees) {
            this.saveElecFees = saveElecFees;
        }

        public double getSpPrice() {
            return spPrice;
        }

        public void setSpPrice(double spPrice) {
            this.spPrice = spPrice;
        }

        public float getEleLine() {
            return eleLine;
        }

        public void setEleLine(float eleLine) {
            this.eleLine = eleLine;
        }

        public double getElecEstimateTariffValDiv() {
            return elecEstimateTariffValDiv;
        }

        public void setElecEstimateTariffValDiv(double elecEstimateTariffValDiv) {
            this.elecEstimateTariffValDiv = elecEstimateTariffValDiv;
        }

        public double getWaterPrice() {
            return waterPrice;
        }

        public void setWaterPrice(double waterPrice) {
            this.waterPrice = waterPrice;
        }

        public double getMarginTotal() {
            return marginTotal;
        }

        public void setMarginTotal(double marginTotal) {
            this.marginTotal = marginTotal;
        }

        public float getEleTop() {
            return eleTop;
        }

        public void setEleTop(float eleTop) {
            this.eleTop = eleTop;
        }

        public double getDirectAmount() {
            return directAmount;
        }

        public void setDirectAmount(double directAmount) {
            this.directAmount = directAmount;
        }

        public double getDirectTotal() {
            return directTotal;
        }

        public void setDirectTotal(double directTotal) {
            this.directTotal = directTotal;
        }

        public double getFirePrice() {
            return firePrice;
        }

        public void setFirePrice(double firePrice) {
            this.firePrice = firePrice;
        }

        public float getEleDown() {
            return eleDown;
        }

        public void setEleDown(float eleDown) {
            this.eleDown = eleDown;
        }

        public double getYearElecFees() {
            return yearElecFees;
        }

        public void setYearElecFees(double yearElecFees) {
            this.yearElecFees = yearElecFees;
        }

        public double getMarginPrice() {
            return marginPrice;
        }

        public void setMarginPrice(double marginPrice) {
            this.marginPrice = marginPrice;
        }
    }

    /**
     * Holds a voltage level label with two float values, spelled sistributionElec and traiffVal.
     * The accessor names follow those spellings, so property names derived from them keep the same
     * letters.
     */
    public class VoltageParmList implements Serializable{
        private float sistributionElec;
        private float traiffVal;
        private String voltageLevel;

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
