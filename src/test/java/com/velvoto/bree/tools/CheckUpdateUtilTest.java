/*
 * Tests CheckUpdateUtil.checkUpdate's choice between no update, an optional update and a forced
 * update. The version codes come from the server double and are fetched into the app's constants
 * by running ConfigService. Each test resets shared state and builds a plain activity to host
 * dialogs. It then inspects the dialog Robolectric recorded last, or the next service intent the
 * application started. The first test runs the splash screen instead, to check that a signed-in
 * start before any constants are fetched reaches home with no dialog.
 */
package com.velvoto.bree.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.service.ConfigService;
import com.velvoto.bree.ui.SplashActivity;
import com.velvoto.bree.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateUtilTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // setup() takes the activity through create, start and resume, so it can show the update
        // dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The server's constants, fetched as SplashActivity has ConfigService fetch them; this app is version 100. */
    private static void serverVersions(int latest, int least) throws Exception {
        // The codes must be set before the fetch below runs, or the constants keep the older
        // values.
        TestSupport.server().setVersionCodes(latest, least);
        // handleIntent runs the fetch synchronously, so the constants are in place when
        // serverVersions returns.
        Robolectric.buildIntentService(ConfigService.class, new Intent().setAction("ConfigService.ACTION_FETCH_CONSTANT"))
                .create().handleIntent();
    }

    /**
     * Reads a dialog button's label by view id; a view that is not a TextView would fail the cast.
     */
    private static String button(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInStartBeforeAnyConstantsFetchOpensHomeWithoutUpdate() throws Exception {
        TestSupport.signIn("阿梅");
        // serverVersions is not called here, so no constants exist when the splash screen decides
        // where to go.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The splash screen starts its next screen later, so the test polls for it; the
        // one-element array lets the lambda store the intent.
        TestSupport.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }

    @Test
    public void optionalUpdateOffersDownloadAndRemembersIgnore() throws Exception {
        // Latest 101 is above 100 and least 0 is not, so the update is optional.
        serverVersions(101, 0);
        assertTrue(new CheckUpdateUtil().checkUpdate(activity, false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The optional dialog can be cancelled by the user.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("以后再说", button(dialog, R.id.dialog_button_negative));

        // 立即更新 starts the download with its notification
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        // The positive button starts the download service with the APK URL, the notification
        // download type and the target version code.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TestSupport.server().baseUrl() + "/download/app.apk", download.getStringExtra("intent_url"));
        assertEquals("type_notification_download", download.getStringExtra("intent_update_type"));
        assertEquals(101, download.getIntExtra("intent_download_versionCode", 0));

        // 以后再说 is remembered for a day, unless the user asks (noMatter)
        new CheckUpdateUtil().checkUpdate(activity, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_negative).performClick();
        // Clears the recorded dialogs so the null check below sees only what the next call shows.
        ShadowDialog.reset();
        assertFalse(new CheckUpdateUtil().checkUpdate(activity, false));
        assertNull(ShadowDialog.getLatestDialog());
        // Passing true bypasses the remembered ignore and offers the update again.
        assertTrue(new CheckUpdateUtil().checkUpdate(activity, true));
    }

    @Test
    public void optionalUpdateOnWifiDownloadsInTheBackground() throws Exception {
        serverVersions(101, 0);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With an active Wi-Fi network, the optional update starts a background download and shows
        // no dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(new CheckUpdateUtil().checkUpdate(activity, false));
        assertNull(ShadowDialog.getLatestDialog());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("type_background_download", download.getStringExtra("intent_update_type"));
    }

    @Test
    public void noUpdateThenForcedUpdateThatCannotBeDismissed() throws Exception {
        // Latest and least both equal 100, so nothing is offered even when the check is forced.
        serverVersions(100, 100);
        assertFalse(new CheckUpdateUtil().checkUpdate(activity, true));
        assertNull(ShadowDialog.getLatestDialog());

        // Least 101 is above 100, so the update is forced and the dialog cannot be cancelled.
        serverVersions(102, 101);
        assertTrue(new CheckUpdateUtil().checkUpdate(activity, false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // its other button is 取消, which ends the app (not clicked here)
        assertEquals("取消", button(dialog, R.id.dialog_button_negative));
    }
}
