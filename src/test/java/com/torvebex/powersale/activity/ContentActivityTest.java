/*
 * Builds a post with a title, author, time, two-line content and two attachment URLs, each made
 * from an image name in the server state. It hands the post to ContentActivity through the
 * "push_content" extra and waits until the second image view has a drawable. It then checks that
 * both images loaded, that slots three and four are hidden, and that the texts under the refresh
 * layout appear in title, author, time, content order.
 */
package com.torvebex.powersale.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.torvebex.powersale.Entity.PushContent;
import com.torvebex.powersale.Entity.other.AttachmentsEntity;
import com.torvebex.powersale.R;
import com.torvebex.powersale.ReadingsTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ContentActivityTest extends ReadingsTest {

    @Test
    public void postShowsItsAuthorTextAndAttachments() throws Exception {
        List<AttachmentsEntity> attachments = new ArrayList<>();
        // The image set is copied into a list because subList needs a List; it throws if fewer
        // than two images exist. Ids come from the list size before each add, so they are 1 and 2.
        for (String image : new ArrayList<>(state().images).subList(0, 2))
            attachments.add(new AttachmentsEntity(attachments.size() + 1, "http://api.example:10000/files/" + image));
        PushContent post = new PushContent();
        post.setTitle("错峰生产经验分享");
        post.setCreateUserStr("张经理");
        post.setCreateTime("2024-05-20 10:00");
        post.setContent("夜班多开一条线。\n白天检修。");
        post.setAttachments(attachments);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("push_content", post);
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();

        ImageView second = activity.findViewById(R.id.iv_attachments_02);
        // The images load off the main thread, so this polls up to 200 times, each time advancing
        // the main looper 20 ms and sleeping 10 ms of real time. If the drawable never arrives,
        // the assertNotNull below fails.
        for (int i = 0; i < 200 && second.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_attachments_01)).getDrawable());
        assertNotNull(second.getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_attachments_03).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_attachments_04).getVisibility());
        // The newline inside the content must survive into the shown text unchanged.
        assertEquals(Arrays.asList("错峰生产经验分享", "张经理", "2024-05-20 10:00", "夜班多开一条线。\n白天检修。"),
                texts(activity.findViewById(R.id.refreshLayout)));
    }
}
