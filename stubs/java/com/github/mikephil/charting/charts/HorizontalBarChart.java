// Stand-in for MPAndroidChart 3.0.x's HorizontalBarChart: a bar chart whose bars run to the right.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontal = true;
    }
}
