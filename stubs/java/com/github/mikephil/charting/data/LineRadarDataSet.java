// Stand-in for MPAndroidChart 3.0.x's LineRadarDataSet: a data set drawn as a line.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends LineScatterCandleRadarDataSet<T> {

    LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setDrawFilled(boolean filled) {
    }

    public void setLineWidth(float width) {
    }
}
