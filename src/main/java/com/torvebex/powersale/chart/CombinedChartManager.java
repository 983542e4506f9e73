/*
 * Drives a CombinedChart that draws bar data on the left axis under line data on the right axis,
 * with both placed at category positions 0 to n-1 and labelled from a string list. Each
 * showCombinedChart call styles the chart in initChart, installs the label formatter through
 * setXAxis, builds bar and line data with the private builders, and sets both into one
 * CombinedData. The multi-series overload also sets formatters on both Y axes and groups the bars
 * so that each group is centred on the line points. initChart disables the X axis, so its label
 * formatter only shows if that axis is enabled again.
 */
package com.torvebex.powersale.chart;

import android.graphics.Color;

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

import java.util.ArrayList;
import java.util.List;

public class CombinedChartManager {
	private CombinedChart mCombinedChart;
	private YAxis leftAxis;

	private YAxis rightAxis;

	private XAxis xAxis;

	/**
	 * 构造器
	 * 
	 * @param mCombinedChart
	 */
	public CombinedChartManager(CombinedChart mCombinedChart) {
		// The axes are fetched once, so every builder and formatter acts on this chart's axis
		// objects.
		this.mCombinedChart = mCombinedChart;
		leftAxis = this.mCombinedChart.getAxisLeft();
		rightAxis = this.mCombinedChart.getAxisRight();
		xAxis = this.mCombinedChart.getXAxis();
	}

	/**
	 * 基本的一些初始化
	 * 
	 * @param textColor
	 */
	private void initChart(int textColor) {
		// 不显示描述信息
		mCombinedChart.getDescription().setEnabled(false);
		// Bars are listed first so that lines are drawn over them.
		mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[] {
				CombinedChart.DrawOrder.BAR, // 绘制的层级从后到前。
				CombinedChart.DrawOrder.LINE });
		// 禁止缩放y轴
		mCombinedChart.setScaleYEnabled(false);
		// Turning off all scaling also covers the Y-only call above.
		mCombinedChart.setScaleEnabled(false);
		// 设置y轴的虚线
		leftAxis.enableGridDashedLine(5, 5, 0);
		// 背景颜色
		mCombinedChart.setBackgroundColor(Color.WHITE);
		mCombinedChart.setDrawGridBackground(false);
		mCombinedChart.setDrawBarShadow(false);
		mCombinedChart.setHighlightFullBarEnabled(false);
		mCombinedChart.setNoDataText("暂时无数据展示");
		// 不显示图表边框
		mCombinedChart.setDrawBorders(false);
		// 设置图例
		Legend legend = mCombinedChart.getLegend();
		// 图例自动换行
		legend.setWordWrapEnabled(true);
		// 设置图例垂直显示
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		// 设置图例水平显示
		legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		// 设置图例水平
		legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		legend.setDrawInside(false);// 设置绘图区里面显示图例否则在下面
		// The legend is styled above but then hidden.
		legend.setEnabled(false);
		// y轴右边不显示网格线和轴线
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setTextColor(textColor);
		leftAxis.setDrawGridLines(true);
		leftAxis.setDrawAxisLine(false);

		leftAxis.setTextColor(textColor);

