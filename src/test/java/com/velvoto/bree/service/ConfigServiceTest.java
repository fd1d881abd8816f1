/*
 * Runs ConfigService intents synchronously through Robolectric against the test server. One test
 * checks that fetching constants keeps the server's version codes and update URL, both in memory
 * and in Preferences. The other checks that logging out ends the signed-in ticket on the server.
 * reset gives each test an empty server and emptied singletons.
 */
package com.velvoto.bree.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.ConstantBean;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.instances.Preferences;
import com.velvoto.bree.tools.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConfigServiceTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static void run(String action) {
        // handleIntent calls onHandleIntent on the test thread, so the work is done when run
        // returns and no looper needs turning.
        Robolectric.buildIntentService(ConfigService.class, new Intent().setAction(action)).create().handleIntent();
    }

    @Test
    public void fetchConstantStoresTheServersConstants() throws Exception {
        // Latest version 102 and least version 101, in the order the assertions below read them.
        TestSupport.server().setVersionCodes(102, 101);
        run("ConfigService.ACTION_FETCH_CONSTANT");
        ConstantBean constant = Constants.getServiceConstant();
        assertEquals(102, constant.getLatest_version_code());
        assertEquals(101, constant.getLeast_version_code());
        assertEquals(TestSupport.server().baseUrl() + "/download/app.apk", constant.getUpdate_url());
        // kept for the next start too
        ReflectionHelpers.setStaticField(Constants.class, "cachedServiceConstant", null);
        // With the in-memory cache emptied, the JSON stored under "android_constant" must hold the
        // update URL, and getServiceConstant must rebuild the value 102 from it.
        assertTrue(Preferences.getInstance().getString("android_constant", "").contains("/download/app.apk"));
        assertEquals(102, Constants.getServiceConstant().getLatest_version_code());
    }

    @Test
    public void logOutEndsTheTicketOnTheServer() throws Exception {
        TicketBean ticket = TestSupport.signIn("阿梅");
        run("ConfigService.ACTION_LOG_OUT");
        // False means the ticket was already gone, so the service's logout reached the server.
        assertFalse(TestSupport.server().expireTicket(ticket.getTicket()));
    }
}
