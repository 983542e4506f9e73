/*
 * Pairs an int file id with a file name in public fields set by the constructor.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class AttachmentsEntity implements Serializable {

    public int fileId;
    public String fileName;

    public AttachmentsEntity(int fileId, String fileName) {
        this.fileId = fileId;
        this.fileName = fileName;
    }
}
