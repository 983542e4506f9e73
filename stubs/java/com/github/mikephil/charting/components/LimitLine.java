// Stand-in for MPAndroidChart 3.0.x's LimitLine: a named value line kept on an axis (not drawn).
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {

    private final float mLimit;
    private final String mLabel;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setLineColor(int color) {
    }

    public void setLineWidth(float width) {
    }
}
