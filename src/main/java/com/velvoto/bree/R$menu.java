/*
 * Holds the integer IDs of the app's menu resources for calls such as MenuInflater.inflate. Each
 * ID is in Android's 0x7f package with type byte 0x10, and the entry indexes run 0x0000 to 0x000c
 * in name order.
 */
package com.velvoto.bree;

public final class R$menu {
    public static final int ab_item_message = 0x7f100000;
    public static final int ac_activity_crop = 0x7f100001;
    public static final int ac_activity_hot_xiu = 0x7f100002;
    public static final int ac_activity_inbox = 0x7f100003;
    public static final int ac_activity_post = 0x7f100004;
    public static final int ac_activity_profile_other = 0x7f100005;
    public static final int ac_activity_profile_self = 0x7f100006;
    public static final int ac_activity_profile_setting = 0x7f100007;
    public static final int ac_activity_session = 0x7f100008;
    public static final int ac_fragment_message = 0x7f100009;
    public static final int ac_item_image_select = 0x7f10000a;
    public static final int dialog_session_long_click = 0x7f10000b;
    public static final int popup_select_photo = 0x7f10000c;

    public R$menu() {
    }
}
