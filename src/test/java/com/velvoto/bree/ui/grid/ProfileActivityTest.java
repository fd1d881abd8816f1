/*
 * Checks ProfileActivity as the home screen opens it for a ShowProfileEvent posted on the event
 * bus. In the first test a registered user with an avatar publishes three posts and another user
 * signs in. The test then checks the profile's header and toolbar title, the avatar dialog, the
 * post dialog on long press, and the report toast. The second test opens a profile for an unknown
 * uuid and expects the server's message and an empty adapter. Both controllers are kept in fields
 * so tearDown can pause them.
 */
package com.velvoto.bree.ui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.ShowProfileEvent;
import com.velvoto.bree.ui.home.HomeActivity;
import com.velvoto.bree.ui.home.Posts;
import com.velvoto.bree.ui.post.PostDialog;
import com.velvoto.bree.view.dialog.PhotoViewDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private ActivityController<HomeActivity> home;
    private ActivityController<ProfileActivity> profile;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // Pausing both activities leaves no resumed activity from this test to handle later bus
        // events.
        profile.pause();
        home.pause();
    }

    @Test
    public void profileShowsTheUsersPostsAvatarAndReportsTheUser() throws Exception {
        TicketBean lin = Posts.withAvatar(TestSupport.register(TestSupport.newMobile(), "secret1", "小林"));
        // Each colour is published as its own post, which makes three posts.
        for (int rgb : new int[]{0xFF0000, 0x00FF00, 0x0000FF}) {
            Posts.publish(lin.getTicket(), rgb);
        }
        Posts.signIn("阿梅");
        // setup takes the home screen to resumed, so it is live on the bus when open posts the
        // event.
        home = Robolectric.buildActivity(HomeActivity.class).setup();

        ProfileActivity activity = open(lin.getUser());
        // Waits for all three posts and for more than one row on screen: the header and at least
        // one post.
        TestSupport.await(() -> activity.getAdapter().getList().size() == 3 && activity.recyclerView.getChildCount() > 1);
        // Row 0 is the profile header.
        View header = activity.recyclerView.getChildAt(0);
        assertEquals("小林", ((TextView) header.findViewById(R.id.name_view)).getText().toString());
        assertEquals("小林", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        header.findViewById(R.id.avatar_view).performClick();
        PhotoViewDialog photo = (PhotoViewDialog) ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        photo.dismiss();

        // Row 1 is the first post.
        activity.recyclerView.getChildAt(1).performLongClick();
        PostDialog post = (PostDialog) ShadowDialog.getLatestDialog();
        assertTrue(post.isShowing());
        assertEquals("小林", ((TextView) post.findViewById(R.id.name_view)).getText().toString());
        post.dismiss();

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_report, 0);
        TestSupport.await(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownUserShowsTheServersMessage() throws Exception {
        Posts.signIn("阿梅");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        UserBean gone = new UserBean();
        // The uuid is one the server does not know.
        gone.setUuid("no-such-user");
        ProfileActivity activity = open(gone);
        TestSupport.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The error leaves the adapter with nothing in it.
        assertTrue(activity.getAdapter().isEmpty());
    }

    /** The profile as the home screen opens it for a ShowProfileEvent on the bus. */
    private ProfileActivity open(UserBean user) {
        // Cleared, so the next started activity read below comes from this event.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        BusProvider.getBus().post(new ShowProfileEvent(user));
        // The intent is read straight after the post, so the test relies on the event being
        // handled before post returns.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Kept in the field for tearDown.
        profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        return profile.get();
    }
}
