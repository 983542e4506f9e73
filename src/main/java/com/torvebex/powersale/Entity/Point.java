/*
 * Holds a string id and a terminal name as serializable state, passed through accessors unchecked;
 * both read null until set.
 */
package com.torvebex.powersale.Entity;

import java.io.Serializable;

public class Point implements Serializable {
    private String id;
    private String terminalName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }
}
