package com.velvoto.bree.beans;

/**
 * 服务器返回的对话信息结构
 */
public class MessageResponseBean {
    /**
     * This pairs one message with one user; each is null until set.
     */
    private MessageBean message;
    private UserBean user;

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
