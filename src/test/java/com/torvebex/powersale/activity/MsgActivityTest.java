/*
 * Robolectric tests of the message list screen, run against the in-memory server state. Each test
 * logs in, opens MsgActivity and compares the list's texts with rows built from state().messages,
 * so what is expected always follows the current state. Message rows are opened, marked read,
 * selected and deleted through clicks. After each click the main looper is idled so the screen's
 * posted work has run before the next assertion.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class MsgActivityTest extends ReadingsTest {

    private MsgActivity open(String account) {
        loginAs(account, "123456");
        return open(MsgActivity.class, null);
    }

    /** The user's messages as the list shows them, newest first: title, time, read state. */
    private static List<String> rows(int userId) {
        List<State.Message> mine = new ArrayList<>();
        // Only the user's own messages count, and those flagged deleted are dropped, as the screen
        // drops them.
        for (State.Message m : state().messages) if (m.userId == userId && !m.deleted) mine.add(m);
        // Newest first by comparing the time strings as text; this orders correctly for
        // zero-padded "yyyy-MM-dd HH:mm" values such as "2020-01-02 08:00" > "2020-01-01 08:00".
        mine.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<String> rows = new ArrayList<>();
        // Three texts per message, in the order a row shows them; view == 1 is the read state.
        for (State.Message m : mine) rows.addAll(Arrays.asList(m.title, m.createTime, m.view == 1 ? "已读" : "未读"));
        return rows;
    }

    private static List<String> shown(MsgActivity activity) {
        return texts(activity.findViewById(R.id.recyclerview));
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper, so its effects are visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(MsgActivity activity, int position) {
        // The view holder exists only for a position that is laid out, so this reaches rows on
        // screen only.
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static State.Message message(int id) {
        for (State.Message m : state().messages) if (m.id == id) return m;
        return null;
    }

    @Test
    public void messagesOfTwoKindsPagedNewestFirst() {
        // Twenty extra messages for user 7, alternating types "01" and "02", dated 1 to 20 January
        // 2020.
        for (int i = 0; i < 20; i++) {
            State.Message m = new State.Message();
            m.id = 600 + i;
            m.userId = 7;
            m.type = i % 2 == 0 ? "01" : "02";
            m.title = "历史通知" + i;
            m.content = "<p>通知" + i + "</p>";
            m.createTime = String.format("2020-01-%02d 08:00", i + 1);
            state().messages.add(m);
        }
        MsgActivity activity = open("13800000007");
        // 60 texts are 20 rows of three, so the first page holds twenty messages.
        assertEquals(rows(7).subList(0, 60), shown(activity));

        // a pull up whose request fails (the session is refused), then one that goes through
        whileRefused(() -> pullUp(activity));
        // The failed request leaves the first page as it was.
        assertEquals(rows(7).subList(0, 60), shown(activity));
        pullUp(activity);
        // The next pull up appends the rest, so the whole list matches.
        assertEquals(rows(7), shown(activity));
    }

    @Test
    public void openedMessageShowsItsContentAndIsMarkedRead() {
        MsgActivity activity = open("13800000007");
        State.Message first = message(501);
        // Message 501 heads user 7's list and is still unread.
        assertEquals(Arrays.asList(first.title, first.createTime, "未读"), shown(activity).subList(0, 3));
        click(row(activity, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgContentActivity.class.getName(), intent.getComponent().getClassName());

        MsgContentActivity content = Robolectric.buildActivity(MsgContentActivity.class, intent).setup().get();
        assertEquals(first.title, text(content, R.id.tv_Title));
        assertEquals(first.createTime, text(content, R.id.tv_createTime));
        assertEquals(first.content, ((RichEditor) content.findViewById(R.id.editor)).getHtml());
        click(content.findViewById(R.id.rl_back));
        assertTrue(content.isFinishing());

        // Hands the content screen's result back to the list, which then reloads; after load()
        // message 501 is flagged read in state.
        shadowOf(activity).receiveResult(intent, shadowOf(content).getResultCode(), null);
        load();
        assertEquals(1, first.view);
        assertEquals(rows(7), shown(activity));
    }

    @Test
    public void deletingTheLastMessageLeavesAnEmptyList() {
        MsgActivity activity = open("13800000008");
        // Puts the list in edit mode so the row click that follows selects instead of opening.
        click(activity.findViewById(R.id.tv_more));
        click(row(activity, 0));
        click(activity.findViewById(R.id.tv_delete));
        load();
        // The message stays in state with its deleted flag set; rows() skips it.
        assertTrue(message(509).deleted);
        assertEquals(Arrays.asList("暂无数据"), shown(activity));
        // With nothing left, the edit button is back to its "编辑" label.
        assertEquals("编辑", text(activity, R.id.tv_more));
    }

    @Test
    public void deletingAMessageDeletedElsewhereIsRefused() {
        MsgActivity activity = open("13800000007");
        click(activity.findViewById(R.id.tv_more));
        click(row(activity, 1));
        // Deleted on the server after it was selected here, so the delete request is refused.
        message(502).deleted = true;
        click(activity.findViewById(R.id.tv_delete));
        settle();
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        // The action bar stays visible: the screen is still in edit mode.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_action).getVisibility());
    }
}
