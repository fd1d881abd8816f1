/*
 * Bus event holding a list of posts, a map of users keyed by string, and an int position, all
 * fixed at construction and exposed through getters only. The list and map are stored as passed
 * rather than copied, so later changes made by the sender are seen by subscribers.
 */
package com.velvoto.bree.eventbus.events;

import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

import java.util.List;
import java.util.Map;

public class ShowPostEvent {

    private List<PostBean> postList;
    private Map<String, UserBean> userMap;
    private int position;

    public ShowPostEvent(List<PostBean> postList, Map<String, UserBean> userMap, int position) {
        this.postList = postList;
        this.userMap = userMap;
        this.position = position;
    }

    public List<PostBean> getPostList() {
        return postList;
    }

    public Map<String, UserBean> getUserMap() {
        return userMap;
    }

    public int getPosition() {
        return position;
    }

}
