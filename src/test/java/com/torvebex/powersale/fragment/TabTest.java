/*
 * Base for the tab tests. home() logs in and builds HomeActivity, and helpers click views, pop
 * started intents, read server replies and check banner taps. idle() advances the main looper by
 * 300 ms and then calls settle(), so delayed refreshes and posted replies can run, and most
 * helpers call it after acting. The home field holds the activity from the last home() call, so
 * home() must come before click, started or tapEachAdvert.
 */
package com.torvebex.powersale.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.activity.PackageDetailActivity;
import com.torvebex.powersale.activity.PromoteContentActivity;
import com.torvebex.powersale.activity.WebActivity;
import com.torvebex.powersale.activity.model2.HomeActivity;
import com.torvebex.powersale.network.HttpCallback;
import com.torvebex.powersale.network.HttpUtils;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.youth.banner.Banner;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.robolectric.Robolectric;

/** Opens home after a login as LoginActivity does, and lets its delayed refreshes and replies run. */
public abstract class TabTest extends AppTest {
    protected HomeActivity home;

    /** Logs in (password 123456) and opens home the way LoginActivity does, which stores BIND "0". */
    protected HomeActivity home(String account) {
        loginAs(account, "123456");
        // Stored before the activity is built, so HomeActivity reads BIND as LoginActivity leaves
        // it.
        DataSharedPreferences.set("BIND", "0");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    protected static void idle() {
        // Runs the tasks posted up to 300 ms ahead on the main looper; longer delays need another
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
    }

    protected void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    protected Intent started() {
        // Pops the next intent started from home, or null if there is none; each call consumes
        // one.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The stand-in's data for a path and params, as the logged-in user gets it. */
    protected static JsonObject serverData(String path, String... params) {
        HashMap<String, String> map = new HashMap<>();
        // Params are read as name then value, so an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) map.put(params[i], params[i + 1]);
        StringBuilder body = new StringBuilder();
        HttpUtils.getFormRequest("http://api.example:10000/esm-app-service/esm/manager/app/" + path, map, new HttpCallback() {
            @Override
            public void requestSuccess(String result) {
                body.append(result);
            }

            @Override
            public void requestError(Request request, IOException e) {
                fail(e.getMessage());
            }
        });
        // settle() must let the callback run before parsing; otherwise body stays empty and
        // parsing fails.
        settle();
        return new JsonParser().parse(body.toString()).getAsJsonObject();
    }

    /** Taps each page of a banner and checks it opens the screen its advert's type names, with its refId. */
    protected void tapEachAdvert(int bannerId, List<Map<String, String>> ads) {
        // The banner's first child is taken to be its ViewPager, whose page count must equal the
        // number of adverts.
        ViewPager pager = (ViewPager) ((Banner) home.findViewById(bannerId)).getChildAt(0);
        assertEquals(ads.size(), pager.getAdapter().getCount());
        for (int i = 0; i < ads.size(); i++) {
            pager.setCurrentItem(i, false);
            idle();
            // Only the child whose left edge equals the pager's scroll offset is the page in view,
            // so only the current advert is tapped and not a neighbour the pager keeps.
            for (int c = 0; c < pager.getChildCount(); c++)
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) pager.getChildAt(c).performClick();
            Intent next = started();
            Map<String, String> ad = ads.get(i);
            // Type "01" opens a promotion, "02" a package detail and any other type a web page;
            // refId is passed as url for the web page and as id otherwise.
            Class<?> screen = ad.get("type").equals("01") ? PromoteContentActivity.class
                    : ad.get("type").equals("02") ? PackageDetailActivity.class : WebActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            assertEquals(ad.get("refId"), next.getExtras().get(screen == WebActivity.class ? "url" : "id"));
        }
    }
}
