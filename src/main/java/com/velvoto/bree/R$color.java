/*
 * Maps each color name to a fixed int identifier, held as public static final fields of a final
 * class that has no instance state. Callers read a field such as white and pass the int on to
 * whatever looks the color up. Nothing here resolves, checks or stores an actual color value.
 * Every field is a compile-time constant, so javac copies the literal into each class that reads
 * it. A number changed here therefore only reaches callers that are recompiled against this class.
 */
package com.velvoto.bree;

/**
 * Declared final, so no subclass can add or hide identifiers. Every member is static, so the class
 * is used by name: R$color.alert yields 2131558407 without any object being created.
 */
public final class R$color {
    /**
     * The values do not follow field order. Seventeen fields, starting with this one at
     * 2131558524, hold the top of the range from 2131558524 to 2131558540. The other fields sit
     * between 2131558400 and 2131558523. Code must not assume that a field's position in this list
     * predicts its number.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558524;
    public static final int abc_background_cache_hint_selector_material_light = 2131558525;
    /**
     * Holds 2131558400, the lowest value in the class, even though it is listed after two fields
     * from the upper block.
     */
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558526;
    public static final int abc_primary_text_disable_only_material_light = 2131558527;
    public static final int abc_primary_text_material_dark = 2131558528;
    public static final int abc_primary_text_material_light = 2131558529;
    /**
     * A shared prefix does not mean adjacent numbers. abc_search_url_text is 2131558530 in the
     * upper block, while abc_search_url_text_normal, _pressed and _selected are 2131558401,
     * 2131558402 and 2131558403 in the lower block.
     */
    public static final int abc_search_url_text = 2131558530;
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558531;
    public static final int abc_secondary_text_material_light = 2131558532;
    public static final int accent_material_dark = 2131558404;
    public static final int accent_material_light = 2131558405;
    public static final int actionbar_separator = 2131558406;
    public static final int alert = 2131558407;
    public static final int avatar_blue = 2131558408;
    public static final int avatar_green = 2131558409;
    public static final int avatar_navy = 2131558410;
    public static final int avatar_purple = 2131558411;
    public static final int avatar_red = 2131558412;
    public static final int avatar_yellow = 2131558413;
    public static final int background_floating_material_dark = 2131558414;
    public static final int background_floating_material_light = 2131558415;
    public static final int background_material_dark = 2131558416;
    public static final int background_material_light = 2131558417;
    public static final int beige_black = 2131558418;
    public static final int beige_dark = 2131558419;
    /**
     * beige_enable is 2131558533 in the upper block, while its alphabetical neighbours beige_dark
     * and beige_light are 2131558419 and 2131558420. Sorting these fields by value therefore
     * separates names that sort together.
     */
    public static final int beige_enable = 2131558533;
    public static final int beige_light = 2131558420;
    public static final int beige_normal = 2131558421;
    public static final int bg_beige = 2131558422;
    public static final int bg_beige_fade_90 = 2131558423;
    public static final int bg_black = 2131558424;
    public static final int bg_gray = 2131558425;
    public static final int bg_white = 2131558426;
    public static final int black = 2131558427;
    /**
     * black_enable follows the same split: it is 2131558534, whereas black at the line above is
     * 2131558427.
     */
    public static final int black_enable = 2131558534;
    public static final int black_light = 2131558428;
    public static final int black_translucent = 2131558429;
    public static final int blue = 2131558430;
    public static final int blue_dark = 2131558431;
    public static final int bright_foreground_disabled_material_dark = 2131558432;
    public static final int bright_foreground_disabled_material_light = 2131558433;
    public static final int bright_foreground_inverse_material_dark = 2131558434;
    public static final int bright_foreground_inverse_material_light = 2131558435;
    public static final int bright_foreground_material_dark = 2131558436;
    public static final int bright_foreground_material_light = 2131558437;
    public static final int button_material_dark = 2131558438;
    public static final int button_material_light = 2131558439;
    public static final int camera_fade_black = 2131558440;
    public static final int cardview_dark_background = 2131558441;
    public static final int cardview_light_background = 2131558442;
    public static final int cardview_shadow_end_color = 2131558443;
    public static final int cardview_shadow_start_color = 2131558444;
    public static final int colorAccent = 2131558445;
    public static final int confirm = 2131558446;
    public static final int dim_foreground_disabled_material_dark = 2131558447;
    public static final int dim_foreground_disabled_material_light = 2131558448;
    public static final int dim_foreground_material_dark = 2131558449;
    public static final int dim_foreground_material_light = 2131558450;
    /**
     * fade_black_15 through fade_black_95 take the consecutive values 2131558451 to 2131558459 in
     * name order. The digits in each name leave no trace in its value, so for example
     * fade_black_50 is 2131558454.
     */
    public static final int fade_black_15 = 2131558451;
    public static final int fade_black_20 = 2131558452;
    public static final int fade_black_30 = 2131558453;
    public static final int fade_black_50 = 2131558454;
    public static final int fade_black_65 = 2131558455;
    public static final int fade_black_75 = 2131558456;
    public static final int fade_black_80 = 2131558457;
    public static final int fade_black_85 = 2131558458;
    public static final int fade_black_95 = 2131558459;
    public static final int fade_white_30 = 2131558460;
    public static final int fade_white_50 = 2131558461;
    public static final int fade_white_80 = 2131558462;
    public static final int fade_white_90 = 2131558463;
    public static final int gray_dark = 2131558464;
    public static final int gray_light = 2131558465;
    public static final int gray_normal = 2131558466;
    public static final int green = 2131558467;
    public static final int green_50 = 2131558468;
    public static final int green_dark = 2131558469;
    public static final int highlighted_text_material_dark = 2131558470;
    public static final int highlighted_text_material_light = 2131558471;
    public static final int hint_foreground_material_dark = 2131558472;
    public static final int hint_foreground_material_light = 2131558473;
    public static final int info = 2131558474;
    public static final int link_text_material_dark = 2131558475;
    public static final int link_text_material_light = 2131558476;
    public static final int material_blue_grey_800 = 2131558477;
    public static final int material_blue_grey_900 = 2131558478;
    public static final int material_blue_grey_950 = 2131558479;
    public static final int material_deep_teal_200 = 2131558480;
    public static final int material_deep_teal_500 = 2131558481;
    /**
     * message_image_border and message_image_mask, at 2131558535 and 2131558536, belong to the
     * upper block. The other message-related names are dimensions in R$dimen, not colors.
     */
    public static final int message_image_border = 2131558535;
    public static final int message_image_mask = 2131558536;
    public static final int pink = 2131558482;
    public static final int pink_beige_selected = 2131558537;
    public static final int pink_dark = 2131558483;
    public static final int primary_beige = 2131558484;
    public static final int primary_beige_dark = 2131558485;
    public static final int primary_dark_material_dark = 2131558486;
    public static final int primary_dark_material_light = 2131558487;
    public static final int primary_gray = 2131558488;
    public static final int primary_gray_dark = 2131558489;
    public static final int primary_gray_fade_70 = 2131558490;
    public static final int primary_material_dark = 2131558491;
    public static final int primary_material_light = 2131558492;
    public static final int primary_pink = 2131558493;
    public static final int primary_pink_dark = 2131558494;
    public static final int primary_pink_fade_30 = 2131558495;
    public static final int primary_pink_fade_50 = 2131558496;
    public static final int primary_text_default_material_dark = 2131558497;
    public static final int primary_text_default_material_light = 2131558498;
    public static final int primary_text_disabled_material_dark = 2131558499;
    public static final int primary_text_disabled_material_light = 2131558500;
    public static final int ripple_material_dark = 2131558501;
    public static final int ripple_material_light = 2131558502;
    public static final int secondary_text_default_material_dark = 2131558503;
    public static final int secondary_text_default_material_light = 2131558504;
    public static final int secondary_text_disabled_material_dark = 2131558505;
    public static final int secondary_text_disabled_material_light = 2131558506;
    /**
     * separator here is 2131558507. R$dimen also declares a field named separator with a different
     * value, so the class qualifier decides which identifier a caller gets.
     */
    public static final int separator = 2131558507;
    public static final int sex_female = 2131558508;
    public static final int sex_male = 2131558509;
    public static final int slate_black = 2131558510;
    public static final int slate_gray = 2131558511;
    public static final int spb_default_color = 2131558512;
    public static final int switch_thumb_disabled_material_dark = 2131558513;
    public static final int switch_thumb_disabled_material_light = 2131558514;
    /**
     * switch_thumb_material_dark and _light, at 2131558538 and 2131558539, are in the upper block.
     * The _disabled_ and _normal_ variants around them are in the lower block, at 2131558513 to
     * 2131558516.
     */
    public static final int switch_thumb_material_dark = 2131558538;
    public static final int switch_thumb_material_light = 2131558539;
    public static final int switch_thumb_normal_material_dark = 2131558515;
    public static final int switch_thumb_normal_material_light = 2131558516;
    public static final int transparent = 2131558517;
    public static final int white = 2131558518;
    /**
     * white_selected holds 2131558540, the highest value in the class.
     */
    public static final int white_selected = 2131558540;
    public static final int xui_purple = 2131558519;
    public static final int xui_red = 2131558520;
    public static final int xui_red_purple = 2131558521;
    public static final int yellow = 2131558522;
    /**
     * yellow_dark holds 2131558523, the highest value in the lower block and one below the upper
     * block's start at 2131558524. With 141 fields spanning 2131558400 to 2131558540, the range
     * has exactly as many values as there are fields.
     */
    public static final int yellow_dark = 2131558523;

    /**
     * Public no-argument constructor with an empty body. An instance has no fields of its own, so
     * creating one gives callers nothing the static fields do not already provide.
     */
    public R$color() {
    }
}
