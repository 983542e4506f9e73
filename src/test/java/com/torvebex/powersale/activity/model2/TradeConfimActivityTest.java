/*
 * Tests the trade confirmation list, which shows one row per month of a chosen year with the
 * month, the customer name and whether a forecast confirmation exists. It builds the activity
 * directly and drives the main looper itself. load() waits out the delayed auto refresh, rows()
 * lays out the window and reads each row's three texts, and expected() rebuilds the rows from the
 * server's confirmations. The tests cover a group user choosing a company and switching years,
 * confirming the current month through the forecast screen, a refused reload after the company is
 * removed, and opening without a login.
 */
package com.torvebex.powersale.activity.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.Entity.other.TradeBean;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.FilterActivity;
import com.torvebex.powersale.activity.PowerConfimActivity;

import java.time.Duration;
import java.time.Year;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class TradeConfimActivityTest extends AppTest {

    /**
     * Edit fields of the forecast screen, in the order that the decomposition shares are compared
     * against them: the i-th share goes with the i-th field.
     */
    private static final int[] FIELDS = {R.id.et_agreement, R.id.et_stopreplace, R.id.et_replace, R.id.et_conventional, R.id.et_surplus};

    private TradeConfimActivity start() {
        // An empty intent is enough to start the screen, and setup drives it through to resumed.
        TradeConfimActivity activity = Robolectric.buildActivity(TradeConfimActivity.class, new Intent()).setup().get();
        load();
        return activity;
    }

    /** Lets the delayed auto refresh start and its reply arrive. */
    private static void load() {
        // Advancing the clock 200 ms lets the delayed auto refresh fire; settle then waits for its
        // reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper after the click runs posted work, such as toasts and started
        // activities, before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row as "date name state", on a screen tall enough for all of them; the empty view is no row. */
    private static List<String> rows(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring the window at 1080 by 4000 and laying it out makes the list bind every row
        // before its children are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a date view, such as the empty view, are skipped.
            if (row.findViewById(R.id.tv_date) == null) continue;
            rows.add(text(row, R.id.tv_date) + " " + text(row, R.id.tv_name) + " " + text(row, R.id.tv_state));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows the server's confirmations give for the year's first months. */
    private static List<String> expected(int year, int months, int companyId, String name) {
        List<String> rows = new ArrayList<>();
        for (int m = 1; m <= months; m++) {
            // A month starts with the unconfirmed label. It switches to the confirmed label if any
            // confirmation matches the customer id, the yyyy-MM month and the forecast overview
            // text.
            String ym = YearMonth.of(year, m).toString(), state = "待确认";
            for (State.Confirmation c : state().confirmations)
                if (c.customerId.equals(String.valueOf(companyId)) && c.confirmDate.equals(ym) && "电量预测确认".equals(c.overview))
                    state = "已确认";
            // Matches rows(): the year, the two-digit month such as 03, then the name and the
            // state, separated by spaces.
            rows.add(String.format("%d年%02d月 %s %s", year, m, name, state));
        }
        return rows;
    }

    @Test
    public void groupUserPicksACompanyAndSwitchesYears() {
        loginAs("13800000009", "123456");
        TradeConfimActivity activity = start();
        click(activity.findViewById(R.id.btn_ok));
        // Submitting before a customer is chosen must be refused with a toast.
        assertEquals("请先选择客户", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_daily_dateinterval));
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // The filter must be launched with FILTER_MARK set to TRADE_CONFIM.
        assertEquals("TRADE_CONFIM", filter.getExtras().getSerializable("FILTER_MARK"));
        CompanyParams company = new CompanyParams();
        company.setCompanyId(1002);
        company.setCompanyName(state().company(1002).name);
        company.setCustomerIds("1002");
        // The filter's answer is supplied directly, as a CompanyParams for 1002 under
        // COMPANY_PARAMS.
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("COMPANY_PARAMS", company));
        click(activity.findViewById(R.id.btn_ok));
        load();
        int year = Year.now().getValue();
        List<String> rows = rows(activity);
        // The current year shows at least one row per month so far, so expected() is built for as
        // many months as are shown.
        assertTrue(rows.size() >= YearMonth.now().getMonthValue());
        assertEquals(expected(year, rows.size(), 1002, company.getCompanyName()), rows);

        // the year wheel moved one row up gives the year before
        click(activity.findViewById(R.id.tv_more));
        click(activity.findViewById(R.id.tv_daily_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.pinker_view);
        // One wheel row is a seventh of the wheel's height scaled by 2.8 / 2.2; for a 700-pixel
        // wheel that is 700 / 7 / 2.2 * 2.8 ≈ 127.3 pixels of drag from the middle.
        float y = wheel.getHeight() / 2f, row = wheel.getHeight() / 7f / 2.2f * 2.8f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y - row, 0));
        click(picker.findViewById(R.id.tv_select));
        assertEquals((year - 1) + "年", text(activity.getWindow().getDecorView(), R.id.tv_daily_date));
        click(activity.findViewById(R.id.btn_ok));
        load();
        rows = rows(activity);
        // A past year must show all twelve months.
        assertEquals(expected(year - 1, 12, 1002, company.getCompanyName()), rows);
        // The server state must hold at least one confirmation in the previous year.
        assertTrue(String.join(",", rows).contains("已确认"));
    }

    @Test
    public void confirmingAMonthShowsItConfirmed() {
        loginAs("13800000007", "123456");
        TradeConfimActivity activity = start();
        YearMonth month = YearMonth.now();
        String name = state().user(7).name;
        // Only months up to the current one are compared, since the list may hold more.
        assertEquals(expected(month.getYear(), month.getMonthValue(), 1001, name), rows(activity).subList(0, month.getMonthValue()));

        // Rows start at January, so child month - 1 is the current month.
        click(((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(month.getMonthValue() - 1));
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The forecast screen receives the row as TRADE_BEAN, whose date is the yyyy-MM month.
        assertEquals(month.toString(), ((TradeBean) open.getExtras().getSerializable("TRADE_BEAN")).getDate());
        PowerConfimActivity power = Robolectric.buildActivity(PowerConfimActivity.class, open).setup().get();
        settle();
        assertEquals(name + "电量预测", text(power.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(String.format("%d年%02d月", month.getYear(), month.getMonthValue()),
                text(power.getWindow().getDecorView(), R.id.tv_current_date));
        double plan = 0;
        for (State.Point p : state().pointsOf(1001)) plan += p.plan[month.getMonthValue() - 1];
        int i = 0;
        // Each decomposition share times the month's plan, rounded and grouped with the default
        // locale's separator, must appear in the matching field; a plan of 120000 and a share of
        // 0.25 gives 30,000 with a comma separator.
        for (double share : state().decompose.values())
            assertEquals(String.format("%,d", Math.round(plan * share)), ((EditText) power.findViewById(FIELDS[i++])).getText().toString());

        // Reading the forecast confirms it, and the screen must finish with RESULT_OK.
        power.findViewById(R.id.btn_read).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(power).getResultCode());
        assertTrue(power.isFinishing());
        // The result is delivered to the list by hand; the reload must then show the month
        // confirmed.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        load();
        assertTrue(rows(activity).get(month.getMonthValue() - 1).endsWith("已确认"));
        assertEquals(expected(month.getYear(), month.getMonthValue(), 1001, name), rows(activity).subList(0, month.getMonthValue()));
    }

    @Test
    public void aRefusedReloadShowsTheMessageAndEmptiesTheList() {
        loginAs("13800000007", "123456");
        TradeConfimActivity activity = start();
        assertTrue(rows(activity).size() >= YearMonth.now().getMonthValue());

        // With company 1001 removed, the next refresh fails on the server, and the list must empty
        // rather than keep its old rows.
        state().companies.remove(state().company(1001));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh(100, 100, 1.0f);
        load();
        assertEquals("客户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), rows(activity));
    }

    @Test
    public void opensWithoutALogin() {
        TradeConfimActivity activity = start();
        assertEquals(Collections.emptyList(), rows(activity));
        // Without a login, the view with id relative is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.relative).getVisibility());
    }
}
