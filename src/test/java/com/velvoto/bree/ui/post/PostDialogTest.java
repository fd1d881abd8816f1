/*
 * Tests the post dialog that a long press on the nearby feed opens. Two users with avatars publish
 * one post each, and a third user signs in. The dialog's countdown ring is steered by writing
 * countDownProgress.endTime directly. In the ring's last seconds the like and share buttons
 * appear. A like starts PostActionService, which the test runs to raise the author's notification
 * count. When the ring runs out the dialog moves to the other post. Sharing pauses the ring until
 * the share dialog is dismissed, after which the post dialog closes too.
 */
package com.velvoto.bree.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.recycler.adapter.FeedAdapter;
import com.velvoto.bree.service.PostActionService;
import com.velvoto.bree.ui.home.HomeActivity;
import com.velvoto.bree.ui.home.Posts;
import com.velvoto.bree.view.dialog.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostDialogTest {
    /**
     * Assigned inside the test so that tearDown can pause the home activity.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        controller.pause();
    }

    @Test
    public void postDialogLikesAdvancesToTheNextPostAndShares() throws Exception {
        // Each author gets an avatar and one post, so both appear in the feed.
        TicketBean lin = Posts.withAvatar(TestSupport.register(TestSupport.newMobile(), "secret1", "小林"));
        Posts.publish(lin.getTicket(), 0xFF0000);
        TicketBean wei = Posts.withAvatar(TestSupport.register(TestSupport.newMobile(), "secret1", "大卫"));
        Posts.publish(wei.getTicket(), 0x0000FF);
        // The third user signs in and views the feed.
        Posts.signIn("阿梅");

        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The nearby camera button brings up the feed's recycler view.
        controller.get().findViewById(R.id.home_camera_nearby_button).performClick();
        RecyclerView list = controller.get().findViewById(R.id.swipe_layout_feed_content).findViewById(R.id.recycler_view);
        // Waits until both posts are laid out as rows.
        TestSupport.await(() -> list.getChildCount() >= 2);
        List<PostBean> feed = ((FeedAdapter) list.getAdapter()).getList();
        // The test does not fix the feed order, so the first row's author decides which user is
        // first and which is next.
        TicketBean first = feed.get(0).getAuthor_uuid().equals(lin.getUser().getUuid()) ? lin : wei;
        TicketBean next = first == lin ? wei : lin;

        list.getChildAt(0).performLongClick();
        PostDialog dialog = (PostDialog) ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.name_view);
        assertEquals(first.getUser().getName(), name.getText().toString());
        // At the start of the ring both buttons are hidden.
        assertEquals("like and share wait for the ring's last seconds", View.GONE, dialog.likeButton.getVisibility());

        // Three seconds left puts the ring into its last seconds, which shows the like button.
        dialog.countDownProgress.endTime = System.currentTimeMillis() + 3000;
        TestSupport.await(() -> dialog.likeButton.getVisibility() == View.VISIBLE);
        dialog.countDownProgress.endTime = System.currentTimeMillis() + 60000;
        // More time left than the ring's full turn does not end it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(first.getUser().getName(), name.getText().toString());
        // Clearing earlier services makes the like the next started service.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        dialog.likeButton.performClick();
        Intent like = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The like intent carries the shown post's uuid under this extra key.
        assertEquals(feed.get(0).getUuid(), like.getStringExtra("PostActionService.BUNDLE_POST_UUID"));
        // Runs the service on the intent by hand, since Robolectric does not run started services.
        Robolectric.buildIntentService(PostActionService.class, like).create().handleIntent();
        // The like gives the first post's author one unread notification.
        assertEquals(1, unread(first));

        // The ring runs out: the dialog moves on to the next post of the list.
        dialog.countDownProgress.endTime = System.currentTimeMillis();
        // When time runs out, the same dialog shows the next author's post.
        TestSupport.await(() -> name.getText().toString().equals(next.getUser().getName()));
        assertTrue(dialog.isShowing());
        // The new post starts its own ring, so the like button is hidden again.
        assertEquals(View.GONE, dialog.likeButton.getVisibility());

        dialog.countDownProgress.endTime = System.currentTimeMillis() + 3000;
        // Three seconds left on the second post shows the share button.
        TestSupport.await(() -> dialog.shareButton.getVisibility() == View.VISIBLE);
        dialog.shareButton.performClick();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue("the ring waits while sharing", dialog.countDownProgress.paused);
        // Dismissing the share dialog also closes the post dialog.
        share.dismiss();
        TestSupport.await(() -> !dialog.isShowing());
        assertFalse("the ring goes on for the next showing", dialog.countDownProgress.paused);
    }

    /**
     * Reads the notification count with the user's ticket and wraps any checked exception, so the
     * call can sit inside assertEquals.
     */
    private static int unread(TicketBean user) {
        try {
            return Posts.get("v1/notification/count", user.getTicket()).getIntValue("count");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
