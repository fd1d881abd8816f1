/*
 * Checks that when the server rejects a signed-in request because its ticket has expired, the app
 * drops the session and starts LandingActivity instead of calling the request's callback. The test
 * signs in, opens SettingActivity to serve as the request's context, and expires the ticket on the
 * test server. It then runs a FeedCountRequest and turns the main looper until some activity is
 * started. Afterwards, ticket and uuid must both be gone from AuthStore and neither callback may
 * have fired.
 */
package com.velvoto.bree.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.CountBean;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.callback.CountCallback;
import com.velvoto.bree.network.request.FeedCountRequest;
import com.velvoto.bree.ui.SettingActivity;
import com.velvoto.bree.ui.landing.LandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketExpiryTest {
    /**
     * Set by either callback; the test asserts it stays false.
     */
    private final boolean[] answered = new boolean[1];

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void expiredTicketLogsOutToLanding() throws Exception {
        TicketBean ticket = TestSupport.signIn("阿梅");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Drops the starts caused by signing in and opening the settings screen, so the first
        // activity polled below is the one the expiry causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // True shows the ticket was live until now; ConfigServiceTest reads false as already
        // ended.
        assertTrue(TestSupport.server().expireTicket(ticket.getTicket()));

        new FeedCountRequest(activity, new CountCallback() {
            @Override
            public void onDataReceived(CountBean data, boolean clearOrAdd) {
                answered[0] = true;
            }

            @Override
            public void onResponseError(ApiResponse<CountBean> response) {
                answered[0] = true;
            }
        }).execute();

        Intent next = null;
        // At most 1200 rounds of 50 ms, about a minute of real time; idle() runs only what is due
        // without moving the clock, so the answer posted from the network thread is handled as
        // soon as it arrives.
        for (int i = 0; i < 1200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AuthStore.getInstance().getTicket());
        assertNull(AuthStore.getInstance().getUuid());
        assertEquals("code 1 reaches neither callback", false, answered[0]);
    }
}
