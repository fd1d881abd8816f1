/*
 * Bounded in-memory map of posts keyed by uuid, holding at most 20 entries and shared through a
 * lazily created singleton.
 */
package com.velvoto.bree.instances;

import com.velvoto.bree.beans.PostBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class PostStore extends LinkedHashMap<String, PostBean> {

    private static final int MAX_ENTRIES = 20;

    private static volatile PostStore sInstance = null;

    public static PostStore getInstance() {
        if (sInstance == null) {
            synchronized (PostStore.class) {
                if (sInstance == null) {
                    sInstance = new PostStore();
                }
            }
        }

        return sInstance;
    }

    /**
     * Called after each insertion; with the default insertion order, putting a 21st distinct uuid
     * evicts the earliest inserted entry, while re-putting an existing uuid keeps its original
     * place.
     */
    @Override
    protected boolean removeEldestEntry(Map.Entry<String, PostBean> eldest) {
        return size() > MAX_ENTRIES;
    }

    /**
     * Keys by postBean.getUuid(), so a post whose uuid is already present replaces the stored one.
     */
    public void put(PostBean postBean) {
        put(postBean.getUuid(), postBean);
    }

}
