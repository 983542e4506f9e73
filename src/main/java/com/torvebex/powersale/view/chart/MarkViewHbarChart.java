/*
 * Builds a list tooltip for pie, line, bar or combined charts. Each refresh clears the row list
 * and picks a branch by the chart's runtime type. It then reads every data set that has a value at
 * the touched x index (for pies, the set holding the touched slice), formats that value by the
 * type string given at construction, and adds one row per set. The adapter is then notified, and
 * each row shows its text followed by the kilowatt-hour unit.
 */
package com.torvebex.powersale.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom implementation of the MarkerView.
 */
public class MarkViewHbarChart extends MarkerView {

	/**
	 * "float" prints the raw float and "time" (line charts only) turns the decimal point into a
	 * colon; any other value, null included, uses the ",###,###" pattern.
	 */
	private String type;
	private MarkViewAdapter mAdapter;
	/**
	 * Constructor. Sets up the MarkView with a custom layout resource.
	 */
	public MarkViewHbarChart(Context context, String type) {
		super(context, R.layout.comm_layout_markview_h);
		this.type = type;
		RecyclerView recyclerView = findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Field initialisers run before this constructor body, so the list passed here is non-null
		// and empty; refreshContent later refills it and notifies the adapter.
		mAdapter = new MarkViewAdapter(list);
		recyclerView.setAdapter(mAdapter);
	}

