/*
 * Formats text with String.format in the default locale.
 */
package com.torvebex.powersale.util;

public class StringUtils {

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }
}
