/*
 * Describes a tab by name, type and a fixed flag, each held in a plain field with a getter and
 * setter. fixed reads false until set.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class SubTab implements Serializable {
    private String name;
    private String type;
    private boolean fixed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }
}
