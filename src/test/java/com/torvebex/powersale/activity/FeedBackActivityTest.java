/*
 * Logs in, fills FeedBackActivity's title and content, presses release, and checks the entry the
 * server state records. Over-long content is cut to the 300-character limit, and the entry carries
 * type "03" and the logged-in user's id. Confirming the dialog afterwards finishes the screen with
 * RESULT_OK. Empty content gives a toast and records nothing.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends AppTest {

    private FeedBackActivity open() {
        loginAs("13800000007", "123456");
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackIsKeptByTheServer() {
        FeedBackActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_title)).setText("0571-82000007");
        ((EditText) activity.findViewById(R.id.et_content)).setText(new String(new char[310]).replace('\0', '电'));
        assertEquals("13/30", text(activity, R.id.tv_title_limit));
        assertEquals("300/300", text(activity, R.id.tv_content_limit));
        activity.findViewById(R.id.btn_release).performClick();
        settle();

        // The saved entry is checked before the dialog is confirmed, so the request reached the
        // server before that confirmation.
        Map<String, String> saved = state().feedback.get(0);
        assertEquals("0571-82000007", saved.get("title"));
        assertEquals(300, saved.get("content").length());
        assertEquals("7", saved.get("createUser"));
        assertEquals("03", saved.get("type"));
        // The result code and finishing are checked only after the dialog's submit is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyContentIsNotSent() {
        FeedBackActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_title)).setText("0571-82000007");
        activity.findViewById(R.id.btn_release).performClick();
        settle();

        assertEquals(activity.getString(R.string.feedback_content_notnull), ShadowToast.getTextOfLatestToast());
        // An empty list shows that nothing reached the server.
        assertTrue(state().feedback.isEmpty());
    }
}
