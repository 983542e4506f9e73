// Stand-in for MPAndroidChart 3.0.x's Description: the text a chart is described by.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) {
        mText = text;
    }
}
