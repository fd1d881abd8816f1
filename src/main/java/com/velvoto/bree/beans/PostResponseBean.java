package com.velvoto.bree.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 对于活动响应实体
 */
public class PostResponseBean {
    
    private PostBean post;

    public PostBean getPost() {
        return post;
    }

    public void setPost(PostBean post) {
        this.post = post;
    }

    /**
     * This never returns null; without a post key, post stays null.
     */
    public static PostResponseBean fromJson(JSONObject json){
        PostResponseBean bean = new PostResponseBean();
        if(json!=null && json.containsKey("post")){
            bean.setPost(JSON.parseObject(json.getJSONObject("post").toString(), PostBean.class));
        }
        return bean;
    }
}
