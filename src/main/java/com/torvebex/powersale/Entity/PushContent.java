/*
 * Holds one pushed item as serializable state: an int id and view count, title, content,
 * createTime and createUserStr strings, a list of AttachmentsEntity and a checked flag. Accessors
 * store and return values unchanged, so createTime stays text and view changes only through
 * setView.
 */
package com.torvebex.powersale.Entity;

import com.torvebex.powersale.Entity.other.AttachmentsEntity;

import java.io.Serializable;
import java.util.List;

public class PushContent implements Serializable {
    private int id;
    private String title;
    private String content;
    private String createTime;
    private int view;
    private String createUserStr;
    /**
     * getAttachments returns this same list object, so a caller's edits are visible to every
     * holder of this item; it stays null until setAttachments runs.
     */
    private List<AttachmentsEntity> attachments;
    /**
     * Starts false; only setChecked changes it, and no other field depends on it.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getCreateUserStr() {
        return createUserStr;
    }

    public void setCreateUserStr(String createUserStr) {
        this.createUserStr = createUserStr;
    }

    public List<AttachmentsEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsEntity> attachments) {
        this.attachments = attachments;
    }
}
