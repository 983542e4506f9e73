/*
 * Tests the earnings screen opened straight after a login as a single-company user. It checks the
 * title, the month-to-date range and rounded total for company 1001, the parameter list built from
 * the voltage and the distribution price, and the company choice the screen caches in preferences.
 * Two further tests change server state first. One keeps a cached metering point the server has
 * dropped, which must give an error toast and empty values. The other uses a voltage the
 * dictionary lacks, then a company whose points are all removed and refreshed.
 */
package com.torvebex.powersale.activity.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvebex.powersale.Entity.CompanyParams;
import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;
import com.torvebex.powersale.util.DataSharedPreferences;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The earlier earnings screen, started directly after a login. */
public class EarningsActivityTest extends ReadingsTest {

    @Test
    public void showsTheMonthsEarningsOfTheFirstCompanyAndTheExplanationIcon() {
        loginAs("13800000007", "123456");
        EarningsActivity activity = open(EarningsActivity.class, null);
        State.Company company = state().company(1001);
        assertEquals(company.name, text(activity, R.id.tv_title));
        assertEquals(YearMonth.now().atDay(1).toString(), text(activity, R.id.tv_e_duringleiji_start));
        assertEquals(LocalDate.now().toString(), text(activity, R.id.tv_e_duringleiji_end));
        // Month to date runs from the first of the month through today inclusive, and the shown
        // value is the rounded sum.
        assertEquals(shown(Math.round(sum(state().pointsOf(1001), YearMonth.now().atDay(1), LocalDate.now()))), text(activity, R.id.tv_e_duringleiji_value));
        List<String> texts = texts(activity.findViewById(R.id.earningparam_recyclerView));
        // The voltage row shows the company's voltage string without its first character.
        assertEquals(company.voltage.substring(1), after(texts, activity.getString(R.string.earning_voltageClasses)));
        // The tariff is compared through a float conversion of the server's distribution price,
        // matching how the row prints it.
        assertEquals(String.valueOf((float) state().price("distribution")), after(texts, activity.getString(R.string.earning_spTraiff)));
        // After loading, the cache under cache_company_params must hold the company the screen
        // used.
        assertEquals(company.id, DataSharedPreferences.readSingleCache("cache_company_params", CompanyParams.class).getCompanyId());

        Spanned explain = (Spanned) ((TextView) activity.findViewById(R.id.tv_e_elec_explain)).getText();
        ImageSpan[] icons = explain.getSpans(0, explain.length(), ImageSpan.class);
        // The first image span in the explanation must be built from the icon_explain drawable.
        assertEquals(R.drawable.icon_explain, shadowOf(icons[0].getDrawable()).getCreatedFromResId());
        assertEquals(0x7f0d0034, R.drawable.icon_explain);
    }

    @Test
    public void aKeptChoiceOfAPointTheServerNoLongerHasIsRefused() {
        loginAs("13800000007", "123456");
        CompanyParams kept = new CompanyParams();
        kept.setCompanyId(1001);
        kept.setCustomerIds("1001");
        kept.setElecInfoId("31");
        // A kept choice naming point 31 is written before the screen opens, and point 31 is then
        // removed from the server, so the screen's first request names a point that no longer
        // exists.
        DataSharedPreferences.writeCache("cache_company_params", kept);
        state().points.remove(state().point(31));
        EarningsActivity activity = open(EarningsActivity.class, null);
        assertEquals("计量点不存在", ShadowToast.getTextOfLatestToast());
        // After the refusal, both the total and the explanation stay empty.
        assertEquals("", text(activity, R.id.tv_e_duringleiji_value));
        assertEquals("", text(activity, R.id.tv_e_elec_explain));
    }

    @Test
    public void aVoltageTheDictionaryLacksAndACompanyWithoutPointsShowNoParameters() {
        loginAs("13800000007", "123456");
        // A voltage code missing from the dictionary drops the voltage row while the tariff row
        // and explanation text remain.
        state().company(1001).voltage = "V220";
        EarningsActivity activity = open(EarningsActivity.class, null);
        List<String> texts = texts(activity.findViewById(R.id.earningparam_recyclerView));
        assertEquals(-1, texts.indexOf(activity.getString(R.string.earning_voltageClasses)));
        assertEquals(String.valueOf((float) state().price("distribution")), after(texts, activity.getString(R.string.earning_spTraiff)));
        assertTrue(text(activity, R.id.tv_e_elec_explain).contains("收益数据以交易中心公布市场平均交易价格"));

        // With every point of 1001 removed, the refresh must show a total of 0 and an empty
        // parameter list.
        state().points.removeAll(state().pointsOf(1001));
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh(100, 100, 1f);
        load();
        assertEquals("0", text(activity, R.id.tv_e_duringleiji_value));
        assertEquals(Collections.emptyList(), texts(activity.findViewById(R.id.earningparam_recyclerView)));
    }
}
