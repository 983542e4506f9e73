// Stand-in for MPAndroidChart 3.0.x's Entry: a value at a place on the x axis.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {

    float x;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
