/*
 * Wraps one MPAndroidChart LineChart and gives it fixed styling plus helpers to load data, set
 * axis bounds, add limit lines and attach a marker popup. The constructor caches the left Y axis
 * and the X axis and applies the base style once, and later setters change those same cached axis
 * objects. Each public setter ends by invalidating the chart, so calls may come in any order after
 * construction. The X axis formatter from setXAxis is what setMarkerView hands to the popup, so
 * setXAxis should run first for the popup to show the same labels.
 */
package com.torvebex.powersale.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the chart it was built with for its whole life; every method works on that one instance.
 */
public class ManagerLineChart {
    private LineChart mLineChart;

    /**
     * Cached in the constructor so setYAxis and the limit-line methods change the axis the chart
     * really draws.
     */
    private YAxis leftYAxis;
    private XAxis xAxis;

    public ManagerLineChart(LineChart lineChart) {
        this.mLineChart = lineChart;
        leftYAxis = mLineChart.getAxisLeft();
        // Only the left axis is used, so the right axis is turned off and every data set scales
        // against the left one.
        mLineChart.getAxisRight().setEnabled(false);
        xAxis = mLineChart.getXAxis();

        initChart();
    }

    private void initChart() {
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBackgroundColor(Color.TRANSPARENT);
        // Dragging is off while touch stays on, so taps can still select points for the marker
        // popup.
        mLineChart.setDragEnabled(false);// 是否可以拖拽
        mLineChart.setTouchEnabled(true);// 设置是否可以触摸
        mLineChart.setScaleYEnabled(false);
        mLineChart.setDoubleTapToZoomEnabled(false);//禁止双击缩放

        // x
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The axis starts at 0 because series loaded by index begin at x = 0.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // With force false this is an upper hint: the library may draw fewer than 6 labels, and
        // granularity 1 stops labels between whole x values.
        xAxis.setLabelCount(6, false);
        xAxis.setTextColor(Color.parseColor("#888888"));
        xAxis.setTextSize(12f);
        xAxis.setDrawGridLines(false);

        // y
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.enableGridDashedLine(5f, 5f, 0f);//虚线
        leftYAxis.setLabelCount(6);
        leftYAxis.setTextColor(Color.parseColor("#888888"));
        leftYAxis.setTextSize(12f);

        // 图例
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        legend.setTextColor(Color.WHITE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);//隐藏

        Description description = new Description();
        description.setEnabled(false);//隐藏
        mLineChart.setDescription(description);
    }

    /**
     * xVaules and yVaules are paired by position, so yVaules needs at least as many items as
     * xVaules or the loop throws.
     */
    public void showLineChart(List<Float> xVaules, List<Float> yVaules, String name, int color) {
        List<Entry> entries = new ArrayList<>();

        // An empty x list clears the chart and returns before any data set is built.
        if(xVaules.size() == 0){
            mLineChart.clear();
            return;
        }

        for (int i = 0; i < xVaules.size(); i++) {
            entries.add(new Entry(xVaules.get(i), yVaules.get(i)));
        }

        // The name becomes the series label, which the marker popup prints next to each value.
        LineDataSet dataSet = new LineDataSet(entries, name); // add entries to dataset

        initLineDataSet(dataSet, color, LineDataSet.Mode.LINEAR);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData lineData = new LineData(dataSets);
        mLineChart.setData(lineData);
        // animateX redraws as it runs; invalidate then makes sure the new data is drawn at once.
        mLineChart.animateX(1000);
        mLineChart.invalidate(); // refresh
    }

