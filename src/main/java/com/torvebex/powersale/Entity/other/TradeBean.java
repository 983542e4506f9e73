/*
 * Describes one trade row: date and state strings, a companyName and an int companyId. The id is a
 * primitive, so an unset id reads 0 and cannot be told apart from a real id of 0.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class TradeBean implements Serializable {
    private String date;
    private String state;
    private String companyName;
    private int companyId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
