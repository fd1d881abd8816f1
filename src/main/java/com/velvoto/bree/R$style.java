/*
 * Gives each style and theme of the app a fixed int identifier, one public static final field per
 * style name, for Android calls that take a style or theme resource id, such as Activity.setTheme
 * or the defStyleRes argument of a view constructor. The class has no methods and no changing
 * state, so no setup or call order applies: code reads a field by name and passes the number on.
 * Field order carries no meaning, since neither names nor values are sorted throughout, so each
 * style is found by its name alone.
 */
package com.velvoto.bree;

/**
 * Final, so it cannot be subclassed, and every member is static, so callers write R$style.Name and
 * never need an instance. Each field has a literal initialiser, which makes it a constant
 * expression in Java: classes that read it get the number copied into their own code, and may use
 * it as a switch case label. A changed value here therefore only reaches callers that are
 * recompiled. Each number must also match the style entry of the same name in the resource table
 * packaged with the app, or a lookup lands on a different style or on none.
 */
public final class R$style {
    /**
     * The listing is not ordered by value. This constant is 2131296376 and the next is 2131296377,
     * yet AppBaseTheme a few fields below is 2131296259, far lower. A missing id therefore cannot
     * be found by looking for a numeric neighbour.
     */
    public static final int ActionBar_Solid_XiuTheme = 2131296376;
    public static final int ActionBar_Transparent_XiuTheme = 2131296377;
    /**
     * The field with the same name plus a Base_ prefix, Base_AlertDialog_AppCompat, is 2131296384,
     * six higher than this one. Such a name is a separate field with its own id, not an offset
     * from this value.
     */
    public static final int AlertDialog_AppCompat = 2131296378;
    public static final int AlertDialog_AppCompat_Light = 2131296379;
    public static final int Animation_AppCompat_Dialog = 2131296380;
    public static final int Animation_AppCompat_DropDownUp = 2131296381;
    /**
     * AppBaseTheme 2131296259 and AppTheme 2131296382 differ by 123 despite their close names, so
     * no id may be computed from another by adding an offset; read the field instead.
     */
    public static final int AppBaseTheme = 2131296259;
    public static final int AppTheme = 2131296382;
    public static final int AppTheme_Base = 2131296383;
    public static final int Base_AlertDialog_AppCompat = 2131296384;
    public static final int Base_AlertDialog_AppCompat_Light = 2131296385;
    public static final int Base_Animation_AppCompat_Dialog = 2131296386;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131296387;
    /**
     * Listed ahead of Base_DialogWindowTitle_AppCompat although its value, 2131296389, is one
     * higher than that field's 2131296388. In this pair an upper-case letter such as the B of
     * Background comes before an underscore, which matches character-code order, but the class
     * does not keep that order throughout.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131296389;
    public static final int Base_DialogWindowTitle_AppCompat = 2131296388;
    /**
     * Names that differ only in their V part are still separate styles with separate ids, for
     * example 2131296268 here and 2131296339 for Base_V21_Theme_AppCompat_Dialog. Choosing one of
     * them selects a distinct style, not another form of the same id.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131296268;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131296269;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131296278;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131296279;
    public static final int Base_V21_Theme_AppCompat = 2131296338;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131296339;
    public static final int Base_V21_Theme_AppCompat_Light = 2131296340;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131296341;
    public static final int Base_V7_Theme_AppCompat = 2131296406;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131296407;
    public static final int Base_V7_Theme_AppCompat_Light = 2131296408;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131296409;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131296410;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131296411;
    /**
     * The Base_Widget_AppCompat fields take values from several runs. The first three here are
     * 2131296412 to 2131296414, then Base_Widget_AppCompat_ActionBar_TabText drops to 2131296342,
     * so the ids of related widget styles are not contiguous.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131296412;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131296413;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131296414;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131296342;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131296343;
    public static final int Base_Widget_AppCompat_ActionButton = 2131296344;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131296345;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131296346;
    public static final int Base_Widget_AppCompat_ActionMode = 2131296415;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131296416;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131296280;
    public static final int Base_Widget_AppCompat_Button = 2131296347;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131296348;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131296349;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131296417;
    public static final int Base_Widget_AppCompat_Button_Small = 2131296350;
    public static final int Base_Widget_AppCompat_ButtonBar = 2131296351;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131296418;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131296352;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131296353;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131296419;
    /**
     * At 2131296256 this is the smallest value in the class. Every other field is larger, up to
     * 2131296609 on XiuTheme_Transparent at the end.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131296256;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131296420;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131296354;
    public static final int Base_Widget_AppCompat_EditText = 2131296281;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131296421;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131296422;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131296423;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131296355;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296356;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131296357;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131296358;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131296359;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131296360;
    public static final int Base_Widget_AppCompat_ListView = 2131296361;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131296362;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131296363;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131296364;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131296365;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131296424;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131296270;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131296271;
    public static final int Base_Widget_AppCompat_RatingBar = 2131296366;
    public static final int Base_Widget_AppCompat_SearchView = 2131296425;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131296426;
    public static final int Base_Widget_AppCompat_Spinner = 2131296272;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131296367;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131296368;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131296369;
    public static final int Base_Widget_AppCompat_Toolbar = 2131296427;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131296370;
    /**
     * The Base_TextAppearance, Base_ThemeOverlay and Base_Theme fields follow the Base_Widget ones
     * even though T sorts before W, so the listing is not alphabetical. A new constant can go
     * anywhere in the class without changing the meaning of any other.
     */
    public static final int Base_TextAppearance_AppCompat = 2131296304;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131296305;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131296306;
    public static final int Base_TextAppearance_AppCompat_Button = 2131296282;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131296307;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131296308;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131296309;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131296310;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131296311;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131296312;
    /**
     * The Inverse fields in this block take values from a low run, here 2131296260, while their
     * plain counterparts sit higher. For example, Base_TextAppearance_AppCompat_Large is
     * 2131296313 but Base_TextAppearance_AppCompat_Large_Inverse is 2131296261: two unrelated
     * numbers that only share a name stem.
     */
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131296260;
    public static final int Base_TextAppearance_AppCompat_Large = 2131296313;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131296261;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296314;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296315;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131296316;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131296262;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131296317;
    /**
     * A name that prefixes others gives no base for their values. SearchResult is 2131296390,
     * while SearchResult_Subtitle and SearchResult_Title, which extend its name, are 2131296318
     * and 2131296319.
     */
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131296390;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131296318;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131296319;
    public static final int Base_TextAppearance_AppCompat_Small = 2131296320;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131296263;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131296321;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131296264;
    public static final int Base_TextAppearance_AppCompat_Title = 2131296322;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131296265;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296323;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296324;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296325;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296326;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296327;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296328;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296329;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131296391;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296330;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296331;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131296332;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131296333;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296392;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131296334;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131296335;
    public static final int Base_ThemeOverlay_AppCompat = 2131296401;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131296402;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131296403;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131296404;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131296405;
    public static final int Base_Theme_AppCompat = 2131296336;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131296393;
    public static final int Base_Theme_AppCompat_Dialog = 2131296266;
    /**
     * At 2131296257 this is one above the smallest value in the class.
     * Base_Theme_AppCompat_Light_DialogWhenLarge, at 2131296258, follows it numerically even
     * though several fields separate the two in the listing.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131296257;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131296394;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131296395;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131296396;
    public static final int Base_Theme_AppCompat_Light = 2131296337;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131296397;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131296267;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131296258;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131296398;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131296399;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131296400;
    /**
     * From here to SmoothProgressBar, most fields take values between 2131296428 and 2131296462.
     * Some in this stretch fall outside that range: HeaderElevation is 2131296371, SeekBar is
     * 2131296374, the Platform fields lie between 2131296273 and 2131296284, and the RtlOverlay
     * fields between 2131296290 and 2131296303.
     */
    public static final int ButtonCenterText = 2131296428;
    public static final int CardView = 2131296429;
    public static final int CardView_Dark = 2131296430;
    public static final int CardView_Light = 2131296431;
    public static final int DialogButtonStyle = 2131296436;
    public static final int DialogTitle = 2131296437;
    /**
     * Dialog_Xui 2131296432, Dialog_Xui_Black 2131296433, Dialog_XuiTransparent 2131296434 and
     * Dialog_XuiTransparentFadeExit 2131296435 are consecutive values, yet Dialog_Xui_Black is
     * listed last of the four. Even a short group of related names does not follow its numbers.
     */
    public static final int Dialog_Xui = 2131296432;
    public static final int Dialog_XuiTransparent = 2131296434;
    public static final int Dialog_XuiTransparentFadeExit = 2131296435;
    public static final int Dialog_Xui_Black = 2131296433;
    public static final int DropDownListView_XiuTheme = 2131296438;
    public static final int DropDownNav_XiuTheme = 2131296439;
    public static final int FadeAnimationDialog = 2131296440;
    public static final int FadeExitDialog = 2131296441;
    public static final int GenderAgeText = 2131296442;
    public static final int HeaderElevation = 2131296371;
    public static final int HomeNavigationText = 2131296443;
    public static final int HomeNavigationTip = 2131296444;
    public static final int HomeUnreadCount = 2131296445;
    public static final int MenuTextStyle_XiuTheme = 2131296446;
    public static final int MessageCreateText = 2131296447;
    /**
     * Platform_AppCompat 2131296273 and Platform_AppCompat_Light 2131296274 are adjacent values.
     * So are the later plain and Light pairs, 2131296275 with 2131296276 and 2131296283 with
     * 2131296284, while the two Platform_ThemeOverlay fields take 2131296372 and 2131296373.
     */
    public static final int Platform_AppCompat = 2131296273;
    public static final int Platform_AppCompat_Light = 2131296274;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131296372;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131296373;
    public static final int Platform_V11_AppCompat = 2131296275;
    public static final int Platform_V11_AppCompat_Light = 2131296276;
    public static final int Platform_V14_AppCompat = 2131296283;
    public static final int Platform_V14_AppCompat_Light = 2131296284;
    public static final int PopupMenuSlideUpDown = 2131296448;
    public static final int PopupMenuText = 2131296449;
    public static final int PopupMenuZoom = 2131296450;
    public static final int PostActionText = 2131296451;
    public static final int PostText = 2131296452;
    public static final int ProfileNotifyText = 2131296453;
    public static final int ProfileSettingLable = 2131296454;
    public static final int ProfileSettingText = 2131296455;
    public static final int ProgressBar_XiuTheme = 2131296456;
    public static final int RegisterText = 2131296457;
    /**
     * The RtlOverlay fields run from 2131296290 to 2131296303.
     * RtlOverlay_Widget_AppCompat_SearchView_MagIcon, at 2131296302, is listed before
     * RtlOverlay_Widget_AppCompat_Search_DropDown at 2131296297 because the upper-case V sorts
     * ahead of the underscore in this stretch.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131296290;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131296291;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131296292;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131296293;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131296294;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131296295;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131296296;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131296302;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131296297;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131296298;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131296299;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131296300;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131296301;
    public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation = 2131296303;
    public static final int SPB = 2131296277;
    /**
     * SeekBar 2131296374 and SeekbarTheme 2131296458 differ in the case of their b as well as in
     * number. Java field names are case-sensitive, so each reference must match the declared case
     * exactly.
     */
    public static final int SeekBar = 2131296374;
    public static final int SeekbarTheme = 2131296458;
    public static final int Separator = 2131296459;
    public static final int SessionInfoText = 2131296460;
    public static final int SettingText = 2131296461;
    public static final int SmoothProgressBar = 2131296462;
    /**
     * From here through TextAppearance_AppCompat_Widget_TextView_SpinnerItem, each field is
     * exactly one above the previous: 2131296463 here, 2131296464 for Body1, 2131296472 for
     * Headline nine fields on, and 2131296504 at the end. This run follows the listing order,
     * unlike most of the class, but that is still no reason to derive an id by counting fields.
     */
    public static final int TextAppearance_AppCompat = 2131296463;
    public static final int TextAppearance_AppCompat_Body1 = 2131296464;
    public static final int TextAppearance_AppCompat_Body2 = 2131296465;
    public static final int TextAppearance_AppCompat_Button = 2131296466;
    public static final int TextAppearance_AppCompat_Caption = 2131296467;
    public static final int TextAppearance_AppCompat_Display1 = 2131296468;
    public static final int TextAppearance_AppCompat_Display2 = 2131296469;
    public static final int TextAppearance_AppCompat_Display3 = 2131296470;
    public static final int TextAppearance_AppCompat_Display4 = 2131296471;
    public static final int TextAppearance_AppCompat_Headline = 2131296472;
    public static final int TextAppearance_AppCompat_Inverse = 2131296473;
    public static final int TextAppearance_AppCompat_Large = 2131296474;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131296475;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131296476;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131296477;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296478;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296479;
    public static final int TextAppearance_AppCompat_Medium = 2131296480;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131296481;
    public static final int TextAppearance_AppCompat_Menu = 2131296482;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131296483;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131296484;
    public static final int TextAppearance_AppCompat_Small = 2131296485;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131296486;
    public static final int TextAppearance_AppCompat_Subhead = 2131296487;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131296488;
    public static final int TextAppearance_AppCompat_Title = 2131296489;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131296490;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296491;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296492;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296493;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296494;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296495;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296496;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131296497;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296498;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131296499;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131296500;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296501;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296502;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131296503;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131296504;
    /**
     * The StatusBar fields drop back to 2131296285 through 2131296289, below the run just before
     * them, so a new block of names can start at any value.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131296285;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131296286;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131296287;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131296288;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131296289;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296505;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131296506;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131296507;
    /**
     * The ThemeOverlay fields, 2131296523 to 2131296527, and the ToolBar fields after them,
     * 2131296529 to 2131296535, are listed before the Theme_AppCompat fields that start at
     * 2131296508. The one value between the two runs, 2131296528, belongs to
     * TitleTextStyle_XiuTheme further down.
     */
    public static final int ThemeOverlay_AppCompat = 2131296523;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131296524;
    public static final int ThemeOverlay_AppCompat_Dark = 2131296525;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131296526;
    public static final int ThemeOverlay_AppCompat_Light = 2131296527;
    public static final int ToolBar_Overlay = 2131296529;
    public static final int ToolBar_PopupTheme = 2131296530;
    public static final int ToolBar_Solid = 2131296531;
    public static final int ToolBar_Solid_Base = 2131296532;
    public static final int ToolBar_TextAppearance_Subtitle = 2131296533;
    public static final int ToolBar_TextAppearance_Title = 2131296534;
    public static final int ToolBar_TextAppearance_Title_Overlay = 2131296535;
    public static final int Theme_AppCompat = 2131296508;
    public static final int Theme_AppCompat_CompactMenu = 2131296509;
    public static final int Theme_AppCompat_Dialog = 2131296510;
    /**
     * Theme_AppCompat_DialogWhenLarge is 2131296513, yet it is listed ahead of Dialog_Alert at
     * 2131296511 and Dialog_MinWidth at 2131296512, because the upper-case W sorts before the
     * underscore, as with the Dialog names above.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131296513;
    public static final int Theme_AppCompat_Dialog_Alert = 2131296511;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131296512;
    public static final int Theme_AppCompat_Light = 2131296514;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131296515;
    public static final int Theme_AppCompat_Light_Dialog = 2131296516;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131296519;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131296517;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131296518;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131296520;
    public static final int Theme_AppCompat_NoActionBar = 2131296521;
    /**
     * Its value, 2131296522, sits between Theme_AppCompat_NoActionBar at 2131296521 and
     * ThemeOverlay_AppCompat at 2131296523, joining the values of the Theme and ThemeOverlay
     * fields into one run.
     */
    public static final int Theme_SmoothProgressBarDefaults = 2131296522;
    public static final int TitleTextStyle_XiuTheme = 2131296528;
    public static final int UnreadCount = 2131296536;
    /**
     * From here through Widget_AppCompat_Toolbar_Button_Navigation the values rise by one per
     * field, from 2131296537 to 2131296601. For example, Widget_AppCompat_DrawerArrowToggle,
     * twenty-one fields on, is 2131296558.
     */
    public static final int Widget_AppCompat_ActionBar = 2131296537;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131296538;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131296539;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131296540;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131296541;
    public static final int Widget_AppCompat_ActionButton = 2131296542;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131296543;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131296544;
    public static final int Widget_AppCompat_ActionMode = 2131296545;
    public static final int Widget_AppCompat_ActivityChooserView = 2131296546;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131296547;
    public static final int Widget_AppCompat_Button = 2131296548;
    public static final int Widget_AppCompat_Button_Borderless = 2131296549;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131296550;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131296551;
    public static final int Widget_AppCompat_Button_Small = 2131296552;
    public static final int Widget_AppCompat_ButtonBar = 2131296553;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131296554;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131296555;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131296556;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131296557;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131296558;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131296559;
    public static final int Widget_AppCompat_EditText = 2131296560;
    public static final int Widget_AppCompat_Light_ActionBar = 2131296561;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131296562;
    /**
     * Unlike the Base Inverse fields, the Inverse forms in this run sit directly after their plain
     * names: 2131296562 for Widget_AppCompat_Light_ActionBar_Solid and 2131296563 here. This holds
     * only because the run is consecutive.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131296563;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131296564;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131296565;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131296566;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296567;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131296568;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131296569;
    public static final int Widget_AppCompat_Light_ActionButton = 2131296570;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131296571;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131296572;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131296573;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131296574;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131296575;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131296576;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131296577;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131296578;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131296579;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131296580;
    public static final int Widget_AppCompat_Light_SearchView = 2131296581;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131296582;
    public static final int Widget_AppCompat_ListPopupWindow = 2131296583;
    public static final int Widget_AppCompat_ListView = 2131296584;
    public static final int Widget_AppCompat_ListView_DropDown = 2131296585;
    public static final int Widget_AppCompat_ListView_Menu = 2131296586;
    public static final int Widget_AppCompat_PopupMenu = 2131296587;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131296588;
    public static final int Widget_AppCompat_PopupWindow = 2131296589;
    public static final int Widget_AppCompat_ProgressBar = 2131296590;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131296591;
    public static final int Widget_AppCompat_RatingBar = 2131296592;
    public static final int Widget_AppCompat_SearchView = 2131296593;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131296594;
    public static final int Widget_AppCompat_Spinner = 2131296595;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131296596;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131296597;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131296598;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131296599;
    public static final int Widget_AppCompat_Toolbar = 2131296600;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131296601;
    /**
     * Widget_XiuTheme, at 2131296602, is one above the end of the Widget_AppCompat run. XiuTheme
     * on the next field is 2131296375, far below the XiuTheme_ fields, 2131296603 to 2131296609,
     * that extend its name.
     */
    public static final int Widget_XiuTheme = 2131296602;
    public static final int XiuTheme = 2131296375;
    public static final int XiuTheme_NoActionBar = 2131296603;
    public static final int XiuTheme_NoActionBar_Gray = 2131296604;
    public static final int XiuTheme_Overlay = 2131296605;
    public static final int XiuTheme_Overlay_HomeActivity = 2131296606;
    public static final int XiuTheme_Overlay_TranslucentStatus = 2131296607;
    public static final int XiuTheme_PostActivity = 2131296608;
    /**
     * The last field and the largest value, 2131296609. The class spans 2131296256 to 2131296609,
     * and a style with no field here has no id in this class, so code that names it will not
     * compile.
     */
    public static final int XiuTheme_Transparent = 2131296609;
}
