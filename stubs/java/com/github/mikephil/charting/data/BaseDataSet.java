// Stand-in for MPAndroidChart 3.0.x's BaseDataSet: a data set's name and colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> {

    private final String mLabel;
    private List<Integer> mColors = new ArrayList<>();

    BaseDataSet(String label) {
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public int getColor() {
        return mColors.get(0);
    }

    /** The colour of the value at this index; the colours repeat. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    // The plain drawing has one value axis and writes no values or legend, so these change nothing.
    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setFormLineWidth(float formLineWidth) {
    }

    public void setFormSize(float formSize) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
