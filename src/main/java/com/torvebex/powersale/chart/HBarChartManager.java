/*
 * Wraps an MPAndroidChart HorizontalBarChart with fixed ranges: initBarChart pins the X axis to
 * -100 to 105 and the left axis to 0 to 100, then hides both Y axes and turns off dragging and
 * scaling. showBarChart restyles the chart, then builds one bar set from parallel lists of
 * positions and lengths and hands it to the chart. setYAxis, setXAxis, the limit-line methods and
 * setDescription adjust the kept axes and redraw; since each show call resets the ranges and the
 * description, these calls belong after it.
 */
package com.torvebex.powersale.chart;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class HBarChartManager {
	private HorizontalBarChart mBarChart;
	private YAxis leftAxis;

	private YAxis rightAxis;

	private XAxis xAxis;
	
	public YAxis getLeftAxis() {
		return leftAxis;
	}

	/**
	 * Replaces the kept left axis; setYAxis and both limit-line methods then act on the object
	 * passed here.
	 */
	public void setLeftAxis(YAxis leftAxis) {
		this.leftAxis = leftAxis;
	}

	public XAxis getxAxis() {
		return xAxis;
	}

	public void setxAxis(XAxis xAxis) {
		this.xAxis = xAxis;
	}

	public HBarChartManager(HorizontalBarChart mBarChart) {
		this.mBarChart = mBarChart;
		leftAxis = this.mBarChart.getAxisLeft();
		rightAxis = this.mBarChart.getAxisRight();
		xAxis = this.mBarChart.getXAxis();
	}

	/**
	 * 初始化横向柱状图的样式
	 */
	private void initBarChart(int backgroundColor, int textColor) {
		mBarChart.setBackgroundColor(backgroundColor);
		mBarChart.setDrawGridBackground(false);
		mBarChart.setDrawBarShadow(false);
		mBarChart.setHighlightFullBarEnabled(false);
		// Dragging and X scaling are off, so the fixed ranges below are always shown in full.
		mBarChart.setDragEnabled(false);
		mBarChart.setTouchEnabled(true); // 交互模式开启
		mBarChart.setScaleYEnabled(false);// 禁止拉伸y轴上的数据
		mBarChart.setScaleXEnabled(false);

		// 不显示图表边框

		mBarChart.setDrawBorders(false);
		mBarChart.animateY(1000, Easing.EasingOption.Linear);
		mBarChart.animateX(1000, Easing.EasingOption.Linear);

		// 设置图例
		Legend legend = mBarChart.getLegend();
		

		// 设置图例的形状
		legend.setForm(Legend.LegendForm.CIRCLE);
		// 设置图例的大小
		legend.setTextSize(12f);

		legend.setTextColor(textColor);
		// 设置图例垂直显示
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		// 设置图例水平显示
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		// 设置图例水平
		legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		legend.setDrawInside(false);// 设置绘图区里面显示图例否则在下面

		// The legend is styled above but then hidden.
		legend.setEnabled(false);

		// This installs a disabled description and replaces any text set earlier through
		// setDescription.
		Description description = new Description();
		description.setEnabled(false);
		mBarChart.setDescription(description);

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Bar positions must lie within -100 to 105 to be seen; granularity 10 keeps labels on
		// steps of 10, with a label count of 4 as a hint.
		xAxis.setGranularity(10f);
		xAxis.setLabelCount(4,false);
		xAxis.setAxisMinimum(-100f);// 设置最小值
		xAxis.setAxisMaximum(105f);// 设置最大值
		xAxis.setTextColor(textColor);
		xAxis.setTextSize(12f);
		xAxis.setDrawAxisLine(false);

		// 设置Y轴左边的值
		leftAxis.setDrawAxisLine(false);

		// The bar lengths are framed by 0 to 100; this axis is hidden below, but its range stays
		// set.
		leftAxis.setAxisMinimum(0f);// 设置最小值
		leftAxis.setAxisMaximum(100f);// 设置最大值

		xAxis.setDrawGridLines(true);
		rightAxis.setDrawGridLines(false);
		leftAxis.setDrawGridLines(false);
		// Only the X axis draws grid lines, dashed 5 on and 5 off.
		xAxis.enableGridDashedLine(5, 5, 0);
		// 不显示左右两侧的Y轴
		rightAxis.setEnabled(false);
		leftAxis.setEnabled(false);
	}

	/**
	 * 展示横向柱状图Chart
	 * 
	 * @param xAxisValues
	 * @param yAxisValues
	 * @param barName
	 */
	public void showBarChart(List<Float> xAxisValues, List<Float> yAxisValues,
			String barName, int color, int backgroundColor, int textColor) {
		// 初始化柱状图的样式
		initBarChart(backgroundColor, textColor);
		// y轴的数据
		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
		// An empty position list clears the chart after styling and returns; yAxisValues must be
		// at least as long as xAxisValues.
		if (xAxisValues.size() == 0) {
			mBarChart.clear();
			return;
		}
		for (int i = 0; i < xAxisValues.size(); i++) {
			// Each bar takes its position from xAxisValues and its length from the same index of
			// yAxisValues.
			entries.add(new BarEntry(xAxisValues.get(i), yAxisValues.get(i)));

		}
		BarDataSet barDataSet = new BarDataSet(entries, barName);
		barDataSet.setColor(color);
		barDataSet.setValueTextSize(10.0f);
		barDataSet.setFormLineWidth(1f);
		barDataSet.setFormSize(15.f);
		barDataSet.setHighLightAlpha(1);
		barDataSet.setDrawValues(false);
		ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
		dataSets.add(barDataSet); // add the datasets
		BarData barData = new BarData(dataSets);
		// A width of 5 units leaves a 5-unit gap between bars placed 10 apart, e.g. at -20 and
		// -10.
		barData.setBarWidth(5f);
		mBarChart.setData(barData);
	}
	
	
	/**
	 * 设置Y轴的范围
	 * @param max
	 * @param min
	 * @param labelCount
	 */
	public void setYAxis(float max,float min,int labelCount){
		// A max below min leaves both axes unchanged; the left axis is hidden, so this changes
		// scaling but shows no labels.
		if(max < min){
			return;
		}
		leftAxis.setAxisMaximum(max);
		leftAxis.setAxisMinimum(min);
		leftAxis.setLabelCount(labelCount,false);
		rightAxis.setAxisMaximum(max);
		rightAxis.setAxisMinimum(min);
		rightAxis.setLabelCount(labelCount,false);
		mBarChart.invalidate();
	}

	public void setXAxis(float max,float min,int labelCount){
		xAxis.setAxisMaximum(max);
		xAxis.setAxisMinimum(min);
		xAxis.setLabelCount(labelCount,false);
		mBarChart.invalidate();
	}
	
	
	/**
	 * 设置高限制线
	 * @param high
	 * @param name
	 * @param color
	 */
	public void setHightLimitLine(float high,String name,int color){
		// A null name falls back to the built-in label; each call adds another line, and none is
		// ever removed.
		if(name == null){
			name = "高限制线";
		}
		LimitLine hightLimit = new LimitLine(high,name);
		hightLimit.setLineWidth(4f);
		hightLimit.setTextSize(10f);
		hightLimit.setLineColor(color);
		hightLimit.setTextColor(color);
		leftAxis.addLimitLine(hightLimit);
		mBarChart.invalidate();
	}
	
	/**
	 * 设置低限制线
	 * @param low
	 * @param name
	 */
	public void setLowLimitLine(int low,String name){
		if(name == null){
			name = "低限制线";
		}
		// The int value is used as the position, and no color is set, so the line keeps the
		// library default.
		LimitLine lowLimit = new LimitLine(low,name);
		lowLimit.setLineWidth(4f);
		lowLimit.setTextSize(10f);
		leftAxis.addLimitLine(lowLimit);
		mBarChart.invalidate();
	}
	
	
	/**
	 * 设置描述信息
	 * @param str
	 */
	public void setDescription(String str) {
		// The text only shows if this runs after showBarChart, which installs a disabled
		// description.
		Description description = new Description();
		description.setText(str);
		mBarChart.setDescription(description);
		mBarChart.invalidate();
	}
}
