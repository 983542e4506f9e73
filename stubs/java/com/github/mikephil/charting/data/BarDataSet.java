// Stand-in for MPAndroidChart 3.0.x's BarDataSet: a named list of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setHighLightAlpha(int alpha) {
    }
}
