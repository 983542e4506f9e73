/*
 * Holds one promotion's full content: a meta block and a Data object that wraps a single Details
 * record with title, userName, createTime and content strings. Reaching the body takes two steps
 * that can each hit null, getData().getDetail().getContent(), since data and detail each stay null
 * until set.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class ResponsePromoteContent implements Serializable {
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
        private Details detail;

        public Details getDetail() {
            return detail;
        }

        public void setDetail(Details detail) {
            this.detail = detail;
        }
    }

    /**
     * Details shares title, userName and createTime with Promotes and adds content. It has no id
     * or fileName.
     */
    public class Details implements Serializable {
        private String title;
        private String userName;
        /**
         * A string, not a date type, so any formatting or comparison is left to whoever reads it.
         */
        private String createTime;
        /**
         * Nothing here limits its length.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
