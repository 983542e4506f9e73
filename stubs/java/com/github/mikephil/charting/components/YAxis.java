// Stand-in for MPAndroidChart 3.0.x's YAxis: a value axis of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
