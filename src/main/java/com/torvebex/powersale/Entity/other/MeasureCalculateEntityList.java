/*
 * Holds two strings, countDate and elecDate, in public fields; the constructor stores both without
 * parsing or checking.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class MeasureCalculateEntityList implements Serializable {

    public String countDate;
    public String elecDate;

    public MeasureCalculateEntityList(String countDate, String elecDate) {
        this.countDate = countDate;
        this.elecDate = elecDate;
    }
}
