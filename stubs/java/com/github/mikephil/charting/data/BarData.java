// Stand-in for MPAndroidChart 3.0.x's BarData: bar data sets, their bar width and grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData() {
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Places the bars of the sets side by side: the i-th entries of all sets form group i, each
     * group is groupSpace wider than its bars and gaps, and the groups start at fromX.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float step = mBarWidth + barSpace;
        float groupWidth = mDataSets.size() * step + groupSpace;
        for (int j = 0; j < mDataSets.size(); j++) {
            List<BarEntry> values = ((BarDataSet) mDataSets.get(j)).getValues();
            for (int i = 0; i < values.size(); i++) {
                values.get(i).x = fromX + i * groupWidth + groupSpace / 2f + j * step + step / 2f;
            }
        }
    }
}
