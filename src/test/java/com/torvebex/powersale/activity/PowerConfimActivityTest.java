/*
 * Robolectric tests of the screen that confirms or modifies a month's electricity forecast for
 * company 1001. The screen gets a TradeBean extra naming the month and the company. Its buttons'
 * requests are checked through toasts and the confirmations appended to the server state.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.Entity.other.TradeBean;
import com.torvebex.powersale.R;

import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class PowerConfimActivityTest extends AppTest {

    /** The screen as the trade list opens it for a month of the customer's company. */
    private PowerConfimActivity open(String month) {
        loginAs("13800000007", "123456");
        return screen(month);
    }

    /**
     * Builds the screen without logging in; open() logs in first.
     */
    private PowerConfimActivity screen(String month) {
        TradeBean bean = new TradeBean();
        bean.setDate(month);
        bean.setCompanyId(1001);
        bean.setCompanyName(state().user(7).name);
        PowerConfimActivity activity = Robolectric.buildActivity(PowerConfimActivity.class,
                new Intent().putExtra("TRADE_BEAN", bean)).setup().get();
        settle();
        return activity;
    }

    @Test
    public void aConfirmedMonthIsNotConfirmedAgain() {
        // The first stored confirmation's month is one already confirmed.
        String month = state().confirmations.get(0).confirmDate;
        int before = state().confirmations.size();
        PowerConfimActivity activity = open(month);
        activity.findViewById(R.id.btn_read).performClick();
        settle();

        // The refusal comes as a toast, and the screen stays open.
        assertEquals("该月电量预测已确认，不能重复提交", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, state().confirmations.size());
    }

    @Test
    public void withoutALoginNothingIsConfirmed() {
        int before = state().confirmations.size();
        // The current month as "yyyy-MM".
        PowerConfimActivity activity = screen(YearMonth.now().toString());
        activity.findViewById(R.id.btn_read).performClick();
        settle();

        // Without a login no confirmation is stored.
        assertEquals(before, state().confirmations.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aModificationIsSentAfterTheNotice() {
        PowerConfimActivity activity = open(YearMonth.now().toString());
        activity.findViewById(R.id.btn_commit_idea).performClick();
        // Lets the notice dialog be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("修改意见", ((TextView) notice.findViewById(R.id.title)).getText().toString());
        notice.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText surplus = activity.findViewById(R.id.et_surplus);
        // Accepting the notice makes the surplus field editable.
        assertTrue(surplus.isFocusable());
        surplus.setText("999");
        activity.findViewById(R.id.btn_commit).performClick();
        settle();

        State.Confirmation sent = state().confirmations.get(state().confirmations.size() - 1);
        assertEquals("电量预测修改意见", sent.overview);
        // The detail ends with the surplus amount in kilowatt hours; it is also the failure
        // message.
        assertTrue(sent.detail, sent.detail.endsWith("富余电量999千瓦时"));
        assertEquals(YearMonth.now().toString(), sent.confirmDate);
        // After sending, the field is locked again and the buttons row is back.
        assertFalse(surplus.isFocusable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_btn).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
