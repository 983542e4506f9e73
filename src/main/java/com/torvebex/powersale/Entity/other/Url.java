/*
 * Records a url string with two int positions, start and end, all public and unset until assigned.
 */
package com.torvebex.powersale.Entity.other;

public class Url {
    public int start;
    public int end;
    public String url;
}
