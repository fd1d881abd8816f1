/*
 * Keeps the signed-in session: a ticket and user uuid cached in memory and persisted in
 * Preferences, plus a token cookie in the shared ApiCookieStore so both HTTP clients send it.
 * saveSession writes all three places and clearSession wipes them; the getters fall back to
 * Preferences whenever the in-memory copy is null. getCurrentUser turns the stored uuid into a
 * UserBean by loading the matching user row from the greenDAO database and parsing its JSON.
 */
package com.velvoto.bree.instances;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.database.DaoHelper;

import greendao.GreenUser;

import java.util.Date;

import org.apache.http.impl.cookie.BasicClientCookie;

public class AuthStore {

    private String ticket;
    private String uuid;

    private static volatile AuthStore instance = null;

    public static AuthStore getInstance() {
        if (instance == null) {
            synchronized (AuthStore.class) {
                if (instance == null) {
                    instance = new AuthStore();
                }
            }
        }

        return instance;
    }

    private AuthStore() {

    }

    /**
     * Returns the cached ticket, else reads "ticket_v3" and caches it; a missing or empty stored
     * value returns null and is not cached, so the next call reads preferences again.
     */
    public String getTicket() {
        if (this.ticket != null) {
            return this.ticket;
        }

        String ticket = Preferences.getInstance().getString("ticket_v3", null);
        if (!TextUtils.isEmpty(ticket)) {
            this.ticket = ticket;
            return this.ticket;
        }

        return null;
    }

    /**
     * Same lookup as getTicket, using the "user_uuid_v3" key.
     */
    public String getUuid() {
        if (this.uuid != null) {
            return this.uuid;
        }

        String uuid = Preferences.getInstance().getString("user_uuid_v3", null);

        if (!TextUtils.isEmpty(uuid)) {
            this.uuid = uuid;
            return this.uuid;
        }

        return null;
    }

    /**
     * ticketBean and its user must be non-null, or this throws before any field is set. Fields are
     * updated first, so the getters see the new session even before the asynchronous preference
     * writes reach disk.
     */
    public final void saveSession(TicketBean ticketBean) {
        this.uuid = ticketBean.getUser().getUuid();
        this.ticket = ticketBean.getTicket();

        Preferences.getInstance().putString("ticket_v3", this.ticket);
        Preferences.getInstance().putString("user_uuid_v3", this.uuid);

        // The ticket is wrapped in double quotes as the cookie value. The long cast below keeps
        // the expiry sum from overflowing int, since 1000 * 86400 * 365 alone is 31,536,000,000.
        BasicClientCookie cookie = new BasicClientCookie("token", "\"" + this.ticket + "\"");
        cookie.setDomain("service.example");

        // 有效期十年
        cookie.setExpiryDate(new Date(System.currentTimeMillis() + (long) 1000 * 86400 * 365 * 10));

        ApiCookieStore.getInstance().addCookie(cookie);
    }

    /**
     * Returns null when there is no uuid, when the database lookup throws, or when no row matches;
     * otherwise parses the row's JSON into a new UserBean.
     */
    public UserBean getCurrentUser() {
        if (TextUtils.isEmpty(getUuid())) {
            return null;
        }

        GreenUser greenUser;
        try {
            greenUser = DaoHelper.getInstance().getDaoSession().getGreenUserDao().load(getUuid());
        } catch (Exception e) {
            e.printStackTrace();
            greenUser = null;
        }

        if (greenUser == null) {
            return null;
        }

        return JSON.parseObject(greenUser.getJson(), UserBean.class);
    }

    /**
     * Removes every key in Preferences.clearKeys, which covers more than the two session keys,
     * each in its own apply() commit, then empties the whole cookie store, token cookie included.
     */
    public final void clearSession() {
        this.ticket = null;
        this.uuid = null;

        for (String key : Preferences.clearKeys) {
            Preferences.getInstance().prefs.edit().remove(key).apply();
        }

        ApiCookieStore.getInstance().clear();
    }
}
