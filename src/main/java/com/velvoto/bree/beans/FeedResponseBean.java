package com.velvoto.bree.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对于一个活动列表实体
 */
public class FeedResponseBean {
    private ListResponseBean<PostBean> feeds;
    private Map<String, UserBean> users;

    public Map<String, UserBean> getUsers() {
        return users;
    }

    public void setUsers(Map<String, UserBean> users) {
        this.users = users;
    }

    public ListResponseBean<PostBean> getFeeds() {
        return feeds;
    }

    public void setFeeds(ListResponseBean<PostBean> feeds) {
        this.feeds = feeds;
    }

    /**
     * json转换bean
     * @param json json数据
     * @return FeedResponseBean
     */
    public static FeedResponseBean fromJson(JSONObject json){
        // This never returns null; a null json or an absent or null key leaves the matching field null.
        FeedResponseBean bean = new FeedResponseBean();

        List<UserBean> userList ;
        Map<String, UserBean> userMap;

        if(json!=null){
            if(json.containsKey("feeds")){
                // A feeds key holding null still yields a PostListResponse, but with empty fields.
                PostListResponse responseBean = new PostListResponse();
                responseBean.parseFrom(json.getJSONObject("feeds"));
                bean.setFeeds(responseBean);
            }
            if(json.getJSONArray("users") != null){
                userList = JSON.parseArray(json.getJSONArray("users").toString(), UserBean.class);
                userMap = new HashMap<>();
                // Users are keyed by uuid; a repeated uuid keeps the last entry.
                for (UserBean ub: userList){
                    userMap.put(ub.getUuid(),ub);
                }
                bean.setUsers(userMap);
            }
        }

        return bean;
    }
}
