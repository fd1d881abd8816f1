/*
 * Wraps the app's default SharedPreferences in a lazily created singleton built from the
 * application context. Callers read and write single values through typed helpers, while clearKeys
 * lists the keys that AuthStore.clearSession deletes through the public prefs field.
 */
package com.velvoto.bree.instances;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velvoto.bree.App;

public class Preferences {

    private static volatile Preferences instance = null;
    public SharedPreferences prefs;

    private Preferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private Preferences() {
    }

    public static Preferences getInstance() {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences(App.getContext());
                }
            }
        }

        return instance;
    }

    /**
     * Keys deleted by AuthStore.clearSession; any key added here is erased whenever the session is
     * cleared.
     */
    public static String[] clearKeys = new String[]{
            "ticket_v3",
            "user_uuid_v3",
            "push_client_id",
            "last_raw_contact_Id",
            "guide_publish_control",
            "guide_feed_long_press"
    };

    /**
     * The setters use apply(): the disk write is asynchronous, the new value is visible to
     * reads at once, and no success result is returned.
     */
    public final void putString(String prefKey, String prefValue) {
        this.prefs.edit().putString(prefKey, prefValue).apply();
    }

    /**
     * defaultValue is returned when the key is absent.
     */
    public final String getString(String prefKey, String defaultValue) {
        return this.prefs.getString(prefKey, defaultValue);
    }

    public final void putInt(String prefKey, int prefValue) {
        this.prefs.edit().putInt(prefKey, prefValue).apply();
    }

    public final void putLong(String key, long value) {
        this.prefs.edit().putLong(key, value).apply();
    }

    /**
     * Only ever stores true; getBoolean returns false for a key never set, so an absent key reads
     * as false.
     */
    public final void putTrue(String key) {
        this.prefs.edit().putBoolean(key, true).apply();
    }

    public final boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }
}
