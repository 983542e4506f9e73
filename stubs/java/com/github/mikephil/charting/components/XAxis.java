// Stand-in for MPAndroidChart 3.0.x's XAxis: the x axis of a chart and where it is placed.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setLabelRotationAngle(float angle) {
    }

    public void setPosition(XAxisPosition pos) {
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