		xAxis.setTextColor(textColor);
		xAxis.setDrawGridLines(false);
		// The X axis is hidden, so neither its labels nor its line are drawn.
		xAxis.setEnabled(false);
		// 设置动画
		mCombinedChart.animateX(1000);
	}

	/**
	 * 设置Y轴的值
	 */
	private void setYAxis() {
		// 设置Y轴左边的值
		leftAxis.setLabelCount(5);
		// The left axis shows the value cut to an int with a W suffix, e.g. 99.9 becomes 99 before
		// formatting.
		leftAxis.setValueFormatter(new IAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				return StringUtils.format("%sW",(int)value);
			}
		});

		// 设置Y轴右边的值
		rightAxis.setValueFormatter(new IAxisValueFormatter() {

			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The right axis, used by the line sets, shows the value cut to an int followed by
				// a percent sign.
				return StringUtils.format("%s%%",(int) value);
			}

		});
	}

	/**
	 * 设置X轴的值
	 * 
	 * @param xAxisValues
	 */
	public void setXAxis(final List<String> xAxisValues) {
		/* 设置X轴显示的位置 */
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		/* 最小间隔，设置1时，就不会重复 */
		xAxis.setGranularity(1f);
		// 便于显示
		xAxis.setLabelCount(xAxisValues.size(), false);
		xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The position is cut toward zero and wrapped by the list size, e.g. with 3 labels
				// -0.5 maps to label 0 and 4.0 to label 1.
				return xAxisValues.get((int) value % xAxisValues.size());
			}
		});
		mCombinedChart.invalidate();
	}

	/**
	 * 初始化线数据
	 * 
	 * @param yAxisValues
	 * @param lineName
	 * @param color
	 * @return
	 */
	private LineData getLineData(List<Float> yAxisValues, String lineName, int color) {
		LineData lineData = new LineData();
		// y轴的数据
		ArrayList<Entry> entries = new ArrayList<Entry>();
		for (int i = 0; i < yAxisValues.size(); i++) {
			// Points sit at their list index, matching the bar positions from getBarData.
			entries.add(new Entry(i, yAxisValues.get(i)));
		}
		LineDataSet set = new LineDataSet(entries, lineName);

		set.setColor(color);
		set.setCircleColor(color);
		set.setCircleRadius(3f);
		set.setDrawCircleHole(true);
		set.setValueTextColor(color);
		set.setDrawValues(true);
		set.setValueTextSize(10f);
		set.setAxisDependency(YAxis.AxisDependency.RIGHT);
		lineData.addDataSet(set);

		return lineData;
	}

	/**
	 * 初始化线组数据
	 * 
	 * @param yValuesList
	 * @param lineNames
	 * @param colors
	 * @return
	 */
	private LineData getLineData(List<List<Float>> yValuesList, List<String> lineNames, List<Integer> colors) {
		LineData lineData = new LineData();
		// Each series becomes one right-axis set with its points at indexes 0 to n-1; lineNames
		// and colors need one item per series.
		for (int i = 0; i < yValuesList.size(); i++) {
			ArrayList<Entry> entries = new ArrayList<Entry>();
			for (int j = 0; j < yValuesList.get(i).size(); j++) {
				entries.add(new Entry(j, yValuesList.get(i).get(j)));
			}
			LineDataSet set = new LineDataSet(entries, lineNames.get(i));

			set.setColor(colors.get(i));
			set.setCircleColor(colors.get(i));
			set.setLineWidth(2f);
			set.setCircleRadius(4f);
			set.setDrawCircleHole(true);
			set.setValueTextColor(colors.get(i));
			set.setDrawValues(false);
			set.setValueTextSize(10f);
			set.setAxisDependency(YAxis.AxisDependency.RIGHT);
			lineData.addDataSet(set);
		}

		return lineData;
	}

	/**
	 * 初始化柱状图数据
	 * 
	 * @param yAxisValues
	 * @param barName
	 * @param color
	 * @return
	 */
	private BarData getBarData(List<Float> yAxisValues, String barName, int color) {
		BarData barData = new BarData();
		// y轴的数据

		ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
		// Bars sit at their list index, so the label formatter maps bar i to xAxisValues.get(i).
		for (int i = 0; i < yAxisValues.size(); i++) {
			barEntries.add(new BarEntry(i, yAxisValues.get(i)));
		}
		BarDataSet barDataSet = new BarDataSet(barEntries, barName);
		barDataSet.setColor(color);
		barDataSet.setValueTextSize(10.0f);
		barDataSet.setValueTextColor(color);
		barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		barData.addDataSet(barDataSet);
		// The range frames n bars at 0 to n-1 with half a unit per side, e.g. 5 values give -0.5
		// to 4.5; this builder changes the shared X axis as it runs.
		xAxis.setAxisMinimum(-0.5f);// 设置最小值
		xAxis.setAxisMaximum((float) (yAxisValues.size() - 0.5));// 设置最大值
		return barData;
	}

	/**
	 * 初始化柱状图组数据
	 * 
	 * @param yValuesList
	 * @param barNames
	 * @param colors
	 * @return
	 */
	private BarData getBarData(List<List<Float>> yValuesList, List<String> barNames, List<Integer> colors) {

		List<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();

		// Each series becomes one left-axis set whose bar j starts at x = j; barNames and colors
		// are read by series index.
		for (int i = 0; i < yValuesList.size(); i++) {
			ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
			for (int j = 0; j < yValuesList.get(i).size(); j++) {
				barEntries.add(new BarEntry(j, yValuesList.get(i).get(j)));
			}

			BarDataSet barDataSet = new BarDataSet(barEntries, barNames.get(i));
			barDataSet.setColor(colors.get(i));
			barDataSet.setValueTextColor(colors.get(i));
			barDataSet.setValueTextSize(10.0f);
			barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
			barDataSets.add(barDataSet);
		}

		BarData barData = new BarData(barDataSets);
		// Tapping bars highlights nothing, since highlighting is off for all bar sets.
		barData.setHighlightEnabled(false);
		// With n sets the bar width is 0.3/n and the bar space 0.176/n, e.g. 2 sets give 0.15 and
		// 0.088; the group space takes the rest of one unit, so group k spans k ± 0.5, centred on
		// the line sets' x = k.
		double singleBarGroupWidth = 0.5 / yValuesList.size() / 10;
		double groupStartX = 0.88 / yValuesList.size() / 10;
		barData.setBarWidth((float) (singleBarGroupWidth * 6));
		barData.groupBars(-0.5f, (float) (1 - yValuesList.size() * (singleBarGroupWidth * 6 + groupStartX * 2)), (float) (groupStartX * 2));

		return barData;
	}

	/**
	 * 展示混合图表（一个折线，一个柱状图）
	 * 
	 * @param xAxisValues
	 * @param barList
	 * @param lineList
	 * @param barName
	 * @param lineName
	 * @param barColor
	 * @param lineColor
	 * @param textColor
	 */
	public void showCombinedChart(List<String> xAxisValues, List<Float> barList, List<Float> lineList, String barName,
			String lineName, int barColor, int lineColor, int textColor) {
		// The Y axis formatters are not set here, so any that an earlier multi-series call
		// installed stay in place.
		initChart(textColor);
		setXAxis(xAxisValues);
		// 设置数据源
		CombinedData data = new CombinedData();
		// The bar and line data fill separate slots of the CombinedData, so each show call
		// replaces both together.
		data.setData(getBarData(barList, barName, barColor));
		data.setData(getLineData(lineList, lineName, lineColor));
		mCombinedChart.setData(data);
		mCombinedChart.invalidate();
	}

	/**
	 * 展示混合图表（必须是多个折线，多个柱形图）
	 * 
	 * @param xAxisValues
	 * @param barValuesList
	 * @param lineValuesList
	 * @param barNames
	 * @param lineNames
	 * @param barColors
	 * @param lineColors
	 * @param textColor
	 */
	public void showCombinedChart(List<String> xAxisValues, List<List<Float>> barValuesList,
			List<List<Float>> lineValuesList, List<String> barNames, List<String> lineNames,
			List<Integer> barColors, List<Integer> lineColors, int textColor) {
		// Styling, the X labels and the Y formatters are all set before the data arrives.
		initChart(textColor);
		setXAxis(xAxisValues);
		setYAxis();

		CombinedData data = new CombinedData();
		
		// Unlike the single-series builder, this one leaves the X axis range as it was.
		data.setData(getBarData(barValuesList,barNames,barColors));
		data.setData(getLineData(lineValuesList,lineNames,lineColors));

		mCombinedChart.setData(data);
		mCombinedChart.invalidate();
	}

}
