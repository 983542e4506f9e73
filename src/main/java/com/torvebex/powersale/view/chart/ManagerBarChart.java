/*
 * Wraps an MPAndroidChart BarChart and keeps its left, right and X axes from construction, so
 * every later call styles those same axis objects. Each showBarChart first resets the chart's look
 * through initBarChart. It then builds BarEntry data sets from parallel lists and hands them to
 * the chart, and the single-series form also zooms the X direction through setXzoom. The range,
 * limit-line and description setters change the kept axes or the chart and then invalidate it so
 * it redraws.
 */
package com.torvebex.powersale.view.chart;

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

public class ManagerBarChart {
    /**
     * The wrapped chart; the three axis fields are taken from it once in the constructor.
     */
    private BarChart mBarChart;
    private YAxis leftAxis; //左边Y轴
    private YAxis rightAxis; //右边Y轴
    private XAxis xAxis; //X轴

    public ManagerBarChart(BarChart mBarChart) {
        this.mBarChart = mBarChart;
        leftAxis = this.mBarChart.getAxisLeft();
        rightAxis = this.mBarChart.getAxisRight();
        xAxis = this.mBarChart.getXAxis();
    }

    public XAxis getxAxis() {
        return xAxis;
    }

    /**
     * Only replaces the kept reference, so later styling calls act on the new object and the chart
     * is not told about it.
     */
    public void setxAxis(XAxis xAxis) {
        this.xAxis = xAxis;
    }

    /**
     * 初始化图表
     * @param bgColor 背景颜色
     * @param textColor 字体颜色
     */
    private void initBarChart(int bgColor, int textColor){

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
        // The legend is styled above but then hidden, so those settings only show if the legend is
        // enabled again.
        legend.setEnabled(false);//是否显示图例

        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴设置显示位置在底部
        xAxis.setLabelRotationAngle(-45.0f);
        // This minimum of 0 holds for the grouped chart, but the single-series showBarChart
        // overrides it with -0.3.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);  //设置最小间距
        xAxis.setLabelCount(6,false);
        xAxis.setTextColor(textColor);//x轴下面的字体颜色
        xAxis.setTextSize(12f);

        //去除左侧y轴
        leftAxis.setDrawAxisLine(false);

        // Both value axes start at 0 so bars grow from a zero baseline; setYAxis can later move
        // this.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);


        xAxis.setDrawGridLines(false);
        rightAxis.setDrawGridLines(false);
        //是否显示Y轴网格线
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        leftAxis.setLabelCount(6);
        leftAxis.setTextColor(textColor);//y轴字体颜色
        leftAxis.setTextSize(12f);


        //设置右侧y轴不显示
        rightAxis.setEnabled(false);



    }

    /**
     * 单柱状图
     * @param keys x轴标签
     * @param values y轴数值
     * @param desc 图例
     */
    public void showBarChart(List<Float> keys, List<Float> values, String desc, int barColor, int bgColor, int textColor) {

        initBarChart(bgColor,textColor);

        List<BarEntry> entries = new ArrayList<BarEntry>();
        // Styling has already been applied; with no keys the data is cleared and nothing is drawn.
        if(keys.size() == 0){
            mBarChart.clear();
            return;
        }
        for (int i = 0; i < keys.size(); i++) {
            // Each key is used directly as the bar's x position, not as a label, and values must
            // hold at least as many items as keys.
            entries.add(new BarEntry(keys.get(i),values.get(i)));
        }


        /***设置数据***/
        BarDataSet set1 = new BarDataSet(entries, desc);
        set1.setColor(barColor);
        set1.setValueTextSize(10f);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);

