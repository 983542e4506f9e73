/*
 * Models a response envelope with a Meta (string code and message) and a single Data payload of an
 * int id, a name and a file name. Both parts are non-static inner classes, so each Meta or Data
 * keeps a reference to a ResponseAcc and is created through one, as response.new Data().
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseAcc implements Serializable {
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
        /**
         * The code is held as a string, so comparing it against an expected status needs equals
         * rather than ==.
         */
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
        private int id;
        private String name;
        private String fileName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
