/*
 * Checks MaxDemandActivity's maximum-demand figures against values recomputed from the server's
 * 15-minute readings of company 1001's points. A point is chosen either through
 * FilterPointActivity, whose result is handed back by hand, or by seeding "cache_point_params"
 * before the screen opens. Without a point, the screen only toasts. max() gives the expected
 * figures, while line() and row() read the chart entries and table cells the screen fills.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.torvebex.powersale.ReadingsTest;
import com.torvebex.powersale.Entity.Point;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.DataSharedPreferences;

import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class MaxDemandActivityTest extends ReadingsTest {

    @Before
    public void login() {
        // Each test starts logged in as the customer whose points belong to company 1001.
        loginAs("13800000007", "123456");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // load() lets the reply to the click be handled before the caller reads anything.
        load();
    }

    private MaxDemandActivity open() {
        return open(MaxDemandActivity.class, null);
    }

    /** Opens the point picker from the screen, taps the row and hands its result back. */
    private void pickPoint(MaxDemandActivity activity, int row) {
        // On this screen the interval label opens the point picker.
        click(activity, R.id.tv_daily_dateinterval);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterPointActivity.class.getName(), intent.getComponent().getClassName());
        // The picker is built from the recorded intent, because Robolectric records started
        // activities but does not launch them.
        FilterPointActivity picker = Robolectric.buildActivity(FilterPointActivity.class, intent).setup().get();
        load();
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        // Without a measure and layout the RecyclerView creates no child rows and getChildAt
        // returns null; 1920 pixels is tall enough for the rows read here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(state().pointsOf(1001).size(), list.getAdapter().getItemCount());
        assertEquals(state().pointsOf(1001).get(row).name, ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(row).performClick();
        // Hands the picker's result code and intent to the screen as if the picker had closed,
        // then btn_ok asks for that point's data.
        shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        click(activity, R.id.btn_ok);
    }

    /** The highest 15-minute power of the point over the days from..to. */
    private static long max(State.Point p, LocalDate from, LocalDate to) {
        // The maximum starts at 0, so it never falls below zero. There are 96 quarters a day: q /
        // 4 is the hour and q % 4 the quarter, so q = 37 is hour 9, quarter 1. Both end days are
        // included, and the result is rounded to the nearest whole number.
        double max = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
            for (int q = 0; q < 96; q++) max = Math.max(max, state().quarter(p, d, q / 4, q % 4));
        return Math.round(max);
    }

    @Test
    public void withoutAPointNothingIsAskedAndTheDetailIsRefused() {
        MaxDemandActivity activity = open();
        // With no point cached, opening the screen shows this tip and leaves the value empty.
        String tip = activity.getString(R.string.pointcomptip_choice_mppoint);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tv_maxdemand));
        // The reset keeps the earlier toast from satisfying the second check.
        ShadowToast.reset();
        click(activity, R.id.iv_maxdemand);
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pickedPointShowsItsMonthsMaximumAndAnotherPointItsOwn() {
        MaxDemandActivity activity = open();
        LocalDate today = LocalDate.now();
        // Rows 0 and 1 are picked on the same screen, so the second pick must replace the first
        // one's figures.
        for (int row = 0; row < 2; row++) {
            pickPoint(activity, row);
            State.Point p = state().pointsOf(1001).get(row);
            assertEquals(p.name, text(activity, R.id.tv_daily_dateinterval));
            // The pick is cached with the point id as a string.
            assertEquals(String.valueOf(p.id), DataSharedPreferences.readSingleCache("cache_point_params", Point.class).getId());
            long month = max(p, today.withDayOfMonth(1), today);
            assertEquals(String.valueOf(month), text(activity, R.id.tv_maxdemand));
            List<Entry> year = line(activity, R.id.chart_year);
            // The year chart has one entry per month so far, so it has 4 entries in April. The
            // last entry is this month's maximum, and the first is January's over the whole month,
            // from the first day of the year to one month later minus a day.
            assertEquals(today.getMonthValue(), year.size());
            assertEquals(month, year.get(year.size() - 1).getY(), 0.01);
            assertEquals(max(p, today.withDayOfYear(1), today.withDayOfYear(1).plusMonths(1).minusDays(1)), year.get(0).getY(), 0.01);
            // The month chart has one entry per day so far.
            assertEquals(today.getDayOfMonth(), line(activity, R.id.chart_month).size());
        }
    }

    @Test
    public void detailShowsThePointByMonthAndByDay() {
        // Seeding the point at index 1 lets the screen open with it and no picker.
        State.Point p = state().pointsOf(1001).get(1);
        Point cached = new Point();
        cached.setId(String.valueOf(p.id));
        cached.setTerminalName(p.name);
        DataSharedPreferences.writeCache("cache_point_params", cached);
        MaxDemandActivity activity = open();
        click(activity, R.id.iv_maxdemand);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DetailMDActivity detail = Robolectric.buildActivity(DetailMDActivity.class, intent).setup().get();
        load();
        LocalDate today = LocalDate.now();
        RecyclerView table = detail.findViewById(R.id.recyclerview);
        // The table has two rows: a header row of labels at 0 and the point's row at 1.
        assertEquals(2, table.getAdapter().getItemCount());
        // Month mode is the default, and the selector shows the year-month, the first 7 characters
        // of the ISO date.
        assertEquals(today.toString().substring(0, 7), text(detail, R.id.tv_ea_selector));
        // Totals use the %,d grouping of the default locale, so the table shows whole numbers with
        // thousands separators.
        assertEquals(String.format("%,d", max(p, today.withDayOfMonth(1), today)), row(table, R.id.tv_total));
        assertEquals(p.name, row(table, R.id.tv_name));
        assertEquals("测点名称", ((TextView) table.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Switching to day mode shows today in the selector, today's maximum as the total and a
        // time cell that starts with today's date.
        click(detail, R.id.rb_ea_date);
        assertEquals(today.toString(), text(detail, R.id.tv_ea_selector));
        assertEquals(String.format("%,d", max(p, today, today)), row(table, R.id.tv_total));
        assertEquals(today.toString(), row(table, R.id.tv_time).substring(0, 10));
    }

    private static List<Entry> line(Activity activity, int id) {
        // Reads the entries of the chart's first data set.
        return ((LineDataSet) ((LineChart) activity.findViewById(id)).getData().getDataSets().get(0)).getValues();
    }

    private static String row(RecyclerView table, int id) {
        // Lays the table out before reading a cell; child 1 is the first data row after the
        // header.
        table.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1080, 1920);
        return ((TextView) table.getChildAt(1).findViewById(id)).getText().toString();
    }
}
