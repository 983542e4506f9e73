/*
 * Wraps an MPAndroidChart HorizontalBarChart in the same way as the vertical manager: it keeps the
 * axes, resets styling in initBarChart, then builds a single series from parallel key and value
 * lists. Here the categories run along the X axis, which is vertical, and the values are shown on
 * the right Y axis; the left Y axis is disabled. showBarChart installs a thousands formatter on
 * that value axis and picks the bar width from the value count. It then zooms the vertical
 * direction so about seven bars fit.
 */
package com.torvebex.powersale.view.chart;

import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.torvebex.powersale.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ManagerHBarChart {
    private HorizontalBarChart mBarChart;
    private YAxis leftAxis; //左边Y轴
    private YAxis rightAxis; //右边Y轴
    private XAxis xAxis; //X轴

    public ManagerHBarChart(HorizontalBarChart mBarChart) {
        this.mBarChart = mBarChart;
        leftAxis = this.mBarChart.getAxisLeft();
        rightAxis = this.mBarChart.getAxisRight();
        xAxis = this.mBarChart.getXAxis();
    }

    public XAxis getxAxis() {
        return xAxis;
    }

    /**
     * Only swaps the kept reference; the chart keeps drawing its own X axis.
     */
    public void setxAxis(XAxis xAxis) {
        this.xAxis = xAxis;
    }

    /**
     * 初始化图表
     *
     * @param bgColor   背景颜色
     * @param textColor 字体颜色
     */
    private void initBarChart(int bgColor, int textColor) {

        /***图表设置***/
        mBarChart.setBackgroundColor(bgColor);//设置背景色
        mBarChart.setDrawGridBackground(false);//网格背景
        mBarChart.setDrawBarShadow(false);//阴影
        mBarChart.setHighlightFullBarEnabled(false);

        mBarChart.setDragEnabled(true);//设置可拖动
        mBarChart.setTouchEnabled(true);//设置可触摸
        mBarChart.setScaleYEnabled(false);//Y轴不能缩放
        mBarChart.setDrawBorders(false);//边框

        // 双击不可以缩放
        mBarChart.setDoubleTapToZoomEnabled(false);

        //设置动画效果
        mBarChart.animateY(500, Easing.EasingOption.Linear);


        //图例 标签 设置
        Legend legend = mBarChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        //显示位置 左下方
        legend.setTextColor(textColor);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setEnabled(false);//是否显示图例

        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);  //设置最小间距
        xAxis.setLabelCount(6, false);
        xAxis.setTextColor(textColor);//x轴下面的字体颜色
        xAxis.setTextSize(12f);
        //去除上、下面x轴线
        xAxis.setDrawAxisLine(false);

        //去除左侧y轴
        leftAxis.setDrawAxisLine(false);

        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);


        xAxis.setDrawGridLines(false);
        // The value grid comes from the right axis, dashed below, because the left axis is
        // disabled.
        rightAxis.setDrawGridLines(true);
        //是否显示Y轴网格线
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(textColor);//y轴字体颜色
        leftAxis.setTextSize(12f);

        //设置左侧y轴不显示
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(true);
        rightAxis.enableGridDashedLine(5f, 5f, 0f);
        // With forceLabels off, 3 is an approximate number of value labels.
        rightAxis.setLabelCount(3);
        rightAxis.setDrawAxisLine(false);
    }

    /**
     * 单柱状图
     *
     * @param keys   x轴标签
     * @param values y轴数值
     * @param desc   图例
     */
    public void showBarChart(List<Float> keys, List<Float> values, String desc, int barColor, int bgColor, int textColor) {

        initBarChart(bgColor, textColor);

        List<BarEntry> entries = new ArrayList<BarEntry>();
        // Styling stays applied; with no keys the chart is cleared and no bar width or zoom is
        // computed.
        if (keys.size() == 0) {
            mBarChart.clear();
            return;
        }
        for (int i = 0; i < keys.size(); i++) {
            entries.add(new BarEntry(keys.get(i), values.get(i)));
        }
        // The thousands formatter is installed before data is set, so the first draw already uses
        // it.
        setYAxis();
        /***设置数据***/
        BarDataSet set1 = new BarDataSet(entries, desc);
        set1.setColor(barColor);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        set1.setHighLightColor(Color.parseColor("#3FCD80"));
        // Full alpha makes the green highlight fully opaque, unlike the near-invisible highlight
        // of the vertical chart.
        set1.setHighLightAlpha(255);
        set1.setDrawValues(false);//不显示数值


        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        //设置宽度
        data.setBarWidth(this.getBarWidth(values));
        // A half-unit margin on each side centers bars on integer keys; 4 keys at 0..3 give a
        // range of -0.5 to 3.5.
        xAxis.setAxisMinimum(-(0.5f));
        xAxis.setAxisMaximum((float) (keys.size() - 0.5));
        mBarChart.setData(data);
        setXzoom(keys);
    }

    //根据数据个数设置柱宽
    private float getBarWidth(List<Float> list) {
        // Builds a string of the form 0.<digit>f, with the digit being the count capped at 3, and
        // parses it; Float.parseFloat accepts the trailing f. One value gives 0.1, two give 0.2,
        // and three or more give 0.3.
        int size = list.size();
        String dimension;
        if (size < 4) {
            dimension = String.valueOf(list.size());
        } else {
            dimension = "3";
        }
        return Float.parseFloat(StringUtils.format("0.%sf", dimension));
    }


    /**
     * 设置X轴放大的个数
     *
     * @param list
     */
    public void setXzoom(List<Float> list) {
        float scaleX = (list.size()) / 7f;
        Matrix m = new Matrix();
        // Scales the Y direction, because in a horizontal chart the categories run vertically;
        // e.g. 14 entries give a 2× vertical zoom.
        m.postScale(1f, scaleX);// 图表缩放
        mBarChart.getViewPortHandler().refresh(m, mBarChart, false);
    }

    /**
     * 设置间隔显示 k 单位
     */
    private void setYAxis() {
        rightAxis.setValueFormatter((value, axis) -> {
            // The value is truncated to int first; at 1000 and above, integer division drops the
            // remainder, so 2500 shows as 2k, while values below 1000, including negatives, are
            // shown as plain integers.
            int val = (int) value;
            if (val >= 1000) {
                return StringUtils.format("%sk",val / 1000);
            } else {
                return String.valueOf(val);
            }
        });
    }
}
