/*
 * Assigns each string resource of the app its integer ID, which calls such as Context.getString,
 * TextView.setText and Toast.makeText accept in place of literal text, so the shown wording comes
 * from the locale's resources. Values use Android's resource ID layout: 0x7f for the app package,
 * 0x07 for the string type and a 16-bit entry index. Unlike the other ID tables, the fields here
 * are listed by name but their indexes do not follow that order. Several entries among the abc_
 * names and one among the c names break the sequence. Across all 232 fields, each index from
 * 0x0000 to 0x00e7 is used once, so no two strings share an ID.
 */
package com.velvoto.bree;

/**
 * The class is final and made only of static final int constants, so it serves as a lookup
 * namespace. javac inlines each constant into the classes that read it, so a caller compiled
 * against one value keeps that value until it is rebuilt. A mismatch with the packaged resource
 * table makes getString return another string or throw Resources.NotFoundException.
 */
public final class R$string {
    /**
     * The index here is 0x0001, not 0x0000, so position in this list does not give the index and
     * the value must be read from the field rather than counted. The next field jumps to 0x000e,
     * and the run resumes at 0x0002 two lines later.
     */
    public static final int abc_action_bar_home_description = 0x7f070001;
    /**
     * Indexes 0x000e and 0x000f sit between 0x0001 and 0x0002 in this listing. Sorting the fields
     * by value, these two would come after 0x000d, an order different from the alphabetical one
     * shown.
     */
    public static final int abc_action_bar_home_description_format = 0x7f07000e;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f07000f;
    public static final int abc_action_bar_up_description = 0x7f070002;
    public static final int abc_action_menu_overflow_description = 0x7f070003;
    public static final int abc_action_mode_done = 0x7f070004;
    public static final int abc_activity_chooser_view_see_all = 0x7f070005;
    public static final int abc_activitychooserview_choose_application = 0x7f070006;
    /**
     * abc_search_hint takes 0x0010, placed between 0x0006 and 0x0007 in this listing. Together
     * with abc_toolbar_collapse_description at 0x0011, it completes the block of indexes 0x0001 to
     * 0x0011 held by the 17 abc_ fields.
     */
    public static final int abc_search_hint = 0x7f070010;
    public static final int abc_searchview_description_clear = 0x7f070007;
    public static final int abc_searchview_description_query = 0x7f070008;
    public static final int abc_searchview_description_search = 0x7f070009;
    public static final int abc_searchview_description_submit = 0x7f07000a;
    public static final int abc_searchview_description_voice = 0x7f07000b;
    public static final int abc_shareactionprovider_share_with = 0x7f07000c;
    public static final int abc_shareactionprovider_share_with_application = 0x7f07000d;
    public static final int abc_toolbar_collapse_description = 0x7f070011;
    /**
     * From here the indexes rise by one with the names, starting at 0x0012 (18).
     * add_black_list_success is 0x0013, and the run continues up to check_update at 0x0028 (40).
     */
    public static final int about = 0x7f070012;
    public static final int add_black_list_success = 0x7f070013;
    public static final int advanced_setting = 0x7f070014;
    public static final int age = 0x7f070015;
    public static final int age_format = 0x7f070016;
    public static final int age_unit = 0x7f070017;
    public static final int api_response_failure_network_error = 0x7f070018;
    public static final int api_response_failure_no_msg = 0x7f070019;
    public static final int api_response_failure_parse_error = 0x7f07001a;
    public static final int api_response_success_parse_error = 0x7f07001b;
    public static final int api_response_success_parse_null = 0x7f07001c;
    public static final int api_response_success_unkonwn = 0x7f07001d;
    public static final int app_name = 0x7f07001e;
    public static final int auto_count_down_finish = 0x7f07001f;
    public static final int avatar = 0x7f070020;
    public static final int background = 0x7f070021;
    public static final int black_list = 0x7f070022;
    public static final int camera = 0x7f070023;
    public static final int cancel = 0x7f070024;
    public static final int capture_source = 0x7f070025;
    public static final int chat_with_her = 0x7f070026;
    public static final int chat_with_him = 0x7f070027;
    public static final int check_update = 0x7f070028;
    /**
     * This field takes index 0x0000, the lowest string ID, although it sits among the c names. It
     * breaks the run, so check_update (0x0028) above is followed by comment (0x0029) below.
     */
    public static final int com_crashlytics_android_build_id = 0x7f070000;
    /**
     * The ascending run resumes here at 0x0029 and continues one by one without a gap to the end
     * of the list, giving 191 fields from 0x29 to 0xe7.
     */
    public static final int comment = 0x7f070029;
    public static final int comment_format = 0x7f07002a;
    public static final int confirm = 0x7f07002b;
    public static final int copied = 0x7f07002c;
    public static final int crop = 0x7f07002d;
    public static final int crop_avatar_source = 0x7f07002e;
    public static final int crop_bacground_source = 0x7f07002f;
    public static final int crop_empty_output_path = 0x7f070030;
    public static final int crop_fetch_bitmap_error = 0x7f070031;
    public static final int crop_loading_image = 0x7f070032;
    public static final int crop_save_bitmap_error = 0x7f070033;
    public static final int crop_save_image = 0x7f070034;
    public static final int crop_uri_null = 0x7f070035;
    public static final int database_upgrading = 0x7f070036;
    public static final int define_smoothprogressbar = 0x7f070037;
    public static final int delete = 0x7f070038;
    public static final int description = 0x7f070039;
    public static final int description_is_too_long = 0x7f07003a;
    public static final int dialog_add_black_message = 0x7f07003b;
    public static final int dialog_age_title = 0x7f07003c;
    public static final int dialog_avatar_title = 0x7f07003d;
    public static final int dialog_name_hint = 0x7f07003e;
    public static final int dialog_name_title = 0x7f07003f;
    public static final int dialog_share_title = 0x7f070040;
    public static final int dialog_sign_title = 0x7f070041;
    public static final int dislike = 0x7f070042;
    public static final int edit = 0x7f070043;
    public static final int feed = 0x7f070044;
    public static final int female = 0x7f070045;
    public static final int find_post_null = 0x7f070046;
    public static final int finish_toaster = 0x7f070047;
    public static final int forgot_password = 0x7f070048;
    public static final int forward = 0x7f070049;
    public static final int forward_count = 0x7f07004a;
    public static final int forward_count_text = 0x7f07004b;
    public static final int forward_map_title = 0x7f07004c;
    public static final int grid_post_footer_text_1 = 0x7f07004d;
    public static final int grid_post_footer_text_2 = 0x7f07004e;
    public static final int guide_feed_press = 0x7f07004f;
    public static final int guide_publish_control = 0x7f070050;
    public static final int guide_self = 0x7f070051;
    public static final int handling = 0x7f070052;
    public static final int height = 0x7f070053;
    public static final int i_know = 0x7f070054;
    public static final int ignore = 0x7f070055;
    public static final int inbox = 0x7f070056;
    public static final int inbox_say_hello = 0x7f070057;
    public static final int info_empty = 0x7f070058;
    public static final int is_latest_version = 0x7f070059;
    public static final int landing_captcha_verify = 0x7f07005a;
    public static final int landing_change_password = 0x7f07005b;
    public static final int landing_change_password_success = 0x7f07005c;
    public static final int landing_get_captcha = 0x7f07005d;
    public static final int landing_input_captcha = 0x7f07005e;
    public static final int landing_new_password = 0x7f07005f;
    public static final int landing_password = 0x7f070060;
    public static final int landing_password_invalid = 0x7f070061;
    public static final int landing_password_not_match = 0x7f070062;
    public static final int landing_password_too_short = 0x7f070063;
    public static final int landing_phone_number = 0x7f070064;
    public static final int landing_phone_number_invalid = 0x7f070065;
    public static final int landing_re_get_captcha = 0x7f070066;
    public static final int landing_re_get_captcha_after_time = 0x7f070067;
    public static final int landing_repeat_new_password = 0x7f070068;
    public static final int library_smoothprogressbar_author = 0x7f070069;
    public static final int library_smoothprogressbar_authorWebsite = 0x7f07006a;
    public static final int library_smoothprogressbar_isOpenSource = 0x7f07006b;
    public static final int library_smoothprogressbar_libraryDescription = 0x7f07006c;
    public static final int library_smoothprogressbar_libraryName = 0x7f07006d;
    public static final int library_smoothprogressbar_libraryVersion = 0x7f07006e;
    public static final int library_smoothprogressbar_libraryWebsite = 0x7f07006f;
    public static final int library_smoothprogressbar_licenseId = 0x7f070070;
    public static final int library_smoothprogressbar_repositoryLink = 0x7f070071;
    public static final int like = 0x7f070072;
    public static final int limit_dispatch_count_button = 0x7f070073;
    public static final int limit_dispatch_count_message = 0x7f070074;
    public static final int loading_captcha = 0x7f070075;
    public static final int loading_login = 0x7f070076;
    public static final int loading_logout = 0x7f070077;
    public static final int loading_register = 0x7f070078;
    public static final int login = 0x7f070079;
    public static final int logout_current_user = 0x7f07007a;
    public static final int male = 0x7f07007b;
    public static final int mark_all_read = 0x7f07007c;
    public static final int message = 0x7f07007d;
    public static final int message_close_delete_confirm = 0x7f07007e;
    public static final int message_resend = 0x7f07007f;
    public static final int message_send_image = 0x7f070080;
    public static final int more = 0x7f070081;
    public static final int name_is_too_long = 0x7f070082;
    public static final int nearby = 0x7f070083;
    public static final int need_re_login = 0x7f070084;
    public static final int new_post_tip = 0x7f070085;
    public static final int next_step = 0x7f070086;
    public static final int nick_name = 0x7f070087;
    public static final int no_comment = 0x7f070088;
    public static final int no_description = 0x7f070089;
    public static final int no_feed_message = 0x7f07008a;
    public static final int no_message = 0x7f07008b;
    public static final int no_notify_message = 0x7f07008c;
    public static final int notify = 0x7f07008d;
    public static final int notify_comment_type = 0x7f07008e;
    public static final int notify_forward_type = 0x7f07008f;
    public static final int open_camera_error_permission_disable = 0x7f070090;
    public static final int open_camera_error_title = 0x7f070091;
    public static final int open_camera_error_unknown = 0x7f070092;
    public static final int post_forbidden = 0x7f070093;
    public static final int profile_response_count_format = 0x7f070094;
    public static final int profile_send_count_format = 0x7f070095;
    public static final int profile_setting_title = 0x7f070096;
    public static final int publish_add_bubble = 0x7f070097;
    public static final int publish_add_bubble_again = 0x7f070098;
    public static final int publish_add_bubble_description = 0x7f070099;
    public static final int publish_calculated_message = 0x7f07009a;
    public static final int publish_calculating = 0x7f07009b;
    public static final int publish_calculating_message = 0x7f07009c;
    public static final int publish_edittext_hint = 0x7f07009d;
    public static final int publish_exit_message = 0x7f07009e;
    public static final int publish_exit_title = 0x7f07009f;
    public static final int publish_failed = 0x7f0700a0;
    public static final int publish_score_error = 0x7f0700a1;
    public static final int publish_score_format = 0x7f0700a2;
    public static final int publish_select_bubble = 0x7f0700a3;
    public static final int publish_select_bubble_description = 0x7f0700a4;
    public static final int publish_send_failed = 0x7f0700a5;
    public static final int publish_send_people = 0x7f0700a6;
    public static final int publish_send_retry = 0x7f0700a7;
    public static final int publish_sending = 0x7f0700a8;
    public static final int publish_share_count_down = 0x7f0700a9;
    public static final int publish_success = 0x7f0700aa;
    public static final int publish_text_too_short = 0x7f0700ab;
    public static final int publish_text_too_short_title = 0x7f0700ac;
    public static final int publish_xiu = 0x7f0700ad;
    public static final int register = 0x7f0700ae;
    public static final int register_avatar_invalid = 0x7f0700af;
    public static final int register_change_avatar = 0x7f0700b0;
    public static final int register_name = 0x7f0700b1;
    public static final int register_name_invalid = 0x7f0700b2;
    public static final int register_upload_avatar = 0x7f0700b3;
    public static final int report = 0x7f0700b4;
    public static final int report_success = 0x7f0700b5;
    public static final int rotate = 0x7f0700b6;
    public static final int save = 0x7f0700b7;
    public static final int save_profile_valid_false = 0x7f0700b8;
    public static final int select_image = 0x7f0700b9;
    public static final int select_image_from_camera = 0x7f0700ba;
    public static final int select_image_from_gallery = 0x7f0700bb;
    public static final int self = 0x7f0700bc;
    public static final int send = 0x7f0700bd;
    public static final int send_message_to_her = 0x7f0700be;
    public static final int send_message_to_him = 0x7f0700bf;
    public static final int session_footer_text_1 = 0x7f0700c0;
    public static final int session_footer_text_2 = 0x7f0700c1;
    public static final int session_message_image_content = 0x7f0700c2;
    public static final int setting = 0x7f0700c3;
    public static final int setting_advanced = 0x7f0700c4;
    public static final int setting_check_update = 0x7f0700c5;
    public static final int setting_clean_cache = 0x7f0700c6;
    public static final int setting_clean_cache_done = 0x7f0700c7;
    public static final int setting_current_version = 0x7f0700c8;
    public static final int setting_no_username = 0x7f0700c9;
    public static final int setting_recommend_app = 0x7f0700ca;
    public static final int setting_send_to_all_gender = 0x7f0700cb;
    public static final int setting_send_to_the_female = 0x7f0700cc;
    public static final int setting_send_to_the_male = 0x7f0700cd;
    public static final int settings_avatar_update = 0x7f0700ce;
    public static final int settings_dispatch_count_desc = 0x7f0700cf;
    public static final int settings_dispatch_count_title = 0x7f0700d0;
    public static final int share = 0x7f0700d1;
    public static final int share_title = 0x7f0700d2;
    public static final int sign = 0x7f0700d3;
    public static final int spb_default_speed = 0x7f0700d4;
    public static final int status_bar_notification_info_overflow = 0x7f0700d5;
    public static final int unknown = 0x7f0700d6;
    public static final int update_app_cancel = 0x7f0700d7;
    public static final int update_app_downloading = 0x7f0700d8;
    public static final int update_app_error = 0x7f0700d9;
    public static final int update_app_exit = 0x7f0700da;
    public static final int update_app_install_notification_content = 0x7f0700db;
    public static final int update_app_install_notification_title = 0x7f0700dc;
    public static final int update_app_notification_ticker = 0x7f0700dd;
    public static final int update_app_notification_title = 0x7f0700de;
    public static final int update_app_ok = 0x7f0700df;
    public static final int update_app_title = 0x7f0700e0;
    public static final int webview_loading = 0x7f0700e1;
    public static final int weibo = 0x7f0700e2;
    public static final int weibo_not_installed = 0x7f0700e3;
    public static final int weight = 0x7f0700e4;
    public static final int weixin = 0x7f0700e5;
    public static final int weixin_not_installed = 0x7f0700e6;
    /**
     * weixin_timeline ends the table at index 0x00e7 (231), the highest string entry. With indexes
     * starting at 0, that makes 232 distinct IDs, from 0x7f070000 to 0x7f0700e7.
     */
    public static final int weixin_timeline = 0x7f0700e7;

    /**
     * Every lookup reads a static field through the class, so no instance is needed, and the
     * object built here carries no state.
     */
    public R$string() {
    }
}
