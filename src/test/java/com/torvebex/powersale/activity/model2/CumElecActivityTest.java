/*
 * Tests the cumulative consumption screen, reached from the monitor screen. It shows one bar per
 * day between a start and an end date, plus their rounded total, for company 1002, and either
 * date's month can be moved in a picker. One test checks the default range and then a start moved
 * back a month. The other moves the end before the start and expects a refusal toast with the
 * total left unchanged.
 */
package com.torvebex.powersale.activity.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class CumElecActivityTest extends ReadingsTest {

    /**
     * Opens the monitor as a group user, taps its more icon, and builds the screen from the intent
     * the monitor started, so it receives whatever extras the monitor passes.
     */
    private CumElecActivity fromMonitor() {
        loginAs("13800000009", "123456");
        MonitorActivity monitor = open(MonitorActivity.class, null);
        monitor.findViewById(R.id.iv_cum_more).performClick();
        return open(CumElecActivity.class, shadowOf(monitor).getNextStartedActivity());
    }

    /** Moves the month of the start or end date and asks again. */
    private void moveMonth(CumElecActivity activity, int date, int months) {
        activity.findViewById(date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        load();
        swipe(picker.findViewById(R.id.month_pv), months);
        picker.findViewById(R.id.tv_select).performClick();
        activity.findViewById(R.id.btn_ok).performClick();
        // The second load lets the reply for the new range arrive before the asserts read the
        // screen.
        load();
    }

    /** A bar a day between the dates shown, and their total, for company 1002. */
    private LocalDate assertRange(CumElecActivity activity) {
        List<State.Point> points = state().pointsOf(1002);
        LocalDate from = LocalDate.parse(text(activity, R.id.tv_daily_date)), to = LocalDate.parse(text(activity, R.id.tv_daily_dateinterval));
        float[] bars = ys(activity.findViewById(R.id.daily_chart), 0);
        // Both dates are inclusive, so a range from the 1st to the 8th must give eight bars.
        assertEquals(ChronoUnit.DAYS.between(from, to) + 1, bars.length);
        for (int i = 0; i < bars.length; i++) assertEquals(dec(sum(points, from.plusDays(i), from.plusDays(i))), bars[i], 0.01f);
        // The shown total is the rounded sum over the whole range, not a sum of the bars.
        assertEquals(shown(Math.round(sum(points, from, to))), text(activity, R.id.tv_daily_elecValue));
        return from;
    }

    @Test
    public void lastWeekThenFromAMonthEarlier() {
        CumElecActivity activity = fromMonitor();
        // The default start is seven days before today.
        assertEquals(LocalDate.now().minusDays(7), assertRange(activity));
        moveMonth(activity, R.id.tv_daily_date, -1);
        // A start one month before today minus seven lies at least 35 days back, so this holds for
        // any month length.
        assertTrue(assertRange(activity).isBefore(LocalDate.now().minusDays(27)));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        CumElecActivity activity = fromMonitor();
        String total = text(activity, R.id.tv_daily_elecValue);
        moveMonth(activity, R.id.tv_daily_dateinterval, -1);
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals(total, text(activity, R.id.tv_daily_elecValue));
    }
}
