// Stand-in for MPAndroidChart 3.0.x's ILineDataSet: the type LineData holds its data sets as.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
