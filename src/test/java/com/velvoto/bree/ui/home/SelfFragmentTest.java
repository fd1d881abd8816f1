/*
 * Tests the signed-in user's own page inside HomeActivity under Robolectric, starting from the
 * state that TestSupport.reset leaves. The user publishes two posts before the activity starts.
 * The home avatar then opens the page, the first-visit guide is tapped away, and the test checks
 * the header, the avatar photo dialog and the settings launch. Last, an empty post list is fed
 * straight into the list callback. Each check that depends on loading first waits through
 * TestSupport.await, because the page fills in as the main looper runs.
 */
package com.velvoto.bree.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.ProfilePostListBean;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.ui.SettingActivity;
import com.velvoto.bree.ui.home.utils.HomeBackStack;
import com.velvoto.bree.view.dialog.GuideSelfDialog;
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

@RunWith(RobolectricTestRunner.class)
public class SelfFragmentTest {
    /**
     * Assigned inside the test so that tearDown can pause the activity that the test built.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Clears state left by earlier tests, so the guide preference and the posts start fresh.
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        controller.pause();
    }

    @Test
    public void ownPageShowsGuidePostsAvatarAndSettings() throws Exception {
        // Signs in and publishes both posts before the activity is built, so the page's first load
        // already returns them.
        TicketBean me = Posts.signIn("阿梅");
        Posts.publish(me.getTicket(), 0x00FF00);
        Posts.publish(me.getTicket(), 0xFFFF00);

        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The avatar click brings up the Self fragment, which is then found by its tag "Self".
        home.findViewById(R.id.home_avatar_view).performClick();
        SelfFragment self = (SelfFragment) home.getSupportFragmentManager().findFragmentByTag("Self");
        // Holds until the swipe back stack has Self on top and the adapter has both published
        // posts.
        TestSupport.await(() -> home.swipeLayoutController.backStack.peek() == HomeBackStack.StackName.Self
                && self.getAdapter().getList().size() == 2);

        // First visit: the guide, gone for good once tapped.
        GuideSelfDialog guide = (GuideSelfDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.layout_guide_container).performClick();
        // Tapping the guide's container stores true under "guide_self" in Preferences, which this
        // wait polls.
        TestSupport.await(() -> Preferences.getInstance().getBoolean("guide_self"));

        // The header is the recycler's first child, so its views come from the first row.
        View header = self.recyclerView.getChildAt(0);
        assertEquals("阿梅", ((TextView) header.findViewById(R.id.name_view)).getText().toString());
        assertEquals("posts hide the empty note", View.GONE, header.findViewById(R.id.bottom_space).getVisibility());

        header.findViewById(R.id.avatar_view).performClick();
        PhotoViewDialog photo = (PhotoViewDialog) ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        // onTap closes the photo dialog that the avatar click opened.
        photo.onTap();
        assertFalse(photo.isShowing());

        header.findViewById(R.id.item_self_header_menu_view).performClick();
        // The header menu starts SettingActivity, which is read back as the application's next
        // started activity.
        assertEquals(SettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A refresh that finds no posts empties the page.
        new SelfPostListCallback(self).onDataReceived(ProfilePostListBean.fromJson(JSON.parseObject(
                "{\"posts\":{\"cursor\":\"\",\"hasmore\":false,\"list\":[]}}")), true);
        // A received list with no posts clears the adapter instead of keeping the two posts
        // already loaded.
        assertTrue(self.getAdapter().getList().isEmpty());
    }
}
