/*
 * Popup drawn over a highlighted point of a line chart. The chart calls refreshContent with the
 * highlighted entry, which fills the two labels, and then calls getOffset to place the popup
 * relative to that point.
 */
package com.torvebex.powersale.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;

/**
 * Marker for the load line chart: the x label of the highlighted point and its load in kW.
 */
public class LineChartMarkView extends MarkerView {

	private IAxisValueFormatter xAxisValueFormatter;

	private TextView tvDate;

	private TextView tvValue;

	/**
	 * The x-axis formatter is passed in so the popup shows the same label as the axis.
	 * getFormattedValue is called with a null axis, so the formatter must not rely on that
	 * argument.
	 */
	public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter) {
		super(context, R.layout.layout_markview_line);
		this.xAxisValueFormatter = xAxisValueFormatter;
		tvDate = findViewById(R.id.tv_date);
		tvValue = findViewById(R.id.tv_value);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		tvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null));
		// The load is truncated, not rounded: a value of 12.9 shows as 12kW.
		tvValue.setText(StringUtils.format("%skW", (int) e.getY()));
		// Runs after the texts change so the marker is measured and laid out with its new content.
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		// Centres the popup horizontally on the point and puts its bottom edge at the point. For
		// example, a 120×60 view gets the offset (-60, -60).
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
}
