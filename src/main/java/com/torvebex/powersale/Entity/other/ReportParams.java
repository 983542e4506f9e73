/*
 * Groups year, month, company name and customer id; unset fields stay 0 or null.
 */
package com.torvebex.powersale.Entity.other;

public class ReportParams {
    public int year;
    public int month;
    public String companyName;
    public String customerId;
}
