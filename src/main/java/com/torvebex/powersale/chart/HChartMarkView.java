/*
 * Pops up a marker, inflated from a layout, that shows the highlighted entry's X value with a
 * percent sign and sits centred above the touch point. When the deviation passed to the
 * constructor lies outside -100 to 100, that deviation is shown in place of the entry value.
 */
package com.torvebex.powersale.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.torvebex.powersale.R;

public class HChartMarkView extends MarkerView {

	private IAxisValueFormatter xAxisValueFormatter;

	private TextView tvValue;

	private TextView tvLabe;

	private float originalDev;

	/**
	 * 构造器
	 * 
	 * @param context
	 *            上下文环境
	 * @param xAxisValueFormatter
	 * @param originalDev
	 */
	public HChartMarkView(Context context,
			IAxisValueFormatter xAxisValueFormatter, float originalDev) {
		super(context, R.layout.layout_markview_hchart);
		this.xAxisValueFormatter = xAxisValueFormatter;
		this.originalDev = originalDev;
		tvLabe = findViewById(R.id.tv_labe);
		tvValue = findViewById(R.id.tv_value);
	}

	// 每次整个MarkerView重绘都会调用
	@SuppressLint("SetTextI18n")
	@Override
	public void refreshContent(Entry e, Highlight highlight) {

		// A float joined to a string keeps its decimal, e.g. x = 35 shows "35.0%", and an
		// originalDev of 150 replaces it with "150.0%".
		String value = e.getX() + "%";
		// 超出±100时显示原始偏差值
		if (originalDev > 100 || originalDev < -100) {
			value = originalDev + "%";
		}

		tvValue.setText(value);
		super.refreshContent(e, highlight);
	}

	/**
	 * 获取偏移量(默认居中显示)
	 * 
	 * @return
	 */
	@Override
	public MPPointF getOffset() {
		// Shifting left by half the width and up by the full height centres the marker
		// horizontally with its bottom edge at the touch point.
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
}
