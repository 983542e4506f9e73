/*
 * Holds a reply with a meta block and a Data object carrying a bizId string and a list of
 * SmsSendDetailDTO entries, each holding a phoneNum string.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;
import java.util.List;

public class ResponseRegist implements Serializable {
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
        private String bizId;
        /**
         * Null until set; a null list and an empty list are separate cases for callers.
         */
        private List<SmsSendDetailDTO> smsSendDetailDTOs;

        public String getBizId() {
            return bizId;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public List<SmsSendDetailDTO> getSmsSendDetailDTOs() {
            return smsSendDetailDTOs;
        }

        public void setSmsSendDetailDTOs(List<SmsSendDetailDTO> smsSendDetailDTOs) {
            this.smsSendDetailDTOs = smsSendDetailDTOs;
        }

        /**
         * Nested two levels deep as a non-static inner class of Data, so building one by hand
         * takes reply.new Data() and then data.new SmsSendDetailDTO(). Serializing one also writes
         * its Data and the outer reply.
         */
        public class SmsSendDetailDTO implements Serializable {
            private String phoneNum;

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }
        }
    }
}
