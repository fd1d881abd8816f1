/*
 * Plain bean for a user with a uuid, a name, avatar and background uuids and a description. It
 * extends IBean by overriding getUuid, and the accessors keep underscores such as getAvatar_uuid,
 * so bean-based mapping sees avatar_uuid and background_uuid.
 */
package com.velvoto.bree.beans;

public class UserBean extends IBean{
    private String uuid;
    private String name;
    private String avatar_uuid;
    private String background_uuid;
    private String description;

    /**
     * ProfilePostListBean keys its users map on this value, and DaoHelper.saveUser stores it with
     * the user row.
     */
    @Override
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAvatar_uuid() {
        return avatar_uuid;
    }

    public void setAvatar_uuid(String avatar_uuid) {
        this.avatar_uuid = avatar_uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground_uuid() {
        return background_uuid;
    }

    public void setBackground_uuid(String background_uuid) {
        this.background_uuid = background_uuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
