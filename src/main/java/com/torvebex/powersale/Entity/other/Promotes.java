/*
 * Describes one promotion list entry: id, title, fileName, createTime and userName, all strings
 * with plain accessors. It is the element type of the promotion listing reply.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class Promotes implements Serializable {
    private String id;
    private String title;
    private String fileName;
    /**
     * Kept as text, so sorting by it is string ordering. That matches time order only if every
     * value uses one fixed-width format.
     */
    private String createTime;
    private String userName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
