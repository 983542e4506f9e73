/*
 * Checks the home tab for two kinds of account. For each, the summary figures must match what the
 * server returns for the same query, the menu that state holds for the user's org type must be
 * listed in order, and each menu item and banner advert must open the expected screen. Each test
 * logs in through home(), then reads expected values from state() or serverData() and asserts on
 * views found in the home activity. A menu entry is a list whose first element is the shown label
 * and whose second is the code that SCREENS maps to the activity class a tap should start.
 */
package com.torvebex.powersale.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.DataSharedPreferences;

import java.text.DecimalFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import server.State;

public class IndexFragmentTest extends TabTest {

    /** The screen (under activity.) the code names for each channel; "app-onlineservice" opens none. */
    private static final HashMap<String, String> SCREENS = new HashMap<>();

    static {
        // Entries are read in pairs, code then class suffix under the activity package, so the
        // array must keep an even length; for example "app-forecast" maps to
        // com.torvebex.powersale.activity.model2.ElecPredictActivity.
        String[] pairs = {"app-energyservice", "model2.MonitorActivity", "app-tradeconfirm", "model2.TradeConfimActivity",
                "app-proceedinfo", "model2.NewEarningsActivity", "app-loadcontrol", "model2.LoadActivity",
                "app-elecollect", "model2.CollectActivity", "app-pushmallinfo", "PromoteEditActivity",
                "app-historymessage", "MsgActivity", "app-forecast", "model2.ElecPredictActivity", "app-maxdemand", "MaxDemandActivity",
                "app-monthElecAnalysisReport", "model2.EreportActivity", "app-comparemetric", "model2.PointCompActivity"};
        for (int i = 0; i < pairs.length; i += 2) SCREENS.put(pairs[i], "com.torvebex.powersale.activity." + pairs[i + 1]);
    }

    /**
     * Reads the shown text of a TextView in the home activity; the cast fails if the id names a
     * view of another type.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Returns the row at a menu position after checking that its label equals the entry's first
     * element; findViewHolderForAdapterPosition gives null for a row that is not laid out, so such
     * a row fails here with a NullPointerException.
     */
    private View menuItem(int position, List<String> entry) {
        View item = ((RecyclerView) home.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
        assertEquals(entry.get(0), ((TextView) item.findViewById(R.id.item_name)).getText().toString());
        return item;
    }

    @Test
    public void customerSeesTheSummaryAndTheServersMenuWhoseItemsOpenTheirScreens() {
        home("13800000007");
        State.User user = state().user(7);
        assertEquals(user.orgName, text(R.id.index_summary_user));
        // Asks the server for the company's deviation figures, passing the company's own id as
        // both companyId and customerIds, the same query the tab is expected to show.
        JsonObject month = serverData("monitor/elec-user-general/deviation",
                "companyId", "" + user.companyId, "customerIds", "" + user.companyId).getAsJsonObject("data");
        // The electricity figure is shown grouped by thousands with no decimals: 1234567.8 becomes
        // "1,234,568" under DecimalFormat's default half-even rounding.
        assertEquals(new DecimalFormat(",###,###").format(month.get("elecData").getAsDouble()), text(R.id.index_summary_value1));
        assertEquals(month.get("totalDev").getAsString(), text(R.id.index_summary_value2));

        // The menu is chosen by the user's org type, and the list must hold exactly as many rows
        // as it has entries.
        List<List<String>> menu = state().menus.get(user.orgType);
        assertEquals(menu.size(), ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < menu.size(); i++) {
            // started() pops the next started intent, so each pass sees only the screen opened by
            // its own tap; a code with no SCREENS entry expects null, that is, no screen started,
            // and the code itself is the assertion message.
            menuItem(i, menu.get(i)).performClick();
            Intent next = started();
            assertEquals(menu.get(i).get(1), SCREENS.get(menu.get(i).get(1)), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void bannerShowsTheAdvertsAndATapOpensTheScreenOfItsType() {
        home("13800000007");
        tapEachAdvert(R.id.index_banner, state().adverts.get("01"));
    }

    @Test
    public void aRefreshWithNoAdvertsKeepsTheShownOnesTappable() {
        home("13800000007");
        // The adverts are copied before state's list is cleared, so the expected banner keeps its
        // original pages while the refresh gets none back.
        List<Map<String, String>> ads = new ArrayList<>(state().adverts.get("01"));
        state().adverts.get("01").clear();
        // Starts a refresh on the IndexFragment's layout as a pull down would; idle() then lets it
        // and its reply run.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof IndexFragment) ((SmartRefreshLayout) f.getView().findViewById(R.id.refreshLayout)).autoRefresh(100, 100, 1);
        idle();
        tapEachAdvert(R.id.index_banner, ads);
    }

    @Test
    public void groupUserSeesTheOrgSummaryAndItsCompaniesAreKeptForThePicker() {
        // Account 13800000009 is user 9, whose summary comes from the org-wide collect data and
        // not from a single company.
        home("13800000009");
        State.User user = state().user(9);
        assertEquals(user.orgName, text(R.id.index_summary_user));
        JsonObject month = null;
        // The collect reply holds one row per month; the row whose countMonth equals
        // YearMonth.now() in year-month form is kept, and if none matches, month stays null and
        // the next line throws.
        for (JsonElement row : serverData("monitor/elec-user-general/collect", "orgId", user.orgId).getAsJsonArray("data"))
            if (row.getAsJsonObject().get("countMonth").getAsString().equals(YearMonth.now().toString())) month = row.getAsJsonObject();
        assertEquals(new DecimalFormat(",###,###").format(month.get("elecData").getAsDouble()), text(R.id.index_summary_value1));
        // Here the deviation arrives with a percent sign that the tab drops, so "3.2%" must be
        // shown as "3.2".
        assertEquals(month.get("deviation").getAsString().replace("%", ""), text(R.id.index_summary_value2));

        // The tab caches the company picker's parameters. The expected customerIds is the id list
        // with brackets and spaces removed, so [3, 5] becomes "3,5", and the first company is the
        // default pick.
        CompanyParams picker = DataSharedPreferences.readSingleCache("cache_collect_company_params", CompanyParams.class);
        assertEquals(user.companyIds().toString().replaceAll("[\\[\\] ]", ""), picker.getCustomerIds());
        assertEquals((int) user.companyIds().get(0), picker.getCompanyId());
        assertEquals(state().company(user.companyIds().get(0)).name, picker.getCompanyName());
        List<List<String>> menu = state().menus.get(user.orgType);
        // For this user only the labels are checked; menuItem asserts each one.
        for (int i = 0; i < menu.size(); i++) menuItem(i, menu.get(i));
    }
}
