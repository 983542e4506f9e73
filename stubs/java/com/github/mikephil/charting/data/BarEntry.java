// Stand-in for MPAndroidChart 3.0.x's BarEntry: a bar's value at a place on the x axis.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
