/*
 * Drives the me tab of user 7: the profile and org contact it shows, the about page, the update
 * check with its download and installer hand-off, and logout. The update tests call acceptUpdate()
 * and then download(). The first taps the version row, accepts the offer and captures the service
 * intent without running it. The second creates DownloadIntentService and invokes its
 * onHandleIntent directly, writing under Constants.APP_ROOT_PATH/download. The saved download
 * offset lives in SPDownloadUtil, keyed by URL, and apk() fetches the whole file separately as the
 * expected bytes.
 */
package com.torvebex.powersale.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.LoginActivity;
import com.torvebex.powersale.activity.WebActivity;
import com.torvebex.powersale.activity.model2.MonitorActivity;
import com.torvebex.powersale.app.App;
import com.torvebex.powersale.app.Constants;
import com.torvebex.powersale.network.retrofit_http.DownloadIntentService;
import com.torvebex.powersale.network.retrofit_http.SPDownloadUtil;
import com.torvebex.powersale.util.ApkUtils;
import com.torvebex.powersale.util.DataSharedPreferences;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MeFragmentTest extends TabTest {

    /**
     * Logs in as user 7 and switches to the me tab; the assertions in this class expect that user.
     */
    private void me() {
        home("13800000007");
        click(R.id.relative_mine);
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the version row and accepts the offered update; returns the intent the service is started with. */
    private Intent acceptUpdate() {
        me();
        click(R.id.lineview_me_version);
        // The offer dialog's text must name the server's new versionName.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(text(offer, R.id.content).contains(state().version.get("versionName").getAsString()));
        offer.findViewById(R.id.submit).performClick();
        // getNextStartedService pops the intent the app asked to start without running it, so the
        // test can prepare storage and offsets first.
        Intent service = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(DownloadIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric gives each test its own external storage, Constants keeps the first: keep them one, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.APP_ROOT_PATH).getParentFile().toPath());
        // Clears saved offsets and any earlier file, so a download starts from zero unless a test
        // saves an offset of its own afterwards.
        SPDownloadUtil.getInstance().clear();
        new File(Constants.APP_ROOT_PATH + "/download/" + service.getStringExtra("download_file")).delete();
        return service;
    }

    /** Runs the service as the framework would, on its own for one intent. */
    private File download(Intent intent) throws Exception {
        // create() runs only onCreate; onHandleIntent is protected, so it is called through
        // reflection on the test thread, and the written file is read only after that call
        // returns.
        DownloadIntentService service = Robolectric.buildService(DownloadIntentService.class, intent).create().get();
        Method handle = DownloadIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        // Builds the same path acceptUpdate deletes, from the download_file extra.
        return new File(Constants.APP_ROOT_PATH + "/download/" + intent.getStringExtra("download_file"));
    }

    private byte[] apk(String url) throws Exception {
        // Fetches the full file from the same URL with a separate OkHttpClient, so the result can
        // be compared byte for byte.
        return new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
    }

    private void assertInstallerGets(File file) {
        // The service must start a view intent of the APK type, pointing at the file under
        // PowerSale/download through the app's FileProvider authority.
        Intent install = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.torvebex.powersale.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/PowerSale/download/" + file.getName()));
    }

    @Test
    public void showsTheUserAndTheOrgContact() {
        me();
        assertEquals(state().user(7).name, ((TextView) home.findViewById(R.id.tv_me_phone)).getText().toString());
        assertEquals(state().user(7).orgName, ((TextView) home.findViewById(R.id.tv_me_org)).getText().toString());
        click(R.id.tv_more);
        // Org "41" is taken as user 7's org; the dialog opened by tv_more must contain its contact
        // and its name.
        Map<String, String> org = state().orgs.get("41");
        String message = text(ShadowDialog.getLatestDialog(), android.R.id.message);
        assertTrue(message, message.contains(org.get("orgContract")) && message.contains(org.get("orgName")));
    }

    @Test
    public void aboutOpensTheBundledPage() throws Exception {
        me();
        click(R.id.lineview_me_about);
        Intent about = started();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, about).setup().get();
        // The about screen loads a bundled asset URL; opening the asset afterwards throws an
        // IOException if that file is not packaged.
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.getAssets().open("about.html").close();
    }

    @Test
    public void newerVersionIsDownloadedWithItsRangeAndHandedToTheInstaller() throws Exception {
        Intent intent = acceptUpdate();
        // The size extra must equal the server's apkSize; 0 is read back if the extra is absent.
        assertEquals(state().version.get("apkSize").getAsLong(), intent.getLongExtra("download_size", 0));
        File file = download(intent);
        String url = intent.getStringExtra("download_url");
        assertArrayEquals(apk(url), Files.readAllBytes(file.toPath()));
        // After a full download the saved offset for the URL equals the file length, so a
        // 3,000,000-byte APK leaves 3000000.
        assertEquals(file.length(), SPDownloadUtil.getInstance().get(url, 0));
        assertInstallerGets(file);
    }

    @Test
    public void anInterruptedDownloadResumesFromTheSavedOffset() throws Exception {
        Intent intent = acceptUpdate();
        String url = intent.getStringExtra("download_url");
        // Simulates a download cut off after a third. With a 9,000-byte APK, the first 3,000 bytes
        // are 7s, not real APK bytes, so the assertions can only pass if the service kept them and
        // fetched only the rest from the saved offset.
        byte[] whole = apk(url), kept = new byte[whole.length / 3];
        Arrays.fill(kept, (byte) 7);
        File file = new File(Constants.APP_ROOT_PATH + "/download/" + intent.getStringExtra("download_file"));
        file.getParentFile().mkdirs();
        try (RandomAccessFile part = new RandomAccessFile(file, "rw")) {
            // The file is pre-sized to the whole length, so resuming must write at the offset
            // instead of appending.
            part.setLength(whole.length);
            part.write(kept);
        }
        SPDownloadUtil.getInstance().save(url, kept.length);

        byte[] got = Files.readAllBytes(download(intent).toPath());
        assertArrayEquals(kept, Arrays.copyOf(got, kept.length));
        assertArrayEquals(Arrays.copyOfRange(whole, kept.length, whole.length), Arrays.copyOfRange(got, kept.length, got.length));
        assertInstallerGets(file);
    }

    @Test
    public void noNewerVersionIsSaidAndNothingDownloads() {
        // Setting the server's versionCode to the installed app's leaves nothing newer to offer.
        state().version.addProperty("versionCode", String.valueOf(ApkUtils.getVersionCode(App.getInstance())));
        me();
        click(R.id.lineview_me_version);
        // The check must show a toast with this text and start no download service.
        assertEquals("暂时没有检测到新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(App.getInstance()).getNextStartedService());
    }

    @Test
    public void logoutUnbindsThePushIdClearsTheLoginAndReturnsToLogin() {
        me();
        // Opening home binds user 7's push id on the server; logout must remove that binding and
        // the cached login.
        assertTrue(state().pushBindings.containsKey(7));
        click(R.id.tv_me_outlogin);
        assertFalse(state().pushBindings.containsKey(7));
        assertNull(DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class));
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so the login screen replaces the whole task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private String monitoredCompany() {
        // Builds a monitor screen and idles four rounds of 300 ms each, giving its requests and
        // any follow-up ones time to reply before the title is read.
        MonitorActivity monitor = Robolectric.buildActivity(MonitorActivity.class).setup().get();
        for (int i = 0; i < 4; i++) idle();
        return ((TextView) monitor.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theNextUserAfterALogoutSeesHisOwnCompany() {
        me();
        assertEquals("杭州明远机械有限公司", monitoredCompany());
        click(R.id.tv_me_outlogin);
        loginAs("13800000009", "123456");
        assertEquals("宁波海纳化工有限公司", monitoredCompany());
    }
}
