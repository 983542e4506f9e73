// Stand-in for MPAndroidChart 3.0.x's PieDataSet: a named list of pie slices.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    // Styles and gestures the plain drawing lacks: these change nothing.
    public void setSliceSpace(float spaceDp) {
    }
}
