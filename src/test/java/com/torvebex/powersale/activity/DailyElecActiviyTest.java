/*
 * Reaches DailyElecActiviy the way a user does, from a MonitorActivity link after logging in. It
 * compares the bar chart and the total with hourly sums over company 1001's points, computed from
 * the server state. The tests cover the default day, narrowing to an hour range through a popup,
 * moving the date picker back before the readings, and a range picked on a second screen.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;
import com.torvebex.powersale.activity.model2.MonitorActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.State;

public class DailyElecActiviyTest extends ReadingsTest {

    /**
     * The next started activity is taken from the monitor's shadow and opened, so the intent
     * carries whatever the clicked link put in it. The tests below show the link decides the day:
     * the "realyes" link opens yesterday and the "real" link opens today.
     */
    private DailyElecActiviy fromMonitor(int link) {
        loginAs("13800000007", "123456");
        MonitorActivity monitor = open(MonitorActivity.class, null);
        monitor.findViewById(link).performClick();
        return open(DailyElecActiviy.class, shadowOf(monitor).getNextStartedActivity());
    }

    /** The bars are the hours ending at from..to o'clock (24 = midnight) of company 1001's day, the value their total. */
    private void assertHours(DailyElecActiviy activity, LocalDate day, int from, int to) {
        // There is one bar per hour in from..to, so 1..24 expects 24 bars and 8..12 expects 5.
        float[] bars = ys(activity.findViewById(R.id.daily_chart), 0);
        assertEquals(to - from + 1, bars.length);
        double total = 0;
        for (int h = from; h <= to; h++) {
            double v = 0;
            // Bar h is the hour ending at h o'clock, while hourly() counts from 0, hence h - 1.
            // For the range 8..12, bars 0..4 hold hourly indices 7..11. Each bar is compared to
            // dec(v) within 0.01, while the total is summed unrounded and rounded only once.
            for (State.Point p : state().pointsOf(1001)) v += state().hourly(p, day, h - 1);
            total += v;
            assertEquals(dec(v), bars[h - from], 0.01f);
        }
        assertEquals(shown(dec(total)), text(activity, R.id.tv_daily_elecValue));
    }

    @Test
    public void yesterdayByTheHourThenAnHourRange() {
        DailyElecActiviy activity = fromMonitor(R.id.iv_realyes_more);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        assertEquals(yesterday.toString(), text(activity, R.id.tv_daily_date));
        assertHours(activity, yesterday, 1, 24);

        // btn_ok confirms the range, and load() lets the new reply land before the label and bars
        // are read.
        pickEightToTwelve(activity);
        activity.findViewById(R.id.btn_ok).performClick();
        load();
        assertEquals("08:00-12:00", text(activity, R.id.tv_daily_dateinterval));
        assertHours(activity, yesterday, 8, 12);
    }

    @Test
    public void aDayBeforeTheReadingsHasNoData() {
        DailyElecActiviy activity = fromMonitor(R.id.iv_real_more);
        assertEquals(LocalDate.now().toString(), text(activity, R.id.tv_daily_date));
        // The date label opens a picker dialog. load() fills its wheels before the year wheel is
        // swiped two positions back.
        activity.findViewById(R.id.tv_daily_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        load();
        swipe(picker.findViewById(R.id.year_pv), -2);
        picker.findViewById(R.id.tv_select).performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        load();

        // The day is read back from the screen rather than computed. The check that point 31 has
        // no reading on it is what makes the "0" total and the missing chart data meaningful.
        LocalDate day = LocalDate.parse(text(activity, R.id.tv_daily_date));
        assertFalse(state().has(state().point(31), day));
        assertEquals("0", text(activity, R.id.tv_daily_elecValue));
        // With no readings, the chart gets no data object at all, not a set of zero bars.
        assertNull(((BarChart) activity.findViewById(R.id.daily_chart)).getData());
    }

    @Test
    public void aSecondScreensHourRangeGoesToThatScreen() {
        DailyElecActiviy first = fromMonitor(R.id.iv_realyes_more);
        // The first screen opens its popup and cancels it. The second screen's pick must then
        // change the second screen's label, not the first one's.
        first.findViewById(R.id.tv_daily_dateinterval).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.time_cancel).performClick();

        DailyElecActiviy second = fromMonitor(R.id.iv_realyes_more);
        pickEightToTwelve(second);
        assertEquals("08:00-12:00", text(second, R.id.tv_daily_dateinterval));
    }

    /** Opens the screen's hour range popup and picks 08:00-12:00 in it. */
    private static void pickEightToTwelve(DailyElecActiviy activity) {
        activity.findViewById(R.id.tv_daily_dateinterval).performClick();
        View selector = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // load() lets the popup's wheels fill before they are swiped. Offsets of 7 and 12
        // positions from each wheel's starting place land on 08:00 and 12:00.
        load();
        swipe(selector.findViewById(R.id.picker_start_hour), 7);
        swipe(selector.findViewById(R.id.picker_end_hour), 12);
        selector.findViewById(R.id.time_ok).performClick();
    }
}
