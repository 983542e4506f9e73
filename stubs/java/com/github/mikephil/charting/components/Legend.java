// Stand-in for MPAndroidChart 3.0.x's Legend: the plain chart draws no legend, so its settings change nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public void setDrawInside(boolean value) {
    }

    public void setForm(LegendForm shape) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public enum LegendForm {
        CIRCLE
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }
}
