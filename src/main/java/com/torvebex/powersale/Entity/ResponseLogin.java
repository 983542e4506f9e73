/*
 * Models a response envelope: a Meta with string code and message, and a Data payload of an int
 * id, an accessToken string, account, name, tel, orgId, orgName and orgType strings, an int
 * companyId, a creditCode string and a boolean visitor flag. Accessors store and return values
 * unchanged, and nothing here validates or expires the token.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseLogin implements Serializable {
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
     * Non-static inner class, created as response.new Data() and keeping a reference to that
     * ResponseLogin.
     */
    public class Data implements Serializable {
        private int id;
        /**
         * Held as a plain string field; because Data is Serializable and the field is not
         * transient, Java serialization of a response writes this value out with the others.
         */
        private String accessToken;
        private String account;
        private String name;
        private String tel;
        /**
         * orgId is a string while companyId below is an int, so the two cannot be compared
         * directly.
         */
        private String orgId;
        private String orgName;
        private String orgType;
        /**
         * Reads 0 until set, so an unset company id and a real 0 look alike.
         */
        private int companyId;
        private String creditCode;
        /**
         * Starts false; only setVisitor changes it, and isVisitor follows the JavaBeans boolean
         * getter naming.
         */
        private boolean visitor;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }

        public boolean isVisitor() {
            return visitor;
        }

        public void setVisitor(boolean visitor) {
            this.visitor = visitor;
        }
    }
}
