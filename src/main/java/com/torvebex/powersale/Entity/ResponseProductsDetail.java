/*
 * Holds one product detail reply: a meta block and a Data object with the Products record plus two
 * lists of Price rows, inPrice and outPrice. Both lists use the same Price shape, a typeMiddle
 * string next to a price string. The record is reached through getData().getDetail(), with data
 * and detail each null until set.
 */
package com.torvebex.powersale.Entity;

import com.torvebex.powersale.Entity.other.Products;

import java.io.Serializable;
import java.util.List;

public class ResponseProductsDetail implements Serializable {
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
         * This is the same Products type as in the listing reply, so one item type serves both the
         * listing and this detail reply.
         */
        private Products detail;
        private List<Price> inPrice;
        /**
         * Either list may be null until set, and each is returned as stored.
         */
        private List<Price> outPrice;

        public Products getDetail() {
            return detail;
        }

        public void setDetail(Products detail) {
            this.detail = detail;
        }

        public List<Price> getInPrice() {
            return inPrice;
        }

        public void setInPrice(List<Price> inPrice) {
            this.inPrice = inPrice;
        }

        public List<Price> getOutPrice() {
            return outPrice;
        }

        public void setOutPrice(List<Price> outPrice) {
            this.outPrice = outPrice;
        }
    }

    public class Price implements Serializable {
        private String typeMiddle;
        /**
         * The price is a string, so sorting or summing needs parsing first. Compared as text, "10"
         * sorts before "9".
         */
        private String price;

        public String getTypeMiddle() {
            return typeMiddle;
        }

        public void setTypeMiddle(String typeMiddle) {
            this.typeMiddle = typeMiddle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
