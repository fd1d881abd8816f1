package com.velvoto.bree.network;

import android.text.TextUtils;

import com.velvoto.bree.instances.AuthStore;

import java.net.URLEncoder;

/**
 * api拼装
 *
 */
public class ApiUrlHelper {
    //token的key
    private static final String KEY_TOKEN = "token";

    /**
     * 使用token拼装
     */
    public static String buildUrl(final String apiString) {
        // The system properties bree.api.scheme and bree.api.host (host[:port]) point runs and
        // tests at another server, such as the stand-in API server on this machine.
        String url = String.format("%s://%s/%s", System.getProperty("bree.api.scheme", "https"),
                System.getProperty("bree.api.host", "api.service.example"), apiString);
        StringBuilder sb = new StringBuilder(url);
        String token = getEncodeTicket();
        if (!TextUtils.isEmpty(token)) {
            String symbol = url.contains("?") ? "&" : "?";
            sb.append(symbol).append(KEY_TOKEN).append("=").append(token);
        }
        return sb.toString();
    }

    /**
     * 获取urlencode编码后的ticket
     */
    public static String getEncodeTicket() {
        // Returns null for a null or empty ticket. If encoding throws, the ticket is returned as
        // it was.
        String ret = null;
        String token = AuthStore.getInstance().getTicket();
        if (!TextUtils.isEmpty(token)) {
            try {
                token = URLEncoder.encode(token, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = token;
        }
        return ret;
    }
}
