/*
 * Holds a review reply: a meta block and one Data record of six strings: id, result, level,
 * basePrice, resultNo and levelNo. Result and level each appear twice, once plain and once with a
 * No suffix. Both forms are stored independently, so nothing here keeps them in step.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseReview implements Serializable {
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
        private String id;
        private String result;
        private String level;
        /**
         * A string rather than a number, so totals or comparisons need parsing, and an empty or
         * null value must be handled before that.
         */
        private String basePrice;
        /**
         * Set separately from result; changing one never updates the other.
         */
        private String resultNo;
        /**
         * Pairs with level the same way resultNo pairs with result.
         */
        private String levelNo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getBasePrice() {
            return basePrice;
        }

        public void setBasePrice(String basePrice) {
            this.basePrice = basePrice;
        }

        public String getResultNo() {
            return resultNo;
        }

        public void setResultNo(String resultNo) {
            this.resultNo = resultNo;
        }

        public String getLevelNo() {
            return levelNo;
        }

        public void setLevelNo(String levelNo) {
            this.levelNo = levelNo;
        }
    }
}
