/*
 * Fills a three-row marker for a CombinedChart whose bars and lines share x positions. On each
 * refresh it turns the touched x into a date label with the given axis formatter. It then reads
 * the first bar set and the first two line sets at that x index and writes each label and value
 * into a fixed key/value row.
 */
package com.torvebex.powersale.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.Util;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 * 几度电的markview
 */
public class MarkViewCombinedChart extends MarkerView {
	/**
	 * Row 1 shows the second line set, row 2 the first bar set and row 3 the first line set.
	 */
	private TextView key1, value1;
	private TextView key2, value2;
	private TextView key3, value3;
	/**
	 * The first refresh rewrites this field in place to its second and third hyphen-separated
	 * parts, joined by a dot; later refreshes leave it as it is because it no longer holds a
	 * hyphen.
	 */
	private String selectDate;
	private IAxisValueFormatter xAxisValueFormatter;

	/**
	 * Constructor. Sets up the MarkView with a custom layout resource.
	 */
	public MarkViewCombinedChart(Context context, String selectDate, IAxisValueFormatter xAxisValueFormatter) {
		super(context, R.layout.layout_markview_combine);
		this.selectDate = selectDate;
		this.xAxisValueFormatter = xAxisValueFormatter;
		// find the layout components
		key1 = findViewById(R.id.key1);
		key2 = findViewById(R.id.key2);
		key3 = findViewById(R.id.key3);

		value1 = findViewById(R.id.value1);
		value2 = findViewById(R.id.value2);
		value3 = findViewById(R.id.value3);
	}

	// callbacks every time the MarkView is re-drawn, can be used to update the
	// content (user-interface)
	@SuppressLint("SetTextI18n")
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// The formatter gets a null axis, so it must not rely on that argument; hyphens in its
		// result become dots, e.g. "MM-dd" gives "MM.dd".
		String date = xAxisValueFormatter.getFormattedValue(e.getX(), null);
		if (date.contains("-")) {
			date = date.replace("-", ".");
		}
		// For example "yyyy-MM-dd" becomes "MM.dd"; a value with fewer than three parts is kept
		// unchanged.
		if (!TextUtils.isEmpty(selectDate) && selectDate.contains("-")) {
			String[] ds = selectDate.split("-");
			if (ds.length > 2) {
				selectDate = StringUtils.format("%s.%s", ds[1], ds[2]);
			}
		}

		Chart chart = getChartView();
		if (chart instanceof CombinedChart) {
			CombinedChart combinedChart = (CombinedChart) chart;
			CombinedData data = combinedChart.getCombinedData();
			
			BarData barData = data.getBarData();
			LineData  lineData = data.getLineData();
			
			// Values are indexed by e.getX(), entries starting at x = 0; a line set with no value at
			// that x leaves its row as it is.
			List<IBarDataSet> iBarDataSets = barData.getDataSets();
			List<ILineDataSet> iLineDataSets = lineData.getDataSets();
			if(iBarDataSets.size()>0) {
				BarDataSet bset = (BarDataSet)iBarDataSets.get(0);
				List<BarEntry> values = bset.getValues();
				// Only the first bar set is read; the int cast drops the fraction (1234.9 becomes
				// 1234) before the ",###,###" pattern and the kilowatt-hour unit are applied.
				int yValue = (int) values.get((int)e.getX()).getY();
				key2.setText(StringUtils.format("%s%s", date, bset.getLabel()));
				value2.setText(StringUtils.format("%s 千瓦时", Util.parseNumber(",###,###", yValue)));
			}
			for(int i=0;i<iLineDataSets.size();i++) {
				LineDataSet lineDataSet = (LineDataSet)iLineDataSets.get(i);
				List<Entry> values = lineDataSet.getValues();
				if (values.size() <= (int) e.getX()) {
					continue;
				}
				int yValue = (int) values.get((int)e.getX()).getY();
				// Index 0 fills row 3 as a percentage, where %% prints a literal percent sign;
				// index 1 fills row 1 keyed by the rewritten selectDate; any further line sets do
				// not reach the view.
				if(i==0) {
					key3.setText(StringUtils.format("%s%s", date, lineDataSet.getLabel()));
					value3.setText(StringUtils.format("%s%%", yValue));
				}
				if(i==1) {
					key1.setText(StringUtils.format("%s%s", selectDate, lineDataSet.getLabel()));
					value1.setText(StringUtils.format("%s 千瓦时", Util.parseNumber(",###,###", yValue)));
				}
			}
		}
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		// The negative half width and full height centre the marker just above the point, e.g. a
		// 200×80 marker gives (-100, -80).
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
}
