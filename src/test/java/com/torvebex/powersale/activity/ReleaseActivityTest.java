/*
 * Tests the post form ReleaseActivity. open() logs in, grants storage permission, starts the
 * screen and fills the title and content. addImage() writes bytes to a cache file, clicks the add
 * link and answers the picker intent it started with that file, as a gallery would, then settles.
 * The tests check that the cross on a thumbnail removes it, that a post with an image reaches
 * state().feedback carrying the uploaded bytes, and that an empty title blocks sending.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torvebex.powersale.AppTest;
import com.torvebex.powersale.R;
import com.torvebex.powersale.app.App;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The earlier post form, started directly after a login. */
public class ReleaseActivityTest extends AppTest {
    private ReleaseActivity activity;

    private void open(String title, String content) {
        loginAs("13800000007", "123456");
        // The permission is granted before the activity is built, so it is already in place when
        // the screen starts.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
    }

    /** Picks a picture in the gallery, which the screen uploads and shows. */
    private void addImage(String name, byte[] bytes) throws Exception {
        File image = new File(activity.getCacheDir(), name);
        Files.write(image.toPath(), bytes);
        activity.findViewById(R.id.tv_add).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The result is delivered against the picker intent the click started, with the file's Uri
        // as its data, as if chosen in the gallery.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();
    }

    @Test
    public void theCrossOnAPictureRemovesIt() throws Exception {
        open("车间照明改造", "");
        // Each file starts with the PNG signature bytes and ends with its own index, so the three
        // pictures hold different content.
        for (int i = 0; i < 3; i++) addImage(i + ".png", new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
        RecyclerView pictures = activity.findViewById(R.id.h_recyclerview);
        // Idling lets the RecyclerView lay out its rows, so getChildAt returns views; child 1 is
        // the middle of the three pictures.
        shadowOf(Looper.getMainLooper()).idle();
        pictures.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    @Test
    public void postsAMessageWithAnUploadedImage() throws Exception {
        open("车间照明改造", "申请核查三月电量");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        addImage("meter.png", bytes);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.h_recyclerview)).getAdapter().getItemCount());

        activity.findViewById(R.id.btn_release).performClick();
        settle();
        // The new post is the last entry in feedback; the uploaded file's id sits under the key
        // "fileIds[0]".
        Map<String, String> post = state().feedback.get(state().feedback.size() - 1);
        assertEquals("车间照明改造", post.get("title"));
        assertEquals("申请核查三月电量", post.get("content"));
        assertEquals("7", post.get("createUser"));
        State.Upload upload = null;
        // The upload is found by comparing each upload's id, as a string, with that key, so the
        // bytes checked are the ones the post refers to.
        for (State.Upload u : state().uploads.values()) if (String.valueOf(u.id).equals(post.get("fileIds[0]"))) upload = u;
        assertArrayEquals(bytes, upload.bytes);

        Dialog done = ShadowDialog.getLatestDialog();
        // Confirming the success dialog sets RESULT_OK and finishes the screen.
        done.findViewById(R.id.submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPostWithoutTitleIsNotSent() {
        open("", "申请核查三月电量");
        // The size is taken before the click, so the check proves the refused post added nothing.
        int before = state().feedback.size();
        activity.findViewById(R.id.btn_release).performClick();
        settle();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, state().feedback.size());
    }
}