    /**
     * Each inner list of fyList becomes one line, using its index as x, so 3 inner lists of 5
     * values give 3 lines over x = 0..4. labelList and colors are read at the same index and need
     * at least as many items as fyList.
     */
    public void showLineChart(List<List<Float>> fyList, List<String> labelList, List<Integer> colors) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (int i = 0; i < fyList.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < fyList.get(i).size(); j++) {
                entries.add(new Entry(j, fyList.get(i).get(j)));
            }
            LineDataSet dataSet = new LineDataSet(entries, labelList.get(i)); // add entries to dataset
            initLineDataSet(dataSet, colors.get(i), LineDataSet.Mode.LINEAR);
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        mLineChart.setData(lineData);
        mLineChart.animateX(1000);
        mLineChart.invalidate(); // refresh
    }

    /**
     * setDrawCircles(false) further down means the circle color, radius and hole settings only
     * matter if circles are turned on again.
     */
    private void initLineDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(10f);
        dataSet.setDrawFilled(false); // 线作为面积图

        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15.f);

        dataSet.setDrawCircles(false); // 数据点是否是小圆形
        dataSet.setDrawValues(false); // 不显示数据点数值

        // A null mode falls back to cubic Bezier curves; both callers in this class pass LINEAR.
        if (mode == null) {
            // mode:线性形状
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 设置数据线
        } else {
            // mode:线性形状
            dataSet.setMode(mode);
        }
    }

    /**
     * 设置Y轴最大最小值
     *
     * @param max
     * @param min
     * @param granularity
     */
    public void setYAxis(float max, float min, int granularity) {
        // A reversed range is ignored and the axis keeps its old bounds; max equal to min is let
        // through.
        if (max < min) {
            return;
        }
        leftYAxis.setAxisMaximum(max);
        leftYAxis.setAxisMinimum(min);
        // granularity is used as the label count with force off, so it is an upper hint rather
        // than a step size.
        leftYAxis.setLabelCount(granularity, false);
        mLineChart.invalidate();
    }

    /**
     * 设置X轴坐标值
     * @param createOnList
     */
    public void setXAxis(final ArrayList<String> createOnList) {
        // Maps each float x value to a label from createOnList; setMarkerView later reads this
        // same formatter for the popup title.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo wraps indexes past the end, so with 6 labels x = 8 shows label 2; the
                // list must not be empty, because the modulo would then divide by zero.
                String text = createOnList.get((int) value % createOnList.size());

                // Labels with two dash-separated parts are read as year-month and shown as the
                // month with a month suffix; three parts are read as a full date and shown as the
                // day with a day suffix. Any other label is shown unchanged.
                if (text.contains("-")) {
                    String[] dayTexts = text.split("-");

                    if (dayTexts.length == 2) {
                        text = StringUtils.format("%s月",
                                Util.formatDate("yyyy-MM", "MM", text));
                    } else if (dayTexts.length == 3) {
                        text = StringUtils.format("%s日",
                                Util.formatDate("yyyy-MM-dd", "dd", text));
                    }
                }
                return text;
            }
        });
        mLineChart.invalidate();
    }

    /**
     * Each call adds one more limit line to the left axis; earlier lines stay, so calling twice
     * draws two lines. A null text falls back to a default caption.
     */
    public void setHightLimitLine(float max, String text, int color) {
        if (text == null) {
            text = "高限制线";
        }
        LimitLine ll = new LimitLine(max, text);
        ll.setLineWidth(4f);
        ll.setTextSize(10f);
        ll.setLineColor(color);
        ll.setTextColor(color);
        leftYAxis.addLimitLine(ll);// 最大值限制线
        mLineChart.invalidate();
    }

    public void setLowLimitLine(int min, String text) {
        if (text == null) {
            text = "低限制线";
        }
        // Unlike the high line, no color is set here, so the library's default line and text
        // colors apply.
        LimitLine ll = new LimitLine(min, text);
        ll.setLineWidth(4f);
        ll.setTextSize(10f);
        leftYAxis.addLimitLine(ll); // 最小值限制线
        mLineChart.invalidate();
    }



    /**
     * 设置描述
     */
    public void setDescription(String content) {
        // A new Description is built on each call, so this text replaces the hidden one set in
        // initChart.
        Description description = new Description();
        description.setText(content);
        mLineChart.setDescription(description);
        mLineChart.invalidate();
    }

    /**
     * 设置MarkView
     */
    public void setMarkerView(Context context,LineChart fromLineChart,String type) {
        // The popup is attached to fromLineChart, which can be a different chart from the wrapped
        // one, and takes that chart's current X formatter, so setXAxis should already have run on
        // it.
        MarkViewChart mv = new MarkViewChart(context,
                fromLineChart.getXAxis().getValueFormatter(), type);
        mv.setChartView(fromLineChart); // For bounds control
        fromLineChart.setMarker(mv); // Set the marker to the chart
        fromLineChart.invalidate();
    }

    /**
     * 设置横向缩放
     */
    public void setXzoom(List<Float> fyList) {
        // A scale of size / 7 keeps about 7 points across the visible width: 14 points give 2x
        // zoom and 7 give 1x. Fewer than 7 points give a factor below 1.
        float scaleX = fyList.size() / 7f;
        Matrix m = new Matrix();
        m.postScale(scaleX, 1f);
        // Passing false means refresh does not invalidate the chart, so the new zoom shows on the
        // next redraw.
        mLineChart.getViewPortHandler().refresh(m, mLineChart, false);
    }
}
