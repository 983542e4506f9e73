/*
 * Wraps a recommendation reply whose data field is directly a list of Products, with no Data
 * object in between as in the product listing reply.
 */
package com.torvebex.powersale.Entity;

import com.torvebex.powersale.Entity.other.Products;

import java.io.Serializable;
import java.util.List;

public class ResponseRecommend implements Serializable {
    private Meta meta;
    /**
     * Null until setData runs. getData returns this same list rather than a copy.
     */
    private List<Products> data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<Products> getData() {
        return data;
    }

    public void setData(List<Products> data) {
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
}
