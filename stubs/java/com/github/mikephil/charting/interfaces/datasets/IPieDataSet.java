// Stand-in for MPAndroidChart 3.0.x's IPieDataSet: the type PieData holds its data sets as.
package com.github.mikephil.charting.interfaces.datasets;

public interface IPieDataSet {
}
