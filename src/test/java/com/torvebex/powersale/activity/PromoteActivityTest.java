/*
 * Robolectric tests of the promotion screens: the tabbed list with its banner, the content screen,
 * the editor and the user's history. A @Before step logs in as user 7, sends AsyncTask work to a
 * paused executor and grants storage permission. Image compression therefore runs only when a test
 * calls runAll. Expected titles come from promotions(), which reads the server state's promotions,
 * and load() and titles() are shared with PackageActivityTest.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.R;
import com.youth.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.State;

/**
 * Native graphics make Bitmap.compress write real JPEG bytes, which the upload checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoteActivityTest extends AppTest {
    /**
     * AsyncTask work queues here until runAll() is called.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void login() {
        loginAs("13800000007", "123456");
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The editor's image picking finds the storage permission already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the refresh layouts' delayed starts run and their requests come back. */
    static void load() {
        // Three rounds of 500 ms and a settle, 1.5 s in all, so a load started by an earlier
        // load's answer also completes.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            settle();
        }
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so the list holds the rows on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Titles of the server's promotions of a type ("" for all), newest first, as many as shown. */
    private static List<String> promotions(String type, String createUser, int count) {
        List<String> titles = new ArrayList<>();
        List<State.Promotion> all = new ArrayList<>(state().promotions);
        // Negating createTime sorts newest first.
        all.sort(Comparator.comparingLong((State.Promotion p) -> -p.createTime));
        for (State.Promotion p : all) {
            // An empty type or a null user means no filter on it; createUser is compared as text.
            if ((type.isEmpty() || type.equals(p.type)) && (createUser == null || createUser.equals(String.valueOf(p.createUser)))) {
                titles.add(p.title);
            }
        }
        // Caps the list at count titles.
        return titles.subList(0, Math.min(count, titles.size()));
    }

    private static RecyclerView shownPage(PromoteActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The page shown is the fragment with the user-visible hint; if none has it the test
            // fails.
            if (f.getUserVisibleHint()) return f.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError("no page shown");
    }

    private PromoteEditActivity openEditor(int typeButton) {
        PromoteEditActivity activity = Robolectric.buildActivity(PromoteEditActivity.class).setup().get();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(typeButton).performClick();
        options.findViewById(R.id.go).performClick();
        // Choosing a type and pressing go closes the options dialog.
        assertFalse(options.isShowing());
        return activity;
    }

    /** Types into the editor's page: its script reports the html through the re-callback:// url. */
    private static void typeBody(Activity activity, String html) throws Exception {
        RichEditor editor = activity.findViewById(R.id.editor);
        // URLEncoder writes a space as "+", so each "+" is turned into "%20" to keep spaces as
        // spaces.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
    }

    /** Picks a JPEG in the system picker; it is compressed in the background and uploaded. */
    private void pickCover(PromoteEditActivity activity, int colour) throws Exception {
        activity.findViewById(R.id.tv_add).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // One file per colour, so repeated picks do not overwrite one another.
        File photo = new File(activity.getCacheDir(), "photo" + colour + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Runs the compression, then the main-looper work it posts, then the upload's request.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    @Test
    public void browseByTabAndOpenOne() {
        PromoteActivity activity = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        load();
        // The banner has one page per "03" advert.
        assertEquals(state().adverts.get("03").size(), ((ViewPager) activity.<Banner>findViewById(R.id.banner).getChildAt(0)).getAdapter().getCount());
        RecyclerView all = shownPage(activity);
        // The all tab's adapter holds every promotion; only the first two rows are compared.
        assertEquals(state().promotions.size(), all.getAdapter().getItemCount());
        assertEquals(promotions("", null, 2), titles(all).subList(0, 2));

        activity.<TabLayout>findViewById(R.id.tab_nav).getTabAt(1).select();
        load();
        RecyclerView promote = shownPage(activity);
        // Tab 1 lists the "01" promotions, two of them in this state.
        assertEquals(promotions("01", null, 9), titles(promote));
        assertEquals(2, titles(promote).size());

        promote.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromoteContentActivity.class.getName(), open.getComponent().getClassName());
        State.Promotion chosen = state().promotion((String) open.getSerializableExtra("id"));
        // The second row opened is the second newest "01" promotion.
        assertEquals(promotions("01", null, 2).get(1), chosen.title);

        Activity content = Robolectric.buildActivity(PromoteContentActivity.class, open).setup().get();
        load();
        assertEquals(chosen.title, ((TextView) content.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals(chosen.userName, ((TextView) content.findViewById(R.id.tv_createUserStr)).getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsEachTabsType() {
        ActivityController<PromoteActivity> controller = Robolectric.buildActivity(PromoteActivity.class).setup();
        load();
        controller.get().<TabLayout>findViewById(R.id.tab_nav).getTabAt(1).select();
        load();
        // After recreation the restored tab still lists "01" promotions.
        controller.recreate();
        load();
        assertEquals(promotions("01", null, 9), titles(shownPage(controller.get())));
    }

    @Test
    public void publishWithTextAndImageThenFindItInHistoryAndList() throws Exception {
        PromoteEditActivity edit = openEditor(R.id.rb_sales);
        ((EditText) edit.findViewById(R.id.et_title)).setText("闲置变压器转让");
        typeBody(edit, "<p>一台 <b>800kVA</b> 变压器转让</p>");
        pickCover(edit, Color.RED);
        // One cover out of a limit of four.
        assertEquals("添加封面(1/4)", ((TextView) edit.findViewById(R.id.tv_add)).getText().toString());

        edit.findViewById(R.id.tv_more).performClick();
        settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(edit.getString(R.string.submit_success), ((TextView) done.findViewById(R.id.title)).getText().toString());
        done.findViewById(R.id.submit).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        State.Promotion saved = state().promotions.get(state().promotions.size() - 1);
        assertEquals("闲置变压器转让", saved.title);
        // The sales option saves the promotion as type "02".
        assertEquals("02", saved.type);
        assertEquals("<p>一台 <b>800kVA</b> 变压器转让</p>", saved.content);
        // The image field keys the upload, whose id is also the promotion's first file id.
        State.Upload cover = state().uploads.get(saved.image);
        assertEquals((int) saved.fileIds.get(0), cover.id);
        // The stored bytes begin with the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, cover.bytes[0]);
        assertEquals((byte) 0xD8, cover.bytes[1]);

        Activity history = Robolectric.buildActivity(PromoteHisActivity.class).setup().get();
        load();
        // History lists user 7's promotions newest first, the new one at the top.
        assertEquals(promotions("", "7", 3), titles(history.findViewById(R.id.recyclerview)));
        assertEquals("闲置变压器转让", titles(history.findViewById(R.id.recyclerview)).get(0));

        PromoteActivity list = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        load();
        assertEquals("闲置变压器转让", titles(shownPage(list)).get(0));
    }

    @Test
    public void bannerOpensItsAdvertAfterARefreshThatBringsNone() {
        PromoteActivity activity = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        load();
        Map<String, String> first = state().adverts.get("03").get(0);
        // The adverts are cleared after the first load, so the refresh brings none.
        state().adverts.get("03").clear();
        drag(activity.findViewById(R.id.refreshLayout), 100, 500);

        ViewPager pager = (ViewPager) activity.<Banner>findViewById(R.id.banner).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Measuring and laying out the pager gives it child pages to click.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        pager.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PromoteContentActivity.class.getName(), open.getComponent().getClassName());
        // The click opens the advert from before the refresh, by its refId.
        assertEquals(first.get("refId"), open.getSerializableExtra("id"));
    }

    @Test
    public void historyLoadsAgainThePageOfAFailedPullUp() {
        // Twenty more promotions by user 7, with createTime 0 to 19.
        for (int i = 0; i < 20; i++) {
            State.Promotion p = new State.Promotion();
            p.id = String.valueOf(700 + i);
            p.type = "01";
            p.title = "往期推广" + i;
            p.createUser = 7;
            p.createTime = i;
            state().promotions.add(p);
        }
        Activity history = Robolectric.buildActivity(PromoteHisActivity.class).setup().get();
        load();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertEquals(20, list.getAdapter().getItemCount());

        // a pull up whose request fails (the session is refused), then one that goes through
        whileRefused(() -> pullUp(history));
        assertEquals(20, list.getAdapter().getItemCount());
        pullUp(history);
        // The first page shows 20; after the good pull up the two promotions user 7 already had
        // make 22.
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void deleteFromHistory() {
        Activity history = Robolectric.buildActivity(PromoteHisActivity.class).setup().get();
        load();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        List<String> before = promotions("", "7", 9);
        // User 7 has two promotions in this state.
        assertEquals(2, before.size());
        assertEquals(before, titles(list));

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        settle();
        // settle() lets the delete come back, then load() lets the list reload.
        load();
        // Only the second promotion is left, on screen and on the server.
        assertEquals(before.subList(1, 2), titles(list));
        assertEquals(before.subList(1, 2), promotions("", "7", 9));
    }

    @Test
    public void emptyTitleOrContentIsRefused() throws Exception {
        int count = state().promotions.size();
        PromoteEditActivity edit = openEditor(R.id.rb_promote);
        // The title is left empty, so the first submit is refused for it.
        pickCover(edit, Color.BLUE);
        typeBody(edit, "<p>内容</p>");
        edit.findViewById(R.id.tv_more).performClick();
        settle();
        assertEquals(edit.getString(R.string.feedback_title_notnull), ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_title)).setText("标题");
        // An empty body gives the second refusal.
        typeBody(edit, "");
        edit.findViewById(R.id.tv_more).performClick();
        settle();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(count, state().promotions.size());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void noMoreThanFourImages() throws Exception {
        PromoteEditActivity edit = openEditor(R.id.rb_other);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        // Four picks reach the cover limit.
        for (int colour : colours) pickCover(edit, colour);
        assertEquals("添加封面(4/4)", ((TextView) edit.findViewById(R.id.tv_add)).getText().toString());

        edit.findViewById(R.id.tv_add).performClick();
        assertEquals("图片数量不能超过4张", ShadowToast.getTextOfLatestToast());
        // A fifth tap shows the toast and starts no picker.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
