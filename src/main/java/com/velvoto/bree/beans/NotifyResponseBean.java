package com.velvoto.bree.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对于通知列表的实体类
 */
public class NotifyResponseBean {
    private ListResponseBean<NotifyBean> notifications;
    private Map<String, PostBean> posts;
    private Map<String, UserBean> users;

    public Map<String, UserBean> getUsers() {
        return users;
    }

    public void setUsers(Map<String, UserBean> users) {
        this.users = users;
    }

    public Map<String, PostBean> getPosts() {
        return posts;
    }

    public void setPosts(Map<String, PostBean> posts) {
        this.posts = posts;
    }

    public ListResponseBean<NotifyBean> getNotifications() {
        return notifications;
    }

    public void setNotifications(ListResponseBean<NotifyBean> notifications) {
        this.notifications = notifications;
    }

    /**
     * This never returns null; a null json or an absent or null key leaves that field null.
     */
    public static NotifyResponseBean fromJson(JSONObject json){
        NotifyResponseBean bean = new NotifyResponseBean();
        List<PostBean> postsList;
        List<UserBean> userList;
        Map<String, PostBean> postMap;
        Map<String, UserBean> userMap;

        if(json!=null){
            if(json.containsKey("notifications")){
                NotifyListResponse responseBean = new NotifyListResponse();
                // A notifications key holding null still yields a NotifyListResponse, but with
                // empty fields.
                responseBean.parseFrom(json.getJSONObject("notifications"));
                bean.setNotifications(responseBean);
            }
            if(json.getJSONArray("posts") != null){
                postsList = JSON.parseArray(json.getJSONArray("posts").toString(), PostBean.class);
                postMap = new HashMap<>();
                // Posts are keyed by uuid so a NotifyBean's post_uuid can be looked up here; a
                // repeated uuid keeps the last post.
                for (PostBean pb: postsList){
                    postMap.put(pb.getUuid(),pb);
                }
                bean.setPosts(postMap);
            }
            if(json.getJSONArray("users") != null){
                userList = JSON.parseArray(json.getJSONArray("users").toString(), UserBean.class);
                userMap = new HashMap<>();
                // Users are keyed by uuid to match from_user_uuid; duplicates keep the last entry.
                for (UserBean ub:userList){
                    userMap.put(ub.getUuid(),ub);
                }
                bean.setUsers(userMap);
            }
        }
        return bean;
    }
}