        // An alpha of 1 out of 255 makes the tapped bar's highlight almost invisible.
        set1.setHighLightAlpha(1);
        set1.setDrawValues(false);//不显示数值

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        //设置宽度
        data.setBarWidth(0.3f);
        // With bar width 0.3, a bar at x=0 spans -0.15 to 0.15, so -0.3 leaves a small margin;
        // with 5 keys at 0..4 the maximum is 4.7.
        xAxis.setAxisMinimum(-(0.3f));
        xAxis.setAxisMaximum((float) (keys.size()-0.3));
        mBarChart.setData(data);
        // Runs after setData so the zoom applies to the chart that now holds the data.
        setXzoom(keys);
    }

    /**
     * 多柱状图
     * @param xValues x轴
     * @param yValues y轴
     * @param desc 图例名称
     * @param colorList 图例颜色
     */
    public void showBarChart(List<Float> xValues, List<List<Float>> yValues, List<String> desc, List<Integer> colorList, int bgColor, int textColor) {
        initBarChart(bgColor,textColor);
        BarData data = new BarData();
        // One data set per inner list; xValues must be at least as long as each inner list, and
        // desc and colorList need one item per series.
        for(int i = 0; i<yValues.size(); i++) {
            List<BarEntry> entries = new ArrayList<BarEntry>();
            for (int j = 0; j < yValues.get(i).size(); j++) {
                entries.add(new BarEntry(xValues.get(j), yValues.get(i).get(j)));
            }
            BarDataSet dataset = new BarDataSet(entries, desc.get(i));
            dataset.setColor(colorList.get(i));
            dataset.setValueTextColor(colorList.get(i));
            dataset.setValueTextSize(10f);
            dataset.setAxisDependency(YAxis.AxisDependency.LEFT);
            data.addDataSet(dataset);
        }

        // start at x = 0
        int fromX = 0;

        //group space
        float groupSpace = 0.12f;

        //in this scale,every set is 1  .for example 0-1,1-2,2-3,
        double unitToBeSeen = 0.88;
        //bar space; each bar takes nine times this width
        double barSpace = unitToBeSeen / yValues.size()/10;

        //设置lable的个数
        xAxis.setLabelCount(xValues.size()-1,false);

        // Must come before groupBars, because grouping lays bars out using the current bar width.
        data.setBarWidth((float) (barSpace*9));

        // groupBars places each group side by side starting at x = fromX, replacing the x
        // positions taken from xValues; unlike the single-series form, no setXzoom is applied
        // here.
        data.groupBars(fromX, groupSpace, (float) (barSpace));
        mBarChart.setData(data);
    }


    /**
     * 设置Y轴最值
     *
     * @param max
     * @param min
     * @param labelCount
     */
    public void setYAxis(float max, float min, int labelCount) {
        // A reversed range is silently ignored, while max equal to min is still applied.
        if (max < min) {
            return;
        }

        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);

        leftAxis.setLabelCount(labelCount, false);


        // The right axis is given the same range even though initBarChart hides it.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);

        rightAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /**
     * 设置X轴的值
     * @param max
     * @param min
     * @param labelCount
     */
    public void setXAxis(float max,float min,int labelCount){

        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount,false);
        mBarChart.invalidate();
    }

    /**
     * 设置高限制线
     *
     * @param high
     * @param name
     * @param color
     */
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to the default label below.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);

        // Each call adds another line to the left axis; earlier lines are kept.
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low
     * @param name
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        LimitLine lowLimit = new LimitLine(low, name);
        lowLimit.setLineWidth(4f);
        lowLimit.setTextSize(10f);

        // No color is set here, so the line and text use the library defaults.
        leftAxis.addLimitLine(lowLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置描述信息
     *
     * @param str
     */
    public void setDescription(String str) {
        // A new Description replaces the one initBarChart disabled, so the text becomes visible.
        Description description = new Description();
        description.setText(str);
        mBarChart.setDescription(description);
        mBarChart.invalidate();
    }

    /**
     * 设置X轴放大的个数
     * @param list
     */
    public void setXzoom(List<Float> list){
        // scaleX is the entry count over 7, so about seven bars fit the view; e.g. 14 entries give
        // 2×, and fewer than 7 give a scale below 1.
        float scaleX = (list.size()) /7f;
        Matrix m = new Matrix();
        m.postScale(scaleX, 1f);// 图表缩放
        // Passing a fresh matrix built from identity sets the zoom outright rather than adding to
        // the current one.
        mBarChart.getViewPortHandler().refresh(m, mBarChart, false);
    }
}
