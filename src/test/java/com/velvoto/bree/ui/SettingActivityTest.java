/*
 * A Robolectric test that walks the settings screen. It opens the screen through the intent that
 * SettingActivity.start records, then checks the user header, cache clearing, the update check
 * against TestSupport's server, the about page and logout in that order. tearDown puts the
 * server's version codes back to 100/100 because the update step raises them. WebViewActivityTest
 * reuses openSettings().
 */
package com.velvoto.bree.ui;

import static com.velvoto.bree.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.tools.FileUtil;
import com.velvoto.bree.ui.landing.LandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.server().setVersionCodes(100, 100);
    }

    /** Opens Settings with the intent SettingActivity.start builds (the own page's settings button). */
    static SettingActivity openSettings() {
        // A bare host activity is needed because start() launches for a result. The recorded
        // intent is then used to build the real settings screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /**
     * Compares against the latest toast only. text is the receiver, so a null toast simply gives
     * false.
     */
    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowUserClearCacheCheckUpdateAboutAndLogout() throws Exception {
        TestSupport.signIn("阿梅");
        SettingActivity activity = openSettings();
        assertEquals("当前版本 1.0", ((TextView) activity.findViewById(R.id.setting_version)).getText().toString());
        assertEquals("阿梅", ((TextView) activity.findViewById(R.id.name_view)).getText().toString());
        assertEquals("简介：无", ((TextView) activity.findViewById(R.id.description_view)).getText().toString());

        File cached = new File(FileUtil.getCacheDir(activity), "old.jpg");
        assertTrue(cached.createNewFile());
        activity.findViewById(R.id.setting_clear_cache).performClick();
        // await polls until the condition holds, because the toast appears after the click
        // returns.
        await(() -> toasted("缓存已清除"));
        assertFalse(cached.exists());
        activity.findViewById(R.id.setting_update).performClick();
        await(() -> toasted("已是最新版本"));
        // The server now reports 101, above the app's version, so the same button shows an update
        // dialog instead of the up-to-date toast.
        TestSupport.server().setVersionCodes(101, 0);
        activity.findViewById(R.id.setting_update).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.setting_about).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The about URL carries the signed-in ticket as a token query parameter.
        assertTrue(web.getStringExtra("WebViewActivity.INTENT_WEB_URL").contains("/v1/about/android?token="));

        activity.findViewById(R.id.setting_logout).performClick();
        // Logout first sends the log-out action to the service. The landing screen opens later, so
        // the test polls for it and then checks that the stored ticket is gone.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ConfigService.ACTION_LOG_OUT", service.getAction());
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LandingActivity.class.getName());
        });
        assertNull(AuthStore.getInstance().getTicket());
    }
}
