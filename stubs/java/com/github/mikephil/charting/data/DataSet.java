// Stand-in for MPAndroidChart 3.0.x's DataSet: a named list of values.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

    private final List<T> mValues;

    DataSet(List<T> values, String label) {
        super(label);
        mValues = values;
    }

    public List<T> getValues() {
        return mValues;
    }
}
