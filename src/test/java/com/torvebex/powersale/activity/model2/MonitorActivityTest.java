/*
 * Tests the monitor screen against readings recomputed from server state. It checks this month's
 * plan, actual and daily average, today's and yesterday's totals, a pie of month-to-date
 * consumption split into three hour bands, and a 30-day bar chart. The second test runs the filter
 * flow: it opens FilterActivity from the monitor's intent, searches, and picks from the choice
 * dialog. It then hands the result back to the monitor and expects the title and month figures to
 * follow meter point 51.
 */
package com.torvebex.powersale.activity.model2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;
import com.torvebex.powersale.activity.FilterActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.State;

public class MonitorActivityTest extends ReadingsTest {

    /** This month's plan, actual and daily average of the points, as the top of the screen shows them. */
    private void assertMonth(MonitorActivity activity, List<State.Point> points) {
        LocalDate today = LocalDate.now();
        // The actual covers month to date, through today inclusive.
        double plan = 0, actual = sum(points, today.withDayOfMonth(1), today);
        for (State.Point p : points) plan += p.plan[today.getMonthValue() - 1];
        assertEquals(shown(dec(plan)), text(activity, R.id.tv_month_plan));
        assertEquals(shown(dec(actual)), text(activity, R.id.tv_month_actual));
        // The daily average divides by today's day of month, which counts today as an elapsed day.
        assertEquals(shown(dec(actual / today.getDayOfMonth())), text(activity, R.id.tv_month_dailyave));
    }

    @Test
    public void overviewOfTheFirstCompany() {
        loginAs("13800000007", "123456");
        MonitorActivity activity = open(MonitorActivity.class, null);
        // The 30-day option is chosen and loaded before any check, so the bar chart holds 30 days.
        activity.findViewById(R.id.tv_days_30).performClick();
        load();

        List<State.Point> points = state().pointsOf(1001);
        LocalDate today = LocalDate.now();
        assertEquals("杭州明远机械有限公司", text(activity, R.id.tv_title));
        assertMonth(activity, points);
        assertEquals(shown(Math.round(sum(points, today, today))), text(activity, R.id.tv_real_today));
        assertEquals(shown(Math.round(sum(points, today.minusDays(1), today.minusDays(1)))), text(activity, R.id.tv_real_yesterday));
        double[] bands = new double[3];
        // Every hour of every day so far is added to the slot whose index is the position of
        // state().band(h) in "PVF", which gives the order of the pie's three entries.
        for (LocalDate d = today.withDayOfMonth(1); !d.isAfter(today); d = d.plusDays(1))
            for (State.Point p : points)
                for (int h = 0; h < 24; h++) bands["PVF".indexOf(state().band(h))] += state().hourly(p, d, h);
        // Pie slices must equal the rounded band totals, with no tolerance.
        assertArrayEquals(new float[]{Math.round(bands[0]), Math.round(bands[1]), Math.round(bands[2])},
                ys(activity.findViewById(R.id.piechart1), 0), 0);
        float[] days = ys(activity.findViewById(R.id.bar_chart), 0);
        assertEquals(30, days.length);
        for (int i = 0; i < 30; i++) {
            // Bar i is the day 29 - i days back, so the last bar is today.
            LocalDate d = today.minusDays(29 - i);
            assertEquals(dec(sum(points, d, d)), days[i], 0.01f);
        }
    }

    @Test
    public void pickerSearchesAndSwitchesToOneMeter() {
        loginAs("13800000009", "123456");
        MonitorActivity monitor = open(MonitorActivity.class, null);
        assertEquals("宁波海纳化工有限公司", text(monitor, R.id.tv_title));
        assertMonth(monitor, state().pointsOf(1002));

        monitor.findViewById(R.id.rl_more).performClick();
        Intent toFilter = shadowOf(monitor).getNextStartedActivity();
        FilterActivity filter = open(FilterActivity.class, toFilter);
        RecyclerView companies = filter.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("宁波海纳化工有限公司", "宁波海纳新材料有限公司"), texts(companies));
        filter.findViewById(R.id.relative_show).performClick();
        ((EditText) filter.findViewById(R.id.et_search)).setText("新材料");
        // load() lets the search text filter the list before it is read.
        load();
        assertEquals(Arrays.asList("宁波海纳新材料有限公司"), texts(companies));
        companies.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // The dialog lists headings and choices in one list. Position 1 is the company entry after
        // the first heading, and choosing it must finish the filter with RESULT_OK.
        assertEquals(Arrays.asList("选择公司", "宁波海纳新材料有限公司", "选择户号", "1号表#2001"), texts(choices));
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // The filter's result reaches the monitor by hand, with no data intent, and the monitor
        // must then reload for point 51.
        shadowOf(monitor).receiveResult(toFilter, Activity.RESULT_OK, null);
        load();
        assertEquals("1号表#2001", text(monitor, R.id.tv_title));
        assertMonth(monitor, points(51));
    }
}
