/*
 * Named group of topics with a title and a list of TopicBean. Both are public fields that also
 * have accessors.
 */
package com.velvoto.bree.beans;

import java.util.List;

public class TopicGroupBean {
    public String title;
    /**
     * Stays null, not empty, until it is set.
     */
    public List<TopicBean> topics;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }
}
