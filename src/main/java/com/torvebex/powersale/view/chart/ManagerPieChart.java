/*
 * Wraps one MPAndroidChart PieChart: the constructor applies a fixed style once with the legend
 * and description hidden, and showPieChart loads a single data set and draws it as a ring. Slice
 * colors and the hole color come from the caller on each call.
 */
package com.torvebex.powersale.view.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class ManagerPieChart {

    private PieChart mPieChart;

    public ManagerPieChart(PieChart pieChart) {
        mPieChart = pieChart;
        initChart(mPieChart);
    }

    private void initChart(PieChart chart) {
        // Transparent entry labels keep slice labels from showing even though showPieChart turns
        // entry label drawing on.
        chart.setEntryLabelColor(Color.TRANSPARENT);
        Legend legend = chart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 这里设置CIRCLE
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextColor(Color.WHITE);
        //设置显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //设置显示方向
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        //是否绘制在图表里面
        legend.setDrawInside(false);
        legend.setEnabled(false);//隐藏

        //设置描述
        Description description = new Description();
        description.setEnabled(false);//隐藏
        chart.setDescription(description);
    }

    public void showPieChart(List<PieEntry> list, String name, List<Integer> colors, int holeColor) {
        // The animation is started on every call, so each new data load animates in again.
        mPieChart.animateXY(500, 500);

        PieDataSet set = new PieDataSet(list, name);
        set.setSliceSpace(0f);
        // Colors are matched to slices by index; the library reuses the list from its start when
        // there are more slices than colors.
        set.setColors(colors);//设置颜色
        set.setDrawValues(false);//隐藏文字描述
        set.setValueTextColor(Color.WHITE);


        //创建数据集合对象
        PieData pieData = new PieData(set);
        mPieChart.setData(pieData);

        mPieChart.setUsePercentValues(false);//是否使用百分百显示
        mPieChart.setDrawEntryLabels(true);//显示扇形图上label
        // The hole radius is a percentage of the pie radius, so 75 leaves a ring a quarter of the
        // radius wide.
        mPieChart.setHoleRadius(75f);//圆环内部宽度
        mPieChart.setHoleColor(holeColor);//设置扇形图内圆的颜色

        mPieChart.invalidate(); // refresh
    }

}
