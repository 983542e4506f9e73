/*
 * Bundles a key, a value and a unit string, all set together by the only constructor and read
 * through public fields.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class LoadClassfly implements Serializable {

    public String key;
    public String value;
    public String unit;

    public LoadClassfly(String key, String value, String unit) {
        this.key = key;
        this.value = value;
        this.unit = unit;
    }
}
