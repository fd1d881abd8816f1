/*
 * Maps each dimension name, such as margins, text sizes, avatar widths and spacing steps, to a
 * fixed int identifier held in a public static final field. Callers read a field and pass the int
 * to whatever looks up the real size; no measurement is stored or computed here. The fields are
 * compile-time constants, so javac inlines each value into the classes that read it, and a change
 * here only reaches callers that are recompiled. The 137 fields span 2131230720 to 2131230856.
 */
package com.velvoto.bree;

/**
 * Final class with static-only members, used by name: R$dimen.margin_default yields 2131230808
 * without creating an instance.
 */
public final class R$dimen {
    /**
     * This first field is 2131230732, not the lowest value. Eighteen fields scattered through the
     * list hold 2131230720 to 2131230737. The rest, in name order, run on from 2131230738.
     */
    public static final int abc_action_bar_content_inset_material = 2131230732;
    public static final int abc_action_bar_default_height_material = 2131230721;
    public static final int abc_action_bar_default_padding_material = 2131230722;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230736;
    public static final int abc_action_bar_navigation_padding_start_material = 2131230733;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230734;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230737;
    public static final int abc_action_bar_progress_bar_size = 2131230723;
    /**
     * abc_action_bar_stacked_max_height starts that ordered run at 2131230738. From here, each
     * field outside the eighteen is one more than the previous such field, up to the last line.
     */
    public static final int abc_action_bar_stacked_max_height = 2131230738;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230739;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230740;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230741;
    public static final int abc_action_button_min_height_material = 2131230742;
    public static final int abc_action_button_min_width_material = 2131230743;
    public static final int abc_action_button_min_width_overflow_material = 2131230744;
    /**
     * abc_alert_dialog_button_bar_height holds 2131230720, the lowest value here, although it
     * appears after fifteen other abc_ fields.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131230720;
    public static final int abc_button_inset_horizontal_material = 2131230745;
    public static final int abc_button_inset_vertical_material = 2131230746;
    public static final int abc_button_padding_horizontal_material = 2131230747;
    public static final int abc_button_padding_vertical_material = 2131230748;
    public static final int abc_config_prefDialogWidth = 2131230726;
    public static final int abc_control_corner_material = 2131230749;
    public static final int abc_control_inset_material = 2131230750;
    public static final int abc_control_padding_material = 2131230751;
    public static final int abc_dialog_list_padding_vertical_material = 2131230752;
    public static final int abc_dialog_min_width_major = 2131230753;
    public static final int abc_dialog_min_width_minor = 2131230754;
    public static final int abc_dialog_padding_material = 2131230755;
    public static final int abc_dialog_padding_top_material = 2131230756;
    public static final int abc_disabled_alpha_material_dark = 2131230757;
    public static final int abc_disabled_alpha_material_light = 2131230758;
    public static final int abc_dropdownitem_icon_width = 2131230759;
    public static final int abc_dropdownitem_text_padding_left = 2131230760;
    public static final int abc_dropdownitem_text_padding_right = 2131230761;
    public static final int abc_edit_text_inset_bottom_material = 2131230762;
    public static final int abc_edit_text_inset_horizontal_material = 2131230763;
    public static final int abc_edit_text_inset_top_material = 2131230764;
    public static final int abc_floating_window_z = 2131230765;
    public static final int abc_list_item_padding_horizontal_material = 2131230766;
    public static final int abc_panel_menu_list_width = 2131230767;
    public static final int abc_search_view_preferred_width = 2131230768;
    public static final int abc_search_view_text_min_width = 2131230727;
    public static final int abc_switch_padding = 2131230735;
    public static final int abc_text_size_body_1_material = 2131230769;
    public static final int abc_text_size_body_2_material = 2131230770;
    public static final int abc_text_size_button_material = 2131230771;
    public static final int abc_text_size_caption_material = 2131230772;
    public static final int abc_text_size_display_1_material = 2131230773;
    public static final int abc_text_size_display_2_material = 2131230774;
    public static final int abc_text_size_display_3_material = 2131230775;
    public static final int abc_text_size_display_4_material = 2131230776;
    public static final int abc_text_size_headline_material = 2131230777;
    public static final int abc_text_size_large_material = 2131230778;
    public static final int abc_text_size_medium_material = 2131230779;
    public static final int abc_text_size_menu_material = 2131230780;
    public static final int abc_text_size_small_material = 2131230781;
    public static final int abc_text_size_subhead_material = 2131230782;
    /**
     * The two toolbar text sizes, at 2131230724 and 2131230725, belong to the early block. The
     * other abc_text_size_ fields run from 2131230769 to 2131230783, so their numbers are not
     * contiguous as a group.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131230724;
    public static final int abc_text_size_title_material = 2131230783;
    public static final int abc_text_size_title_material_toolbar = 2131230725;
    public static final int actionbar_popup_width = 2131230784;
    public static final int avatar_big_border_width = 2131230785;
    public static final int avatar_big_width = 2131230786;
    public static final int avatar_border_width = 2131230787;
    public static final int avatar_huge_width = 2131230788;
    public static final int avatar_mini_border_width = 2131230789;
    public static final int avatar_mini_width = 2131230790;
    public static final int avatar_normal_width = 2131230791;
    public static final int avatar_small_width = 2131230792;
    public static final int camera_shot_button_width = 2131230793;
    public static final int cardview_compat_inset_shadow = 2131230794;
    public static final int cardview_default_elevation = 2131230795;
    public static final int cardview_default_radius = 2131230796;
    public static final int crop_control_bar_height = 2131230797;
    /**
     * The four dialog_fixed_ fields take 2131230728 to 2131230731, inside the early block, in the
     * order height_major, height_minor, width_major, width_minor.
     */
    public static final int dialog_fixed_height_major = 2131230728;
    public static final int dialog_fixed_height_minor = 2131230729;
    public static final int dialog_fixed_width_major = 2131230730;
    public static final int dialog_fixed_width_minor = 2131230731;
    public static final int disabled_alpha_material_dark = 2131230798;
    public static final int disabled_alpha_material_light = 2131230799;
    public static final int headerbar_elevation = 2131230800;
    public static final int home_avatar_offset = 2131230801;
    public static final int home_avatar_width = 2131230802;
    public static final int home_camera_button_width = 2131230803;
    public static final int home_drag_view_height = 2131230804;
    public static final int home_pink_dark_separator = 2131230805;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230806;
    public static final int last_pager_tip_width = 2131230807;
    /**
     * The six margin fields get 2131230808 to 2131230813 in alphabetical order: default, huge,
     * large, middle, small, tiny. A larger identifier therefore says nothing about a larger
     * margin; margin_tiny has the highest number.
     */
    public static final int margin_default = 2131230808;
    public static final int margin_huge = 2131230809;
    public static final int margin_large = 2131230810;
    public static final int margin_middle = 2131230811;
    public static final int margin_small = 2131230812;
    public static final int margin_tiny = 2131230813;
    public static final int message_item_arrow_height = 2131230814;
    public static final int message_item_arrow_radius = 2131230815;
    public static final int message_item_arrow_width = 2131230816;
    public static final int message_item_image_border_width = 2131230817;
    public static final int message_item_image_width = 2131230818;
    public static final int message_item_margin = 2131230819;
    public static final int message_item_margin_right_style = 2131230820;
    public static final int message_item_min_height = 2131230821;
    public static final int message_item_radius = 2131230822;
    public static final int message_item_status_margin = 2131230823;
    public static final int message_item_status_width = 2131230824;
    /**
     * The mtrl_space_ fields are numbered by string order, not by the digits in their names. For
     * example, mtrl_space_4 (2131230829) comes after mtrl_space_36 (2131230828), and mtrl_space_8
     * is last at 2131230835.
     */
    public static final int mtrl_space_12 = 2131230825;
    public static final int mtrl_space_16 = 2131230826;
    public static final int mtrl_space_24 = 2131230827;
    public static final int mtrl_space_36 = 2131230828;
    public static final int mtrl_space_4 = 2131230829;
    public static final int mtrl_space_48 = 2131230830;
    public static final int mtrl_space_56 = 2131230831;
    public static final int mtrl_space_6 = 2131230832;
    public static final int mtrl_space_64 = 2131230833;
    public static final int mtrl_space_72 = 2131230834;
    public static final int mtrl_space_8 = 2131230835;
    public static final int notification_large_icon_height = 2131230836;
    public static final int notification_large_icon_width = 2131230837;
    public static final int notification_subtext_size = 2131230838;
    public static final int post_action_tip_height = 2131230839;
    public static final int post_action_tip_width = 2131230840;
    public static final int post_map_layout_height = 2131230841;
    public static final int profile_avatar_width = 2131230842;
    public static final int profile_background_height = 2131230843;
    public static final int profile_info_layout_height = 2131230844;
    public static final int profile_toolbar_avatar_width = 2131230845;
    public static final int publish_point_height = 2131230846;
    public static final int publish_point_shadow_height = 2131230847;
    public static final int publish_point_width = 2131230848;
    /**
     * separator here is 2131230849. R$color.separator is a different field with the value
     * 2131558507, so code that drops the class qualifier or mixes the two passes an identifier of
     * the wrong kind.
     */
    public static final int separator = 2131230849;
    public static final int session_image_layout_with = 2131230850;
    public static final int session_layout_height = 2131230851;
    public static final int setting_avatar_background_height = 2131230852;
    public static final int setting_avatar_width = 2131230853;
    public static final int setting_send_to_sex = 2131230854;
    public static final int spb_default_stroke_separator_length = 2131230855;
    /**
     * spb_default_stroke_width holds 2131230856, the highest value. Since 2131230856 − 2131230720
     * + 1 = 137, the range has exactly as many values as there are fields.
     */
    public static final int spb_default_stroke_width = 2131230856;

    /**
     * Public no-argument constructor with an empty body. The class keeps no instance fields, so an
     * object of it carries no data beyond the shared static constants.
     */
    public R$dimen() {
    }
}
