// Stand-in for MPAndroidChart 3.0.x's CombinedChart: draws bar data and line data in the order it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.LINE};

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    @Override
    void drawDataSets(Canvas canvas) {
        for (DrawOrder order : mDrawOrder) {
            drawSets(canvas, order == DrawOrder.BAR ? mData.getBarData() : mData.getLineData());
        }
    }

    public enum DrawOrder {
        BAR, LINE
    }
}
