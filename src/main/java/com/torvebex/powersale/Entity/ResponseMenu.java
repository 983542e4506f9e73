/*
 * Models a response envelope of a Meta with string code and message and a list of Menu items as
 * data.
 */
package com.torvebex.powersale.Entity;

import com.torvebex.powersale.Entity.other.Menu;

import java.io.Serializable;
import java.util.List;

public class ResponseMenu implements Serializable {
    private Meta meta;
    /**
     * getData returns this list itself, so a caller that edits it changes the response; it is null
     * until setData runs.
     */
    private List<Menu> data;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public List<Menu> getData() {
        return data;
    }

    public void setData(List<Menu> data) {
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
