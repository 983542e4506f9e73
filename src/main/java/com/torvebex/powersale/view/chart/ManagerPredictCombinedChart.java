/*
 * Builds a combined chart with one bar series and several line series over the same index-based X
 * axis, with a hover popup for the touched point. showCombinedChartSpecial drives the whole setup
 * in order: style, X axis labels, Y axis formatters, data, then marker. The marker takes the X
 * formatter set by setXAxis, so it has to come last. The first line series scales against the
 * right axis, shown as whole percents, while the bars and the other lines use the left axis.
 */
package com.torvebex.powersale.view.chart;

import android.content.Context;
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
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ManagerPredictCombinedChart {
    private CombinedChart mCombinedChart;

    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    /**
     * Only caches the axes; no styling happens until showCombinedChartSpecial calls initChart.
     */
    public ManagerPredictCombinedChart(CombinedChart combinedChart) {
        this.mCombinedChart = combinedChart;
        this.leftAxis = mCombinedChart.getAxisLeft();
        this.rightAxis = mCombinedChart.getAxisRight();
        this.xAxis = mCombinedChart.getXAxis();
    }

    /**
     * Runs on every showCombinedChartSpecial call, so each reload restyles the chart and restarts
     * the Y animation. color sets the text of both Y axes and the X axis.
     */
    private void initChart(int color) {
        mCombinedChart.getDescription().setEnabled(false);
        // Bars are drawn first so the lines stay on top of them.
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        // 禁止Y轴缩放
        mCombinedChart.setScaleYEnabled(false);
        // 禁止X轴和Y轴缩放
        mCombinedChart.setScaleEnabled(false);
        // Y轴网格虚线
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
        legend.setEnabled(false);//隐藏

        // 右侧Y轴
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        //y轴坐标颜色
        rightAxis.setTextColor(color);
        // 左侧Y轴
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        //y轴坐标颜色
        leftAxis.setTextColor(color);
        //x轴坐标颜色
        xAxis.setTextColor(color);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-45f);
        mCombinedChart.animateY(1000, Easing.EasingOption.Linear);
    }

    /**
     * showXAxis also picks the left label format: with the X axis hidden a W suffix is added, so a
     * value of 12345 shows as the grouped number followed by W.
     */
    private void setYAxis(boolean showXAxis) {
        leftAxis.setLabelCount(5);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return StringUtils.format(showXAxis ? "%s" : "%sW", Util.parseNumber(",###,###", value));
            }
        });
        rightAxis.setLabelCount(5);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Right axis labels are truncated to whole percents: 37.8 shows as 37%.
                return StringUtils.format("%s%%", (int) value);
            }
        });
    }

    /**
     * The list must not be empty, since the formatter divides by its size; x values wrap by
     * modulo, so with 10 labels x = 12 uses label 2. Each label is read as a year-month-day date
     * and shown as month-day.
     */
    public void setXAxis(final List<String> createOnList, boolean showXAxis) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setEnabled(showXAxis);
        // Force is off, so the label count is only an upper hint.
        xAxis.setLabelCount(createOnList.size(), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String text = createOnList.get((int) value % createOnList.size());
                text = Util.formatDate("yyyy-MM-dd", "MM-dd", text);
                return text;
            }
        });
        mCombinedChart.invalidate();
    }

    /**
     * fyList, labelList and colors are parallel: inner list i becomes a line labeled
     * labelList.get(i) in colors.get(i), with x taken from the value's index.
     */
    private LineData getLineData(List<List<Float>> fyList, List<String> labelList, List<Integer> colors) {
        LineData lineData = new LineData();

        for (int i = 0; i < fyList.size(); i++) {
            ArrayList<Entry> entries = new ArrayList<>();

            for (int j = 0; j < fyList.get(i).size(); j++) {
                entries.add(new Entry(j, fyList.get(i).get(j)));
            }
            LineDataSet dataSet = new LineDataSet(entries, labelList.get(i));
            dataSet.setColor(colors.get(i));//线的颜色
            dataSet.setCircleColor(colors.get(i));//圆球的颜色
            dataSet.setLineWidth(2f);//线宽
            dataSet.setCircleRadius(4f);//圆球半径
            dataSet.setDrawCircleHole(true);//圆球中是否有洞
            dataSet.setValueTextColor(colors.get(i));//数据字的颜色
            // A transparent highlight color hides the vertical line drawn when a point is tapped,
            // leaving only the marker.
            dataSet.setHighLightColor(Color.TRANSPARENT);//点击线时，竖线的颜色
            dataSet.setDrawCircles(false);//不画圆点
            dataSet.setDrawValues(false);
            dataSet.setValueTextSize(10f);
            // i = 0 依赖右侧Y轴，其余依赖左侧Y轴
            dataSet.setAxisDependency(i == 0 ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);

            lineData.addDataSet(dataSet);
        }
        return lineData;
    }

    /**
     * Besides building the bar data, this sets the X axis bounds as a side effect, so it must run
     * after setXAxis or those bounds would be left to whatever was set last.
     */
    private BarData getBarData(List<Float> fyList, String label, int color) {
        BarData barData = new BarData();
        ArrayList<BarEntry> barEntries = new ArrayList<>();

        for (int j = 0; j < fyList.size(); j++) {
            barEntries.add(new BarEntry(j, fyList.get(j)));
        }
        // 添加数据
        BarDataSet barDataSet = new BarDataSet(barEntries, label);
        barDataSet.setColor(color);
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueTextColor(color);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setHighLightColor(color);
        barData.addDataSet(barDataSet);

        barData.setDrawValues(false);//设置不画数值
        barData.setHighlightEnabled(true);
        //前后设置间距，能使柱子大小适合X轴高度
        float xAxisMin = -0.2f;
        xAxis.setAxisMinimum(xAxisMin);
        xAxis.setAxisMaximum(barData.getXMax() + 0.2f);
        barData.setBarWidth(0.2f);
        return barData;
    }

    /**
     * xpayColorList needs at least 3 entries, because only the item at index 2 is used, as the bar
     * color. fyList, xpayList and colors must line up as in getLineData.
     */
    public void showCombinedChartSpecial(Context context, String type, boolean showXAxis,
                                         List<String> createOnList,
                                         List<Float> fxList, List<List<Float>> fyList,
                                         String barLabel, List<String> xpayList,
                                         List<Integer> xpayColorList, List<Integer> colors, int color) {
        initChart(color);
        setXAxis(createOnList, showXAxis);
        setYAxis(showXAxis);

        // create a data object with the data sets
        CombinedData data = new CombinedData();
        // Bar and line data go into one CombinedData, and their x values line up because both are
        // built from list indexes.
        data.setData(getBarData(fxList, barLabel, xpayColorList.get(2)));
        data.setData(getLineData(fyList, xpayList, colors));

        // set data
        mCombinedChart.setData(data);

        mCombinedChart.invalidate();

        // Must follow setXAxis, because the marker copies the X formatter at construction.
        setMarkerView(context, type);
    }

    /**
     * 设置MarkView
     */
    private void setMarkerView(Context context, String type) {
        MarkViewCombinedChart mv = new MarkViewCombinedChart(context, type, xAxis.getValueFormatter());
        mv.setChartView(mCombinedChart); // For bounds control
        mCombinedChart.setMarker(mv); // Set the marker to the chart
        mCombinedChart.invalidate();
    }
}
