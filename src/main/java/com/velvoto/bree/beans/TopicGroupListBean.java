/*
 * Wrapper around a list of topic groups, and that list stays null until it is set.
 */
package com.velvoto.bree.beans;

import java.util.List;

public class TopicGroupListBean {
    public List<TopicGroupBean> list;

    public List<TopicGroupBean> getList() {
        return list;
    }

    public void setList(List<TopicGroupBean> list) {
        this.list = list;
    }
}
