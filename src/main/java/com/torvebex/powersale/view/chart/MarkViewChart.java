/*
 * A popup for charts that lists, for the touched x position, one colored row per data set with its
 * label and formatted value, topped by the X axis label when a formatter is given. refreshContent
 * rebuilds the shared row list each time the chart asks for the popup, choosing the layout by
 * chart type: pie, line, bar or combined. Rows are found by treating the touched x as a list index
 * in each data set, which matches the index-based x values the chart managers in this package
 * build. The type string picks the number format: "float" shows the raw value, "time" swaps the
 * decimal point for a colon on line charts, and anything else shows a grouped whole number.
 */
package com.torvebex.powersale.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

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
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.StringUtils;
import com.torvebex.powersale.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarkViewChart extends MarkerView {

    private IAxisValueFormatter xAxisValueFormatter;
    private TextView tvDate;
    /**
     * Shared with mAdapter: refreshContent changes this list in place and then notifies the
     * adapter.
     */
    private List<CommParams> list = new ArrayList<>();
    private MarkViewAdapter mAdapter;
    /**
     * Chooses the number format in refreshContent; any value other than "float" or "time" means
     * grouped integers.
     */
    private String type;
    public MarkViewChart(Context context, IAxisValueFormatter xAxisValueFormatter, String type) {
        super(context, R.layout.comm_layout_markview);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.type = type;
        tvDate = findViewById(R.id.tv_date);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MarkViewAdapter(list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshContent(Entry e, Highlight highlight) {
        // Rows from the previous touch are dropped first, so each popup shows only the current
        // point.
        list.clear();

        if (xAxisValueFormatter != null) {
            tvDate.setVisibility(VISIBLE);
            // The formatter is called with a null axis; the formatters set in this package only
            // use the value.
            tvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null));
        } else {
            tvDate.setVisibility(GONE);
        }

        Chart chart = getChartView();

        if (chart instanceof PieChart) {
            // A pie popup has one row with color 0, which the adapter treats as no color swatch.
            String value = StringUtils.format("%s kWh", Util.parseNumber(",###,###", e.getY()));
            CommParams params = new CommParams(0, value);
            list.add(params);
        } else if (chart instanceof LineChart) {
            List<ILineDataSet> dataSets = ((LineChart) chart).getLineData().getDataSets();

            for (int i = 0; i < dataSets.size(); i++) {
                LineDataSet dataSetByIndex = (LineDataSet) dataSets.get(i);

                // The touched x is cast to an index into every data set; sets shorter than that
                // index are skipped, so a touch at x = 4 lists only series with 5 or more values.
                if (dataSetByIndex.getValues().size() > (int) e.getX()) {
                    String value = "";
                    if (TextUtils.equals(this.type, "float")) {
                        float num = dataSetByIndex.getValues().get((int) e.getX()).getY();
                        value = StringUtils.format("%s   %s", dataSetByIndex.getLabel(), num);
                    } else if (TextUtils.equals(this.type, "time")) {
                        // String.valueOf of a float keeps its decimal point, so 8.3 becomes "8.3"
                        // and then "8:3" after the replace.
                        String num = String.valueOf(dataSetByIndex.getValues().get((int) e.getX()).getY());
                        if (!TextUtils.isEmpty(num) && num.contains(".")) {
                            num = num.replace(".", ":");
                        }
                        value = StringUtils.format("%s   %s", dataSetByIndex.getLabel(), num);
                    } else {
                        String number = Util.parseNumber(",###,###",
                                dataSetByIndex.getValues().get((int) e.getX()).getY());
                        value = StringUtils.format("%s   %s", dataSetByIndex.getLabel(), number);
                    }
                    CommParams params = new CommParams(
                            dataSetByIndex.getColor(),
                            value);
                    list.add(params);
                }
            }
        } else if (chart instanceof BarChart) {
            List<IBarDataSet> dataSets = ((BarChart) chart).getBarData().getDataSets();

            for (int i = 0; i < dataSets.size(); i++) {
                BarDataSet dataSetByIndex = (BarDataSet) dataSets.get(i);

                if (dataSetByIndex.getValues().size() > (int) e.getX()) {
                    String value;
                    // Bar rows in this branch carry no series label, only the value, while line
                    // rows print the label first.
                    if (TextUtils.equals(this.type, "float")) {
                        value = StringUtils.format("%s",
                                dataSetByIndex.getValues().get((int) e.getX()).getY());
                    } else {
                        value = StringUtils.format("%s",
                                Util.parseNumber(",###,###",
                                dataSetByIndex.getValues().get((int) e.getX()).getY()));
                    }
                    CommParams params = new CommParams(
                            dataSetByIndex.getColor(),
                            value);
                    list.add(params);
                }
            }
        } else if (chart instanceof CombinedChart) {
            CombinedChart combinedChart = (CombinedChart) chart;

            CombinedData combinedData = combinedChart.getCombinedData();
            BarData barData = combinedData.getBarData();
            LineData lineData = combinedData.getLineData();

            // A combined chart may hold only bar or only line data; the missing part gives no rows.
            List<IBarDataSet> barDataSets = barData != null ? barData.getDataSets() : new ArrayList<IBarDataSet>();
            List<ILineDataSet> lineDataSets = lineData != null ? lineData.getDataSets() : new ArrayList<ILineDataSet>();

            // Bar rows are added before line rows, so the popup lists the bar series first.
            for (IBarDataSet iBarDataSet : barDataSets) {
                BarDataSet dataSetByIndex = (BarDataSet) iBarDataSet;
                if (dataSetByIndex.getValues().size() > (int) e.getX()) {
                    String value;
                    if (TextUtils.equals(this.type, "float")) {
                        float num = dataSetByIndex.getValues().get((int) e.getX()).getY();
                        value = StringUtils.format("%s   %s", dataSetByIndex.getLabel(), num);
                    } else {
                        String number = Util.parseNumber(",###,###",
                                dataSetByIndex.getValues().get((int) e.getX()).getY());
                        value = StringUtils.format("%s   %s", dataSetByIndex.getLabel(), number);
                    }
                    CommParams params = new CommParams(
                            dataSetByIndex.getColor(),
                            value);
                    list.add(params);
                }
            }

            for (ILineDataSet iLineDataSet : lineDataSets) {
                LineDataSet dataSetByIndex = (LineDataSet) iLineDataSet;
                if (dataSetByIndex.getValues().size() > (int) e.getX()) {
                    String value;
                    if (TextUtils.equals(this.type, "float")) {
                        float num = dataSetByIndex.getValues().get((int) e.getX()).getY();
                        value = StringUtils.format("%s   %s", dataSetByIndex.getLabel(), num);
                    } else {
                        String number = Util.parseNumber(",###,###",
                                dataSetByIndex.getValues().get((int) e.getX()).getY());
                        value = StringUtils.format("%s   %s", dataSetByIndex.getLabel(), number);
                    }
                    CommParams params = new CommParams(
                            dataSetByIndex.getColor(),
                            value);
                    list.add(params);
                }
            }
        }
        // The rows are filled before the superclass call, which measures and lays out the popup.
        mAdapter.notifyDataSetChanged();
        super.refreshContent(e, highlight);
    }


    @Override
    public MPPointF getOffset() {
        // Centers the popup above the touched point: a 200 by 100 popup is moved by (-100, -100).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * One popup row: color 0 means no swatch, and value is the text shown as is.
     */
    public class CommParams implements Serializable {

        public int color;
        public String value;

        public CommParams(int color, String value) {
            this.color = color;
            this.value = value;
        }
    }

    public class MarkViewAdapter extends BaseQuickAdapter<CommParams, BaseViewHolder> {
        public MarkViewAdapter(@Nullable List<CommParams> data) {
            super(R.layout.comm_item_markview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommParams item) {
            // A zero color hides the swatch, and the fallback background only applies to that
            // hidden view.
            helper.setVisible(R.id.tv_color, item.color != 0);
            helper.setBackgroundColor(R.id.tv_color, item.color != 0 ? item.color : Color.parseColor("#88F3E3"));
            helper.setText(R.id.tv_value, item.value != null ? item.value : "");
        }
    }
}
