// Stand-in for MPAndroidChart 3.0.x's BarLineChartBase: draws bars as rects and lines as polylines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData> extends Chart<T> {

    private final YAxis mAxisLeft = new YAxis();
    /**
     * Nothing in this stub calculates or reads the right axis, so data sets bound to it are still
     * mapped against the left axis, unlike the library.
     */
    private final YAxis mAxisRight = new YAxis();
    /** Set by HorizontalBarChart: the x axis runs up the view and the values to the right. */
    boolean mHorizontal;
    private final RectF mContent = new RectF();
    private final RectF mRect = new RectF();
    private final float[] mPoint = new float[2];
    private final float[] mPoint2 = new float[2];

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    /**
     * No axis lines, labels, grid lines, limit lines, legend or description are drawn here, while
     * the library draws all of these around the data.
     */
    @Override
    void drawData(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float half = barWidth(mData) / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = Math.max(0f, mData.getYMax());
        mAxisLeft.calculate(yMin, yMax + (yMax - yMin) * 0.1f);
        // The content area is a fixed 8dp inset from each edge; the library instead sizes its
        // offsets to fit axis labels and the legend.
        mContent.set(8 * density, 8 * density, getWidth() - 8 * density, getHeight() - 8 * density);
        mPaint.setStrokeWidth(2 * density);
        canvas.save();
        canvas.clipRect(mContent);
        drawDataSets(canvas);
        canvas.restore();
    }

    void drawDataSets(Canvas canvas) {
        drawSets(canvas, mData);
    }

    void drawSets(Canvas canvas, ChartData<?> data) {
        if (data == null) {
            return;
        }
        float half = barWidth(data) / 2f;
        for (Object o : data.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            mPaint.setColor(set.getColor());
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                if (set instanceof BarDataSet) {
                    map(e.getX() - half, 0f, mPoint);
                    map(e.getX() + half, e.getY(), mPoint2);
                    mRect.set(mPoint[0], mPoint[1], mPoint2[0], mPoint2[1]);
                    mRect.sort();
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(mRect, mPaint);
                } else {
                    map(e.getX(), e.getY(), mPoint);
                    if (first) {
                        path.moveTo(mPoint[0], mPoint[1]);
                    } else {
                        path.lineTo(mPoint[0], mPoint[1]);
                    }
                    first = false;
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    Entry entryAt(float x, float y, float[] pos) {
        if (!mContent.contains(x, y)) {
            return null;
        }
        float f = mHorizontal ? (mContent.bottom - y) / mContent.height() : (x - mContent.left) / mContent.width();
        float value = mXAxis.getAxisMinimum() + f * (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
        Entry best = null;
        for (Object o : mData.getDataSets()) {
            for (Entry e : ((DataSet<?>) o).getValues()) {
                if (best == null || Math.abs(e.getX() - value) < Math.abs(best.getX() - value)) {
                    best = e;
                }
            }
        }
        if (best != null) {
            map(best.getX(), best.getY(), pos);
        }
        return best;
    }

    private void map(float x, float y, float[] out) {
        float fx = (x - mXAxis.getAxisMinimum()) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
        float fy = (y - mAxisLeft.getAxisMinimum()) / (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
        if (mHorizontal) {
            out[0] = mContent.left + fy * mContent.width();
            out[1] = mContent.bottom - fx * mContent.height();
        } else {
            out[0] = mContent.left + fx * mContent.width();
            out[1] = mContent.bottom - fy * mContent.height();
        }
    }

    private static float barWidth(ChartData<?> data) {
        if (data instanceof CombinedData) {
            data = ((CombinedData) data).getBarData();
        }
        return data instanceof BarData ? ((BarData) data).getBarWidth() : 0f;
    }
}
