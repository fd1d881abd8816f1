/*
 * Parameters carried by a push: two uuid strings and an int version_code. The accessors keep the
 * underscores of the field names, so bean-based JSON mapping sees properties named exactly like
 * the fields.
 */
package com.velvoto.bree.beans;

public class PushParam {
    private String with_user_uuid;
    private String message_uuid;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int version_code;

    public String getWith_user_uuid() {
        return with_user_uuid;
    }

    public void setWith_user_uuid(String with_user_uuid) {
        this.with_user_uuid = with_user_uuid;
    }

    public String getMessage_uuid() {
        return message_uuid;
    }

    public void setMessage_uuid(String message_uuid) {
        this.message_uuid = message_uuid;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
