/*
 * Holds a page of profile posts together with the users they mention, and fromJson builds both
 * from one JSON object. Posts are parsed through a ProfilePostsResponse. Users arrive as a JSON
 * array and are put into a map keyed by uuid, so a user can be looked up by uuid.
 */
package com.velvoto.bree.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfilePostListBean {
    private ListResponseBean<PostBean> posts;
    /**
     * Keyed by UserBean.getUuid; stays null unless fromJson found a users array.
     */
    private Map<String, UserBean> users;

    public Map<String, UserBean> getUsers() {
        return users;
    }

    public void setUsers(Map<String, UserBean> users) {
        this.users = users;
    }

    public ListResponseBean<PostBean> getPosts() {
        return posts;
    }

    public void setPosts(ListResponseBean<PostBean> posts) {
        this.posts = posts;
    }

    /**
     * Null input gives an empty bean. A missing key, or a null users value, leaves posts or users null, not empty, so
     * callers must check both.
     */
    public static ProfilePostListBean fromJson(JSONObject jsonObject) {
        ProfilePostListBean bean = new ProfilePostListBean();
        if (jsonObject == null) {
            return bean;
        }
        // Only the key's presence is checked here, unlike users below, so a "posts" key with a
        // null value still creates a response and passes null to parseFrom.
        if (jsonObject.containsKey("posts")) {
            ProfilePostsResponse response = new ProfilePostsResponse();
            response.parseFrom(jsonObject.getJSONObject("posts"));
            bean.setPosts(response);
        }
        if (jsonObject.getJSONArray("users") != null) {
            JSONArray array = jsonObject.getJSONArray("users");
            Map<String, UserBean> users = new HashMap<>();
            List<UserBean> beans = JSON.parseArray(array.toString(), UserBean.class);
            for (UserBean userBean : beans) {
                // HashMap.put replaces earlier entries, so if two users share a uuid the later one
                // in the array wins; for example uuids a, b, a give a map of two entries.
                users.put(userBean.getUuid(), userBean);
            }
            bean.setUsers(users);
        }
        return bean;
    }
}
