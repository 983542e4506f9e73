// Stand-in for MPAndroidChart 3.0.x's BarLineScatterCandleBubbleData: data drawn against axes.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class BarLineScatterCandleBubbleData<T> extends ChartData<T> {

    public BarLineScatterCandleBubbleData() {
    }

    public BarLineScatterCandleBubbleData(List<T> sets) {
        super(sets);
    }
}
