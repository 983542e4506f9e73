// Stand-in for MPAndroidChart 3.0.x's IBarDataSet: the type BarData holds its data sets as.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
