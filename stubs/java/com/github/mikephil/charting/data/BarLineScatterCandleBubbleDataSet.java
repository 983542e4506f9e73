// Stand-in for MPAndroidChart 3.0.x's BarLineScatterCandleBubbleDataSet: a data set drawn against axes.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class BarLineScatterCandleBubbleDataSet<T extends Entry> extends DataSet<T> {

    BarLineScatterCandleBubbleDataSet(List<T> values, String label) {
        super(values, label);
    }

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setHighLightColor(int color) {
    }
}
