// Stand-in for MPAndroidChart 3.0.x's Chart: keeps its data and parts, draws the data plainly and shows
// its marker at the value tapped.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData> extends ViewGroup {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The description is kept but never drawn in this stub; the library writes its text in a
     * corner of the chart.
     */
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private IMarker mMarker;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private Entry mHighlighted;
    private final float[] mMarkerPos = new float[2];

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * Each animate call only redraws at once with the full data; the library grows the drawing in
     * over the given duration.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void clear() {
        setData(null);
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        // Data without any value shows the no-data text, as no data does.
        if (mData == null || mData.getXMin() > mData.getXMax()) {
            mPaint.setColor(0xFF999999);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawData(canvas);
        // Only a marker that is also a View is drawn here; the library draws any IMarker through
        // its own draw call.
        if (mHighlighted != null && mMarker instanceof View) {
            MPPointF offset = mMarker.getOffset();
            canvas.save();
            canvas.translate(mMarkerPos[0] + offset.x, mMarkerPos[1] + offset.y);
            ((View) mMarker).draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mData != null && mData.isHighlightEnabled()) {
            // Tapping the same value again keeps it highlighted here, while the library clears the
            // highlight.
            mHighlighted = entryAt(event.getX(), event.getY(), mMarkerPos);
            if (mHighlighted != null && mMarker != null) {
                // The Highlight passed here is a new empty one, whereas the library passes the
                // highlight of the touched value.
                mMarker.refreshContent(mHighlighted, new Highlight());
            }
            invalidate();
        }
        return true;
    }

    abstract void drawData(Canvas canvas);

    /** The value drawn at or nearest to the touched point (null if none), with its place in pos. */
    abstract Entry entryAt(float x, float y, float[] pos);
}
