/*
 * Holds a code list reply: a meta block and a Data object whose single list, named SD02, holds
 * pairs of dimCode and dimName.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseSmCode implements Serializable {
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
         * The field shares its name with its element type SD02. Java keeps fields and types in
         * separate namespaces, so this compiles, and the accessors are named getSD02 and setSD02.
         */
        private List<SD02> SD02;

        public List<SD02> getSD02() {
            return SD02;
        }

        public void setSD02(List<SD02> SD02) {
            this.SD02 = SD02;
        }
    }

    /**
     * Each entry pairs dimCode with dimName; both strings are null until set.
     */
    public class SD02 implements Serializable {
        private String dimCode;
        private String dimName;

        public String getDimCode() {
            return dimCode;
        }

        public void setDimCode(String dimCode) {
            this.dimCode = dimCode;
        }

        public String getDimName() {
            return dimName;
        }

        public void setDimName(String dimName) {
            this.dimName = dimName;
        }
    }
}
