// Stand-in for MPAndroidChart 3.0.x's PieChart: draws its pie data as arcs around a hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {

    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private final RectF mOval = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /** The hole's radius in percent of the pie's. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    /**
     * Only the first data set is drawn, with no entry labels, values or centre text, and the pie
     * cannot be turned by dragging as it can in the library.
     */
    @Override
    void drawData(Canvas canvas) {
        PieDataSet set = (PieDataSet) mData.getDataSets().get(0);
        float r = Math.min(getWidth(), getHeight()) * 0.45f;
        mOval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        float angle = -90f;
        List<PieEntry> values = set.getValues();
        for (int i = 0; i < values.size(); i++) {
            float sweep = sweep(values, i);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        mPaint.setColor(mHoleColor);
        canvas.drawCircle(mOval.centerX(), mOval.centerY(), r * mHoleRadius / 100f, mPaint);
    }

    @Override
    Entry entryAt(float x, float y, float[] pos) {
        float r = mOval.width() / 2f;
        double d = Math.hypot(x - mOval.centerX(), y - mOval.centerY());
        if (d > r || d < r * mHoleRadius / 100f) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(y - mOval.centerY(), x - mOval.centerX())) + 450) % 360;
        List<PieEntry> values = ((PieDataSet) mData.getDataSets().get(0)).getValues();
        for (int i = 0; i < values.size(); i++) {
            angle -= sweep(values, i);
            if (angle < 0) {
                // The marker goes to the touched point itself; the library places it at the
                // slice's middle angle.
                pos[0] = x;
                pos[1] = y;
                return values.get(i);
            }
        }
        return null;
    }

    private static float sweep(List<PieEntry> values, int i) {
        float total = 0f;
        for (PieEntry e : values) {
            total += Math.abs(e.getY());
        }
        return total == 0f ? 0f : 360f * Math.abs(values.get(i).getY()) / total;
    }
}
