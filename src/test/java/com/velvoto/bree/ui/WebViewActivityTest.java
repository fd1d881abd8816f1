/*
 * Robolectric tests for WebViewActivity's page loading and its client callbacks. The first test
 * reaches the about page the way a user would, from Settings. It then calls the chrome client, web
 * client, download listener and key listener directly and checks the views or launches each one
 * produces. The second test checks that the {token} placeholder in a URL is filled with the
 * URL-encoded ticket, and that the ticket is set as a cookie, only once a user is signed in.
 */
package com.velvoto.bree.ui;

import static com.velvoto.bree.ui.SettingActivityTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageButton;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.ApiUrlHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void aboutPageLoadsWithTicketAndHandlersWork() throws Exception {
        TestSupport.signIn("阿梅");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.setting_about).performClick();
        WebViewActivity activity = open(shadowOf(settings).getNextStartedActivity());
        ShadowWebView web = shadowOf(activity.webView);
        // The loaded URL equals the helper's about URL and ends with the encoded ticket as its
        // token.
        assertEquals(ApiUrlHelper.buildUrl("v1/about/android"), web.getLastLoadedUrl());
        assertTrue(web.getLastLoadedUrl().endsWith("?token=" + ApiUrlHelper.getEncodeTicket()));

        // Progress below 100 keeps the bar visible; progress of 100 hides it.
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        web.getWebChromeClient().onReceivedTitle(activity.webView, "关于我们");
        assertEquals("关于我们", activity.toolbar.getTitle().toString());

        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://webapp.example/next"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "bree://self"));
        ShadowActivity.IntentForResult scheme = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SchemeActivity.class.getName(), scheme.intent.getComponent().getClassName());
        assertEquals(58, scheme.requestCode);

        // An APK download is handed to an ACTION_VIEW intent.
        web.getDownloadListener().onDownloadStart("http://download.example/d/android", "", "", "application/vnd.android.package-archive", 1);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Robolectric's WebView does not pass keys to its OnKeyListener, so the test calls it.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(activity.webView, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The back key steps back through the page history while there is any, and counts one
        // goBack call. With no history the listener returns false, so the key is left to the
        // activity.
        web.setCanGoBack(true);
        assertTrue(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        assertFalse(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));

        // The toolbar's navigation button is an ImageButton child; clicking it finishes the
        // screen.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tokenIsReplacedAndSentAsCookieOnlyWithTicket() throws Exception {
        String url = "https://webapp.example/share?token={token}";
        Intent intent = new Intent().putExtra("WebViewActivity.INTENT_WEB_URL", url);
        // Not signed in: the URL is loaded as given, with {token} left in place.
        assertEquals(url, shadowOf(open(intent).webView).getLastLoadedUrl());

        TestSupport.signIn("阿梅");
        String ticket = AuthStore.getInstance().getTicket();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(host, url);
        WebViewActivity activity = open(shadowOf(host).getNextStartedActivity());
        // Signed in: {token} becomes the URL-encoded ticket, and the raw ticket is stored as a
        // token cookie for the page's host.
        assertEquals("https://webapp.example/share?token=" + URLEncoder.encode(ticket, "UTF-8"),
                shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("token=" + ticket, CookieManager.getInstance().getCookie("webapp.example"));
    }
}
