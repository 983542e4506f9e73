/*
 * Checks the analysis screens (earnings, forecast, point comparison and monthly report) against
 * the readings that state() holds. Expected figures are recomputed from state().pointsOf(1001)
 * with sum() and compared with chart entries and view texts. The helpers click(), dialog(),
 * list(), drag() and entries() reach widgets inside dialogs, wheels and charts. Most tests log in
 * first, open a screen, press OK once to see the warning for a missing choice, make the choice and
 * check the result.
 */
package com.torvebex.powersale.activity.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.torvebex.powersale.ReadingsTest;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.activity.WebActivity;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class AnalysisActivitiesTest extends ReadingsTest {

    /**
     * Every click is followed by load() before the caller looks at the screen, so results of what
     * the click started are in place.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        load();
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view holds the dialog's whole window, so findViewById searches all of its
        // content.
        return dialog.getWindow().getDecorView();
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView creates child views only after measure and layout; at a fixed 1080 by
        // 1920 pixels getChildAt returns real rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Drags a picker wheel as far as it goes (down: to its first item, up: to its last) and confirms. */
    private static void drag(int wheel, float dy) {
        View view = dialog().findViewById(wheel);
        // Down, move and up share one timestamp and x = 10, so the move travels dy pixels at once;
        // 10000 is far past any wheel, so it stops at an end.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, dy, 0));
        // tv_select confirms whatever the wheel stopped on and closes the picker.
        click(dialog(), R.id.tv_select);
    }

    private static List<? extends Entry> entries(Activity activity, int chart, int set) {
        // Returns the entries of data set number set in the chart's data, in the order the chart
        // holds them.
        return ((DataSet<?>) ((Chart<?>) activity.findViewById(chart)).getData().getDataSets().get(set)).getValues();
    }

    private static double round1(double v) {
        // BigDecimal.valueOf starts from the double's shortest decimal string, so 2.25 rounds half
        // up to 2.3.
        return BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- earnings ----

    @Test
    public void earningsOfTheMonthAndOfThePreviousMonth() {
        loginAs("13800000007", "123456");
        NewEarningsActivity activity = open(NewEarningsActivity.class, null);
        YearMonth month = YearMonth.now();
        assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", text(activity, R.id.tv_newearnings_month));
        assertEarnings(activity, month);

        click(activity.getWindow().getDecorView(), R.id.iv_newearnings_left);
        month = month.minusMonths(1);
        // After the left arrow the month is zero-padded, unlike the current month at first:
        // current month 3 shows "3月", and the month before then shows "02月".
        assertEquals(String.format("%d年%02d月", month.getYear(), month.getMonthValue()), text(activity, R.id.tv_newearnings_month));
        assertEarnings(activity, month);
    }

    /** The direct purchase is the month's consumption times the direct ratio; the pie splits the consumption. */
    private static void assertEarnings(Activity activity, YearMonth month) {
        // For the current month, days after today are left out, so the total covers only days that
        // already have readings.
        LocalDate end = month.atEndOfMonth().isAfter(LocalDate.now()) ? LocalDate.now() : month.atEndOfMonth();
        double total = sum(state().pointsOf(1001), month.atDay(1), end);
        // The product is rounded to one decimal, then formatted with grouping and no decimals,
        // e.g. 12345.6 becomes "12,346".
        assertEquals(new DecimalFormat(",###,###").format(round1(total * state().price("directRatio"))), text(activity, R.id.value_07));
        double pie = 0;
        for (Entry e : entries(activity, R.id.piechart, 0)) pie += e.getY();
        // The slice values of the pie must add up to the same total within 1.
        assertEquals(total, pie, 1);
    }

    @Test
    public void earningsRefuseAMonthAfterTheCurrentOne() {
        loginAs("13800000007", "123456");
        NewEarningsActivity activity = open(NewEarningsActivity.class, null);
        String shown = text(activity, R.id.value_07);
        // The right arrow on the current month must change neither the label nor the value shown.
        click(activity.getWindow().getDecorView(), R.id.iv_newearnings_right);
        YearMonth month = YearMonth.now();
        assertEquals(month.getYear() + "年" + month.getMonthValue() + "月", text(activity, R.id.tv_newearnings_month));
        assertEquals(shown, text(activity, R.id.value_07));
    }

    // ---- forecast ----

    @Test
    public void forecastOfTheChosenCompanyAgainstItsHistoryForTwoDates() throws Exception {
        loginAs("13800000007", "123456");
        ElecPredictActivity activity = open(ElecPredictActivity.class, null);
        click(activity.getWindow().getDecorView(), R.id.btn_ok);
        assertEquals(activity.getString(R.string.pointcomptip_choice_company), ShadowToast.getTextOfLatestToast());

        // The date field opens FilterActivity; its first row is chosen, then the first row of the
        // dialog that choice opens.
        click(activity.getWindow().getDecorView(), R.id.tv_daily_dateinterval);
        Intent filter = shadowOf(activity).getNextStartedActivity();
        FilterActivity picker = open(FilterActivity.class, filter);
        list(picker.getWindow().getDecorView(), R.id.recyclerview).getChildAt(0).performClick();
        load();
        list(dialog(), R.id.recyclerview).getChildAt(0).performClick();
        // Both activities are built separately here, so the picker's result code and intent are
        // passed back by hand.
        shadowOf(activity).receiveResult(filter, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(state().company(1001).name, text(activity, R.id.tv_daily_dateinterval));

        click(activity.getWindow().getDecorView(), R.id.btn_ok);
        // The screen forecasts from yesterday until another date is picked.
        assertForecast(activity, LocalDate.now().minusDays(1));
        // a tap on the 4th day, which has a forecast and no accuracy yet, shows its forecast
        Chart<?> chart = activity.findViewById(R.id.combine_chart);
        // The chart is drawn once onto an offscreen bitmap before the tap, so the touch is handled
        // against a rendered chart.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        float inset = 8 * activity.getResources().getDisplayMetrics().density, min = chart.getXAxis().getAxisMinimum();
        // Maps x-value 3, the 4th day, linearly onto the width between insets of 8 dp. With
        // density 1, width 1000, axis from -0.5 to 6.5: 8 + 3.5 / 7 × 984 = 500.
        float x = inset + (3 - min) / (chart.getXAxis().getAxisMaximum() - min) * (chart.getWidth() - 2 * inset);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
        // The marker is a private field of Chart, so reflection is needed to read the text it
        // shows for the tapped day.
        Field marker = Chart.class.getDeclaredField("mMarker");
        marker.setAccessible(true);
        TextView forecast = ((View) marker.get(chart)).findViewById(R.id.value2);
        assertEquals(shown((int) entries(activity, R.id.combine_chart, 0).get(3).getY()) + " 千瓦时", forecast.getText().toString());

        click(activity.getWindow().getDecorView(), R.id.tv_daily_date);
        // Dragging the day wheel down picks its first item, the first day of yesterday's month.
        drag(R.id.day_pv, 10000);
        LocalDate first = LocalDate.now().minusDays(1).withDayOfMonth(1);
        assertEquals(first.toString(), text(activity, R.id.tv_daily_date));
        click(activity.getWindow().getDecorView(), R.id.btn_ok);
        assertForecast(activity, first);
    }

    /** Each of the 7 days after the date: the mean of the same weekday in the 4 weeks up to the date; accuracy where the day is known. */
    private static void assertForecast(Activity activity, LocalDate date) {
        // The bars are data set 0, the accuracy line data set 1, and data set 2 starts with the
        // chosen date's actual value.
        List<State.Point> points = state().pointsOf(1001);
        List<? extends Entry> bars = entries(activity, R.id.combine_chart, 0);
        assertEquals(7, bars.size());
        int known = 0;
        for (int i = 0; i < 7; i++) {
            LocalDate day = date.plusDays(i + 1);
            double sum = 0;
            // Each forecast is the mean of the same day 7, 14, 21 and 28 days earlier, each a
            // one-day sum, rounded to one decimal.
            for (int k = 1; k <= 4; k++) sum += sum(points, day.minusDays(7L * k), day.minusDays(7L * k));
            assertEquals(round1(sum / 4), bars.get(i).getY(), 0.01);
            // Only days up to today have an actual value and get an accuracy point, so set 1 can
            // be shorter than 7. From yesterday, only day 1 (today) counts.
            if (!day.isAfter(LocalDate.now())) {
                double actual = sum(points, day, day);
                // Accuracy is 100 minus the percentage error, floored at 0: a forecast of 90
                // against 100 gives 90.
                assertEquals(Math.max(0, 100 - Math.abs(round1(sum / 4) - actual) / actual * 100), entries(activity, R.id.combine_chart, 1).get(known++).getY(), 0.06);
            }
        }
        assertEquals(known, entries(activity, R.id.combine_chart, 1).size());
        assertEquals(round1(sum(points, date, date)), entries(activity, R.id.combine_chart, 2).get(0).getY(), 0.01);
    }

    // ---- point comparison ----

    @Test
    public void comparesTheChosenPointsOverTwoPeriods() {
        loginAs("13800000007", "123456");
        PointCompActivity activity = open(PointCompActivity.class, null);
        click(activity.getWindow().getDecorView(), R.id.btn_ok);
        assertEquals(activity.getString(R.string.pointcomptip_choice_point), ShadowToast.getTextOfLatestToast());

        click(activity.getWindow().getDecorView(), R.id.tv_pointcomp_choice);
        // The label before any choice, used to check that an empty choice leaves it as it was.
        String none = text(activity, R.id.tv_pointcomp_choice);
        // with nothing chosen before, reset unchecks what was checked, so OK has nothing to take
        click(dialog(), R.id.btn_checkall);
        click(dialog(), R.id.tv_reset);
        click(dialog(), R.id.btn_ok);
        assertEquals(none, text(activity, R.id.tv_pointcomp_choice));
        click(dialog(), R.id.btn_checkall);
        click(dialog(), R.id.btn_ok);
        // Checking all and confirming selects both points of company 1001.
        assertEquals("已选择2个", text(activity, R.id.tv_pointcomp_choice));
        click(activity.getWindow().getDecorView(), R.id.btn_ok);
        LocalDate today = LocalDate.now();
        assertComparison(activity, today);

        click(activity.getWindow().getDecorView(), R.id.tv_pointcomp_date_start);
        // Dragging the year wheel down picks its first year; the start date then moves exactly
        // three years back.
        drag(R.id.year_pv, 10000);
        click(activity.getWindow().getDecorView(), R.id.btn_ok);
        assertComparison(activity, today.minusYears(3));
    }

    private static void assertComparison(PointCompActivity activity, LocalDate from) {
        assertEquals(from.toString(), text(activity, R.id.tv_pointcomp_date_start));
        List<State.Point> points = state().pointsOf(1001);
        List<? extends Entry> bars = entries(activity, R.id.h_barchart, 0);
        // One bar per point, in the order pointsOf returns them.
        assertEquals(points.size(), bars.size());
        for (int i = 0; i < points.size(); i++) {
            State.Point p = points.get(i);
            // Each bar is that point's sum from the start date to today, within 0.5.
            assertEquals(sum(Collections.singletonList(p), from, LocalDate.now()), bars.get(i).getY(), 0.5);
            // The x-axis formatter maps each bar's x back to its point's name.
            assertEquals(p.name, ((Chart<?>) activity.findViewById(R.id.h_barchart)).getXAxis().getValueFormatter().getFormattedValue(bars.get(i).getX(), null));
        }
    }

    // ---- monthly report ----

    @Test
    public void reportOfAMonthOfTheChosenYearOpensInTheWebPage() {
        String token = loginAs("13800000007", "123456").getData().getAccessToken();
        EreportActivity activity = open(EreportActivity.class, null);
        RecyclerView months = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        // The current year lists one row per month elapsed so far.
        assertEquals(LocalDate.now().getMonthValue(), months.getAdapter().getItemCount());

        click(activity.getWindow().getDecorView(), R.id.tv_daily_date);
        // Dragging the year wheel up picks its last item, two years back, which lists all 12
        // months.
        drag(R.id.pinker_view, -10000);
        int year = LocalDate.now().getYear() - 2;
        assertEquals(year + "年", text(activity, R.id.tv_daily_date));
        click(activity.getWindow().getDecorView(), R.id.btn_ok);
        months = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(12, months.getAdapter().getItemCount());
        // Rows are in month order, so child 2 is March.
        View march = months.getChildAt(2);
        assertTrue(((TextView) march.findViewById(R.id.tv_name)).getText().toString().startsWith(year + "年3月用电报告数据"));

        march.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The page address carries customer 1001, the month as year, dash and unpadded month, and
        // the login's access token.
        String url = "http://203.0.113.10/index.html#/report?customerId=1001&countMonth=" + year + "-3&token=" + token;
        assertEquals(url, web.getStringExtra("url"));
        WebActivity page = open(WebActivity.class, web);
        // The WebView must load exactly the address that came in the intent's "url" extra.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void groupUserMustChooseACompanyForTheReport() {
        // This account must choose a company before OK shows any report.
        loginAs("13800000009", "123456");
        EreportActivity activity = open(EreportActivity.class, null);
        click(activity.getWindow().getDecorView(), R.id.btn_ok);
        assertEquals(activity.getString(R.string.pointcomptip_choice_company), ShadowToast.getTextOfLatestToast());
        // The list's first child is not a month row like those clicked in the previous test, and
        // nothing is opened.
        assertNull(list(activity.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0).findViewById(R.id.tv_name));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutALoginTheReportAndTheComparisonAskForACompany() {
        // With no login the report screen's company field shows the prompt to choose one.
        EreportActivity report = open(EreportActivity.class, null);
        assertEquals(report.getString(R.string.pointcomp_choice), text(report, R.id.tv_daily_dateinterval));
        click(report.getWindow().getDecorView(), R.id.btn_ok);
        assertEquals(report.getString(R.string.pointcomptip_choice_company), ShadowToast.getTextOfLatestToast());

        PointCompActivity comparison = open(PointCompActivity.class, null);
        // Clears the report screen's toast, so the next check sees only the comparison screen's
        // toast.
        ShadowToast.reset();
        click(comparison.getWindow().getDecorView(), R.id.tv_pointcomp_choice);
        assertEquals(comparison.getString(R.string.pointcomptip_choice_company), ShadowToast.getTextOfLatestToast());
    }
}
