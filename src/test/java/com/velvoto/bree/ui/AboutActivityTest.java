/*
 * Opens the about screen for a signed-in user and checks the shown version text and that tapping
 * it adds the channel. It checks that the policy and official-account rows start WebViewActivity
 * with token-bearing URLs. It also checks that the update check ends with the up-to-date toast.
 */
package com.velvoto.bree.ui;

import static com.velvoto.bree.ui.SettingActivityTest.toasted;
import static com.velvoto.bree.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void aboutShowsVersionChannelPagesAndChecksUpdate() throws Exception {
        TestSupport.signIn("阿梅");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(host);
        // AboutActivity.start only records the intent on the host; the screen is built from that
        // recorded intent.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        TextView version = (TextView) activity.findViewById(R.id.version_text);
        assertEquals("Version 1.0", version.getText().toString());
        // A tap on the version text appends the channel in brackets.
        version.performClick();
        assertEquals("Version 1.0 (dev)", version.getText().toString());

        activity.findViewById(R.id.username_policy).performClick();
        Intent eula = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), eula.getComponent().getClassName());
        // Only the path and the token parameter are checked, not the host or the token value.
        assertTrue(eula.getStringExtra("WebViewActivity.INTENT_WEB_URL").contains("/legal/eula?token="));
        activity.findViewById(R.id.official_account).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("WebViewActivity.INTENT_WEB_URL")
                .contains("/v1/about/android?token="));

        activity.findViewById(R.id.check_update).performClick();
        // The update result arrives later, so the test polls until the up-to-date toast is shown.
        await(() -> toasted("已是最新版本"));
    }
}
