/*
 * Tests the load screen for company 1002 against values recomputed from server state with curve().
 * It checks the day's maximum, minimum and average of 96 quarter-hour values, the same figures for
 * the month up to that day, the capacity, and the day's curve. Days are changed through the picker
 * dialog by swiping its month or year wheel, after which the screen asks for the new day and the
 * date is read back from the header. The last test feeds a parsed response straight to
 * showLineChart to check the x-axis labels when today's list is shorter than yesterday's.
 */
package com.torvebex.powersale.activity.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.github.mikephil.charting.charts.LineChart;
import com.torvebex.powersale.Entity.backup.ResponseLoad;
import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;
import com.torvebex.powersale.util.GsonUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.State;

public class LoadActivityTest extends ReadingsTest {

    private LoadActivity start() {
        loginAs("13800000009", "123456");
        return open(LoadActivity.class, null);
    }

    /** Picks a date some months or years back; the screen asks for it at once. */
    private LocalDate pick(LoadActivity activity, int wheel, int rows) {
        activity.findViewById(R.id.tv_select_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        load();
        swipe(picker.findViewById(wheel), rows);
        picker.findViewById(R.id.tv_select).performClick();
        load();
        // The header holds the date with dots plus a label. Removing the label and turning dots
        // into dashes gives an ISO date that LocalDate.parse accepts.
        return LocalDate.parse(text(activity, R.id.tv_current_date).replace("负荷情况", "").replace('.', '-'));
    }

    private void assertShown(LoadActivity activity, int label, long value) {
        // The value is the text that follows the label anywhere in the window.
        assertEquals(shown(value), after(texts(activity.getWindow().getDecorView()), activity.getString(label)));
    }

    /** The day's and its month's max, min and average of company 1002's 15-minute load, and today's curve. */
    private void assertDay(LoadActivity activity, LocalDate day) {
        List<State.Point> points = state().pointsOf(1002);
        double[] curve = curve(points, day);
        // Maximums start at 0 and minimums at Double.MAX_VALUE, so the first value replaces them.
        double max = 0, min = Double.MAX_VALUE, avg = 0, monthMax = 0, monthMin = Double.MAX_VALUE, monthSum = 0;
        for (double v : curve) {
            max = Math.max(max, v);
            min = Math.min(min, v);
            // Adding each value divided by 96 gives the mean of the day's 96 quarter-hours.
            avg += v / 96;
        }
        // The month runs from its first day through the chosen day inclusive.
        for (LocalDate d = day.withDayOfMonth(1); !d.isAfter(day); d = d.plusDays(1))
            for (double v : curve(points, d)) {
                monthMax = Math.max(monthMax, v);
                monthMin = Math.min(monthMin, v);
                monthSum += v;
            }
        assertShown(activity, R.string.load_powerMax, Math.round(max));
        assertShown(activity, R.string.load_powerMin, Math.round(min));
        assertShown(activity, R.string.load_powerAvg, Math.round(avg));
        assertShown(activity, R.string.load_monthMax, Math.round(monthMax));
        assertShown(activity, R.string.load_monthMin, Math.round(monthMin));
        // The month average divides by 96 values per day times the days counted, so on the 10th it
        // is monthSum / 960.
        assertShown(activity, R.string.load_monthAverage, Math.round(monthSum / 96 / day.getDayOfMonth()));
        assertShown(activity, R.string.load_userTotal, state().company(1002).capacity);
        float[] today = ys(activity.findViewById(R.id.chart_load), 0);
        // Each chart point must equal the rounded curve value exactly.
        for (int i = 0; i < 96; i++) assertEquals(Math.round(curve[i]), today[i], 0);
    }

    @Test
    public void todayThenADayAMonthEarlierAgainstItsLastMonth() {
        LoadActivity activity = start();
        assertEquals("宁波海纳化工有限公司", text(activity, R.id.tv_title));
        assertDay(activity, LocalDate.now());

        // Swiping the month wheel back one row picks a day one month earlier.
        LocalDate day = pick(activity, R.id.month_pv, -1);
        assertDay(activity, day);
        // On a past day, the realtime value is that day's last quarter, index 95.
        assertEquals(shown(Math.round(curve(state().pointsOf(1002), day)[95])), text(activity, R.id.tv_realtime));
        // Comparing with last month fills data set 1 with the curve of the same day one month
        // before.
        activity.findViewById(R.id.tv_contrast_lastmonth).performClick();
        double[] lastMonth = curve(state().pointsOf(1002), day.minusMonths(1));
        float[] shown = ys(activity.findViewById(R.id.chart_load), 1);
        for (int i = 0; i < 96; i++) assertEquals(Math.round(lastMonth[i]), shown[i], 0);
    }

    @Test
    public void aDayBeforeTheReadingsHasNoCurve() {
        LoadActivity activity = start();
        // Two years back lies before the readings, so the chart has no data and the maximum shows
        // 0.
        pick(activity, R.id.year_pv, -2);
        assertNull(((LineChart) activity.findViewById(R.id.chart_load)).getData());
        assertShown(activity, R.string.load_powerMax, 0);
    }

    @Test
    public void midDayTheAxisGoesOnWithYesterdaysTimes() {
        LoadActivity activity = start();
        // the day's first four quarters against yesterday's first six
        List<String> today = new ArrayList<>(), yesterday = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Times start at 00:15 and step by 15 minutes: i = 0 gives 00:15, i = 3 gives 01:00,
            // and i = 5 gives 01:30.
            String time = String.format(" %02d:%02d:00", (i + 1) / 4, (i + 1) % 4 * 15);
            if (i < 4) today.add("{\"createDate\":\"" + LocalDate.now() + time + "\",\"intValue\":" + (100 + i) + "}");
            yesterday.add("{\"createDate\":\"" + LocalDate.now().minusDays(1) + time + "\",\"intValue\":" + (90 + i) + "}");
        }
        ResponseLoad response = GsonUtils.parseJsonWithGson("{\"meta\":{\"code\":\"1\"},\"data\":{\"currentDayPowerList\":[" + String.join(",", today)
                + "],\"yesterDayPowerList\":[" + String.join(",", yesterday) + "],\"lastMonthPowerList\":[]}}", ResponseLoad.class);
        activity.showLineChart(response, 0);
        LineChart chart = activity.findViewById(R.id.chart_load);
        assertEquals("00:15", chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
        // Index 5 lies past today's four entries, so its label must come from yesterday's sixth
        // time, 01:30.
        assertEquals("01:30", chart.getXAxis().getValueFormatter().getFormattedValue(5, chart.getXAxis()));
    }
}
