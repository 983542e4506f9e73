// Stand-in for banner 1.4.x's BannerConfig: the indicator style and place a Banner is set to.
package com.youth.banner;

public class BannerConfig {

    public static final int CIRCLE_INDICATOR = 1;
    public static final int RIGHT = 7;
}
