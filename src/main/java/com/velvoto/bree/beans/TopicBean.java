package com.velvoto.bree.beans;

/**
 * Holds display and grouping data for one topic: images, texts, a uuid, a starred flag, an int
 * type, grouping fields and promotion and publish fields. All of it is set and read through plain
 * accessors.
 */
public class TopicBean {
    private String background;
    private String logo;
    private String meta;
    private String name;
    private String description;
    private String uuid;
    /**
     * Defaults to false, and the accessor is isStared, so the bean property is named "stared".
     */
    private boolean stared;
    private int type;
    /**
     * The only field with a non-default initial value, so a topic shows its separator unless this
     * is set to false.
     */
    private boolean showSeparator = true;
    /**
     * A long, unlike the int type above, and it reads 0 when never set.
     */
    private long groupType;
    private String groupTitle;
    /**
     * The four fields below are camelCase, but their accessors use snake_case names such as
     * getPromotion_action, so bean-based mapping sees promotion_action, promotion_image,
     * publish_button_title and publish_tag.
     */
    private String promotionAction;
    private String promotionImage;
    private String publishButtonTitle;
    private String publishTag;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStared() {
        return stared;
    }

    public void setStared(boolean stared) {
        this.stared = stared;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

    public long getGroupType() {
        return groupType;
    }

    public void setGroupType(long groupType) {
        this.groupType = groupType;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Renaming this or the other snake_case accessors below changes the property name that
     * bean-based mapping uses, not just the Java method name.
     */
    public String getPromotion_action() {
        return promotionAction;
    }

    public void setPromotion_action(String promotionAction) {
        this.promotionAction = promotionAction;
    }

    public String getPromotion_image() {
        return promotionImage;
    }

    public void setPromotion_image(String promotionImage) {
        this.promotionImage = promotionImage;
    }

    public String getPublish_button_title() {
        return publishButtonTitle;
    }

    public void setPublish_button_title(String publishButtonTitle) {
        this.publishButtonTitle = publishButtonTitle;
    }

    public String getPublish_tag() {
        return publishTag;
    }

    public void setPublish_tag(String publishTag) {
        this.publishTag = publishTag;
    }
}
