/*
 * Drives HomeActivity's tabs and version check against the server state. A test logs in, may seed
 * the cached company choice, opens home, clicks tabs and lets their replies land. It then reads
 * the texts of whichever fragment is visible and compares them with figures computed from state().
 * Company picks go through FilterActivity and a dialog list; an update goes through two confirm
 * dialogs into UpdateVersionService, whose download or failure is awaited by polling. tab(),
 * tabView() and text(int) all read the home field, so start() must run before them.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.app.Constants;
import com.torvebex.powersale.network.update.UpdateVersionService;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.util.Util;
import com.torvebex.powersale.view.ConfirmDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The earlier five-tab home (activity.HomeActivity), started directly after a login. */
public class HomeActivityTest extends ReadingsTest {
    /**
     * Set by start() and null until then.
     */
    private HomeActivity home;

    private void start(String account) {
        loginAs(account, "123456");
        home = open(HomeActivity.class, null);
    }

    /**
     * load() after the click lets the tab's reply be handled before anything is read.
     */
    private void tab(int id) {
        home.findViewById(id).performClick();
        load();
    }

    /**
     * Returns the first visible fragment's view. It returns null when no fragment is visible, and
     * text(int) then throws a NullPointerException.
     */
    private View tabView() {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f.isVisible()) return f.getView();
        return null;
    }

    private List<String> texts() {
        return texts(tabView());
    }

    private String text(int id) {
        return ((TextView) tabView().findViewById(id)).getText().toString();
    }

    /** A choice as FilterActivity keeps it in the cache. */
    private static CompanyParams choice(int company, String name, String elecInfoId) {
        CompanyParams params = new CompanyParams();
        params.setCompanyId(company);
        // The customer ids hold the single company id as a string, so 1001 gives "1001".
        params.setCustomerIds(String.valueOf(company));
        params.setCompanyName(name);
        params.setElecInfoId(elecInfoId);
        return params;
    }

    private void assertLoad(String title, List<State.Point> points) {
        assertEquals(title, text(R.id.tv_title));
        // The expected peak is the largest value of today's curve over the points, rounded to a
        // whole number before shown() formats it. getAsDouble() throws if the curve is empty.
        assertEquals(shown(Math.round(Arrays.stream(curve(points, LocalDate.now())).max().getAsDouble())), text(R.id.tv_max_today));
    }

    @Test
    public void customerSeesFiveTabsWithTheServersDataAndAPickArrivingByBroadcast() {
        State.Company company = state().company(1001);
        // Seeding the cache before start() makes the tabs open on company 1001 without a trip
        // through the filter.
        DataSharedPreferences.writeCache("cache_company_params", choice(1001, company.name, ""));
        start("13800000007");
        for (int id : new int[]{R.id.relative_index, R.id.relative_load, R.id.relative_earnings, R.id.relative_store, R.id.relative_mine})
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        assertEquals(Arrays.asList("用能", "负荷", "收益"), Arrays.asList(text(home, R.id.tv_index), text(home, R.id.tv_load), text(home, R.id.tv_earnings)));
        assertEquals(state().user(7).orgName, text(R.id.index_summary_user));

        tab(R.id.relative_load);
        assertLoad(company.name, state().pointsOf(1001));
        assertEquals(shown(company.capacity), text(R.id.tv_all));

        tab(R.id.relative_earnings);
        // The total covers the first day of the current month through today. It is rounded to a
        // whole number and cast to float before formatting.
        double total = sum(state().pointsOf(1001), YearMonth.now().atDay(1), LocalDate.now());
        assertEquals(Util.parseNumber(",###,###.00", (float) Math.round(total)), text(R.id.tv_e_duringleiji_value));
        assertEquals(String.valueOf((float) state().price("distribution")), text(R.id.tv_e_params_transele));
        // The grade is the voltage code without its first character.
        assertEquals(company.voltage.substring(1), text(R.id.tv_e_params_vgrade));

        State.Point point = state().point(31);
        // rl_back starts FilterActivity, which is opened from home's recorded intent; its first
        // row opens a dialog listing that company's choices.
        tabView().findViewById(R.id.rl_back).performClick();
        FilterActivity filter = open(FilterActivity.class, shadowOf(home).getNextStartedActivity());
        ((RecyclerView) filter.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // each row shows its kind and its name
        int meter = texts(choices).indexOf(point.gridName + "#" + point.gridNo) / 2;
        choices.findViewHolderForAdapterPosition(meter).itemView.performClick();
        tab(R.id.relative_load);
        // After the pick, the load tab is titled with the meter and shows point 31's curve alone.
        assertLoad(point.gridName + "#" + point.gridNo, points(31));
    }

    @Test
    public void aFailedLoadMoreOfCompaniesIsAskedForAgain() {
        loginAs("13800000009", "123456");
        // Adds 28 companies to user 9's list, enough for the first page of 20 and a second page
        // that adds 10.
        for (int i = 0; i < 28; i++) {
            State.Company c = new State.Company();
            c.id = 3000 + i;
            c.name = "分公司" + i;
            state().companies.add(c);
            state().user(9).companies.add(c.id);
        }
        FilterActivity filter = open(FilterActivity.class, null);
        RecyclerView list = filter.findViewById(R.id.recyclerview);
        assertEquals(20, list.getAdapter().getItemCount());

        // a pull up whose request fails (the session is refused), then one that goes through
        whileRefused(() -> pullUp(filter));
        // The count stays at 20 after the refused pull-up. Reaching 30 on the next pull-up shows
        // that the failed page was asked for again rather than skipped.
        assertEquals(20, list.getAdapter().getItemCount());
        pullUp(filter);
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void aVoltageLevelMissingFromTheDictionaryLeavesTheGradeEmpty() {
        DataSharedPreferences.writeCache("cache_company_params", choice(1001, state().company(1001).name, ""));
        start("13800000007");
        tab(R.id.relative_earnings);
        assertEquals(state().company(1001).voltage.substring(1), text(R.id.tv_e_params_vgrade));
        // The voltage is changed in the server state after the first load, and a refresh is forced
        // so the new code is fetched. A code the dictionary lacks must blank the grade.
        state().company(1001).voltage = "V20";
        ((SmartRefreshLayout) tabView().findViewById(R.id.refreshLayout)).autoRefresh(100, 100, 1);
        load();
        assertEquals("", text(R.id.tv_e_params_vgrade));
    }

    @Test
    public void tabsWithNoKeptCompanyTakeThePickAndLoad() {
        // With no cached choice, both tabs are opened first. The pick made from the earnings tab
        // must then reach both the load and the earnings tabs.
        start("13800000007");
        tab(R.id.relative_load);
        tab(R.id.relative_earnings);
        tabView().findViewById(R.id.rl_back).performClick();
        FilterActivity filter = open(FilterActivity.class, shadowOf(home).getNextStartedActivity());
        ((RecyclerView) filter.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        String company = state().company(1001).name;
        choices.findViewHolderForAdapterPosition(texts(choices).indexOf(company) / 2).itemView.performClick();
        tab(R.id.relative_load);
        assertLoad(company, state().pointsOf(1001));
        tab(R.id.relative_earnings);
        double total = sum(state().pointsOf(1001), YearMonth.now().atDay(1), LocalDate.now());
        assertEquals(Util.parseNumber(",###,###.00", (float) Math.round(total)), text(R.id.tv_e_duringleiji_value));
    }

    /** Opens the tabs, lets their refreshes send their requests, and leaves home before any reply is handled. */
    private void leaveWithRepliesPending(String account, boolean loggedOut, int... tabs) {
        DataSharedPreferences.writeCache("cache_company_params", choice(1001, state().company(1001).name, ""));
        loginAs(account, "123456");
        // With the tokens cleared, the server no longer knows the session token, so the pending
        // replies are refusals.
        if (loggedOut) state().tokens.clear();
        synchronized (server) { // the stand-in answers nothing until home is left
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            for (int id : tabs) {
                controller.get().findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The activity is paused, stopped and destroyed while the lock is still held, so every
            // reply is handled only after destruction. settle() below lets those replies arrive
            // once the lock is released.
            controller.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void repliesArrivingAfterHomeIsLeftAreIgnored() {
        // Covers a logged-out customer with three tabs open, a still-logged-in customer with the
        // load tab, and a logged-out group user with the summary tab. The test passes if none of
        // the late replies throws.
        leaveWithRepliesPending("13800000007", true, R.id.relative_earnings, R.id.relative_load, R.id.relative_mine);
        leaveWithRepliesPending("13800000007", false, R.id.relative_load);
        leaveWithRepliesPending("13800000009", true, R.id.relative_index);
    }

    @Test
    public void groupUserSeesTheSummaryFirstAndTheTabsMovedAlong() {
        start("13800000009");
        // For the group user, a summary tab comes first and the other labels shift one place
        // along.
        assertEquals(Arrays.asList("汇总", "用能", "负荷"), Arrays.asList(text(home, R.id.tv_index), text(home, R.id.tv_load), text(home, R.id.tv_earnings)));
        // The oldest of the twelve months shown is 11 months back. Its plan is read at index month
        // - 1, so January reads plan[0].
        YearMonth oldest = YearMonth.now().minusMonths(11);
        List<State.Point> points = points(41, 42, 51);
        double plan = 0;
        for (State.Point p : points) plan += p.plan[oldest.getMonthValue() - 1];
        assertEquals(shown(dec(plan)), after(texts(), "计划电量(千瓦时)"));
        assertEquals(shown(dec(sum(points, oldest.atDay(1), oldest.atEndOfMonth()))), after(texts(), "实际电量(千瓦时)"));

        tab(R.id.relative_load);
        // The user's organisation is now under the second tab.
        assertEquals(state().user(9).orgName, text(R.id.index_summary_user));

        tab(R.id.relative_earnings);
        // Because the tabs moved along, the third tab shows the load view, here for company 1002.
        assertLoad(state().company(1002).name, state().pointsOf(1002));
    }

    @Test
    public void theUpdateCheckOffersTheNewVersionWhichTheServiceDownloads() throws Exception {
        // The service is built and started by hand with the recorded intent, because Robolectric
        // records started services but does not run them.
        Intent intent = acceptUpdate();
        // the mode asks a restart after the system kills the download to hand the intent back
        assertEquals(Service.START_REDELIVER_INTENT, Robolectric.buildService(UpdateVersionService.class, intent).create().get().onStartCommand(intent, 0, 1));
        Intent install = null;
        // Polls up to 500 times, sleeping 20 ms after each miss, for the install activity started
        // from the download thread.
        for (int i = 0; i < 500 && install == null; i++, Thread.sleep(20))
            install = shadowOf(App.getInstance()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/powersale.apk");
        // The downloaded file must be exactly the size the version record gives.
        assertEquals(state().version.get("apkSize").getAsLong(), apk.length());
    }

    @Test
    public void aDownloadTheServerRefusesIsNotInstalledAndTheServiceStops() throws Exception {
        Intent intent = acceptUpdate();
        // The version record now names a file the server refuses to serve.
        state().version.addProperty("apk", "gone.apk");
        ShadowToast.reset();
        UpdateVersionService service = Robolectric.buildService(UpdateVersionService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // Idles the main looper until a toast appears or 500 tries run out.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++, Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载出错，请检查网络并重试", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // No install activity may start after the failure.
        assertEquals(null, shadowOf(App.getInstance()).getNextStartedActivity());
    }

    /** Accepts the update that the home screen offers, on mobile data too; returns the intent the download service is started with. */
    private Intent acceptUpdate() {
        // Robolectric gives each test its own external storage, Constants and FileProvider keep the first: keep them one, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.APP_ROOT_PATH).getParentFile().toPath());
        // A file left by an earlier test is deleted so the size check measures this download;
        // deleting a file that does not exist simply returns false.
        new File(Environment.getExternalStorageDirectory(), "Download/powersale.apk").delete();
        start("13800000007");
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer dialog's texts must include the server's version name.
        assertTrue(texts(offer.getWindow().getDecorView()).toString().contains(state().version.get("versionName").getAsString()));
        offer.findViewById(R.id.submit).performClick();
        Dialog mobileData = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.dialog_ismoney), ((TextView) mobileData.findViewById(R.id.content)).getText().toString());
        mobileData.findViewById(R.id.submit).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(UpdateVersionService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void noOfferWhenTheServersVersionIsNotNewer() {
        // Sets the server's version code equal to the installed one, so the server's version is
        // not newer.
        state().version.addProperty("versionCode", String.valueOf(ApkUtils.getVersionCode(App.getInstance())));
        start("13800000007");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be null or of another kind, and null fails the instanceof check.
        assertFalse(dialog instanceof ConfirmDialog && dialog.isShowing());
    }
}
