package com.velvoto.bree.instances;

import com.velvoto.bree.beans.UserBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Users handed from one screen to the next by uuid (ProfileActivity.start puts, onCreate gets).
 * Insertion-ordered, like PostStore, keeping at most 20.
 */
public class UserStore extends LinkedHashMap<String, UserBean> {

    private static final int MAX_ENTRIES = 20;

    private static volatile UserStore sInstance = null;

    public static UserStore getInstance() {
        if (sInstance == null) {
            synchronized (UserStore.class) {
                if (sInstance == null) {
                    sInstance = new UserStore();
                }
            }
        }

        return sInstance;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, UserBean> eldest) {
        return size() > MAX_ENTRIES;
    }
}
