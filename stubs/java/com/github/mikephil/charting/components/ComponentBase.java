// Stand-in for MPAndroidChart 3.0.x's ComponentBase: the base of axes, legend, description and limit lines.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
