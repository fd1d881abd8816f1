/*
 * Describes one push message: a PushAps payload, a type string and PushParam parameters. The
 * static types array lists the type strings the app knows about.
 */
package com.velvoto.bree.beans;

public class PushBean {
    /**
     * Only a reference list, because setType accepts any string without checking it against these
     * values.
     */
    public static final String[] types = {
            "message_new",
            "forward_new",
            "comment_new",
            "nearby",
            "app_update"
    };
    private PushAps aps;
    private String type;
    private PushParam param;

    public PushAps getAps() {
        return aps;
    }

    public void setAps(PushAps aps) {
        this.aps = aps;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PushParam getParam() {
        return param;
    }

    public void setParam(PushParam param) {
        this.param = param;
    }
}
