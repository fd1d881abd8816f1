/*
 * Checks the home feed fragment against posts set up through the Posts and TestSupport helpers.
 * The first test covers newest-first order, unread and read styling, and a long press opening a
 * PostDialog. It also covers the read action sent to PostActionService, pull to refresh, and how
 * FeedLoadCallback treats empty pages. The second test checks paging on scroll until the server
 * reports no more. Tests wait with TestSupport.await on view or adapter state. The HomeActivity
 * controller is kept in a field so tearDown can pause it.
 */
package com.velvoto.bree.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.FeedResponseBean;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.service.PostActionService;
import com.velvoto.bree.ui.home.utils.HomeBackStack;
import com.velvoto.bree.ui.post.PostDialog;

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
public class FeedFragmentTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // The bus is process-wide: a resumed activity left behind would get the next test's events.
        controller.pause();
    }

    @Test
    public void feedListsPostsAndLongPressOpensThePostAndMarksItRead() throws Exception {
        TicketBean author = Posts.withAvatar(TestSupport.register(TestSupport.newMobile(), "secret1", "小林"));
        String post = Posts.publish(author.getTicket(), 0xFFFF00);
        TicketBean viewer = TestSupport.signIn("阿梅");

        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // This button brings the feed screen forward.
        home.findViewById(R.id.home_camera_nearby_button).performClick();
        FeedFragment feed = (FeedFragment) home.getSupportFragmentManager().findFragmentByTag("Feed");
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
        // Waits until the feed is on top of the home back stack and the list has rows.
        TestSupport.await(() -> home.swipeLayoutController.backStack.peek() == HomeBackStack.StackName.Feed
                && list.getChildCount() > 0);
        // The progress bar is hidden once the first page is shown.
        assertEquals(View.GONE, feed.progressBar.getVisibility());

        // The newest post comes first, unread: yellow background, white text, the yellow mark.
        assertEquals(post, feed.getAdapter().getList().get(0).getUuid());
        TextView name = list.getChildAt(0).findViewById(R.id.name_view);
        assertEquals("小林", name.getText().toString());
        assertEquals(Color.WHITE, name.getCurrentTextColor());
        assertEquals(Color.parseColor("#e7c100"), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        // markOf reports which drawable resource the row's image view was loaded from.
        assertEquals(R.drawable.bg_post_item_yellow, markOf(list.getChildAt(0)));

        // Cleared so the next started service is the read action caused by the long press.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        list.getChildAt(0).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PostDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service intent carries a read flag and the post's uuid as extras.
        assertTrue(read.getBooleanExtra("PostActionService.BUNDLE_POST_READ", false));
        assertEquals(post, read.getStringExtra("PostActionService.BUNDLE_POST_UUID"));
        // The started service is not run on its own here. It is built and handed the intent by
        // hand, and the server then reports the post read.
        Robolectric.buildIntentService(PostActionService.class, read).create().handleIntent();
        assertTrue(Posts.firstFeedPost(viewer.getTicket()).getBooleanValue("is_read"));

        // Redrawn as read: yellow text, the plain mark.
        TestSupport.await(() -> markOf(list.getChildAt(0)) == R.drawable.bg_post_item);
        assertEquals(Color.parseColor("#e7c100"),
                ((TextView) list.getChildAt(0).findViewById(R.id.name_view)).getCurrentTextColor());

        // Pull to refresh replaces the list, newest first.
        String newer = Posts.publish(author.getTicket(), 0xFF0000);
        // Calls the refresh listener directly, as a pull would.
        feed.swipeRefreshHelper.onRefresh();
        TestSupport.await(() -> feed.getAdapter().getList().get(0).getUuid().equals(newer));
        assertEquals(post, feed.getAdapter().getList().get(1).getUuid());

        // An empty page (users null) keeps the listed posts; an empty refresh clears them.
        FeedResponseBean empty = FeedResponseBean.fromJson(JSON.parseObject(
                "{\"feeds\":{\"cursor\":\"\",\"hasmore\":false,\"list\":[]},\"users\":null}"));
        // A page with an empty list and null users.
        FeedLoadCallback callback = new FeedLoadCallback(feed);
        // With false (not a refresh) the page appends nothing and keeps the two listed posts, the
        // older one and the newer one.
        callback.onDataReceived(empty, false);
        assertEquals(2, feed.getAdapter().getItemCount());
        assertEquals(View.GONE, feed.errorView.getVisibility());
        // With true the empty page replaces the list, leaving 0 items and showing the error view.
        callback.onDataReceived(empty, true);
        assertEquals(0, feed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, feed.errorView.getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPageUntilTheServerHasNoMore() throws Exception {
        TicketBean author = TestSupport.register(TestSupport.newMobile(), "secret1", "小林");
        // 21 posts, one more than a first page of 20 holds, so a second page is needed.
        for (int i = 0; i < 21; i++) {
            Posts.publish(author.getTicket(), 0xFF0000);
        }
        TestSupport.signIn("阿梅");

        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        FeedFragment feed = (FeedFragment) controller.get().getSupportFragmentManager().findFragmentByTag("Feed");
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
        TestSupport.await(() -> feed.getAdapter().getList().size() == 20);
        assertTrue(feed.loadMoreHelper.isHasMore());
        // 20 posts plus one loading footer makes 21 items.
        assertEquals("a loading footer follows the page", 21, feed.getAdapter().getItemCount());

        // Scrolls far past the end so the load-more helper asks for the next page.
        list.scrollBy(0, 1000000);
        TestSupport.await(() -> feed.getAdapter().getList().size() == 21 && !feed.loadMoreHelper.isListLoading());
        assertFalse(feed.loadMoreHelper.isHasMore());
        // Now 21 posts and no footer, so the count is 21 again.
        assertEquals("no footer once hasmore is false", 21, feed.getAdapter().getItemCount());

        // Scrolling away and back reaches the end once more, and with hasmore false no load
        // starts.
        list.scrollBy(0, -1000000);
        list.scrollBy(0, 1000000);
        assertFalse("hasmore false asks for no further page", feed.loadMoreHelper.isListLoading());
    }

    private static int markOf(View row) {
        // The shadow records the resource id the drawable was created from, which tells the two
        // marks apart.
        return shadowOf(((ImageView) row.findViewById(R.id.item_feed_image)).getDrawable()).getCreatedFromResId();
    }
}
