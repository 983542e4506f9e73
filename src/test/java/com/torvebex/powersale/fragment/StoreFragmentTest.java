/*
 * Checks the store tab: its banner adverts and product list, the links to promotions, packages and
 * the web store, the recommended packages screen, and paging of products. The assertions expect
 * products in pages of 20. A pull up whose request is refused must leave the count at 20, and the
 * next must add the following page. Helpers find the StoreFragment among the home activity's
 * fragments to reach its refresh layout and scroll content.
 */
package com.torvebex.powersale.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.PackageActivity;
import com.torvebex.powersale.activity.PackageDetailActivity;
import com.torvebex.powersale.activity.PromoteActivity;
import com.torvebex.powersale.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.State;

public class StoreFragmentTest extends TabTest {

    /**
     * Reads each row's tv_title in adapter order; every row must be laid out, since a row without
     * a holder gives null here.
     */
    private static List<String> titles(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        return titles;
    }

    /** Starts the store's refresh, as a pull down does, once the first has ended, and lets it finish. */
    private void refresh() {
        // The first idle lets the initial refresh end, since autoRefresh returns false while a
        // refresh is still running; the assertion fails if this one did not start.
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof StoreFragment) assertTrue(((SmartRefreshLayout) f.getView().findViewById(R.id.refreshLayout)).autoRefresh(100, 100, 1));
        idle();
    }

    /**
     * Clicks a link, asserts which screen was started and returns its intent for checks on the
     * extras.
     */
    private Intent open(int id, Class<?> screen) {
        click(id);
        Intent next = started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void storeShowsTheBannerAndTheProductsAndATapOpensTheProduct() {
        home("13800000007");
        click(R.id.relative_store);
        tapEachAdvert(R.id.banner, state().adverts.get("02"));

        List<String> names = new ArrayList<>();
        for (State.Product p : state().products) names.add(p.productsName);
        // Products must be listed in the same order as state().products.
        assertEquals(names, titles(home, R.id.recyclerview));
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // Taps the second product, so it is the second id, not the first, that must reach the
        // detail screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = started();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(state().products.get(1).id, next.getExtras().get("id"));
    }

    @Test
    public void linksOpenPromotionsPackagesAndTheStore() {
        home("13800000007");
        click(R.id.relative_store);
        open(R.id.relative_promote, PromoteActivity.class);
        // The buy link opens packages with type 0 and the review link with type 1; the web store
        // link passes its address as url.
        assertEquals(0, open(R.id.relative_buy, PackageActivity.class).getExtras().get("type"));
        assertEquals(1, open(R.id.relative_review, PackageActivity.class).getExtras().get("type"));
        assertEquals("http://store.example", open(R.id.relative_bsjstore, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void buyingShowsTheServersRecommendation() {
        home("13800000007");
        click(R.id.relative_store);
        Intent buy = open(R.id.relative_buy, PackageActivity.class);
        // The captured intent is replayed into a built PackageActivity, and idle() lets its
        // request reply before the list is read.
        PackageActivity packages = Robolectric.buildActivity(PackageActivity.class, buy).setup().get();
        idle();

        List<String> names = new ArrayList<>();
        // Expected names come from the recommend data for user 7's company; the non-empty check
        // keeps the comparison from passing on two empty lists.
        for (JsonElement p : serverData("products/recommend", "companyId", "" + state().user(7).companyId).getAsJsonArray("data"))
            names.add(p.getAsJsonObject().get("productsName").getAsString());
        assertFalse(names.isEmpty());
        assertEquals(names, titles(packages, R.id.recyclerview));
    }

    @Test
    public void aRefreshWithNoAdvertsKeepsTheShownOnesTappable() {
        home("13800000007");
        click(R.id.relative_store);
        // Same as the home tab's refresh test, but for the store banner, whose adverts are under
        // key "02".
        List<Map<String, String>> ads = new ArrayList<>(state().adverts.get("02"));
        state().adverts.get("02").clear();
        refresh();
        tapEachAdvert(R.id.banner, ads);
    }

    @Test
    public void aFailedLoadMoreOfProductsIsAskedForAgain() {
        // Adds 25 products with ids 5000 to 5024 so that more than one page exists; with 5
        // products already present, all is 30 and the second page brings the count to 30.
        for (int i = 0; i < 25; i++) {
            State.Product p = new State.Product();
            p.id = String.valueOf(5000 + i);
            p.productsName = "套餐" + i;
            state().products.add(p);
        }
        int all = state().products.size();
        home("13800000007");
        click(R.id.relative_store);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        assertEquals(20, list.getAdapter().getItemCount());

        // a pull up whose request fails (the session is refused), then one that goes through
        whileRefused(() -> pullUp());
        assertEquals(20, list.getAdapter().getItemCount());
        pullUp();
        assertEquals(Math.min(all, 40), list.getAdapter().getItemCount());
    }

    /** A pull up at the bottom of the store's page. */
    private void pullUp() {
        // Finds the store fragment's refresh layout; its first child is the scroll view that holds
        // the page.
        View refresh = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof StoreFragment) refresh = f.getView().findViewById(R.id.refreshLayout);
        NestedScrollView content = (NestedScrollView) ((SmartRefreshLayout) refresh).getChildAt(0);
        // Laying out and idling first makes the content's height real, so the scroll reaches the
        // true bottom before the drag is made from there.
        content.requestLayout();
        idle();
        content.scrollTo(0, content.getChildAt(0).getHeight());
        idle();
        drag(refresh, 400, 100);
        idle();
    }
}
