/*
 * Wraps an MPAndroidChart BarChart and keeps its left, right and X axes from construction, so
 * styling, data and range calls all act on those same axis objects. Each showBarChart first
 * restyles the chart through initBarChart, then builds bar data from parallel lists and hands it
 * to the chart. setYAxis, setXAxis, the limit-line methods and setDescription change the kept axes
 * or the description afterwards and redraw. initBarChart resets axis minimums, label counts and
 * the description, so range and description calls made before a show call are partly overwritten
 * and belong after it.
 */
package com.torvebex.powersale.chart;

import android.graphics.Matrix;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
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

public class BarChartManager {
	private BarChart mBarChart;
	private YAxis leftAxis;

	private YAxis rightAxis;

	private XAxis xAxis;
	
	public XAxis getxAxis() {
		return xAxis;
	}

	/**
	 * Replaces the kept X axis; every later styling and range call in this class goes to the
	 * object passed here.
	 */
	public void setxAxis(XAxis xAxis) {
		this.xAxis = xAxis;
	}



	/**
	 * The axes are fetched once here, so every method assumes the same chart instance for its
	 * whole life.
	 */
	public BarChartManager(BarChart mBarChart) {
		this.mBarChart = mBarChart;
		leftAxis = this.mBarChart.getAxisLeft();
		rightAxis = this.mBarChart.getAxisRight();
		xAxis = this.mBarChart.getXAxis();
	}

	/**
	 * 初始化柱状图的样式
	 */
	private void initBarChart(int backgroundColor, int textColor) {
		mBarChart.setBackgroundColor(backgroundColor);
		mBarChart.setDrawGridBackground(false);
		mBarChart.setDrawBarShadow(false);
		mBarChart.setHighlightFullBarEnabled(false);
		mBarChart.setDragEnabled(true);
		mBarChart.setTouchEnabled(true); // 交互模式开启
		mBarChart.setScaleYEnabled(false);// 禁止拉伸y轴上的数据

		// 不显示图表边框

		mBarChart.setDrawBorders(false);
		// Both animations replay on every show call, since each one runs initBarChart.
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

		// The legend is styled above but then hidden, so that styling only shows if the legend is
		// enabled again.
		legend.setEnabled(false);

		// This installs a disabled description and replaces any text set earlier through
		// setDescription.
		Description description = new Description();
		description.setEnabled(false);
		mBarChart.setDescription(description);

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Granularity 1 keeps labels on whole steps, and the label count of 6 is a hint, not
		// forced; the minimum of 0 is moved to -0.5 by the single-series show call.
		xAxis.setLabelRotationAngle(-45);
		xAxis.setAxisMinimum(0);
		xAxis.setGranularity(1);
		xAxis.setLabelCount(5 + 1, false);
		xAxis.setTextColor(textColor);
		xAxis.setTextSize(12F);

		// 设置Y轴左边的值
		leftAxis.setDrawAxisLine(false);
		// Both Y axes start at zero, so negative bar values fall below the visible range unless
		// setYAxis lowers the minimum.
		leftAxis.setAxisMinimum(0);
		rightAxis.setAxisMinimum(0);
		
		xAxis.setDrawGridLines(false);
		rightAxis.setDrawGridLines(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.enableGridDashedLine(5, 5, 0);
		
		
		leftAxis.setLabelCount(5 + 1);
		leftAxis.setTextColor(textColor);
		leftAxis.setTextSize(12F);
		
		// 不显示轴右边的值
		rightAxis.setEnabled(false);
	}

	/**
	 * 展示柱状图Chart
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
		// An empty X list clears the chart after styling and returns; yAxisValues must hold at
		// least as many items as xAxisValues, and extra items are ignored.
		if (xAxisValues.size() == 0) {
			mBarChart.clear();
			return;
		}
		for (int i = 0; i < xAxisValues.size(); i++) {
			// Each bar takes its position from xAxisValues and its height from the same index of
			// yAxisValues, e.g. x [0,1,2] and y [5,7,3] give bars of 5, 7 and 3 at 0, 1 and 2.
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
		// Bars one unit apart are 0.6 wide, leaving a 0.4 gap between neighbours.
		barData.setBarWidth(0.6f);
		xAxis.setAxisMinimum(-0.5f);// 设置最小值
		// The range comes from the count and frames bars placed at x = 0 to n-1; 4 values give
		// -0.5 to 3.5, half a unit of margin per side.
		xAxis.setAxisMaximum((float) (xAxisValues.size() - 0.5));// 设置最大值
		setXzoom(xAxisValues);
		mBarChart.setData(barData);
	}
	
	
	/**
	 * 展示多组柱状图
	 * 
	 * @param xValues
	 * @param yValuesList
	 * @param names
	 * @param colorList
	 */
	public void showBarChart(List<Float> xValues, List<List<Float>> yValuesList, 
			List<String> names,List<Integer> colorList, int backColor, int textColor) {
		// For series i, entry j pairs xValues.get(j) with that series' value j, so xValues must be
		// at least as long as every series, and names and colorList need one item per series.
		initBarChart(backColor,textColor);
		// y轴的数据
		
		
		BarData barData = new BarData();
		
		
		for (int i = 0; i < yValuesList.size(); i++) {
			ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
			for (int j = 0; j < yValuesList.get(i).size(); j++) {
				entries.add(new BarEntry(xValues.get(j), yValuesList.get(i).get(j)));
			}
			BarDataSet barDataSet = new BarDataSet(entries, names.get(i));
			barDataSet.setColor(colorList.get(i));
			barDataSet.setValueTextColor(colorList.get(i));
			barDataSet.setValueTextSize(10.0f);
			barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
			barData.addDataSet(barDataSet);
		}
		
		
		// With n series the space is 0.088/n and the bar width is 9 times that, so one group is
		// n·(0.792/n + 0.088/n) + 0.12 = 1.0 unit; e.g. n = 2 gives space 0.044 and width 0.396.
		double barSpace = 0.88 / yValuesList.size() / 10;
		xAxis.setLabelCount(xValues.size() - 1, false);
		barData.setBarWidth((float)(barSpace * 9));
		// Grouping starts at x = 0 and each group is one unit wide, so group k spans k to k+1.
		barData.groupBars(0f, 0.12f, (float)barSpace);
		mBarChart.setData(barData);
	}
	
	/**
	 * 设置Y轴的范围
	 * @param max
	 * @param min
	 * @param labelCount
	 */
	public void setYAxis(float max,float min,int labelCount){
		// A max below min leaves both axes unchanged; an equal max and min is accepted.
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
		// A null name falls back to the built-in label; each call adds another line to the left
		// axis, and none is ever removed.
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
		Description description = new Description();
		description.setText(str);
		mBarChart.setDescription(description);
		mBarChart.invalidate();
	}
	
	public void setXzoom(List<Float> xAxisValues) {
		// The zoom factor is the value count over 7, e.g. 14 values give 2, making the content
		// twice the view width so about seven bars fit per screen and dragging scrolls the rest;
		// fewer than 7 values give a factor below 1.
		float scaleX = xAxisValues.size() / 7F;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, 1f);// 图表宽度为原来的n倍
		// The final false skips the redraw; the setData call that follows in showBarChart shows
		// the new viewport.
		mBarChart.getViewPortHandler().refresh(matrix, mBarChart, false);
	}
}
