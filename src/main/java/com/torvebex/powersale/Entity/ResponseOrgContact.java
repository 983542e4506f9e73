/*
 * Holds one organization contact reply: a meta block with a code and a message, and a single data
 * record with orgName and orgContract strings. The code and message are read through getMeta(),
 * and the record through getData().
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponseOrgContact implements Serializable {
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
     * Meta and Data are non-static inner classes, so building one by hand needs an enclosing reply
     * (reply.new Meta()). Java serialization of one also writes the enclosing reply.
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

    public class Data implements Serializable {
        private String orgName;
        private String orgContract;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgContract() {
            return orgContract;
        }

        public void setOrgContract(String orgContract) {
            this.orgContract = orgContract;
        }
    }
}
