package com.velvoto.bree.beans;

import java.util.List;

/**
 * 消息列表实体类
 */
public class MessageListBean {
    /**
     * Messages and users are separate lists; nothing here links a message to its user.
     */
    private List<MessageBean> messages;
    private List<UserBean> users;

    public List<MessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
    }

    public List<UserBean> getUsers() {
        return users;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
