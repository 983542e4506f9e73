/*
 * Checks the collection screen's twelve-month view against values recomputed from the test server
 * state. For each month it checks the plan, the actual, and the percentage deviation of the actual
 * from the plan prorated to the days covered. The shared assertMonths helper reads the list texts
 * and the three data sets of the combined chart. The test drives the screen as a group user, opens
 * the current month's row, then drops a company from the user and refreshes so the same check runs
 * with one company.
 */
package com.torvebex.powersale.activity.model2;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import server.State;

public class CollectActivityTest extends ReadingsTest {

    /**
     * Reads the x position of entry i in data set number set, so a month's plan, actual and
     * deviation entries can be compared by position.
     */
    private static float x(Chart<?> chart, int set, int i) {
        return ((DataSet<?>) chart.getData().getDataSets().get(set)).getValues().get(i).getX();
    }

    /** Twelve months, oldest first: deviation of the actual from the plan so far, plan and actual bars, customers counted. */
    private void assertMonths(CollectActivity activity, int... companies) {
        List<String> texts = texts(activity.findViewById(R.id.recyclerview));
        float[] plans = ys(activity.findViewById(R.id.combine_chart), 0), actuals = ys(activity.findViewById(R.id.combine_chart), 1);
        float[] deviations = ys(activity.findViewById(R.id.combine_chart), 2);
        // Each of the twelve rows carries the customer-count label once, so its frequency must be
        // exactly twelve, with the count taken from the ids passed in.
        assertEquals(12, Collections.frequency(texts, "数据统计至 " + companies.length + "户"));
        for (int i = 0; i < 12; i++) {
            YearMonth month = YearMonth.now().minusMonths(11 - i);
            // The current month (i is 11) counts only up to today; earlier months count to their
            // last day.
            LocalDate end = i == 11 ? LocalDate.now() : month.atEndOfMonth();
            double actual = 0, plan = 0;
            for (int id : companies)
                for (State.Point p : state().pointsOf(id)) {
                    actual += sum(Collections.singletonList(p), month.atDay(1), end);
                    plan += p.plan[month.getMonthValue() - 1];
                }
            // Plan prorated to the days covered: a 30-day month with plan 3000 and its end on the
            // 10th gives 3000 * 10 / 30 = 1000, and an actual of 1100 then gives (1100 - 1000) /
            // 1000 * 100 = 10.0.
            double soFar = plan * end.getDayOfMonth() / month.lengthOfMonth();
            // Rounded half up to one decimal and printed without an exponent, so a deviation of
            // 12.345 is expected as "12.3".
            String deviation = BigDecimal.valueOf((actual - soFar) / soFar * 100).setScale(1, RoundingMode.HALF_UP).toPlainString();
            assertEquals(deviation, after(texts, month.getMonthValue() + "月偏差率"));
            assertEquals(Float.parseFloat(deviation), deviations[i], 0.001f);
            // Plan and actual bars are compared as dec of the month's total divided by 10000.
            assertEquals(dec(plan) / 10000f, plans[i], 0.001f);
            assertEquals(dec(actual) / 10000f, actuals[i], 0.001f);
            // the month's plan and actual bars stand either side of its deviation point
            Chart<?> chart = activity.findViewById(R.id.combine_chart);
            assertEquals(x(chart, 2, i), (x(chart, 0, i) + x(chart, 1, i)) / 2, 0.001f);
        }
    }

    @Test
    public void monthsOfTheGroupsCompaniesAndARowOpened() {
        loginAs("13800000009", "123456");
        CollectActivity activity = open(CollectActivity.class, null);
        assertMonths(activity, 1002, 1004);

        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        texts(rows);
        // Rows run oldest first, so position 11 is the current month.
        rows.findViewHolderForAdapterPosition(11).itemView.performClick();
        List<String> texts = texts(rows);
        assertEquals(1, Collections.frequency(texts, "计划电量(千瓦时)"));
        double plan = 0;
        // The opened row's plan is the current month's entry of the twelve-slot plan array, summed
        // over points 41, 42 and 51.
        for (State.Point p : points(41, 42, 51)) plan += p.plan[LocalDate.now().getMonthValue() - 1];
        assertEquals(shown(dec(plan)), after(texts, "计划电量(千瓦时)"));

        // Company 1004 is taken from user 9 on the server. The refresh gesture and load() then
        // make the screen ask again, so the months are rechecked with 1002 alone.
        state().user(9).companies.remove(Integer.valueOf(1004));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh(100, 100, 1);
        load();
        assertMonths(activity, 1002);
    }
}
