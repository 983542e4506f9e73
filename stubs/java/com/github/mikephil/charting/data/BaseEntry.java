// Stand-in for MPAndroidChart 3.0.x's BaseEntry: a value in a chart.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {

    private final float y;

    BaseEntry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
