/*
 * Types into LoginActivity's two fields and judges the outcome by the cached login, the next
 * started activity and whether the screen finishes. A correct login caches the reply under
 * "cache_login_user", keeps its token as "accessToken" and opens model2.HomeActivity. A wrong
 * password shows the server's message, writes no cache and stays open. The login button is enabled
 * only while both fields have text. The visitor button logs in with a visitor account.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;
import com.torvebex.powersale.activity.model2.HomeActivity;
import com.torvebex.powersale.util.DataSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    private LoginActivity start() {
        // No login runs first, so the screen starts from an empty session.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void rightPasswordKeepsTheLoginAndOpensHome() {
        LoginActivity activity = start();
        type(activity, "13800000007", "123456");
        activity.findViewById(R.id.btn_login).performClick();
        // settle() lets the login request and its reply complete before the cache is read.
        settle();

        ResponseLogin login = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        assertEquals("13800000007", login.getData().getAccount());
        // The token stored on its own must match the one inside the cached reply.
        assertEquals(login.getData().getAccessToken(), DataSharedPreferences.get("accessToken", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity activity = start();
        type(activity, "13800000007", "654321");
        activity.findViewById(R.id.btn_login).performClick();
        settle();

        // The toast repeats the message the server returned.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A null read shows that nothing was cached on failure.
        assertNull(DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginButtonIsDisabledWhileAFieldIsEmpty() {
        LoginActivity activity = start();
        Button login = activity.findViewById(R.id.btn_login);
        // The button starts disabled. A one-character password is enough to enable it, so no
        // length rule applies, and clearing either field disables it again.
        assertFalse(login.isEnabled());
        type(activity, "13800000007", "");
        assertFalse(login.isEnabled());
        type(activity, "13800000007", "1");
        assertTrue(login.isEnabled());
        type(activity, "", "1");
        assertFalse(login.isEnabled());
    }

    @Test
    public void visitorButtonLogsInAsTheVisitor() {
        LoginActivity activity = start();
        // The tv_back view acts as the visitor login here, and the cached reply must be flagged as
        // a visitor.
        activity.findViewById(R.id.tv_back).performClick();
        settle();

        ResponseLogin login = DataSharedPreferences.readSingleCache("cache_login_user", ResponseLogin.class);
        assertEquals("ntyh001", login.getData().getAccount());
        assertTrue(login.getData().isVisitor());
        assertEquals("游客", login.getData().getName());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
