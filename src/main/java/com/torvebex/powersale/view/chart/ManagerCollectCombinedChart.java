/*
 * Adds nothing of its own: the constructor passes the chart to CombinedChartManager, where all
 * setup lives.
 */
package com.torvebex.powersale.view.chart;

import com.github.mikephil.charting.charts.CombinedChart;
import com.torvebex.powersale.chart.CombinedChartManager;

/**
 * 汇总页组合图：柱状图（计划/实际电量）与折线图（偏差率），即 chart.CombinedChartManager
 */
public class ManagerCollectCombinedChart extends CombinedChartManager {

    public ManagerCollectCombinedChart(CombinedChart combinedChart) {
        super(combinedChart);
    }
}
