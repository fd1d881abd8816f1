/*
 * Robolectric tests of the publish page: the picture analysis filling the editor, publishing text
 * and a picked colour to the server, the error messages when a server answers every request with a
 * nonzero code, and a swipe to the feed over the page. openPublishPage builds home and hands it a
 * PublishBean with a solid 320x320 bitmap. publish types text, presses the button and runs the
 * started PublishService inline, as Android would on its own thread. The local await polls up to
 * 1200 times, sleeping 50 ms and advancing the main looper 100 ms each round, then asserts the
 * condition.
 */
package com.velvoto.bree.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.PublishBean;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.service.PublishService;
import com.velvoto.bree.ui.home.utils.HomeBackStack;
import com.velvoto.bree.view.widget.publish.ColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Set by openPublishPage; appMsg and the swipe test read it.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void publishReachesServerAndOpensShareDialog() throws Exception {
        TicketBean ticket = TestSupport.signIn("阿梅");
        PublishFragment page = openPublishPage();
        // v1/post/analyse: the caption of this orange picture fills the editor, its score the counter
        assertTrue(page.editor.getEditText().getText().toString().contains("橙"));
        assertTrue(text(page, R.id.include_loading_progress_text).matches("\\d+"));

        // The toggle shows the colour picker; at 40% the post stored on the server has colour
        // 0x00FF00, as asserted below.
        page.toggleButton.performClick();
        ((ColorPicker) page.getView().findViewById(R.id.fragment_publish_color_picker)).setPercent(0.4f);
        publish(page, "春天来了");

        // Reads the user's profile directly from the server; the first listed post is the one just
        // published.
        JSONObject post = get("v1/profile/" + ticket.getUser().getUuid() + "?token=" + ticket.getTicket())
                .getJSONObject("posts").getJSONArray("list").getJSONObject(0);
        assertEquals("春天来了", post.getString("text"));
        assertEquals(0x00FF00, post.getIntValue("color"));
        assertEquals("发布成功", appMsg());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PublishShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverErrorShowsTheErrorMessages() throws Exception {
        TestSupport.signIn("阿梅");
        // A loopback server on a free port that answers every path with code 9.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"code\":9,\"msg\":\"服务器错误\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        failing.start();
        String host = System.getProperty("bree.api.host");
        // Points the app's API host at the failing server for this test only; the finally block
        // restores the old host and stops the server.
        System.setProperty("bree.api.host", "127.0.0.1:" + failing.getAddress().getPort());
        try {
            PublishFragment page = openPublishPage();
            // the analysis failed: the mirror's fallback, an empty text and no publishing until one is typed
            assertEquals("魔镜累了", text(page, R.id.include_loading_progress_text));
            assertEquals("魔镜没看清，写点什么吧", page.editor.getEditText().getHint().toString());
            assertFalse(page.publishButton.isEnabled());

            publish(page, "春天来了");
            // The failed publish shows its message and never opens the share dialog.
            assertEquals("发布失败，请稍后再试", appMsg());
            assertFalse(ShadowDialog.getLatestDialog() instanceof PublishShareDialog);
        } finally {
            System.setProperty("bree.api.host", host);
            failing.stop(0);
        }
    }

    @Test
    public void aSwipeCommandOverThePublishPageLeavesItUnderneath() throws Exception {
        TestSupport.signIn("阿梅");
        PublishFragment page = openPublishPage();
        // The feed opens over the publish page; back returns to Publish with the same fragment
        // still added.
        home.swipeLayoutController.handleSwipeCommand("swipe_to_nearby");
        await(() -> home.swipeLayoutController.backStack.peek() == HomeBackStack.StackName.Feed);
        home.onBackPressed();
        await(() -> home.swipeLayoutController.backStack.peek() == HomeBackStack.StackName.Publish);
        assertTrue(page.isAdded());
    }

    /** A taken picture reaches the publish page as HomeActivity's PictureCallback hands it on. */
    private PublishFragment openPublishPage() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One opaque colour fills the whole bitmap.
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFC85028);
        home.showPublishFragment(new PublishBean(picture));
        // Idles so the fragment transaction commits before the fragment is looked up by its stack
        // name tag.
        shadowOf(Looper.getMainLooper()).idle();
        PublishFragment page = (PublishFragment) home.getSupportFragmentManager()
                .findFragmentByTag(HomeBackStack.StackName.Publish.getValue());
        // The editor becomes visible only after the analysis step, so the test polls for it.
        await(() -> page.editor.getVisibility() == View.VISIBLE);
        return page;
    }

    /** Types the text and presses publish; the started PublishService is then run, as Android would. */
    private void publish(PublishFragment page, String text) {
        page.editor.getEditText().setText(text);
        assertTrue(page.publishButton.isEnabled());
        page.publishButton.performClick();
        // One second lets the click's posted work start the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent service;
        // Skips other started services, such as those home starts on launch, until
        // PublishService's intent turns up; the assertion fails if there is none.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(PublishService.class.getName()));
        assertNotNull(service);
        // handleIntent runs the service on the test thread, and idling the looper then shows its
        // result on the page.
        Robolectric.buildIntentService(PublishService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String appMsg() {
        // The app's message is read from the android.R.id.message view in the window's decor.
        return ((TextView) home.getWindow().getDecorView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(PublishFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns data without checking code; the caller puts the token into the path.
     */
    private static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(TestSupport.server().baseUrl() + "/" + path).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // About 60 s of real time at most: 1200 rounds of a 50 ms sleep for background threads and
        // a 100 ms looper advance for posted work.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more after the loop, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }
}
