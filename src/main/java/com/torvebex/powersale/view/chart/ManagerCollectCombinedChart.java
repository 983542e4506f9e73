package com.torvebex.powersale.view.chart;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws grouped bar series (left axis, in 万) and line series (right axis, in %) on a
 * CombinedChart, one group per x label.
 */
public class ManagerCollectCombinedChart {
    private CombinedChart mCombinedChart;

    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    public ManagerCollectCombinedChart(CombinedChart combinedChart) {
        this.mCombinedChart = combinedChart;
        this.leftAxis = mCombinedChart.getAxisLeft();
        this.rightAxis = mCombinedChart.getAxisRight();
        this.xAxis = mCombinedChart.getXAxis();
    }

    private void initChart(int color) {
        mCombinedChart.getDescription().setEnabled(false);
        // Bars are drawn first so the lines stay visible on top of them.
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        mCombinedChart.setScaleEnabled(false);
        leftAxis.enableGridDashedLine(5f, 5f, 0f);

        mCombinedChart.setBackgroundColor(Color.WHITE);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setDrawBarShadow(false);
        mCombinedChart.setHighlightFullBarEnabled(false);
        mCombinedChart.setDrawBorders(false);

        Legend legend = mCombinedChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTextColor(color);

        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setTextColor(color);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(color);
        xAxis.setTextColor(color);
        xAxis.setDrawGridLines(false);
        mCombinedChart.animateY(1000, Easing.EasingOption.Linear);
    }

    private void setYAxis() {
        leftAxis.setLabelCount(5);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return StringUtils.format("%sW", Util.parseNumber(",###,###.##", value));
            }
        });
        rightAxis.setLabelCount(5);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return StringUtils.format("%s%%", (int) value);
            }
        });
    }

    private void setXAxis(final List<String> xValues) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xValues.size(), false);
        // Group i is centred on x = i, so the axis spans half a unit either side.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(xValues.size() - 0.5f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = Math.round(value);
                return index >= 0 && index < xValues.size() ? xValues.get(index) : "";
            }
        });
    }

    private BarData getBarData(List<List<Float>> barValues, List<String> barNames, List<Integer> colors) {
        List<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < barValues.size(); i++) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int j = 0; j < barValues.get(i).size(); j++) {
                entries.add(new BarEntry(j, barValues.get(i).get(j)));
            }
            BarDataSet dataSet = new BarDataSet(entries, barNames.get(i));
            dataSet.setColor(colors.get(i));
            dataSet.setValueTextColor(colors.get(i));
            dataSet.setValueTextSize(10f);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSets.add(dataSet);
        }
        BarData barData = new BarData(dataSets);
        barData.setDrawValues(false);
        barData.setHighlightEnabled(false);
        // Each group is one unit wide: groupSpace + n * (barWidth + barSpace) = 1.
        float barSpace = 0.05f;
        float barWidth = 0.7f / barValues.size() - barSpace;
        barData.setBarWidth(barWidth);
        barData.groupBars(-0.5f, 0.3f, barSpace);
        return barData;
    }

    private LineData getLineData(List<List<Float>> lineValues, List<String> lineNames, List<Integer> colors) {
        LineData lineData = new LineData();
        for (int i = 0; i < lineValues.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int j = 0; j < lineValues.get(i).size(); j++) {
                entries.add(new Entry(j, lineValues.get(i).get(j)));
            }
            LineDataSet dataSet = new LineDataSet(entries, lineNames.get(i));
            dataSet.setColor(colors.get(i));
            dataSet.setCircleColor(colors.get(i));
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setValueTextColor(colors.get(i));
            dataSet.setDrawValues(false);
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            lineData.addDataSet(dataSet);
        }
        return lineData;
    }

    /**
     * barNames/barColors are indexed in step with barValues, lineNames/lineColors with lineValues.
     */
    public void showCombinedChart(List<String> xValues, List<List<Float>> barValues,
                                  List<List<Float>> lineValues, List<String> barNames,
                                  List<String> lineNames, List<Integer> barColors,
                                  List<Integer> lineColors, int textColor) {
        initChart(textColor);
        setXAxis(xValues);
        setYAxis();

        CombinedData data = new CombinedData();
        data.setData(getBarData(barValues, barNames, barColors));
        data.setData(getLineData(lineValues, lineNames, lineColors));
        mCombinedChart.setData(data);
        mCombinedChart.invalidate();
    }
}
