/*
 * Robolectric tests of the personal information screen and the two screens it opens, for binding a
 * credit code and for changing the password. Each screen is opened, filled and submitted through
 * its views. Results are then checked in the server state, the login cache, toasts and broadcasts.
 * Screens are built from the intents their caller started, and refresh() lets the personal
 * screen's delayed load run before its contents are read.
 */
package com.torvebex.powersale.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.util.DataSharedPreferences;
import com.torvebex.powersale.view.LineControllerView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** PersonalInfoActivity and the screens it opens: VerifyCodeActivity and ChangePwActivity. */
public class PersonalInfoActivityTest extends AppTest {

    /** Runs the refresh the screen starts on its own, 100 ms after it asks for it. */
    private static void refresh() {
        // The clock moves first so the delayed refresh is posted and sends its request; settle()
        // then lets that request come back.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    private ActivityController<PersonalInfoActivity> open(String account) {
        loginAs(account, "123456");
        // No intent extras; the screen works from the logged-in user alone.
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        refresh();
        return controller;
    }

    private static String content(Activity activity, int id) {
        return ((LineControllerView) activity.findViewById(id)).getContent();
    }

    /**
     * Fails unless the caller started the expected screen, then builds it with the very intent
     * that carries the extras.
     */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Waits for the request the dialog button sends.
        settle();
    }

    @Test
    public void showsTheUserAsTheServerHasItAndBroadcastsRefresh() {
        loginAs("13800000007", "123456");
        State.User user = state().user(7);
        // The name is changed on the server only, so the screen must show the server's value.
        user.orgName = "杭州明远重工有限公司";
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        refresh();

        assertEquals(user.tel, content(activity, R.id.lineview_phone));
        assertEquals(user.orgName, content(activity, R.id.lineview_org));
        assertEquals(user.creditCode, content(activity, R.id.lineview_code));
        // The refresh also writes the server's organisation name into the cached login user.
        assertEquals(user.orgName, DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class).getData().getOrgName());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent carries the "refreshInfo" action.
        assertEquals("refreshInfo", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void bindCreditCodeThenTheRefreshShowsIt() {
        ActivityController<PersonalInfoActivity> controller = open("13800000008");
        PersonalInfoActivity activity = controller.get();
        // User 8 has no credit code yet, so the line shows the prompt to bind one.
        assertEquals("去绑定", content(activity, R.id.lineview_code));
        activity.findViewById(R.id.lineview_code).performClick();
        VerifyCodeActivity verify = next(activity, VerifyCodeActivity.class);
        type(verify, R.id.et_value1, "91330600MA28CD5E3F");
        verify.findViewById(R.id.btn_next).performClick();
        settle();

        // The confirmation dialog names the matching enterprise; the shown text is passed as the
        // failure message.
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
        assertTrue(shown, shown.contains(state().enterprises.get(1).get("companyName")));
        clickInDialog(R.id.submit);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(verify.isFinishing());
        // Submitting the dialog stores the code on user 8.
        assertEquals("91330600MA28CD5E3F", state().user(8).creditCode);

        // Stands in for the verify screen returning RESULT_OK, after which the personal screen
        // refreshes.
        shadowOf(activity).receiveResult(new Intent(activity, VerifyCodeActivity.class), Activity.RESULT_OK, null);
        refresh();
        assertEquals("91330600MA28CD5E3F", content(activity, R.id.lineview_code));
    }

    @Test
    public void codeOfNoKnownEnterpriseIsNotBound() {
        PersonalInfoActivity activity = open("13800000008").get();
        activity.findViewById(R.id.lineview_code).performClick();
        VerifyCodeActivity verify = next(activity, VerifyCodeActivity.class);
        // Differs from the bound code only in its last character, so no enterprise matches.
        type(verify, R.id.et_value1, "91330600MA28CD5E3G");
        verify.findViewById(R.id.btn_next).performClick();
        settle();

        assertEquals("未查询到该企业信息", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
        // The user's credit code stays the empty string.
        assertEquals("", state().user(8).creditCode);
    }

    /** Types the old password and the new one twice on the change screen and submits. */
    private static void submit(ChangePwActivity change, String old, String first, String again) {
        type(change, R.id.value1, old);
        type(change, R.id.value2, first);
        type(change, R.id.value3, again);
        change.findViewById(R.id.btn_change).performClick();
        settle();
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        PersonalInfoActivity activity = open("13800000007").get();
        activity.findViewById(R.id.tv_more).performClick();
        ChangePwActivity change = next(activity, ChangePwActivity.class);
        submit(change, "123456", "n3wpass", "n3wpass");
        // Confirms in the dialog that follows a successful change.
        clickInDialog(R.id.submit);

        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
        // The change clears the cached login user and sends the user to the login screen.
        assertNull(DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class));
        // Logging in with the new password returns user 7.
        assertEquals(7, loginAs("13800000007", "n3wpass").getData().getId());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        loginAs("13800000007", "123456");
        ChangePwActivity change = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        submit(change, "654321", "n3wpass", "n3wpass");

        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The refused change leaves the stored password as it was.
        assertEquals("123456", state().user(7).password);
    }

    @Test
    public void differingNewPasswordsAreRefused() {
        loginAs("13800000007", "123456");
        ChangePwActivity change = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        // The two new passwords differ by one character.
        submit(change, "123456", "n3wpass", "n3wpas");

        assertEquals(change.getString(R.string.password_reset_nodiff), ShadowToast.getTextOfLatestToast());
        assertEquals("123456", state().user(7).password);
    }
}
