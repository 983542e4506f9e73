/*
 * Runs the registration and password-reset screens end to end against the server state that
 * state() exposes. open() starts RegisteredActivity from a link on the login screen. smsStep()
 * fills the phone, requests a code and copies the code the server recorded in state().smsCodes,
 * then types the password. approve() submits that step and builds the ApproveActivity it leads to.
 * The tests drive the approval form and its dialogs, then check the UI (toasts, dialog text,
 * result codes) and the server records (users, companies, enterprises). Several tests end with
 * loginAs() to prove the new password works.
 */
package com.torvebex.powersale.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.Entity.ResponseLogin;
import com.torvebex.powersale.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class RegisteredActivityTest extends AppTest {
    /**
     * Eleven digits; badMobileNumberGetsNoCode types this number with its last digit dropped to
     * get a refused ten-digit mobile.
     */
    private static final String MOBILE = "13900000123";

    /** Opens RegisteredActivity from the login screen's link (tv_more registers, tv_registr resets). */
    private RegisteredActivity open(int link) {
        // setup() takes the login screen through create, start and resume, so its links exist and
        // respond before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        // The activity is built from the intent the login screen actually started, so it gets
        // whatever the clicked link put in it; that is how tv_registr leads to the reset title
        // checked in resetPasswordThroughSmsThenLogInWithTheNewOne.
        return Robolectric.buildActivity(RegisteredActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * The cast means a view id that is not an EditText fails the test with a ClassCastException
     * instead of being ignored.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the mobile, asks for a code, then types the code the server "sent" and the password. */
    private void smsStep(RegisteredActivity activity, String mobile, String password) {
        type(activity, R.id.et_phone, mobile);
        activity.findViewById(R.id.tv_code_get).performClick();
        // settle() must come between the request and the read, because smsCodes is only read after
        // the code request has been settled.
        settle();
        type(activity, R.id.et_value1, state().smsCodes.get(mobile));
        type(activity, R.id.et_value2, password);
    }

    private ApproveActivity approve(String mobile, String password) {
        RegisteredActivity activity = open(R.id.tv_more);
        smsStep(activity, mobile, password);
        // Pressing btn_next on the form that smsStep() filled submits the mobile, the code and the
        // password together.
        activity.findViewById(R.id.btn_next).performClick();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails early if the SMS step did not lead to the approval screen, before any approval
        // field is touched.
        assertEquals(ApproveActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ApproveActivity.class, next).setup().get();
    }

    /**
     * Always acts on the most recent dialog, so consecutive calls step through a chain of dialogs,
     * each opened by the click before.
     */
    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        settle();
    }

    @Test
    public void registerThroughSmsAndApprovalThenLogIn() {
        ApproveActivity activity = approve(MOBILE, "abc123");
        type(activity, R.id.et_value1, "赵新禾");
        type(activity, R.id.et_value2, "11010519491231002X");
        type(activity, R.id.et_value3, "91330100MA2B8XYZ7Q");
        // The credit code field groups its 18 characters into threes with dashes:
        // "91330100MA2B8XYZ7Q" shows as six groups, the first being 913.
        assertEquals("913-301-00M-A2B-8XY-Z7Q", ((EditText) activity.findViewById(R.id.et_value3)).getText().toString());
        activity.findViewById(R.id.btn_regist).performClick();
        settle();

        // The confirmation dialog must show the name and telephone of the first enterprise in the
        // server's list.
        Map<String, String> enterprise = state().enterprises.get(0);
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
        assertTrue(shown, shown.contains(enterprise.get("companyName")) && shown.contains(enterprise.get("companyTel")));
        // The first submit confirms the company; the dialog it opens must carry the
        // registration-success title.
        clickInDialog(R.id.submit);
        assertEquals(activity.getString(R.string.register_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Closing the success dialog sets RESULT_OK and returns the mobile under "tel".
        clickInDialog(R.id.submit);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(MOBILE, shadowOf(activity).getResultIntent().getStringExtra("tel"));

        // A login with the new credentials returns the typed name, the enterprise's name and the
        // credit code without its display dashes.
        ResponseLogin login = loginAs(MOBILE, "abc123");
        assertEquals("赵新禾", login.getData().getName());
        assertEquals(enterprise.get("companyName"), login.getData().getOrgName());
        assertEquals("91330100MA2B8XYZ7Q", login.getData().getCreditCode());
    }

    @Test
    public void unknownEnterpriseIsEnteredInCreditEditDialog() {
        ApproveActivity activity = approve(MOBILE, "abc123");
        type(activity, R.id.et_value1, "钱小工");
        type(activity, R.id.et_value3, "91330100MA2NEW0001");
        activity.findViewById(R.id.btn_regist).performClick();
        settle();

        // With a credit code the server does not know, the edit dialog opens with that code
        // already filled in and formatted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("913-301-00M-A2N-EW0-001", ((EditText) dialog.findViewById(R.id.et_ccode)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_cname)).setText("钱氏五金厂");
        // One submit saves the typed company name, the next closes the success dialog.
        clickInDialog(R.id.submit);
        clickInDialog(R.id.submit);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        State.User user = state().userByAccount(MOBILE);
        // The user keeps the undashed code and points, through companyId, to a company record
        // holding the typed name.
        assertEquals("91330100MA2NEW0001", user.creditCode);
        assertEquals("钱氏五金厂", state().company(user.companyId).name);
    }

    @Test
    public void badIdNumberIsRefused() {
        ApproveActivity activity = approve(MOBILE, "abc123");
        type(activity, R.id.et_value1, "赵新禾");
        // Differs from the number accepted in registerThroughSmsAndApprovalThenLogIn only in its
        // final character.
        type(activity, R.id.et_value2, "110105194912310021");
        type(activity, R.id.et_value3, "91330100MA2B8XYZ7Q");
        activity.findViewById(R.id.btn_regist).performClick();
        settle();

        assertEquals("身份证无效，不是合法的身份证号码。", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any user is stored for the mobile.
        assertNull(state().userByAccount(MOBILE));
    }

    @Test
    public void wrongSmsCodeStaysOnTheForm() {
        RegisteredActivity activity = open(R.id.tv_more);
        smsStep(activity, MOBILE, "abc123");
        String code = state().smsCodes.get(MOBILE);
        // Picks a six-digit code that is certain to differ from the one the server sent: "111111"
        // if the real one is "000000", otherwise "000000".
        type(activity, R.id.et_value1, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_next).performClick();
        settle();

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the screen stays on the form.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void badMobileNumberGetsNoCode() {
        RegisteredActivity activity = open(R.id.tv_more);
        type(activity, R.id.et_phone, "1390000012");
        activity.findViewById(R.id.tv_code_get).performClick();
        settle();

        assertEquals(activity.getString(R.string.account_reset_illegal), ShadowToast.getTextOfLatestToast());
        // The server recorded no code at all, so an invalid number never reaches the request.
        assertTrue(state().smsCodes.isEmpty());
    }

    @Test
    public void nextIsDisabledWhileAFieldIsEmpty() {
        RegisteredActivity activity = open(R.id.tv_more);
        // An empty password leaves btn_next disabled; typing one enables it with no other action,
        // so the button follows each field's text.
        smsStep(activity, MOBILE, "");
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        type(activity, R.id.et_value2, "abc123");
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void codeLinkCountsDownForAMinute() {
        RegisteredActivity activity = open(R.id.tv_more);
        smsStep(activity, MOBILE, "abc123");
        TextView link = activity.findViewById(R.id.tv_code_get);
        assertTrue(link.getText().toString().startsWith("重新发送("));
        assertFalse(link.isClickable());
        // Idling the main looper for 60 seconds runs the whole countdown, after which the link
        // text and clickability are restored.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", link.getText().toString());
        assertTrue(link.isClickable());
    }

    @Test
    public void resetPasswordThroughSmsThenLogInWithTheNewOne() {
        // tv_registr opens the same activity in its reset mode, which the title shows.
        RegisteredActivity activity = open(R.id.tv_registr);
        assertEquals(activity.getString(R.string.password_reset_text), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        smsStep(activity, "13800000007", "new789");
        activity.findViewById(R.id.btn_next).performClick();
        settle();

        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // A successful reset finishes the activity and shows a toast instead of starting another
        // screen.
        assertTrue(activity.isFinishing());
        assertEquals("13800000007", loginAs("13800000007", "new789").getData().getAccount());
    }
}
