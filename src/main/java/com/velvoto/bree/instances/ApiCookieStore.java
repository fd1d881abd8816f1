/*
 * Singleton cookie store backed by the loopj PersistentCookieStore and built from the application
 * context. Both HTTP clients share it, and AuthStore uses it to add and clear the token cookie.
 */
package com.velvoto.bree.instances;

import android.content.Context;

import com.loopj.android.http.PersistentCookieStore;
import com.velvoto.bree.App;

public class ApiCookieStore extends PersistentCookieStore {

    private static volatile ApiCookieStore instance = null;

    public static ApiCookieStore getInstance() {
        if (instance == null) {
            synchronized (ApiCookieStore.class) {
                if (instance == null) {
                    instance = new ApiCookieStore(App.getContext());
                }
            }
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the store.
     */
    private ApiCookieStore(Context context) {
        super(context);
    }
}
