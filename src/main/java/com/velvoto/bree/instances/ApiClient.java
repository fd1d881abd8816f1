/*
 * Lazily builds the one shared asynchronous HTTP client and configures it with a User-Agent
 * describing the device, the persistent ApiCookieStore and an Accept-Language header. Both header
 * values are computed once, at creation, so later locale or display changes do not reach this
 * client. SyncApiClient reuses the two static helpers, so both clients identify themselves the
 * same way.
 */
package com.velvoto.bree.instances;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.loopj.android.http.AsyncHttpClient;
import com.velvoto.bree.App;
import com.velvoto.bree.tools.CommonUtil;

import java.util.Locale;

public class ApiClient {
    private static volatile AsyncHttpClient client = null;

    public static AsyncHttpClient getInstance() {
        // Double-checked locking: the unlocked check keeps later calls cheap, and the recheck
        // under the class lock stops two threads from each building a client.
        if (client == null) {
            synchronized (ApiClient.class) {
                if (client == null) {
                    // false skips the library's NoHttpResponseException workaround; 80 and 443 are
                    // the HTTP and HTTPS ports.
                    client = new AsyncHttpClient(false, 80, 443);
                    client.setUserAgent(getUserAgent());
                    client.setCookieStore(ApiCookieStore.getInstance());
                    client.addHeader("Accept-Language", getCurrentAcceptLanguage());
                }
            }
        }

        return client;
    }

    /**
     * Builds "Bree <versionName>.<channelName> (Android <systemInfo>)", where systemInfo is, for
     * example, "23/6.0; 480dpi; 1080x1920; <manufacturer>; <model>" on SDK 23 with a 1080x1920
     * screen at 480 dpi.
     */
    public static String getUserAgent() {
        WindowManager wm = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int densityDpi = dm.densityDpi;
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        String screenInfo = String.format("%sdpi; %sx%s", densityDpi, widthPixels, heightPixels);
        String systemInfo;
        try {
            String deviceInfo = Build.MANUFACTURER;
            // When manufacturer and brand differ, both appear as "manufacturer/brand"; when they
            // are equal, only one is shown.
            if (!Build.MANUFACTURER.equals(Build.BRAND)) {
                deviceInfo = String.format("%s/%s", Build.MANUFACTURER, Build.BRAND);
            }

            systemInfo = String.format("%s/%s; %s; %s; %s",
                    Build.VERSION.SDK_INT,
                    Build.VERSION.RELEASE,
                    screenInfo,
                    deviceInfo,
                    Build.MODEL);
        } catch (Exception e) {

            // Fallback keeps only "SDK/release"; if even that throws, systemInfo becomes
            // "unknown".
            try {
                systemInfo = String.format("%s/%s", Build.VERSION.SDK_INT, Build.VERSION.RELEASE);
            } catch (Exception e2) {
                e.printStackTrace();
                systemInfo = "unknown";
            }
        }

        return String.format("Bree %s.%s (Android %s)", CommonUtil.getVersionName(), CommonUtil.getChannelName(), systemInfo);
    }

    /**
     * Joins the default locale's language and country with an underscore, so a zh-CN locale gives
     * "zh_CN".
     */
    public static String getCurrentAcceptLanguage() {
        Locale locale = Locale.getDefault();
        final StringBuilder buffer = new StringBuilder();
        final String language = locale.getLanguage();
        if (language != null) {
            buffer.append(language);
            final String country = locale.getCountry();
            if (country != null) {
                buffer.append("_");
                buffer.append(country);
            }
        }
        return buffer.toString();
    }
}
