/*
 * Holds the custom message permission name as a compile-time string constant.
 */
package com.torvebex.powersale;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.torvebex.powersale.permission.JPUSH_MESSAGE";
    }
}
