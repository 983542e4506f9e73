// Stand-in for MPAndroidChart 3.0.x's CombinedData: bar data and line data drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<BarLineScatterCandleBubbleDataSet<?>> {

    private BarData mBarData;
    private LineData mLineData;

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    public void setData(BarData data) {
        mBarData = data;
    }

    public void setData(LineData data) {
        mLineData = data;
    }

    @Override
    public List<BarLineScatterCandleBubbleDataSet<?>> getDataSets() {
        mDataSets.clear();
        if (mBarData != null) {
            for (IBarDataSet set : mBarData.getDataSets()) {
                mDataSets.add((BarDataSet) set);
            }
        }
        if (mLineData != null) {
            for (ILineDataSet set : mLineData.getDataSets()) {
                mDataSets.add((LineDataSet) set);
            }
        }
        return mDataSets;
    }
}
