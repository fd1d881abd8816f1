/*
 * Maps each layout resource of the app to the integer ID Android assigns it, so code can pass
 * these constants to calls such as Activity.setContentView or LayoutInflater.inflate instead of
 * naming layout files. Every value follows Android's resource ID layout. The top byte is 0x7f for
 * the application's own package, the next byte is 0x04 for the layout type, and the low 16 bits
 * are an entry index. The 112 fields take entry indexes 0x0000 through 0x006f, counting up by one
 * in alphabetical order of name. The class holds no state; all its content is compile-time
 * constants.
 */
package com.velvoto.bree;

/**
 * Being final with only static members, the class works purely as a namespace for IDs. Each field
 * is a static final int set from a constant, so javac copies the value into every class that reads
 * it, and a changed value here reaches those callers only when they are recompiled.
 */
public final class R$layout {
    /**
     * Worked example: 0x7f040000 splits into package 0x7f, type 0x04 and entry 0x0000, the first
     * layout entry. The value must equal the ID in the packaged resource table, or inflating it
     * loads another layout or throws Resources.NotFoundException.
     */
    public static final int abc_action_bar_title_item = 0x7f040000;
    public static final int abc_action_bar_up_container = 0x7f040001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
    public static final int abc_action_menu_item_layout = 0x7f040003;
    public static final int abc_action_menu_layout = 0x7f040004;
    public static final int abc_action_mode_bar = 0x7f040005;
    public static final int abc_action_mode_close_item_material = 0x7f040006;
    public static final int abc_activity_chooser_view = 0x7f040007;
    public static final int abc_activity_chooser_view_list_item = 0x7f040008;
    public static final int abc_alert_dialog_material = 0x7f040009;
    public static final int abc_dialog_title_material = 0x7f04000a;
    public static final int abc_expanded_menu_layout = 0x7f04000b;
    public static final int abc_list_menu_item_checkbox = 0x7f04000c;
    public static final int abc_list_menu_item_icon = 0x7f04000d;
    public static final int abc_list_menu_item_layout = 0x7f04000e;
    public static final int abc_list_menu_item_radio = 0x7f04000f;
    public static final int abc_popup_menu_item_layout = 0x7f040010;
    public static final int abc_screen_content_include = 0x7f040011;
    public static final int abc_screen_simple = 0x7f040012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
    public static final int abc_screen_toolbar = 0x7f040014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
    public static final int abc_search_view = 0x7f040016;
    public static final int abc_select_dialog_material = 0x7f040017;
    public static final int abc_simple_dropdown_hint = 0x7f040018;
    /**
     * Indexes keep counting by one across name prefixes: activity_crop follows
     * abc_simple_dropdown_hint (0x18) as 0x19, so in this table a field's entry index equals its
     * alphabetical position counted from zero.
     */
    public static final int activity_crop = 0x7f040019;
    public static final int activity_database_upgrade = 0x7f04001a;
    public static final int activity_fragment_container = 0x7f04001b;
    public static final int activity_home = 0x7f04001c;
    public static final int activity_inbox_list = 0x7f04001d;
    public static final int activity_landing = 0x7f04001e;
    public static final int activity_map = 0x7f04001f;
    public static final int activity_profile_setting = 0x7f040020;
    public static final int activity_register = 0x7f040021;
    public static final int activity_select_image = 0x7f040022;
    public static final int activity_session = 0x7f040023;
    public static final int activity_setting = 0x7f040024;
    public static final int activity_splash = 0x7f040025;
    public static final int activity_webview = 0x7f040026;
    public static final int app_msg = 0x7f040027;
    public static final int crop_image_view = 0x7f040028;
    public static final int dialog_alert = 0x7f040029;
    public static final int dialog_guide_self = 0x7f04002a;
    public static final int dialog_item = 0x7f04002b;
    public static final int dialog_list = 0x7f04002c;
    public static final int dialog_loading = 0x7f04002d;
    public static final int dialog_name_edittext = 0x7f04002e;
    public static final int dialog_numberpicker = 0x7f04002f;
    public static final int dialog_photo_view = 0x7f040030;
    public static final int dialog_publish_send_layout = 0x7f040031;
    public static final int dialog_share = 0x7f040032;
    public static final int dialog_single_choice_item = 0x7f040033;
    public static final int empty_discovery = 0x7f040034;
    public static final int empty_feed_view = 0x7f040035;
    public static final int empty_inbox_message_view = 0x7f040036;
    public static final int empty_notify_view = 0x7f040037;
    public static final int footer_loading = 0x7f040038;
    public static final int footer_profile = 0x7f040039;
    public static final int fragment_base_session_list = 0x7f04003a;
    public static final int fragment_camera = 0x7f04003b;
    public static final int fragment_feed = 0x7f04003c;
    public static final int fragment_forgot_1_mobile = 0x7f04003d;
    public static final int fragment_forgot_2_captcha = 0x7f04003e;
    public static final int fragment_forgot_3_password = 0x7f04003f;
    public static final int fragment_inbox_list = 0x7f040040;
    public static final int fragment_login = 0x7f040041;
    public static final int fragment_message = 0x7f040042;
    public static final int fragment_notify = 0x7f040043;
    public static final int fragment_publish = 0x7f040044;
    public static final int fragment_publish_older = 0x7f040045;
    public static final int fragment_publish_tpl = 0x7f040046;
    public static final int fragment_register_1_profile = 0x7f040047;
    public static final int fragment_register_2_phone = 0x7f040048;
    public static final int fragment_register_3_captcha = 0x7f040049;
    public static final int header_post_comment_count = 0x7f04004a;
    public static final int header_post_image = 0x7f04004b;
    public static final int header_post_viewpager = 0x7f04004c;
    public static final int header_profile = 0x7f04004d;
    public static final int header_self = 0x7f04004e;
    public static final int header_topic = 0x7f04004f;
    public static final int include_360_recommend_app = 0x7f040050;
    public static final int include_actionbar_pulltorefresh_list = 0x7f040051;
    public static final int include_check_update = 0x7f040052;
    public static final int include_listview = 0x7f040053;
    public static final int include_post_layout = 0x7f040054;
    public static final int include_publish_editor = 0x7f040055;
    public static final int include_publish_share = 0x7f040056;
    public static final int include_recyclerview = 0x7f040057;
    public static final int include_recyclerview_with_toolbar = 0x7f040058;
    public static final int include_swipelayout_recyclerview = 0x7f040059;
    public static final int include_swipelayout_recyclerview_with_toolbar = 0x7f04005a;
    public static final int include_vertical_recyclerview = 0x7f04005b;
    public static final int listitem_feed = 0x7f04005c;
    public static final int listitem_grid_post = 0x7f04005d;
    public static final int listitem_notify = 0x7f04005e;
    public static final int msg_publish_success = 0x7f04005f;
    public static final int notification_media_action = 0x7f040060;
    public static final int notification_media_cancel_action = 0x7f040061;
    public static final int notification_template_big_media = 0x7f040062;
    public static final int notification_template_big_media_narrow = 0x7f040063;
    public static final int notification_template_lines = 0x7f040064;
    public static final int notification_template_media = 0x7f040065;
    public static final int notification_template_part_chronometer = 0x7f040066;
    public static final int notification_template_part_time = 0x7f040067;
    public static final int select_dialog_item_material = 0x7f040068;
    public static final int select_dialog_multichoice_material = 0x7f040069;
    public static final int select_dialog_singlechoice_material = 0x7f04006a;
    public static final int support_simple_spinner_dropdown_item = 0x7f04006b;
    public static final int toolbar_profile = 0x7f04006c;
    public static final int toolbar_topic = 0x7f04006d;
    public static final int widget_forward_count = 0x7f04006e;
    /**
     * widget_publish_add_bubble holds the highest index, 0x6f (111), so every ID from 0x7f040000
     * to 0x7f04006f is taken by the 112 fields; any added field needs a value outside that range
     * to stay distinct.
     */
    public static final int widget_publish_add_bubble = 0x7f04006f;

    /**
     * Lookups read the static fields through the class and never need an instance; an object built
     * by this constructor carries no state.
     */
    public R$layout() {
    }
}
