// Stand-in for MPAndroidChart 3.0.x's PieRadarChartBase: the base of round charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

public abstract class PieRadarChartBase<T extends ChartData> extends Chart<T> {

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
