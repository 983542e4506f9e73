/*
 * Models a response envelope: a Meta with string code and message, and a Data payload holding a
 * year and a month as strings plus five double amounts. The five amounts are independent fields;
 * no method sums them or checks them against each other.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseElecDecomse implements Serializable {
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

    /**
     * Non-static inner class: build it as response.new Data(), and it keeps a reference to that
     * ResponseElecDecomse, which is serialized with it.
     */
    public class Data implements Serializable {
        /**
         * Year and month are separate strings, so forming a period means joining them, and "3"
         * versus "03" stays exactly as it was set.
         */
        private String year;
        private String month;
        /**
         * Doubles keep about 15 to 17 significant digits, more than the float fields of the other
         * payloads in this package; they read 0.0 until set, the same as an explicit zero.
         */
        private double strategicAgreement;
        private double selfContained;
        private double energyContained;
        private double conventionPurchase;
        private double incrementalTransaction;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public double getStrategicAgreement() {
            return strategicAgreement;
        }

        public void setStrategicAgreement(double strategicAgreement) {
            this.strategicAgreement = strategicAgreement;
        }

        public double getSelfContained() {
            return selfContained;
        }

        public void setSelfContained(double selfContained) {
            this.selfContained = selfContained;
        }

        public double getEnergyContained() {
            return energyContained;
        }

        public void setEnergyContained(double energyContained) {
            this.energyContained = energyContained;
        }

        public double getConventionPurchase() {
            return conventionPurchase;
        }

        public void setConventionPurchase(double conventionPurchase) {
            this.conventionPurchase = conventionPurchase;
        }

        public double getIncrementalTransaction() {
            return incrementalTransaction;
        }

        public void setIncrementalTransaction(double incrementalTransaction) {
            this.incrementalTransaction = incrementalTransaction;
        }
    }
}
