/*
 * Lazily builds a shared blocking SyncHttpClient configured like ApiClient's asynchronous one,
 * with the same ports, User-Agent, Accept-Language and ApiCookieStore, so the session cookie
 * applies to both clients. Each request blocks the calling thread until its response is handled.
 */
package com.velvoto.bree.instances;

import com.loopj.android.http.SyncHttpClient;

public class SyncApiClient {

    private static volatile SyncHttpClient instance = null;

    public static SyncHttpClient getInstance() {
        if(instance == null) {
            synchronized (SyncApiClient.class) {
                if(instance == null) {
                    instance = new SyncHttpClient(false, 80, 443);

                    instance.setUserAgent(ApiClient.getUserAgent());
                    instance.setCookieStore(ApiCookieStore.getInstance());
                    instance.addHeader("Accept-Language", ApiClient.getCurrentAcceptLanguage());
                }
            }
        }

        return instance;
    }
}
