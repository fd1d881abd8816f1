/*
 * Robolectric tests of the notification page on the home screen: listing rows, marking one read,
 * opening its sender's profile, going back to the camera, the empty state, and paging after the
 * list's view is rebuilt. Each test signs in and prepares likes on the server through TestSupport
 * and Posts, then calls open, which taps the camera's message button and waits for the Notify
 * page. The NotifyActionService that a row click starts is run inline, and the server's unread
 * count is then checked.
 */
package com.velvoto.bree.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.NotifyBean;
import com.velvoto.bree.beans.NotifyResponseBean;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.service.NotifyActionService;
import com.velvoto.bree.ui.grid.ProfileActivity;
import com.velvoto.bree.ui.home.utils.HomeBackStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NotifyFragmentTest {
    /**
     * Set by open, which every test here calls before tearDown pauses it.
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
    public void notificationsListMarkReadOpenTheProfileAndLeadToTheCamera() throws Exception {
        TicketBean me = TestSupport.signIn("阿梅");
        String post = Posts.publish(me.getTicket(), 0x00FF00);
        // Two other users like the one post, which gives two unread notifications.
        for (String name : new String[]{"小林", "大卫"}) {
            TicketBean liker = TestSupport.register(TestSupport.newMobile(), "secret1", name);
            TestSupport.call("v1/post/like?token=" + liker.getTicket(), "post_uuid=" + post);
        }

        HomeActivity home = open();
        NotifyFragment notify = (NotifyFragment) home.getSupportFragmentManager().findFragmentByTag("Notify");
        RecyclerView list = notify.getView().findViewById(R.id.recycler_view);
        // Rows arrive from the server asynchronously; two children means both notifications are
        // bound.
        TestSupport.await(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, notify.emptyView.getVisibility());
        View row = list.getChildAt(0);
        // The divider shows before the click and is gone after it, which is how this test tells
        // that the row turned read.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_notify_divider_view).getVisibility());

        // Clears services started earlier, so the next started service is the one this click
        // caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        row.performClick();
        NotifyBean first = notify.getAdapter().getList().get(0);
        TestSupport.await(() -> list.getChildAt(0).findViewById(R.id.item_notify_divider_view).getVisibility() == View.GONE);
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotifyActionService.class.getName(), read.getComponent().getClassName());
        assertEquals(first.getUuid(), read.getStringExtra("NotifyActionService.BUNDLE_NOTIFY_UUID"));
        // Runs the service inline; the server's unread count then drops from 2 to 1.
        Robolectric.buildIntentService(NotifyActionService.class, read).create().handleIntent();
        assertEquals(1, unread(me));

        // The row also opens its sender's profile.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(first.getFrom_user_uuid(), profile.getStringExtra("bundle_user_uuid"));

        Toolbar toolbar = notify.getView().findViewById(R.id.toolbar);
        // The toolbar's camera action leads back to the camera page.
        toolbar.getMenu().performIdentifierAction(R.id.action_camera, 0);
        TestSupport.await(() -> home.swipeLayoutController.backStack.peek() == HomeBackStack.StackName.Camera);
    }

    @Test
    public void noNotificationsShowTheEmptyView() throws Exception {
        TestSupport.signIn("阿梅");
        NotifyFragment notify = (NotifyFragment) open().getSupportFragmentManager().findFragmentByTag("Notify");
        TestSupport.await(() -> notify.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notify.loadingProgress.getVisibility());
        assertTrue(notify.getAdapter().isEmpty());
    }

    @Test
    public void aRecreatedListPagesOnAndEmptyPagesKeepItsRows() throws Exception {
        TicketBean me = TestSupport.signIn("阿梅");
        TicketBean liker = TestSupport.register(TestSupport.newMobile(), "secret1", "小林");
        // Twenty-one liked posts give 21 notifications, one more than the first page of 20 the
        // test waits for.
        for (int i = 0; i < 21; i++) {
            TestSupport.call("v1/post/like?token=" + liker.getTicket(), "post_uuid=" + Posts.publish(me.getTicket(), 0x00FF00));
        }
        HomeActivity home = open();
        NotifyFragment notify = (NotifyFragment) home.getSupportFragmentManager().findFragmentByTag("Notify");
        TestSupport.await(() -> notify.getAdapter().getList().size() == 20 && !notify.loadMore.isListLoading());

        // The view is made anew; scrolling to its end still loads the next page.
        home.getSupportFragmentManager().beginTransaction().detach(notify).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(notify).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) notify.getView().findViewById(R.id.recycler_view)).scrollBy(0, 1000000);
        TestSupport.await(() -> notify.getAdapter().getList().size() == 21 && !notify.loadMore.isListLoading());

        // An empty page keeps the rows; an empty refresh clears them.
        NotifyResponseBean empty = NotifyResponseBean.fromJson(JSON.parseObject(
                "{\"notifications\":{\"cursor\":\"\",\"hasmore\":false,\"list\":[]}}"));
        NotifyListLoadCallback callback = new NotifyListLoadCallback(notify);
        // A page that is not a refresh and carries no items leaves all 21 rows and keeps the empty
        // view hidden.
        callback.onDataReceived(empty, false);
        assertEquals(21, notify.getAdapter().getItemCount());
        assertEquals(View.GONE, notify.emptyView.getVisibility());
        // An empty refresh clears the adapter and shows the empty view.
        callback.onDataReceived(empty, true);
        assertTrue(notify.getAdapter().isEmpty());
        assertEquals(View.VISIBLE, notify.emptyView.getVisibility());
    }

    /** The home screen with its notification page opened from the camera's message button. */
    private HomeActivity open() throws Exception {
        // Every test goes through here, so the controller is always set before tearDown runs.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.home_camera_message_button).performClick();
        TestSupport.await(() -> home.swipeLayoutController.backStack.peek() == HomeBackStack.StackName.Notify);
        return home;
    }

    private static int unread(TicketBean user) {
        try {
            // Wraps checked exceptions so the count can be used inline in assertions.
            return Posts.get("v1/notification/count", user.getTicket()).getIntValue("count");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
