/*
 * Holds a name, an attribute and three key strings with matching value slots.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class Quarter implements Serializable {

    public int id;
    public String quarterName;
    public String quarterAttr;
    public String key1;
    public String key2;
    public String key3;
    /**
     * The constructor leaves id and value1 to value3 unset, so they stay 0 and null until assigned
     * directly.
     */
    public String value1;
    public String value2;
    public String value3;

    public Quarter(String quarterName, String quarterAttr, String key1, String key2, String key3) {
        this.quarterName = quarterName;
        this.quarterAttr = quarterAttr;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
    }
}