	// callbacks every time the MarkView is re-drawn, can be used to update the
	// content (user-interface)
	@SuppressLint("SetTextI18n")
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// Rows from the previous touch are dropped first, so a chart type that matches no branch
		// leaves the marker empty.
		list.clear();
		Chart chart = getChartView();
		// A CombinedChart is neither a LineChart nor a BarChart, so it falls through to the last
		// branch.
		if (chart instanceof PieChart) {
			PieChart pieChart = (PieChart) chart;
			PieData data = pieChart.getData();
			List<IPieDataSet> iPieDataSets = data.getDataSets();
			for (int i = 0; i < iPieDataSets.size(); i++) {
				PieDataSet dataSet = (PieDataSet) iPieDataSets.get(i);
				// Pie entries carry no x, so the row is for the set that holds the touched slice, with
				// that slice's value; the adapter adds the unit.
				if (dataSet.getValues().contains(e)) {
					String value;
					if(TextUtils.equals(type,"float")) {
						// Pie rows carry no label and color 0; e.g. a slice of 1234.5 gives
						// "1234.5" under "float".
						value = StringUtils.format("%s", e.getY());
					}else {
						value = StringUtils.format("%s", Util.parseNumber(",###,###", e.getY()));
					}
					CommParams params = new  CommParams(0,value);
					list.add(params);
				}
			}
		}else if (chart instanceof LineChart) {
			LineChart lineChart = (LineChart) chart;
			LineData data = lineChart.getLineData();
			List<ILineDataSet> iLineDataSets = data.getDataSets();
			for (int i = 0; i < iLineDataSets.size(); i++) {
				LineDataSet dataSet = (LineDataSet) iLineDataSets.get(i);
				if (dataSet.getValues().size()>(int) e.getX()) {
					String value = "";
					if(TextUtils.equals(type,"float")) {
						// Line rows read "label   value", with three spaces between the parts, and
						// carry the set's color.
						value = StringUtils.format("%s   %s", dataSet.getLabel(),dataSet.getValues().get((int)e.getX()).getY());
					}else if(TextUtils.equals(type,"time")){
						// String.valueOf of the float gives e.g. "8.3", which is shown as "8:3".
						String time = String.valueOf( dataSet.getValues().get((int) e.getX()).getY());
						if(!TextUtils.isEmpty(time) && time.contains(".")){
							time = time.replace(".", ":");
						}
						value = StringUtils.format("%s   %s", dataSet.getLabel(),time);
					}else {
						value = StringUtils.format("%s   %s", dataSet.getLabel(), Util.parseNumber(",###,###", dataSet.getValues().get((int) e.getX()).getY()));
					}
					int color = dataSet.getColor();
					CommParams params = new  CommParams(color,value);
					list.add(params);
				}
			}
		}else if (chart instanceof BarChart) {
			BarChart barChart = (BarChart) chart;
			BarData data = barChart.getBarData();
			List<IBarDataSet> iBarDataSets = data.getDataSets();
			for (int i = 0; i < iBarDataSets.size(); i++) {
				BarDataSet dataSet = (BarDataSet) iBarDataSets.get(i);
				if (dataSet.getValues().size()>(int) e.getX()) {
					String value;
					if(TextUtils.equals(type,"float")) {
						// Unlike the line and combined branches, bar rows hold the value alone,
						// without the set label.
						value = StringUtils.format("%s", dataSet.getValues().get((int) e.getX()).getY());
					}else {
						value = StringUtils.format("%s", Util.parseNumber(",###,###", dataSet.getValues().get((int) e.getX()).getY()));
					}
					int color = dataSet.getColor();
					CommParams params = new  CommParams(color,value);
					list.add(params);
				}
			}
		}else if (chart instanceof CombinedChart) {
			CombinedChart combinedChart = (CombinedChart) chart;
			CombinedData data = combinedChart.getCombinedData();
			BarData barData = data.getBarData();
			LineData  lineData = data.getLineData();
			// A missing bar or line part becomes an empty list, so a chart with only one kind
			// still lists its rows; bar rows always come before line rows.
			List<IBarDataSet> iBarDataSets = barData != null ? barData.getDataSets() : new ArrayList<IBarDataSet>();
			List<ILineDataSet> iLineDataSets = lineData != null ? lineData.getDataSets() : new ArrayList<ILineDataSet>();
			for (IBarDataSet iBarDataSet : iBarDataSets) {
				BarDataSet dataSet = (BarDataSet) iBarDataSet;
				if (dataSet.getValues().size()>(int) e.getX()) {
					String value = "";
					if(TextUtils.equals(type,"float")) {
						value = StringUtils.format("%s   %s", dataSet.getLabel(),dataSet.getValues().get((int)e.getX()).getY());
					}else {
						value = StringUtils.format("%s   %s", dataSet.getLabel(), Util.parseNumber(",###,###", dataSet.getValues().get((int) e.getX()).getY()));
					}
					int color = dataSet.getColor();
					CommParams params = new  CommParams(color,value);
					list.add(params);
				}
			}
			for (ILineDataSet set: iLineDataSets) {
				LineDataSet dataSet = (LineDataSet) set;
				if (dataSet.getValues().size()>(int) e.getX()) {
					String value = "";
					if(TextUtils.equals(type,"float")) {
						value = StringUtils.format("%s   %s", dataSet.getLabel(),dataSet.getValues().get((int)e.getX()).getY());
					}else {
						value = StringUtils.format("%s   %s", dataSet.getLabel(), Util.parseNumber(",###,###", dataSet.getValues().get((int) e.getX()).getY()));
					}
					int color = dataSet.getColor();
					CommParams params = new  CommParams(color,value);
					list.add(params);
				}
			}
		}
		// The adapter learns of the refilled list before the base refresh measures and lays out
		// the marker.
		mAdapter.notifyDataSetChanged();
		super.refreshContent(e, highlight);
	}

	private List<CommParams> list = new ArrayList<>();

	public class MarkViewAdapter extends BaseQuickAdapter<CommParams, BaseViewHolder>{

		public MarkViewAdapter(@Nullable List<CommParams> data) {
			super(R.layout.comm_item_markview,data);
		}

		@Override
		protected void convert(BaseViewHolder helper, CommParams item) {
			// The color view is hidden for every row, and a null value shows as empty text instead
			// of getting the unit appended.
			helper.setVisible(R.id.tv_color, false);
			helper.setText(R.id.tv_value,item.value!=null?item.value+" 千瓦时":"");
		}
	}



	@Override
	public MPPointF getOffset() {
		// This gives the same centred-above placement as the combined marker: half the width left
		// and the full height up.
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
	/**
	 * Each instance is one marker row, holding the set's color (0 for pie rows) and its fully
	 * formatted text.
	 */
	public  class CommParams implements Serializable{
		public int color;
		public String value;

		public CommParams(int color, String value) {
			this.color = color;
			this.value = value;
		}
	}
}
