/*
 * Robolectric tests of the package screens: the recommended list, a package's detail, joining it,
 * the detail's refresh timer and the electricity evaluation reached from the first screen. Screens
 * are built from the intents the previous screen started, so extras pass along as in the app.
 * Expected recommendations come from notJoined, which reads the server state's products and joins.
 * Joins and calculations the screens send are checked as the last entries appended to that state.
 */
package com.torvebex.powersale.activity;

import static com.torvebex.powersale.activity.PromoteActivityTest.load;
import static com.torvebex.powersale.activity.PromoteActivityTest.titles;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.State;

public class PackageActivityTest extends AppTest {

    /**
     * Builds the screen with one extra, then lets its delayed loads and requests finish before
     * returning.
     */
    private static Activity start(Class<? extends Activity> screen, String key, java.io.Serializable value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        load();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Names of the products the company has not joined, most viewed first, as the screen recommends them. */
    private static List<String> notJoined(String companyId) {
        List<State.Product> products = new ArrayList<>(state().products);
        // Drops each product the company already has a join for, matching on company id and
        // product id.
        products.removeIf(p -> state().joins.stream().anyMatch(j -> j.companyId.equals(companyId) && j.productsId.equals(p.id)));
        // Negating views sorts descending; equal counts keep state order because List.sort is
        // stable.
        products.sort(Comparator.comparingInt((State.Product p) -> -p.views));
        List<String> names = new ArrayList<>();
        // At most three names; fewer products give fewer names.
        for (State.Product p : products.subList(0, Math.min(3, products.size()))) names.add(p.productsName);
        return names;
    }

    @Test
    public void browsePackagesOpenOneAndJoin() {
        loginAs("13800000009", "123456");
        // Type 0 is the browsing screen, titled "套餐购电".
        Activity packages = start(PackageActivity.class, "type", 0);
        assertEquals("套餐购电", text(packages, R.id.tv_title));
        RecyclerView list = packages.findViewById(R.id.recyclerview);
        List<String> recommended = notJoined("1002");
        // Guards that the state has at least three products to recommend.
        assertEquals(3, recommended.size());
        assertEquals(recommended, titles(list));

        // The first laid-out row, which is the most viewed product not yet joined.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(packages).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PackageDetailActivity.class, open).setup().get();
        load();
        // The product is looked up by the id extra the list put in the intent.
        State.Product product = state().product((String) open.getSerializableExtra("id"));
        assertEquals(recommended.get(0), text(detail, R.id.tv_name));
        assertEquals(product.views + "人感兴趣", text(detail, R.id.tv_views));
        // The detail text holds the package number after a label padded with spaces.
        assertTrue(text(detail, R.id.tv_detail).contains("套餐编号        " + product.productsNo));

        View apply = detail.findViewById(R.id.btn_apply);
        assertTrue(apply.isEnabled());
        apply.performClick();
        settle();
        // A successful join disables the apply button.
        assertFalse(apply.isEnabled());
        // The join is taken as the last one appended.
        State.Join join = state().joins.get(state().joins.size() - 1);
        assertEquals(product.id, join.productsId);
        assertEquals("1002", join.companyId);
        Intent joined = shadowOf(detail).getNextStartedActivity();
        // The detail then opens the package screen again with type 2, its joined-result form.
        assertEquals(2, joined.getSerializableExtra("type"));

        Activity success = Robolectric.buildActivity(PackageActivity.class, joined).setup().get();
        load();
        assertEquals("报名成功", text(success, R.id.tv_title));
        assertEquals(View.VISIBLE, success.findViewById(R.id.layout_joinresult).getVisibility());
        assertEquals(notJoined("1002"), titles(success.findViewById(R.id.recyclerview)));
        // The package just joined is no longer recommended.
        assertFalse(titles(success.findViewById(R.id.recyclerview)).contains(product.productsName));
    }

    @Test
    public void aDetailPulledTwiceStopsCountingWhenClosed() {
        loginAs("13800000007", "123456");
        ActivityController<PackageDetailActivity> controller = Robolectric.buildActivity(PackageDetailActivity.class,
                new Intent().putExtra("id", "61")).setup();
        load();
        View refresh = controller.get().findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A drag from y 100 through 300 to 500 pulls the refresh layout down.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        load();
        // The screen is destroyed before its timer text is read.
        controller.pause().stop().destroy();
        String second = text(controller.get(), R.id.second);
        // Three more seconds on the main looper leave the text unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(second, text(controller.get(), R.id.second));
    }

    @Test
    public void aPackageJoinedBeforeCannotBeJoinedAgain() {
        loginAs("13800000009", "123456");
        int joins = state().joins.size();
        // Precondition: company 1002 already has a join for product 62.
        assertTrue(state().joins.stream().anyMatch(j -> j.companyId.equals("1002") && j.productsId.equals("62")));
        Activity detail = start(PackageDetailActivity.class, "id", "62");
        assertEquals(state().product("62").productsName, text(detail, R.id.tv_name));
        assertFalse(detail.findViewById(R.id.btn_apply).isEnabled());
        // Opening it adds no join, and the apply button is disabled.
        assertEquals(joins, state().joins.size());
    }

    @Test
    public void calculateAnEvaluationFromOnesFiguresAndSeeTheResult() {
        loginAs("13800000007", "123456");
        // Precondition: company 1001 has no calculation yet.
        assertFalse(state().calculations.stream().anyMatch(c -> c.companyId == 1001));
        Activity packages = start(PackageActivity.class, "type", 0);
        // The package screen opens a dialog whose go button starts CalculateActivity.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.go).performClick();
        Intent open = shadowOf(packages).getNextStartedActivity();
        assertEquals(CalculateActivity.class.getName(), open.getComponent().getClassName());

        Activity calculate = Robolectric.buildActivity(CalculateActivity.class, open).setup().get();
        ViewGroup cards = calculate.findViewById(R.id.container);
        double[] figures = new double[12];
        for (int i = 0; i < 12; i++) {
            figures[i] = 80000;
            // Twelve fields, three per card: i / 3 picks the card and i % 3 the field, so i = 7 is
            // the second field of the third card.
            EditText field = cards.getChildAt(i / 3).findViewById(new int[]{R.id.et_value1, R.id.et_value2, R.id.et_value3}[i % 3]);
            field.setText("80000");
        }
        calculate.findViewById(R.id.tv_more).performClick();
        settle();
        assertTrue(calculate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calculate).getResultCode());
        State.Calculation saved = state().calculations.get(state().calculations.size() - 1);
        assertEquals(1001, saved.companyId);
        // A delta of 0 requires every value stored exactly.
        assertArrayEquals(figures, saved.values, 0);
        // The months saved run from January to December.
        assertTrue(saved.months[0].endsWith("-01") && saved.months[11].endsWith("-12"));

        // Feeding RESULT_OK back makes the package screen reload and show the evaluation.
        shadowOf(packages).receiveResult(open, Activity.RESULT_OK, null);
        load();
        // The same use in every month puts the season's own share in the wet months: the middle grade.
        assertEquals("良好", text(packages, R.id.tv_result));
        assertFalse(text(packages, R.id.tv_level).isEmpty());
        // the base quote shows the figure alone: the layout gives its unit
        assertTrue(text(start(PackageActivity.class, "type", 1), R.id.tv_baseprice).matches("\\d+\\.\\d{4}"));
    }
}
