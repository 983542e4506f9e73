// Stand-in for MPAndroidChart 3.0.x's LineScatterCandleRadarDataSet: the base of line data sets.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends BarLineScatterCandleBubbleDataSet<T> {

    LineScatterCandleRadarDataSet(List<T> values, String label) {
        super(values, label);
    }
}
