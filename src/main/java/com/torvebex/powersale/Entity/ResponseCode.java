/*
 * Models a response envelope: a Meta with string code and message, and a Data payload of four
 * strings named creditCode, companyName, companyAddress and companyTel. Every accessor stores or
 * returns its value unchanged, with no format checks on any of the four strings.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseCode implements Serializable {
    private Meta meta;
    /**
     * Null until setData runs, so getData().getCreditCode() throws NullPointerException on an
     * envelope whose payload was never set.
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
     * Non-static inner class: an instance is made as response.new Data() and carries a reference
     * to that ResponseCode, which serialization writes along with it.
     */
    public class Data implements Serializable {
        private String creditCode;
        private String companyName;
        private String companyAddress;
        private String companyTel;

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyTel() {
            return companyTel;
        }

        public void setCompanyTel(String companyTel) {
            this.companyTel = companyTel;
        }
    }
}
