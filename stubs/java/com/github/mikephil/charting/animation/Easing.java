// Stand-in for MPAndroidChart 3.0.x's Easing: names the easing the charts' animate calls take.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear
    }
}
