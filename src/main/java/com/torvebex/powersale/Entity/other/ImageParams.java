/*
 * A plain serializable record of an image entry: an int id, a name and a path, each read and
 * written through matching getters and setters.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class ImageParams implements Serializable {
    private int id;
    private String name;
    private String path;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
