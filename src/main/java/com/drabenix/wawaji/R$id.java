/*
 * Gives Java code a named int for each view id of the app, so layouts and code agree on a view by
 * name while the platform handles only the number. Callers just read these static fields and pass
 * them to id-based lookups and setters; the class has no methods and keeps no state beyond the
 * fields. Most fields carry a constant initializer on their declaration. Eleven are declared blank
 * and get their values in the static initializer at the end of the class, which makes them
 * run-time reads rather than compile-time constants. The final modifier and the private
 * constructor leave the fields as the only way to use the class.
 */
package com.drabenix.wawaji;

import androidx.annotation.IdRes;

/**
 * Holds the view id constants of com.drabenix.wawaji, one public static final int per name. Each
 * value is an Android resource id and has to equal the id of the same name in the compiled
 * resource table packaged with the app. A number changed here alone makes findViewById and similar
 * lookups hit another view or none at all. The values are dense and follow the names in ASCII
 * order: uppercase letters, then digits' neighbours, then underscore, then lowercase. They run
 * from 2131296256 (ALT) to 2131298419 (zoomStack), which is 2164 ids with no gaps, so no two
 * fields share a value.
 */
public final class R$id {
    @IdRes
    public static final int ALT = 2131296256;
    /**
     * AccelerateDecelerateInterpolator (2131296257) follows ALT because names compare character by
     * character on their codes. Both begin with 'A', and the second characters 'L' (76) and 'c'
     * (99) decide it. Any capital sorts below any lower-case letter, so in each initial-letter
     * group the all-caps names and the capitalised mixed-case names interleave by their second
     * letters rather than forming two separate runs.
     */
    @IdRes
    public static final int AccelerateDecelerateInterpolator = 2131296257;
    @IdRes
    public static final int AccelerateInterpolator = 2131296258;
    @IdRes
    public static final int BL_TR = 2131296259;
    @IdRes
    public static final int BOLD = 2131296260;
    @IdRes
    public static final int BOLD_ITALIC = 2131296261;
    @IdRes
    public static final int BOTTOM_TOP = 2131296262;
    /**
     * BR_TL (2131296263) is followed by BaseQuickAdapter_databinding_support (2131296264): the
     * second characters 'R' (82) and 'a' (97) settle the order before the underscore in BR_TL is
     * ever compared. Just above, BOLD (2131296260) precedes BOLD_ITALIC (2131296261) because a
     * name that is a prefix of another sorts first. BOTTOM_TOP (2131296262) comes after both
     * because 'L' (76) is below 'T' (84) in the third position.
     */
    @IdRes
    public static final int BR_TL = 2131296263;
    /**
     * The four BaseQuickAdapter_ names share a long prefix, so their order comes from the first
     * word after it: databinding, dragging, swiping, viewholder, giving 2131296264 to 2131296267
     * (entries 8 to 11). Neighbouring fields differ by exactly one, so no value is free between
     * two of them; a field given a made-up number anywhere in the covered span would repeat an
     * existing id.
     */
    @IdRes
    public static final int BaseQuickAdapter_databinding_support = 2131296264;
    @IdRes
    public static final int BaseQuickAdapter_dragging_support = 2131296265;
    @IdRes
    public static final int BaseQuickAdapter_swiping_support = 2131296266;
    @IdRes
    public static final int BaseQuickAdapter_viewholder_support = 2131296267;
    /**
     * CENTER (2131296268) and center (2131296573) are distinct fields with ids 305 entries apart.
     * Java names are case-sensitive, so choosing the wrong case still compiles but names another
     * view. The same holds for FILL and fill (2131296279 and 2131296817), ITALIC and italic, LEFT
     * and left, RIGHT and right, NORMAL and normal, Horizontal and horizontal, Vertical and
     * vertical, and None and none.
     */
    @IdRes
    public static final int CENTER = 2131296268;
    @IdRes
    public static final int CORNER_RECTANGLE = 2131296269;
    /**
     * CTRL (2131296270) sits before ChasingDots (2131296271), Circle (2131296272),
     * CropOverlayView, CropProgressBar and CubeGrid (up to 2131296275) because its second letter
     * 'T' (84) is a capital. The mixed-case names then order among themselves by their second
     * letters 'h', 'i', 'r', 'r' and 'u'. Between the two Crop names, 'O' (79) below 'P' (80)
     * decides the order.
     */
    @IdRes
    public static final int CTRL = 2131296270;
    @IdRes
    public static final int ChasingDots = 2131296271;
    @IdRes
    public static final int Circle = 2131296272;
    @IdRes
    public static final int CropOverlayView = 2131296273;
    @IdRes
    public static final int CropProgressBar = 2131296274;
    @IdRes
    public static final int CubeGrid = 2131296275;
    @IdRes
    public static final int DRAWABLE_RESOURCE = 2131296276;
    @IdRes
    public static final int DecelerateInterpolator = 2131296277;
    @IdRes
    public static final int DoubleBounce = 2131296278;
    @IdRes
    public static final int FILL = 2131296279;
    @IdRes
    public static final int FUNCTION = 2131296280;
    @IdRes
    public static final int FadingCircle = 2131296281;
    @IdRes
    public static final int FixedBehind = 2131296282;
    @IdRes
    public static final int FixedFront = 2131296283;
    @IdRes
    public static final int FoldingCube = 2131296284;
    @IdRes
    public static final int Horizontal = 2131296285;
    @IdRes
    public static final int ITALIC = 2131296286;
    @IdRes
    public static final int ImageView_image = 2131296287;
    @IdRes
    public static final int LEFT = 2131296288;
    @IdRes
    public static final int LEFT_BOTTOM = 2131296289;
    @IdRes
    public static final int LEFT_RIGHT = 2131296290;
    @IdRes
    public static final int LEFT_TOP = 2131296291;
    @IdRes
    public static final int LinearInterpolator = 2131296292;
    @IdRes
    public static final int META = 2131296293;
    @IdRes
    public static final int MatchLayout = 2131296294;
    @IdRes
    public static final int MultiplePulse = 2131296295;
    @IdRes
    public static final int MultiplePulseRing = 2131296296;
    @IdRes
    public static final int NORMAL = 2131296297;
    @IdRes
    public static final int None = 2131296298;
    @IdRes
    public static final int OvershootInterpolator = 2131296299;
    @IdRes
    public static final int Pulse = 2131296300;
    @IdRes
    public static final int PulseRing = 2131296301;
    @IdRes
    public static final int QRimg = 2131296302;
    @IdRes
    public static final int RIGHT = 2131296303;
    @IdRes
    public static final int RIGHT_BOTTOM = 2131296304;
    @IdRes
    public static final int RIGHT_LEFT = 2131296305;
    @IdRes
    public static final int RIGHT_TOP = 2131296306;
    @IdRes
    public static final int RotatingCircle = 2131296307;
    @IdRes
    public static final int RotatingPlane = 2131296308;
    @IdRes
    public static final int SHIFT = 2131296309;
    @IdRes
    public static final int STROKE = 2131296310;
    @IdRes
    public static final int SYM = 2131296311;
    @IdRes
    public static final int Scale = 2131296312;
    @IdRes
    public static final int TL_BR = 2131296313;
    @IdRes
    public static final int TOP_BOTTOM = 2131296314;
    @IdRes
    public static final int TR_BL = 2131296315;
    @IdRes
    public static final int ThreeBounce = 2131296316;
    @IdRes
    public static final int Translate = 2131296317;
    @IdRes
    public static final int Vertical = 2131296318;
    @IdRes
    public static final int WanderingCubes = 2131296319;
    @IdRes
    public static final int Wave = 2131296320;
    /**
     * The only name that begins with an underscore. '_' is 95, above every capital (65 to 90) and
     * below 'a' (97), so _iv_btn sits between Wave (2131296320) and the first lower-case name at
     * 2131296322, taking 2131296321, entry 65. Every field declared after it starts with a
     * lower-case letter.
     */
    @IdRes
    public static final int _iv_btn = 2131296321;
    @IdRes
    public static final int a = 2131296322;
    @IdRes
    public static final int about_us = 2131296323;
    @IdRes
    public static final int accessibility_action_clickable_span = 2131296324;
    /**
     * The 32 accessibility_custom_action_ names, suffixes 0 to 31, fill 2131296325 to 2131296356,
     * but the suffix is compared as text, not as a number. _0 is 2131296325 and _1 is 2131296326,
     * and then _10 to _19 take 2131296327 to 2131296336 before _2 appears. An id for suffix n
     * therefore cannot be computed as 2131296325 + n beyond n = 1; each id has to be read from its
     * own field.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131296325;
    @IdRes
    public static final int accessibility_custom_action_1 = 2131296326;
    @IdRes
    public static final int accessibility_custom_action_10 = 2131296327;
    @IdRes
    public static final int accessibility_custom_action_11 = 2131296328;
    @IdRes
    public static final int accessibility_custom_action_12 = 2131296329;
    @IdRes
    public static final int accessibility_custom_action_13 = 2131296330;
    @IdRes
    public static final int accessibility_custom_action_14 = 2131296331;
    @IdRes
    public static final int accessibility_custom_action_15 = 2131296332;
    @IdRes
    public static final int accessibility_custom_action_16 = 2131296333;
    @IdRes
    public static final int accessibility_custom_action_17 = 2131296334;
    @IdRes
    public static final int accessibility_custom_action_18 = 2131296335;
    @IdRes
    public static final int accessibility_custom_action_19 = 2131296336;
    /**
     * accessibility_custom_action_2 takes 2131296337, eleven above _1, because _10 to _19 sort
     * between them: _1 is a prefix of each of them, and their leading '1' is below '2'. The
     * pattern repeats. _20 to _29 follow _2, up to 2131296347; _3 is 2131296348; and _30 and _31
     * take 2131296349 and 2131296350.
     */
    @IdRes
    public static final int accessibility_custom_action_2 = 2131296337;
    @IdRes
    public static final int accessibility_custom_action_20 = 2131296338;
    @IdRes
    public static final int accessibility_custom_action_21 = 2131296339;
    @IdRes
    public static final int accessibility_custom_action_22 = 2131296340;
    @IdRes
    public static final int accessibility_custom_action_23 = 2131296341;
    @IdRes
    public static final int accessibility_custom_action_24 = 2131296342;
    @IdRes
    public static final int accessibility_custom_action_25 = 2131296343;
    @IdRes
    public static final int accessibility_custom_action_26 = 2131296344;
    @IdRes
    public static final int accessibility_custom_action_27 = 2131296345;
    @IdRes
    public static final int accessibility_custom_action_28 = 2131296346;
    @IdRes
    public static final int accessibility_custom_action_29 = 2131296347;
    @IdRes
    public static final int accessibility_custom_action_3 = 2131296348;
    @IdRes
    public static final int accessibility_custom_action_30 = 2131296349;
    @IdRes
    public static final int accessibility_custom_action_31 = 2131296350;
    @IdRes
    public static final int accessibility_custom_action_4 = 2131296351;
    @IdRes
    public static final int accessibility_custom_action_5 = 2131296352;
    @IdRes
    public static final int accessibility_custom_action_6 = 2131296353;
    @IdRes
    public static final int accessibility_custom_action_7 = 2131296354;
    @IdRes
    public static final int accessibility_custom_action_8 = 2131296355;
    /**
     * accessibility_custom_action_9 ends the series at 2131296356. After _31 (2131296350), _4 to
     * _9 take 2131296351 to 2131296356, one each, since no suffix of two digits starts with 4 to
     * 9. Worked case: suffix 9 is entry 100 and suffix 0 is entry 69, a distance of 31 rather than
     * 9.
     */
    @IdRes
    public static final int accessibility_custom_action_9 = 2131296356;
    @IdRes
    public static final int accordion = 2131296357;
    @IdRes
    public static final int account = 2131296358;
    @IdRes
    public static final int achievement = 2131296359;
    /**
     * action0 (2131296360) comes before action_bar (2131296361) because '0' (48) is below '_'
     * (95). The run of action_ names ends with action_voice_btn at 2131296382, and actions takes
     * 2131296383: after the common 'action', '_' (95) beats 's' (115). A name that extends another
     * with an underscore part can therefore come before a shorter name.
     */
    @IdRes
    public static final int action0 = 2131296360;
    @IdRes
    public static final int action_bar = 2131296361;
    @IdRes
    public static final int action_bar_activity_content = 2131296362;
    @IdRes
    public static final int action_bar_container = 2131296363;
    @IdRes
    public static final int action_bar_root = 2131296364;
    @IdRes
    public static final int action_bar_spinner = 2131296365;
    @IdRes
    public static final int action_bar_subtitle = 2131296366;
    @IdRes
    public static final int action_bar_title = 2131296367;
    @IdRes
    public static final int action_camera = 2131296368;
    @IdRes
    public static final int action_clear_btn = 2131296369;
    @IdRes
    public static final int action_container = 2131296370;
    @IdRes
    public static final int action_context_bar = 2131296371;
    @IdRes
    public static final int action_divider = 2131296372;
    @IdRes
    public static final int action_image = 2131296373;
    @IdRes
    public static final int action_menu_divider = 2131296374;
    @IdRes
    public static final int action_menu_presenter = 2131296375;
    @IdRes
    public static final int action_mode_bar = 2131296376;
    @IdRes
    public static final int action_mode_bar_stub = 2131296377;
    @IdRes
    public static final int action_mode_close_button = 2131296378;
    @IdRes
    public static final int action_photo = 2131296379;
    @IdRes
    public static final int action_text = 2131296380;
    @IdRes
    public static final int action_up_btn = 2131296381;
    @IdRes
    public static final int action_voice_btn = 2131296382;
    @IdRes
    public static final int actions = 2131296383;
    @IdRes
    public static final int activity_chooser_view_content = 2131296384;
    @IdRes
    public static final int ad_full_id = 2131296385;
    @IdRes
    public static final int ad_small_id = 2131296386;
    @IdRes
    public static final int ad_time = 2131296387;
    @IdRes
    public static final int add = 2131296388;
    @IdRes
    public static final int add_address = 2131296389;
    @IdRes
    public static final int address = 2131296390;
    @IdRes
    public static final int address_card = 2131296391;
    @IdRes
    public static final int address_detail = 2131296392;
    @IdRes
    public static final int address_text = 2131296393;
    @IdRes
    public static final int afterText = 2131296394;
    @IdRes
    public static final int aiming_tip = 2131296395;
    @IdRes
    public static final int album_cover = 2131296396;
    @IdRes
    public static final int album_media_count = 2131296397;
    @IdRes
    public static final int album_name = 2131296398;
    @IdRes
    public static final int alertTitle = 2131296399;
    @IdRes
    public static final int ali_check = 2131296400;
    @IdRes
    public static final int ali_layout = 2131296401;
    @IdRes
    public static final int all = 2131296402;
    @IdRes
    public static final int alpha = 2131296403;
    @IdRes
    public static final int alphabet = 2131296404;
    @IdRes
    public static final int always = 2131296405;
    @IdRes
    public static final int alwaysHide = 2131296406;
    @IdRes
    public static final int alwaysShow = 2131296407;
    @IdRes
    public static final int alwaysShowAfterTouch = 2131296408;
    @IdRes
    public static final int anim_holder = 2131296409;
    @IdRes
    public static final int any = 2131296410;
    @IdRes
    public static final int app_video_brightness = 2131296411;
    @IdRes
    public static final int app_video_brightness_box = 2131296412;
    @IdRes
    public static final int app_video_brightness_icon = 2131296413;
    @IdRes
    public static final int appbar = 2131296414;
    @IdRes
    public static final int appeal = 2131296415;
    @IdRes
    public static final int appeal_label = 2131296416;
    @IdRes
    public static final int appeal_result = 2131296417;
    @IdRes
    public static final int appeal_state = 2131296418;
    @IdRes
    public static final int appeal_status = 2131296419;
    @IdRes
    public static final int arc_loading_view = 2131296420;
    @IdRes
    public static final int arcade_webview = 2131296421;
    @IdRes
    public static final int arrow_down = 2131296422;
    @IdRes
    public static final int arrow_right = 2131296423;
    @IdRes
    public static final int arrow_up = 2131296424;
    @IdRes
    public static final int async = 2131296425;
    @IdRes
    public static final int auto = 2131296426;
    @IdRes
    public static final int automatic = 2131296427;
    /**
     * avatar (2131296428), avatar1 (2131296429) and avatar2 (2131296430) come before avatar_1p to
     * avatar_4p (2131296431 to 2131296434). A name that is a prefix sorts first, and a digit (49,
     * 50) directly after the word sorts below '_' (95). The four names ending in p are one apart,
     * so avatar_Np equals 2131296430 + N for N from 1 to 4.
     */
    @IdRes
    public static final int avatar = 2131296428;
    @IdRes
    public static final int avatar1 = 2131296429;
    @IdRes
    public static final int avatar2 = 2131296430;
    @IdRes
    public static final int avatar_1p = 2131296431;
    @IdRes
    public static final int avatar_2p = 2131296432;
    @IdRes
    public static final int avatar_3p = 2131296433;
    @IdRes
    public static final int avatar_4p = 2131296434;
    @IdRes
    public static final int award_coins = 2131296435;
    @IdRes
    public static final int award_desc = 2131296436;
    @IdRes
    public static final int award_desc2 = 2131296437;
    @IdRes
    public static final int award_layout = 2131296438;
    @IdRes
    public static final int award_recycler = 2131296439;
    @IdRes
    public static final int award_synthetize = 2131296440;
    @IdRes
    public static final int award_text = 2131296441;
    @IdRes
    public static final int b = 2131296442;
    /**
     * back gets its value, 2131296443, in the static initializer rather than here. That is the
     * only value the sequence leaves for it: the one-letter field just above holds 2131296442 and
     * back_tiny holds 2131296444. back sorts between them because it extends the one-letter name
     * and is itself a prefix of back_tiny. background follows at 2131296445 because '_' (95) is
     * below 'g' (103).
     */
    @IdRes
    public static final int back;
    @IdRes
    public static final int back_tiny = 2131296444;
    @IdRes
    public static final int background = 2131296445;
    @IdRes
    public static final int baji_layout = 2131296446;
    @IdRes
    public static final int baji_rest_time = 2131296447;
    @IdRes
    public static final int balance = 2131296448;
    @IdRes
    public static final int banner_guide_content = 2131296449;
    @IdRes
    public static final int banner_indicatorId = 2131296450;
    @IdRes
    public static final int banner_recharge = 2131296451;
    @IdRes
    public static final int barrier = 2131296452;
    @IdRes
    public static final int base_activity_layout_notice_list = 2131296453;
    @IdRes
    public static final int baseline = 2131296454;
    @IdRes
    public static final int be_vip = 2131296455;
    @IdRes
    public static final int beforeText = 2131296456;
    @IdRes
    public static final int beginning = 2131296457;
    @IdRes
    public static final int bezierBannerView = 2131296458;
    @IdRes
    public static final int bg = 2131296459;
    @IdRes
    public static final int bg_1 = 2131296460;
    @IdRes
    public static final int bg_2 = 2131296461;
    @IdRes
    public static final int bg_ad = 2131296462;
    @IdRes
    public static final int bg_img = 2131296463;
    @IdRes
    public static final int bg_left = 2131296464;
    @IdRes
    public static final int bg_pull = 2131296465;
    @IdRes
    public static final int bg_right = 2131296466;
    @IdRes
    public static final int bg_top = 2131296467;
    @IdRes
    public static final int blocking = 2131296468;
    @IdRes
    public static final int bnv_custom = 2131296469;
    @IdRes
    public static final int border = 2131296470;
    @IdRes
    public static final int both = 2131296471;
    @IdRes
    public static final int bottom = 2131296472;
    @IdRes
    public static final int bottomToTop = 2131296473;
    @IdRes
    public static final int bottom_bar = 2131296474;
    @IdRes
    public static final int bottom_card = 2131296475;
    @IdRes
    public static final int bottom_dialog_list_item_img = 2131296476;
    @IdRes
    public static final int bottom_dialog_list_item_mark = 2131296477;
    @IdRes
    public static final int bottom_dialog_list_item_mark_view_stub = 2131296478;
    @IdRes
    public static final int bottom_dialog_list_item_point = 2131296479;
    @IdRes
    public static final int bottom_dialog_list_item_title = 2131296480;
    @IdRes
    public static final int bottom_layout = 2131296481;
    @IdRes
    public static final int bottom_progressbar = 2131296482;
    @IdRes
    public static final int bottom_sheet_button_container = 2131296483;
    @IdRes
    public static final int bottom_sheet_close_button = 2131296484;
    @IdRes
    public static final int bottom_sheet_first_linear_layout = 2131296485;
    @IdRes
    public static final int bottom_sheet_second_linear_layout = 2131296486;
    @IdRes
    public static final int bottom_toolbar = 2131296487;
    @IdRes
    public static final int box = 2131296488;
    @IdRes
    public static final int btnCancel = 2131296489;
    @IdRes
    public static final int btnDoSign = 2131296490;
    @IdRes
    public static final int btnEndBaji = 2131296491;
    @IdRes
    public static final int btnGoRoom = 2131296492;
    @IdRes
    public static final int btnSubmit = 2131296493;
    @IdRes
    public static final int btnVideo = 2131296494;
    @IdRes
    public static final int btn_action = 2131296495;
    @IdRes
    public static final int btn_action_with_icon = 2131296496;
    @IdRes
    public static final int btn_alipay = 2131296497;
    @IdRes
    public static final int btn_background_update = 2131296498;
    @IdRes
    public static final int btn_cancel = 2131296499;
    @IdRes
    public static final int btn_catch_ghost = 2131296500;
    @IdRes
    public static final int btn_catch_ghost_anim = 2131296501;
    @IdRes
    public static final int btn_catch_record = 2131296502;
    @IdRes
    public static final int btn_change_rooms = 2131296503;
    @IdRes
    public static final int btn_charge = 2131296504;
    @IdRes
    public static final int btn_close = 2131296505;
    @IdRes
    public static final int btn_confirm = 2131296506;
    @IdRes
    public static final int btn_continue = 2131296507;
    @IdRes
    public static final int btn_down = 2131296508;
    @IdRes
    public static final int btn_exchange = 2131296509;
    @IdRes
    public static final int btn_getCode = 2131296510;
    @IdRes
    public static final int btn_give_up = 2131296511;
    @IdRes
    public static final int btn_invite_list = 2131296512;
    @IdRes
    public static final int btn_know = 2131296513;
    @IdRes
    public static final int btn_layout = 2131296514;
    @IdRes
    public static final int btn_left = 2131296515;
    @IdRes
    public static final int btn_like = 2131296516;
    @IdRes
    public static final int btn_link_phone = 2131296517;
    @IdRes
    public static final int btn_mypocket = 2131296518;
    @IdRes
    public static final int btn_no = 2131296519;
    @IdRes
    public static final int btn_pay = 2131296520;
    @IdRes
    public static final int btn_post_task = 2131296521;
    @IdRes
    public static final int btn_recharge = 2131296522;
    @IdRes
    public static final int btn_reset = 2131296523;
    @IdRes
    public static final int btn_right = 2131296524;
    @IdRes
    public static final int btn_room_feedback = 2131296525;
    @IdRes
    public static final int btn_rtmp = 2131296526;
    @IdRes
    public static final int btn_rule = 2131296527;
    @IdRes
    public static final int btn_show_exchange = 2131296528;
    @IdRes
    public static final int btn_show_me_later = 2131296529;
    @IdRes
    public static final int btn_sound = 2131296530;
    @IdRes
    public static final int btn_start = 2131296531;
    @IdRes
    public static final int btn_switch_left = 2131296532;
    @IdRes
    public static final int btn_switch_right = 2131296533;
    @IdRes
    public static final int btn_task_rules = 2131296534;
    @IdRes
    public static final int btn_top_view = 2131296535;
    @IdRes
    public static final int btn_up = 2131296536;
    @IdRes
    public static final int btn_update = 2131296537;
    @IdRes
    public static final int btn_use = 2131296538;
    @IdRes
    public static final int btn_webrtc = 2131296539;
    @IdRes
    public static final int btn_wechat_pay = 2131296540;
    @IdRes
    public static final int btn_yes = 2131296541;
    @IdRes
    public static final int button = 2131296542;
    @IdRes
    public static final int buttonPanel = 2131296543;
    @IdRes
    public static final int button_apply = 2131296544;
    @IdRes
    public static final int button_back = 2131296545;
    @IdRes
    public static final int button_preview = 2131296546;
    /**
     * The twelve names that start with lower-case c followed by a capital run from 2131296547 to
     * 2131296558. They come after button_preview (2131296546) because 'c' is above 'b'. They come
     * before calligraphy_tag_id (2131296559) because their second letters C, L and R (67, 76, 82)
     * are below 'a' (97).
     */
    @IdRes
    public static final int cCenterBaseLineId = 2131296547;
    @IdRes
    public static final int cCenterBottomTextId = 2131296548;
    @IdRes
    public static final int cCenterTextId = 2131296549;
    @IdRes
    public static final int cCenterTopTextId = 2131296550;
    @IdRes
    public static final int cLeftBottomTextId = 2131296551;
    @IdRes
    public static final int cLeftImageViewId = 2131296552;
    @IdRes
    public static final int cLeftTextId = 2131296553;
    @IdRes
    public static final int cLeftTopTextId = 2131296554;
    @IdRes
    public static final int cRightBottomTextId = 2131296555;
    @IdRes
    public static final int cRightImageViewId = 2131296556;
    @IdRes
    public static final int cRightTextId = 2131296557;
    @IdRes
    public static final int cRightTopTextId = 2131296558;
    @IdRes
    public static final int calligraphy_tag_id = 2131296559;
    @IdRes
    public static final int cancel = 2131296560;
    @IdRes
    public static final int cancel_action = 2131296561;
    @IdRes
    public static final int cancel_baji = 2131296562;
    @IdRes
    public static final int cant_battle = 2131296563;
    /**
     * card1 to card4 take 2131296564 to 2131296567 in suffix order. With single-digit suffixes,
     * text order and numeric order agree, so cardN equals 2131296563 + N for N from 1 to 4.
     * catch_recycler follows at 2131296568 because 'r' (114) is below 't' (116) in the third
     * place.
     */
    @IdRes
    public static final int card1 = 2131296564;
    @IdRes
    public static final int card2 = 2131296565;
    @IdRes
    public static final int card3 = 2131296566;
    @IdRes
    public static final int card4 = 2131296567;
    @IdRes
    public static final int catch_recycler = 2131296568;
    @IdRes
    public static final int cbAgreement = 2131296569;
    @IdRes
    public static final int cbAutoFire = 2131296570;
    @IdRes
    public static final int cbGameSound = 2131296571;
    @IdRes
    public static final int cbSwitchDropCount = 2131296572;
    /**
     * center (2131296573) is followed first by centerCrop (2131296574) and centerInside
     * (2131296575), and only then by center_horizontal, center_layout, center_point and
     * center_vertical (2131296576 to 2131296579). The camel-case names come first because 'C' (67)
     * and 'I' (73) are below '_' (95). chains follows at 2131296580 because 'e' (101) is below 'h'
     * (104) in the second place.
     */
    @IdRes
    public static final int center = 2131296573;
    @IdRes
    public static final int centerCrop = 2131296574;
    @IdRes
    public static final int centerInside = 2131296575;
    @IdRes
    public static final int center_horizontal = 2131296576;
    @IdRes
    public static final int center_layout = 2131296577;
    @IdRes
    public static final int center_point = 2131296578;
    @IdRes
    public static final int center_vertical = 2131296579;
    @IdRes
    public static final int chains = 2131296580;
    @IdRes
    public static final int charge = 2131296581;
    /**
     * check_update receives 2131296582 in the static initializer. By name it falls between charge
     * (2131296581) and check_view (2131296583). In the third place, 'a' (97) below 'e' (101) puts
     * charge first. After 'check_', 'u' (117) below 'v' (118) settles the other side. checkbox and
     * checked then follow at 2131296584 and 2131296585, since '_' (95) sorts below 'b' and 'e'.
     */
    @IdRes
    public static final int check_update;
    @IdRes
    public static final int check_view = 2131296583;
    @IdRes
    public static final int checkbox = 2131296584;
    @IdRes
    public static final int checked = 2131296585;
    @IdRes
    public static final int chevron = 2131296586;
    /**
     * choice_item0 to choice_item4 take 2131296587 to 2131296591. With one-digit suffixes, text
     * order and numeric order agree, so choice_itemN equals 2131296587 + N for N from 0 to 4.
     * choose_address follows at 2131296592 because 'i' (105) is below 'o' (111) after 'cho'.
     */
    @IdRes
    public static final int choice_item0 = 2131296587;
    @IdRes
    public static final int choice_item1 = 2131296588;
    @IdRes
    public static final int choice_item2 = 2131296589;
    @IdRes
    public static final int choice_item3 = 2131296590;
    @IdRes
    public static final int choice_item4 = 2131296591;
    @IdRes
    public static final int choose_address = 2131296592;
    @IdRes
    public static final int chronometer = 2131296593;
    @IdRes
    public static final int circular = 2131296594;
    @IdRes
    public static final int claw = 2131296595;
    @IdRes
    public static final int claw_text = 2131296596;
    @IdRes
    public static final int clear = 2131296597;
    @IdRes
    public static final int clip_horizontal = 2131296598;
    @IdRes
    public static final int clip_vertical = 2131296599;
    @IdRes
    public static final int close = 2131296600;
    @IdRes
    public static final int code = 2131296601;
    @IdRes
    public static final int code_layout = 2131296602;
    @IdRes
    public static final int coins_num = 2131296603;
    @IdRes
    public static final int coins_unit = 2131296604;
    @IdRes
    public static final int collapseActionView = 2131296605;
    @IdRes
    public static final int collapsing_toolbar = 2131296606;
    @IdRes
    public static final int collapsing_toolbar_layout = 2131296607;
    @IdRes
    public static final int collectionList = 2131296608;
    @IdRes
    public static final int column = 2131296609;
    @IdRes
    public static final int column_reverse = 2131296610;
    @IdRes
    public static final int commit = 2131296611;
    @IdRes
    public static final int complete_mark = 2131296612;
    @IdRes
    public static final int confirm = 2131296613;
    @IdRes
    public static final int container = 2131296614;
    @IdRes
    public static final int content = 2131296615;
    @IdRes
    public static final int contentPanel = 2131296616;
    @IdRes
    public static final int content_container = 2131296617;
    @IdRes
    public static final int content_tv = 2131296618;
    @IdRes
    public static final int content_view = 2131296619;
    @IdRes
    public static final int control_layout = 2131296620;
    @IdRes
    public static final int convert = 2131296621;
    @IdRes
    public static final int convert_gems = 2131296622;
    @IdRes
    public static final int convert_to_gems_desc = 2131296623;
    @IdRes
    public static final int cookie = 2131296624;
    @IdRes
    public static final int coordinator = 2131296625;
    @IdRes
    public static final int copyright = 2131296626;
    @IdRes
    public static final int count = 2131296627;
    @IdRes
    public static final int count_down = 2131296628;
    @IdRes
    public static final int count_down_board = 2131296629;
    @IdRes
    public static final int count_down_layout = 2131296630;
    @IdRes
    public static final int countdown = 2131296631;
    @IdRes
    public static final int cover = 2131296632;
    @IdRes
    public static final int create_address = 2131296633;
    @IdRes
    public static final int create_doll = 2131296634;
    @IdRes
    public static final int cropImageView = 2131296635;
    @IdRes
    public static final int crop_image = 2131296636;
    @IdRes
    public static final int crop_image_menu_crop = 2131296637;
    @IdRes
    public static final int crop_image_menu_flip = 2131296638;
    @IdRes
    public static final int crop_image_menu_flip_horizontally = 2131296639;
    @IdRes
    public static final int crop_image_menu_flip_vertically = 2131296640;
    @IdRes
    public static final int crop_image_menu_rotate_left = 2131296641;
    @IdRes
    public static final int crop_image_menu_rotate_right = 2131296642;
    @IdRes
    public static final int crop_overlay_view = 2131296643;
    @IdRes
    public static final int cube = 2131296644;
    @IdRes
    public static final int current = 2131296645;
    @IdRes
    public static final int current_coins = 2131296646;
    @IdRes
    public static final int current_diamond = 2131296647;
    @IdRes
    public static final int current_progress = 2131296648;
    @IdRes
    public static final int current_scene = 2131296649;
    @IdRes
    public static final int current_score = 2131296650;
    @IdRes
    public static final int custom = 2131296651;
    @IdRes
    public static final int customPanel = 2131296652;
    @IdRes
    public static final int d = 2131296653;
    @IdRes
    public static final int dailysign = 2131296654;
    @IdRes
    public static final int danmaku = 2131296655;
    @IdRes
    public static final int dataBinding = 2131296656;
    @IdRes
    public static final int date_picker = 2131296657;
    @IdRes
    public static final int day = 2131296658;
    @IdRes
    public static final int db_logo = 2131296659;
    @IdRes
    public static final int db_rule_img = 2131296660;
    @IdRes
    public static final int deadline_state = 2131296661;
    @IdRes
    public static final int decor_content_parent = 2131296662;
    @IdRes
    public static final int defaultEffect = 2131296663;
    @IdRes
    public static final int default_activity_button = 2131296664;
    @IdRes
    public static final int default_address = 2131296665;
    @IdRes
    public static final int default_switch = 2131296666;
    @IdRes
    public static final int delay = 2131296667;
    @IdRes
    public static final int delete = 2131296668;
    @IdRes
    public static final int deliverLine = 2131296669;
    @IdRes
    public static final int depth = 2131296670;
    @IdRes
    public static final int desc = 2131296671;
    @IdRes
    public static final int desc2 = 2131296672;
    @IdRes
    public static final int descimg = 2131296673;
    @IdRes
    public static final int design_bottom_sheet = 2131296674;
    @IdRes
    public static final int design_menu_item_action_area = 2131296675;
    @IdRes
    public static final int design_menu_item_action_area_stub = 2131296676;
    @IdRes
    public static final int design_menu_item_text = 2131296677;
    @IdRes
    public static final int design_navigation_view = 2131296678;
    @IdRes
    public static final int detail = 2131296679;
    @IdRes
    public static final int device_image = 2131296680;
    @IdRes
    public static final int device_status = 2131296681;
    @IdRes
    public static final int dialog_button = 2131296682;
    @IdRes
    public static final int dialog_gif = 2131296683;
    @IdRes
    public static final int dialog_view = 2131296684;
    @IdRes
    public static final int dimensions = 2131296685;
    @IdRes
    public static final int direct = 2131296686;
    @IdRes
    public static final int disableHome = 2131296687;
    @IdRes
    public static final int display = 2131296688;
    @IdRes
    public static final int divider = 2131296689;
    @IdRes
    public static final int divider2 = 2131296690;
    @IdRes
    public static final int doll_image = 2131296691;
    @IdRes
    public static final int doll_name = 2131296692;
    @IdRes
    public static final int doll_recycler = 2131296693;
    /**
     * dot1 to dot3 take 2131296694 to 2131296696, one per suffix digit, and doubleRipple follows
     * at 2131296697 because 't' (116) is just below 'u' (117) in the third place. doubleScore
     * (2131296698) and double_score (2131296699) are two separate fields whose names differ only
     * in case style; 'S' (83) sorts below '_' (95), so the camel-case one comes first.
     */
    @IdRes
    public static final int dot1 = 2131296694;
    @IdRes
    public static final int dot2 = 2131296695;
    @IdRes
    public static final int dot3 = 2131296696;
    @IdRes
    public static final int doubleRipple = 2131296697;
    @IdRes
    public static final int doubleScore = 2131296698;
    @IdRes
    public static final int double_score = 2131296699;
    @IdRes
    public static final int down = 2131296700;
    @IdRes
    public static final int download = 2131296701;
    /**
     * drop is 2131296702. drop10, drop20 and drop5 take 2131296703 to 2131296705, and drop_10,
     * drop_20 and drop_5 take 2131296706 to 2131296708. The numbers compare as text, so drop5
     * lands after drop20 ('5' is above '2'), and every name with a digit straight after 'drop'
     * precedes every underscore name. An id cannot be derived from the number in the name: drop5
     * is three entries above drop, and drop_5 is six.
     */
    @IdRes
    public static final int drop = 2131296702;
    @IdRes
    public static final int drop10 = 2131296703;
    @IdRes
    public static final int drop20 = 2131296704;
    @IdRes
    public static final int drop5 = 2131296705;
    @IdRes
    public static final int drop_10 = 2131296706;
    @IdRes
    public static final int drop_20 = 2131296707;
    @IdRes
    public static final int drop_5 = 2131296708;
    @IdRes
    public static final int drop_left_count = 2131296709;
    @IdRes
    public static final int drop_tip = 2131296710;
    @IdRes
    public static final int drop_tip1 = 2131296711;
    @IdRes
    public static final int drop_tip2 = 2131296712;
    @IdRes
    public static final int drop_tip_inner = 2131296713;
    @IdRes
    public static final int drop_tip_outer = 2131296714;
    @IdRes
    public static final int dropingBg = 2131296715;
    @IdRes
    public static final int duration_image_tip = 2131296716;
    @IdRes
    public static final int duration_progressbar = 2131296717;
    @IdRes
    public static final int dynamic = 2131296718;
    /**
     * dynamic_pk_avatar_01 to _04 each have a _p twin right after them, since a name that is a
     * prefix sorts first. _01 is 2131296719, _01_p is 2131296720, and so on up to _04_p at
     * 2131296726. For n from 1 to 4 the plain field is 2131296717 + 2n and its _p field is one
     * higher; the two-digit, zero-padded suffixes keep text order equal to numeric order.
     */
    @IdRes
    public static final int dynamic_pk_avatar_01 = 2131296719;
    @IdRes
    public static final int dynamic_pk_avatar_01_p = 2131296720;
    @IdRes
    public static final int dynamic_pk_avatar_02 = 2131296721;
    @IdRes
    public static final int dynamic_pk_avatar_02_p = 2131296722;
    @IdRes
    public static final int dynamic_pk_avatar_03 = 2131296723;
    @IdRes
    public static final int dynamic_pk_avatar_03_p = 2131296724;
    @IdRes
    public static final int dynamic_pk_avatar_04 = 2131296725;
    @IdRes
    public static final int dynamic_pk_avatar_04_p = 2131296726;
    /**
     * dynamic_start_01 to _16 follow the same pairing, from 2131296727 for _01 to 2131296758 for
     * _16_p. For n from 1 to 16 the plain field is 2131296725 + 2n and its _p field is one higher.
     * Example: n = 9 gives 2131296743 for dynamic_start_09 and 2131296744 for dynamic_start_09_p.
     */
    @IdRes
    public static final int dynamic_start_01 = 2131296727;
    @IdRes
    public static final int dynamic_start_01_p = 2131296728;
    @IdRes
    public static final int dynamic_start_02 = 2131296729;
    @IdRes
    public static final int dynamic_start_02_p = 2131296730;
    @IdRes
    public static final int dynamic_start_03 = 2131296731;
    @IdRes
    public static final int dynamic_start_03_p = 2131296732;
    @IdRes
    public static final int dynamic_start_04 = 2131296733;
    @IdRes
    public static final int dynamic_start_04_p = 2131296734;
    @IdRes
    public static final int dynamic_start_05 = 2131296735;
    @IdRes
    public static final int dynamic_start_05_p = 2131296736;
    @IdRes
    public static final int dynamic_start_06 = 2131296737;
    @IdRes
    public static final int dynamic_start_06_p = 2131296738;
    @IdRes
    public static final int dynamic_start_07 = 2131296739;
    @IdRes
    public static final int dynamic_start_07_p = 2131296740;
    @IdRes
    public static final int dynamic_start_08 = 2131296741;
    @IdRes
    public static final int dynamic_start_08_p = 2131296742;
    @IdRes
    public static final int dynamic_start_09 = 2131296743;
    @IdRes
    public static final int dynamic_start_09_p = 2131296744;
    @IdRes
    public static final int dynamic_start_10 = 2131296745;
    @IdRes
    public static final int dynamic_start_10_p = 2131296746;
    @IdRes
    public static final int dynamic_start_11 = 2131296747;
    @IdRes
    public static final int dynamic_start_11_p = 2131296748;
    @IdRes
    public static final int dynamic_start_12 = 2131296749;
    @IdRes
    public static final int dynamic_start_12_p = 2131296750;
    @IdRes
    public static final int dynamic_start_13 = 2131296751;
    @IdRes
    public static final int dynamic_start_13_p = 2131296752;
    @IdRes
    public static final int dynamic_start_14 = 2131296753;
    @IdRes
    public static final int dynamic_start_14_p = 2131296754;
    @IdRes
    public static final int dynamic_start_15 = 2131296755;
    @IdRes
    public static final int dynamic_start_15_p = 2131296756;
    @IdRes
    public static final int dynamic_start_16 = 2131296757;
    @IdRes
    public static final int dynamic_start_16_p = 2131296758;
    /**
     * dynamic_start_layout (2131296759) comes after every numbered dynamic_start_ name because,
     * after the shared 'dynamic_start_', its 'l' (108) is above any digit. edit follows at
     * 2131296760.
     */
    @IdRes
    public static final int dynamic_start_layout = 2131296759;
    @IdRes
    public static final int edit = 2131296760;
    @IdRes
    public static final int edit_layout = 2131296761;
    @IdRes
    public static final int edit_query = 2131296762;
    @IdRes
    public static final int edit_spinner_arrow = 2131296763;
    @IdRes
    public static final int edit_spinner_edit = 2131296764;
    @IdRes
    public static final int egg_award_desc = 2131296765;
    @IdRes
    public static final int egg_award_recycler = 2131296766;
    @IdRes
    public static final int egg_layout = 2131296767;
    @IdRes
    public static final int egg_view = 2131296768;
    @IdRes
    public static final int eggs_num = 2131296769;
    @IdRes
    public static final int empty_view = 2131296770;
    @IdRes
    public static final int empty_view_content = 2131296771;
    @IdRes
    public static final int empty_view_tv = 2131296772;
    @IdRes
    public static final int enable_price = 2131296773;
    @IdRes
    public static final int end = 2131296774;
    @IdRes
    public static final int end_padder = 2131296775;
    @IdRes
    public static final int enterAlways = 2131296776;
    @IdRes
    public static final int enterAlwaysCollapsed = 2131296777;
    @IdRes
    public static final int enter_layout = 2131296778;
    @IdRes
    public static final int enter_right = 2131296779;
    @IdRes
    public static final int enter_room = 2131296780;
    @IdRes
    public static final int enter_synthesize = 2131296781;
    @IdRes
    public static final int error_view = 2131296782;
    @IdRes
    public static final int error_view_tv = 2131296783;
    @IdRes
    public static final int etCardNum = 2131296784;
    @IdRes
    public static final int etName = 2131296785;
    @IdRes
    public static final int et_code = 2131296786;
    @IdRes
    public static final int et_content = 2131296787;
    @IdRes
    public static final int et_input = 2131296788;
    @IdRes
    public static final int et_password = 2131296789;
    @IdRes
    public static final int et_phone = 2131296790;
    @IdRes
    public static final int et_phone_num = 2131296791;
    @IdRes
    public static final int et_phonenum = 2131296792;
    @IdRes
    public static final int et_sfz = 2131296793;
    @IdRes
    public static final int et_suggest_content = 2131296794;
    @IdRes
    public static final int et_verify_code = 2131296795;
    @IdRes
    public static final int et_zfb1 = 2131296796;
    @IdRes
    public static final int et_zfb2 = 2131296797;
    /**
     * etv_content is set to 2131296798 in the static initializer. et_zfb2 just above holds
     * 2131296797, and exchange_state below holds 2131296799. The et_ names come first because,
     * after 'et', '_' (95) sorts below 'v' (118). Before those, etCardNum (2131296784) and etName
     * (2131296785) precede et_code (2131296786) because capitals sort below '_'.
     */
    @IdRes
    public static final int etv_content;
    @IdRes
    public static final int exchange_state = 2131296799;
    @IdRes
    public static final int exitUntilCollapsed = 2131296800;
    @IdRes
    public static final int expand_activities_button = 2131296801;
    @IdRes
    public static final int expand_collapse = 2131296802;
    @IdRes
    public static final int expandable_text = 2131296803;
    @IdRes
    public static final int expanded_menu = 2131296804;
    @IdRes
    public static final int expire_date = 2131296805;
    @IdRes
    public static final int expire_point = 2131296806;
    @IdRes
    public static final int expire_text = 2131296807;
    @IdRes
    public static final int express_name = 2131296808;
    @IdRes
    public static final int express_order_num = 2131296809;
    @IdRes
    public static final int fab_fishpond = 2131296810;
    @IdRes
    public static final int fade = 2131296811;
    @IdRes
    public static final int fade_in = 2131296812;
    @IdRes
    public static final int fade_in_out = 2131296813;
    @IdRes
    public static final int fade_out = 2131296814;
    @IdRes
    public static final int feedback = 2131296815;
    @IdRes
    public static final int fifty = 2131296816;
    @IdRes
    public static final int fill = 2131296817;
    @IdRes
    public static final int fill_horizontal = 2131296818;
    @IdRes
    public static final int fill_parent = 2131296819;
    @IdRes
    public static final int fill_vertical = 2131296820;
    @IdRes
    public static final int filled = 2131296821;
    @IdRes
    public static final int finish = 2131296822;
    @IdRes
    public static final int fire = 2131296823;
    @IdRes
    public static final int fire2 = 2131296824;
    @IdRes
    public static final int fireauto_tip1 = 2131296825;
    @IdRes
    public static final int fireauto_tip2 = 2131296826;
    @IdRes
    public static final int first = 2131296827;
    @IdRes
    public static final int first_iv = 2131296828;
    @IdRes
    public static final int first_layout = 2131296829;
    @IdRes
    public static final int fitCenter = 2131296830;
    @IdRes
    public static final int fitXY = 2131296831;
    @IdRes
    public static final int fix = 2131296832;
    @IdRes
    public static final int fixed = 2131296833;
    @IdRes
    public static final int fl_bg = 2131296834;
    @IdRes
    public static final int fl_border = 2131296835;
    @IdRes
    public static final int fl_only_vip = 2131296836;
    @IdRes
    public static final int fl_start = 2131296837;
    @IdRes
    public static final int flex_end = 2131296838;
    @IdRes
    public static final int flex_layout = 2131296839;
    @IdRes
    public static final int flex_start = 2131296840;
    @IdRes
    public static final int flip = 2131296841;
    @IdRes
    public static final int forever = 2131296842;
    @IdRes
    public static final int forty = 2131296843;
    /**
     * fragmentContainer (2131296844) and fragment_container (2131296845) are separate fields with
     * adjacent ids, and fragment_container_pull, fragment_container_view and
     * fragment_container_view_tag follow at 2131296846 to 2131296848. Passing one spelling where a
     * layout used the other still compiles, because both are valid ids, but the lookup finds a
     * different view or none.
     */
    @IdRes
    public static final int fragmentContainer = 2131296844;
    @IdRes
    public static final int fragment_container = 2131296845;
    @IdRes
    public static final int fragment_container_pull = 2131296846;
    @IdRes
    public static final int fragment_container_view = 2131296847;
    @IdRes
    public static final int fragment_container_view_tag = 2131296848;
    @IdRes
    public static final int frame = 2131296849;
    @IdRes
    public static final int full_id = 2131296850;
    @IdRes
    public static final int fullscreen = 2131296851;
    @IdRes
    public static final int game_layout = 2131296852;
    @IdRes
    public static final int game_number = 2131296853;
    @IdRes
    public static final int game_number_layout = 2131296854;
    @IdRes
    public static final int game_pos = 2131296855;
    @IdRes
    public static final int game_start = 2131296856;
    @IdRes
    public static final int gcv_img = 2131296857;
    @IdRes
    public static final int gcv_title = 2131296858;
    @IdRes
    public static final int get_code = 2131296859;
    @IdRes
    public static final int get_doll = 2131296860;
    @IdRes
    public static final int get_now = 2131296861;
    @IdRes
    public static final int ghost_view = 2131296862;
    @IdRes
    public static final int gif = 2131296863;
    @IdRes
    public static final int gif_prize_out = 2131296864;
    @IdRes
    public static final int glide_custom_view_target_tag = 2131296865;
    @IdRes
    public static final int go = 2131296866;
    @IdRes
    public static final int go_charge = 2131296867;
    @IdRes
    public static final int gone = 2131296868;
    @IdRes
    public static final int grid = 2131296869;
    @IdRes
    public static final int grid_item_image = 2131296870;
    @IdRes
    public static final int grid_item_subscript = 2131296871;
    @IdRes
    public static final int grid_item_title = 2131296872;
    @IdRes
    public static final int group_divider = 2131296873;
    @IdRes
    public static final int group_layouttransition_backup = 2131296874;
    @IdRes
    public static final int group_list_item_accessoryView = 2131296875;
    @IdRes
    public static final int group_list_item_detailTextView = 2131296876;
    @IdRes
    public static final int group_list_item_imageView = 2131296877;
    @IdRes
    public static final int group_list_item_space = 2131296878;
    @IdRes
    public static final int group_list_item_textContainer = 2131296879;
    @IdRes
    public static final int group_list_item_textView = 2131296880;
    @IdRes
    public static final int group_list_item_tips_dot = 2131296881;
    @IdRes
    public static final int group_list_item_tips_new = 2131296882;
    @IdRes
    public static final int group_list_section_header_textView = 2131296883;
    @IdRes
    public static final int groups = 2131296884;
    /**
     * guide (2131296885), guide1 and guide2 (2131296886, 2131296887), guideLeft (2131296888),
     * guide_top (2131296889) and guideright (2131296890) show the whole character order in one
     * run. The bare word comes first, then digits (49, 50), then a capital (76), then '_' (95),
     * then a lower-case letter (114).
     */
    @IdRes
    public static final int guide = 2131296885;
    @IdRes
    public static final int guide1 = 2131296886;
    @IdRes
    public static final int guide2 = 2131296887;
    @IdRes
    public static final int guideLeft = 2131296888;
    @IdRes
    public static final int guide_top = 2131296889;
    @IdRes
    public static final int guideright = 2131296890;
    @IdRes
    public static final int hardware = 2131296891;
    @IdRes
    public static final int hide_setting = 2131296892;
    @IdRes
    public static final int highlight = 2131296893;
    @IdRes
    public static final int hint = 2131296894;
    @IdRes
    public static final int history = 2131296895;
    @IdRes
    public static final int holder916 = 2131296896;
    @IdRes
    public static final int home = 2131296897;
    @IdRes
    public static final int homeAsUp = 2131296898;
    @IdRes
    public static final int horizontal = 2131296899;
    @IdRes
    public static final int hour = 2131296900;
    @IdRes
    public static final int hud_view = 2131296901;
    @IdRes
    public static final int hundred = 2131296902;
    @IdRes
    public static final int hvp_photo_picker_preview_content = 2131296903;
    @IdRes
    public static final int hvp_photo_preview_content = 2131296904;
    @IdRes
    public static final int icon = 2131296905;
    @IdRes
    public static final int icon_baji = 2131296906;
    @IdRes
    public static final int icon_group = 2131296907;
    /**
     * icp is filled in by the static initializer with 2131296908. icon (2131296905), icon_baji
     * (2131296906) and icon_group (2131296907) come before it because 'o' (111) is below 'p' (112)
     * in the third place. ifRoom follows at 2131296909 because 'c' (99) is below 'f' (102) in the
     * second place.
     */
    @IdRes
    public static final int icp;
    @IdRes
    public static final int ifRoom = 2131296909;
    @IdRes
    public static final int ijk_front_video = 2131296910;
    @IdRes
    public static final int ijk_hd_video = 2131296911;
    @IdRes
    public static final int ijk_layout = 2131296912;
    @IdRes
    public static final int image = 2131296913;
    /**
     * imageView (2131296914), imageView4, imageView5 and image_view (2131296920) are four distinct
     * ids. image_doll_desc, image_layout and image_tip (2131296917 to 2131296919) sit between the
     * camel-case and underscore forms. After 'image', a capital 'V' (86) sorts below '_' (95), and
     * after 'image_', the letters 'd', 'l' and 't' all come before 'v'.
     */
    @IdRes
    public static final int imageView = 2131296914;
    @IdRes
    public static final int imageView4 = 2131296915;
    @IdRes
    public static final int imageView5 = 2131296916;
    @IdRes
    public static final int image_doll_desc = 2131296917;
    @IdRes
    public static final int image_layout = 2131296918;
    @IdRes
    public static final int image_tip = 2131296919;
    @IdRes
    public static final int image_view = 2131296920;
    @IdRes
    public static final int img = 2131296921;
    @IdRes
    public static final int img_recycler_view = 2131296922;
    @IdRes
    public static final int img_start = 2131296923;
    @IdRes
    public static final int img_start_vip = 2131296924;
    @IdRes
    public static final int indicator_container = 2131296925;
    /**
     * info is assigned 2131296926 in the static initializer. indicator_container (2131296925)
     * precedes it because 'd' (100) is below 'f' (102) in the third place. invalid (2131296927)
     * follows because 'f' is below 'v' (118). The fields around a blank field are ordinary
     * constants, so only the eleven blank fields differ from their neighbours in how the language
     * treats them.
     */
    @IdRes
    public static final int info;
    @IdRes
    public static final int invalid = 2131296927;
    @IdRes
    public static final int invisible = 2131296928;
    @IdRes
    public static final int invite_award = 2131296929;
    @IdRes
    public static final int invite_award_unit = 2131296930;
    @IdRes
    public static final int invite_code = 2131296931;
    @IdRes
    public static final int invite_num_unit = 2131296932;
    @IdRes
    public static final int invite_number = 2131296933;
    @IdRes
    public static final int italic = 2131296934;
    /**
     * item1 to item4 take 2131296935 to 2131296938, and item6 follows directly at 2131296939. This
     * class declares no field named item5, so the ids track the names that are present, not the
     * numbers in them. item6 to item9 are therefore 2131296939 to 2131296942, one below what
     * suffix arithmetic from item1 would give, and item_bg follows at 2131296943.
     */
    @IdRes
    public static final int item1 = 2131296935;
    @IdRes
    public static final int item2 = 2131296936;
    @IdRes
    public static final int item3 = 2131296937;
    @IdRes
    public static final int item4 = 2131296938;
    @IdRes
    public static final int item6 = 2131296939;
    @IdRes
    public static final int item7 = 2131296940;
    @IdRes
    public static final int item8 = 2131296941;
    @IdRes
    public static final int item9 = 2131296942;
    @IdRes
    public static final int item_bg = 2131296943;
    @IdRes
    public static final int item_image_key = 2131296944;
    @IdRes
    public static final int item_layout = 2131296945;
    @IdRes
    public static final int item_msg_center_icon = 2131296946;
    @IdRes
    public static final int item_msg_center_message = 2131296947;
    @IdRes
    public static final int item_msg_center_notification_red_point = 2131296948;
    @IdRes
    public static final int item_msg_center_title = 2131296949;
    @IdRes
    public static final int item_msg_center_tv_date = 2131296950;
    @IdRes
    public static final int item_photo_picker_preview_title = 2131296951;
    @IdRes
    public static final int item_photo_picker_title = 2131296952;
    @IdRes
    public static final int item_photo_preview_title = 2131296953;
    @IdRes
    public static final int item_room_jp_record_iv_avatar = 2131296954;
    @IdRes
    public static final int item_room_jp_record_iv_jp = 2131296955;
    @IdRes
    public static final int item_room_jp_record_tv_date = 2131296956;
    @IdRes
    public static final int item_room_jp_record_tv_name = 2131296957;
    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131296958;
    @IdRes
    public static final int iv = 2131296959;
    /**
     * iv1 to iv4 take 2131296960 to 2131296963, and ivArrow takes 2131296964, because digits (48
     * to 57) sort below capitals (65 to 90), which sort below '_' (95). The camel-case iv names
     * run on to ivWxShoppingCode at 2131297001. Every iv name with a capital third letter
     * therefore comes before any iv_ name.
     */
    @IdRes
    public static final int iv1 = 2131296960;
    @IdRes
    public static final int iv2 = 2131296961;
    @IdRes
    public static final int iv3 = 2131296962;
    @IdRes
    public static final int iv4 = 2131296963;
    @IdRes
    public static final int ivArrow = 2131296964;
    @IdRes
    public static final int ivAvatarStroke = 2131296965;
    @IdRes
    public static final int ivAwardType = 2131296966;
    @IdRes
    public static final int ivAwards = 2131296967;
    @IdRes
    public static final int ivCoin = 2131296968;
    @IdRes
    public static final int ivCoinsOrGemsIcon = 2131296969;
    @IdRes
    public static final int ivComplete = 2131296970;
    @IdRes
    public static final int ivDesc = 2131296971;
    @IdRes
    public static final int ivDetermine = 2131296972;
    @IdRes
    public static final int ivDollIcon = 2131296973;
    @IdRes
    public static final int ivDoubleScore = 2131296974;
    @IdRes
    public static final int ivDropCoin = 2131296975;
    @IdRes
    public static final int ivExplosion = 2131296976;
    @IdRes
    public static final int ivExplosionBg = 2131296977;
    @IdRes
    public static final int ivExplosionTitle = 2131296978;
    @IdRes
    public static final int ivFlashlight = 2131296979;
    @IdRes
    public static final int ivGifOpenBox = 2131296980;
    @IdRes
    public static final int ivGo = 2131296981;
    @IdRes
    public static final int ivIcon = 2131296982;
    @IdRes
    public static final int ivLeft = 2131296983;
    @IdRes
    public static final int ivMachineType = 2131296984;
    @IdRes
    public static final int ivMailPack = 2131296985;
    @IdRes
    public static final int ivMedalIcon = 2131296986;
    @IdRes
    public static final int ivMonsterIcon = 2131296987;
    @IdRes
    public static final int ivMonsterTitle = 2131296988;
    @IdRes
    public static final int ivMore = 2131296989;
    @IdRes
    public static final int ivOptSwitch = 2131296990;
    @IdRes
    public static final int ivRealNameTag = 2131296991;
    @IdRes
    public static final int ivRight = 2131296992;
    @IdRes
    public static final int ivSettle = 2131296993;
    @IdRes
    public static final int ivShineBg = 2131296994;
    @IdRes
    public static final int ivStartGame = 2131296995;
    @IdRes
    public static final int ivUserHead = 2131296996;
    @IdRes
    public static final int ivVipMark = 2131296997;
    @IdRes
    public static final int ivVoucher = 2131296998;
    @IdRes
    public static final int ivWeapons = 2131296999;
    @IdRes
    public static final int ivWeaponsBg = 2131297000;
    @IdRes
    public static final int ivWxShoppingCode = 2131297001;
    @IdRes
    public static final int iv_1st_pos = 2131297002;
    /**
     * iv_1st_pos (2131297002) and iv__close (2131297003) open the iv_ block before iv_address
     * (2131297004). After 'iv_', the next characters '1' (49), '_' (95) and 'a' (97) decide the
     * order. The doubled underscore is part of the field name and must be written exactly;
     * iv_close is a separate field at 2131297033.
     */
    @IdRes
    public static final int iv__close = 2131297003;
    @IdRes
    public static final int iv_address = 2131297004;
    @IdRes
    public static final int iv_aiming = 2131297005;
    @IdRes
    public static final int iv_arcade_game_tip = 2131297006;
    @IdRes
    public static final int iv_avatar = 2131297007;
    /**
     * iv_avatar (2131297007) is followed by iv_avatar_1p to iv_avatar_4p (2131297008 to
     * 2131297011) and then iv_avatar_stroke (2131297012), since digits sort below letters after
     * 'iv_avatar_'. A separate camel-case ivAvatarStroke holds 2131296965, so the two spellings of
     * the stroke name point at different ids.
     */
    @IdRes
    public static final int iv_avatar_1p = 2131297008;
    @IdRes
    public static final int iv_avatar_2p = 2131297009;
    @IdRes
    public static final int iv_avatar_3p = 2131297010;
    @IdRes
    public static final int iv_avatar_4p = 2131297011;
    @IdRes
    public static final int iv_avatar_stroke = 2131297012;
    @IdRes
    public static final int iv_back = 2131297013;
    @IdRes
    public static final int iv_baji_status = 2131297014;
    @IdRes
    public static final int iv_baojia_desc = 2131297015;
    @IdRes
    public static final int iv_bg = 2131297016;
    @IdRes
    public static final int iv_bga_adapter_empty_view_icon = 2131297017;
    @IdRes
    public static final int iv_bnv_item = 2131297018;
    @IdRes
    public static final int iv_bottom_lottery = 2131297019;
    @IdRes
    public static final int iv_btn_fire = 2131297020;
    @IdRes
    public static final int iv_btn_fire_left = 2131297021;
    @IdRes
    public static final int iv_btn_fire_middle = 2131297022;
    @IdRes
    public static final int iv_btn_fire_right = 2131297023;
    @IdRes
    public static final int iv_btn_sj_1p = 2131297024;
    @IdRes
    public static final int iv_btn_sj_2p = 2131297025;
    @IdRes
    public static final int iv_btn_sj_3p = 2131297026;
    @IdRes
    public static final int iv_cancel = 2131297027;
    @IdRes
    public static final int iv_card_bg = 2131297028;
    @IdRes
    public static final int iv_catch_history = 2131297029;
    @IdRes
    public static final int iv_charge = 2131297030;
    @IdRes
    public static final int iv_charge_egg = 2131297031;
    @IdRes
    public static final int iv_charge_history = 2131297032;
    @IdRes
    public static final int iv_close = 2131297033;
    @IdRes
    public static final int iv_close_black = 2131297034;
    @IdRes
    public static final int iv_coins = 2131297035;
    @IdRes
    public static final int iv_confirm = 2131297036;
    @IdRes
    public static final int iv_content = 2131297037;
    @IdRes
    public static final int iv_danmu_avatar = 2131297038;
    @IdRes
    public static final int iv_db_rule = 2131297039;
    @IdRes
    public static final int iv_desc = 2131297040;
    @IdRes
    public static final int iv_desc2 = 2131297041;
    @IdRes
    public static final int iv_desc_bg = 2131297042;
    @IdRes
    public static final int iv_dialog_top = 2131297043;
    @IdRes
    public static final int iv_discount_del = 2131297044;
    @IdRes
    public static final int iv_editor_close = 2131297045;
    @IdRes
    public static final int iv_editor_image = 2131297046;
    @IdRes
    public static final int iv_egg = 2131297047;
    @IdRes
    public static final int iv_egg_award = 2131297048;
    @IdRes
    public static final int iv_egg_result = 2131297049;
    @IdRes
    public static final int iv_eggs = 2131297050;
    @IdRes
    public static final int iv_empty = 2131297051;
    @IdRes
    public static final int iv_enter_game_tip = 2131297052;
    @IdRes
    public static final int iv_expired = 2131297053;
    /**
     * iv_fire_auto is set to 2131297054 by the static initializer, between iv_expired (2131297053)
     * and iv_first_charge (2131297055). The order is decided late in the names. Against
     * iv_expired, 'e' (101) is below 'f' (102). Against iv_first_charge, 'fire' and 'first' differ
     * at 'e' (101) versus 's' (115). layout_fire_auto, at 2131297279, is a different field.
     */
    @IdRes
    public static final int iv_fire_auto;
    @IdRes
    public static final int iv_first_charge = 2131297055;
    @IdRes
    public static final int iv_fore = 2131297056;
    @IdRes
    public static final int iv_frame = 2131297057;
    @IdRes
    public static final int iv_game_bg = 2131297058;
    @IdRes
    public static final int iv_game_pos = 2131297059;
    @IdRes
    public static final int iv_game_rule = 2131297060;
    @IdRes
    public static final int iv_game_settle = 2131297061;
    @IdRes
    public static final int iv_game_timer = 2131297062;
    @IdRes
    public static final int iv_give = 2131297063;
    @IdRes
    public static final int iv_header = 2131297064;
    @IdRes
    public static final int iv_help = 2131297065;
    @IdRes
    public static final int iv_high_synthesize = 2131297066;
    @IdRes
    public static final int iv_hot = 2131297067;
    @IdRes
    public static final int iv_icon = 2131297068;
    @IdRes
    public static final int iv_in_settle = 2131297069;
    @IdRes
    public static final int iv_indicator = 2131297070;
    @IdRes
    public static final int iv_invite = 2131297071;
    @IdRes
    public static final int iv_item_bg = 2131297072;
    @IdRes
    public static final int iv_item_nine_photo_flag = 2131297073;
    @IdRes
    public static final int iv_item_nine_photo_photo = 2131297074;
    @IdRes
    public static final int iv_item_photo_camera_camera = 2131297075;
    @IdRes
    public static final int iv_item_photo_folder_photo = 2131297076;
    @IdRes
    public static final int iv_item_photo_picker_flag = 2131297077;
    @IdRes
    public static final int iv_item_photo_picker_photo = 2131297078;
    @IdRes
    public static final int iv_jp_danmu_bg = 2131297079;
    @IdRes
    public static final int iv_jp_danmu_crown = 2131297080;
    @IdRes
    public static final int iv_jp_type_danmu = 2131297081;
    @IdRes
    public static final int iv_lianji = 2131297082;
    @IdRes
    public static final int iv_lipstick = 2131297083;
    @IdRes
    public static final int iv_lock = 2131297084;
    @IdRes
    public static final int iv_logo = 2131297085;
    @IdRes
    public static final int iv_money = 2131297086;
    @IdRes
    public static final int iv_monster_avatar = 2131297087;
    @IdRes
    public static final int iv_name_bg = 2131297088;
    @IdRes
    public static final int iv_no_monster = 2131297089;
    @IdRes
    public static final int iv_ok = 2131297090;
    @IdRes
    public static final int iv_other_pos = 2131297091;
    @IdRes
    public static final int iv_photo_picker_arrow = 2131297092;
    @IdRes
    public static final int iv_photo_preview_download = 2131297093;
    @IdRes
    public static final int iv_pk_animation = 2131297094;
    @IdRes
    public static final int iv_pk_avatar = 2131297095;
    @IdRes
    public static final int iv_pk_rule = 2131297096;
    @IdRes
    public static final int iv_pk_top = 2131297097;
    @IdRes
    public static final int iv_prepare_avatar = 2131297098;
    @IdRes
    public static final int iv_preparing_1p = 2131297099;
    @IdRes
    public static final int iv_preparing_2p = 2131297100;
    @IdRes
    public static final int iv_preparing_3p = 2131297101;
    @IdRes
    public static final int iv_press_box_progress = 2131297102;
    @IdRes
    public static final int iv_prize = 2131297103;
    @IdRes
    public static final int iv_prize_bg = 2131297104;
    @IdRes
    public static final int iv_rank = 2131297105;
    @IdRes
    public static final int iv_recharge = 2131297106;
    @IdRes
    public static final int iv_recommand = 2131297107;
    @IdRes
    public static final int iv_red_point = 2131297108;
    @IdRes
    public static final int iv_renew = 2131297109;
    @IdRes
    public static final int iv_result_close = 2131297110;
    @IdRes
    public static final int iv_room_cover = 2131297111;
    @IdRes
    public static final int iv_setting = 2131297112;
    @IdRes
    public static final int iv_shadow = 2131297113;
    @IdRes
    public static final int iv_sight = 2131297114;
    /**
     * iv_sign_1 through iv_sign_7 are each followed by a _select field and then a _tab field, in
     * that order because 's' (115) is below 't' (116). iv_sign_1 is 2131297115, iv_sign_1_select
     * is 2131297116, and iv_sign_1_tab is 2131297117. For n from 1 to 7 the plain field is
     * 2131297112 + 3n, with _select one higher and _tab two higher; n = 7 gives 2131297133.
     */
    @IdRes
    public static final int iv_sign_1 = 2131297115;
    @IdRes
    public static final int iv_sign_1_select = 2131297116;
    @IdRes
    public static final int iv_sign_1_tab = 2131297117;
    @IdRes
    public static final int iv_sign_2 = 2131297118;
    @IdRes
    public static final int iv_sign_2_select = 2131297119;
    @IdRes
    public static final int iv_sign_2_tab = 2131297120;
    @IdRes
    public static final int iv_sign_3 = 2131297121;
    @IdRes
    public static final int iv_sign_3_select = 2131297122;
    @IdRes
    public static final int iv_sign_3_tab = 2131297123;
    @IdRes
    public static final int iv_sign_4 = 2131297124;
    @IdRes
    public static final int iv_sign_4_select = 2131297125;
    @IdRes
    public static final int iv_sign_4_tab = 2131297126;
    @IdRes
    public static final int iv_sign_5 = 2131297127;
    @IdRes
    public static final int iv_sign_5_select = 2131297128;
    @IdRes
    public static final int iv_sign_5_tab = 2131297129;
    @IdRes
    public static final int iv_sign_6 = 2131297130;
    @IdRes
    public static final int iv_sign_6_select = 2131297131;
    @IdRes
    public static final int iv_sign_6_tab = 2131297132;
    @IdRes
    public static final int iv_sign_7 = 2131297133;
    @IdRes
    public static final int iv_sign_7_select = 2131297134;
    @IdRes
    public static final int iv_sign_7_tab = 2131297135;
    @IdRes
    public static final int iv_synthesize = 2131297136;
    @IdRes
    public static final int iv_tip = 2131297137;
    @IdRes
    public static final int iv_title = 2131297138;
    @IdRes
    public static final int iv_title_bg = 2131297139;
    @IdRes
    public static final int iv_top = 2131297140;
    @IdRes
    public static final int iv_user_info = 2131297141;
    @IdRes
    public static final int iv_vip = 2131297142;
    @IdRes
    public static final int iv_vip_express = 2131297143;
    @IdRes
    public static final int iv_vip_feedback = 2131297144;
    @IdRes
    public static final int iv_vip_mark = 2131297145;
    @IdRes
    public static final int iv_vip_more = 2131297146;
    @IdRes
    public static final int iv_vip_room = 2131297147;
    @IdRes
    public static final int iv_voucher_bg = 2131297148;
    @IdRes
    public static final int iv_welfare = 2131297149;
    @IdRes
    public static final int iv_wx = 2131297150;
    @IdRes
    public static final int iv_young = 2131297151;
    @IdRes
    public static final int iv_zfb = 2131297152;
    /**
     * joy_center (2131297153) and joy_center0 (2131297154) lead the joy_ names. joy_down,
     * joy_left, joy_right and joy_up follow alphabetically at 2131297155 to 2131297158. joystick
     * comes last, at 2131297159, although it is shorter than most of them, because after 'joy' its
     * 's' (115) sorts above '_' (95).
     */
    @IdRes
    public static final int joy_center = 2131297153;
    @IdRes
    public static final int joy_center0 = 2131297154;
    @IdRes
    public static final int joy_down = 2131297155;
    @IdRes
    public static final int joy_left = 2131297156;
    @IdRes
    public static final int joy_right = 2131297157;
    @IdRes
    public static final int joy_up = 2131297158;
    @IdRes
    public static final int joystick = 2131297159;
    @IdRes
    public static final int jp_room_record_recycler = 2131297160;
    @IdRes
    public static final int jp_room_record_refresh_layout = 2131297161;
    @IdRes
    public static final int jump_ad = 2131297162;
    /**
     * The seven knob_ names run from knob_btn_layout (2131297163) to knob_view (2131297169) in
     * alphabetical order of the word after the prefix. knob_once, knob_ten, knob_three and
     * knob_try therefore take 2131297165 to 2131297168 by spelling: 'o' comes before 't', and
     * after 't' the letters 'e', 'h' and 'r' decide.
     */
    @IdRes
    public static final int knob_btn_layout = 2131297163;
    @IdRes
    public static final int knob_layout = 2131297164;
    @IdRes
    public static final int knob_once = 2131297165;
    @IdRes
    public static final int knob_ten = 2131297166;
    @IdRes
    public static final int knob_three = 2131297167;
    @IdRes
    public static final int knob_try = 2131297168;
    @IdRes
    public static final int knob_view = 2131297169;
    @IdRes
    public static final int labeled = 2131297170;
    @IdRes
    public static final int largeLabel = 2131297171;
    /**
     * layout (2131297172) comes first. layout1 to layout3 follow (2131297173 to 2131297175), then
     * the camel-case names from layoutAchievement (2131297176) to layoutWeaponsCard (2131297206),
     * and only then the underscore names from layout_1 (2131297207). Digits, capitals and '_' sort
     * in that order, so the 31 camel-case names sit between two numbered groups.
     */
    @IdRes
    public static final int layout = 2131297172;
    @IdRes
    public static final int layout1 = 2131297173;
    @IdRes
    public static final int layout2 = 2131297174;
    @IdRes
    public static final int layout3 = 2131297175;
    @IdRes
    public static final int layoutAchievement = 2131297176;
    @IdRes
    public static final int layoutAutoFire = 2131297177;
    @IdRes
    public static final int layoutAwardCoins = 2131297178;
    @IdRes
    public static final int layoutBg = 2131297179;
    @IdRes
    public static final int layoutCatchGhostContainer = 2131297180;
    @IdRes
    public static final int layoutCoins = 2131297181;
    @IdRes
    public static final int layoutCountDown = 2131297182;
    @IdRes
    public static final int layoutDoubleScore = 2131297183;
    @IdRes
    public static final int layoutDropCoin = 2131297184;
    @IdRes
    public static final int layoutDropCount = 2131297185;
    @IdRes
    public static final int layoutDroping = 2131297186;
    @IdRes
    public static final int layoutExchange = 2131297187;
    @IdRes
    public static final int layoutGame = 2131297188;
    @IdRes
    public static final int layoutGameRepair = 2131297189;
    @IdRes
    public static final int layoutGameRule = 2131297190;
    @IdRes
    public static final int layoutGameSound = 2131297191;
    @IdRes
    public static final int layoutGaming = 2131297192;
    @IdRes
    public static final int layoutGifOpenBox = 2131297193;
    @IdRes
    public static final int layoutGo = 2131297194;
    @IdRes
    public static final int layoutLastFiveMin = 2131297195;
    @IdRes
    public static final int layoutLeftCoins = 2131297196;
    @IdRes
    public static final int layoutLocking = 2131297197;
    @IdRes
    public static final int layoutOpt = 2131297198;
    @IdRes
    public static final int layoutRecord = 2131297199;
    @IdRes
    public static final int layoutRoutine = 2131297200;
    @IdRes
    public static final int layoutStartDrop = 2131297201;
    @IdRes
    public static final int layoutTextBubble = 2131297202;
    @IdRes
    public static final int layoutUserHead = 2131297203;
    @IdRes
    public static final int layoutVideo = 2131297204;
    @IdRes
    public static final int layoutVip = 2131297205;
    @IdRes
    public static final int layoutWeaponsCard = 2131297206;
    /**
     * layout_1 (2131297207) is followed by layout_1p and layout_1st (2131297208, 2131297209)
     * before layout_2 (2131297210). Names that extend a prefix sort right after it, and 'p' (112)
     * is below 's' (115). Up to layout_4p the ids alternate between plain and p-suffixed names;
     * layout_5 to layout_7 then run one apart, 2131297216 to 2131297218.
     */
    @IdRes
    public static final int layout_1 = 2131297207;
    @IdRes
    public static final int layout_1p = 2131297208;
    @IdRes
    public static final int layout_1st = 2131297209;
    @IdRes
    public static final int layout_2 = 2131297210;
    @IdRes
    public static final int layout_2p = 2131297211;
    @IdRes
    public static final int layout_3 = 2131297212;
    @IdRes
    public static final int layout_3p = 2131297213;
    @IdRes
    public static final int layout_4 = 2131297214;
    @IdRes
    public static final int layout_4p = 2131297215;
    @IdRes
    public static final int layout_5 = 2131297216;
    @IdRes
    public static final int layout_6 = 2131297217;
    @IdRes
    public static final int layout_7 = 2131297218;
    @IdRes
    public static final int layout_achieve_task = 2131297219;
    @IdRes
    public static final int layout_ad = 2131297220;
    @IdRes
    public static final int layout_address = 2131297221;
    @IdRes
    public static final int layout_age = 2131297222;
    @IdRes
    public static final int layout_aiming = 2131297223;
    @IdRes
    public static final int layout_alipay = 2131297224;
    @IdRes
    public static final int layout_anim = 2131297225;
    @IdRes
    public static final int layout_arcade_loading = 2131297226;
    @IdRes
    public static final int layout_avatar = 2131297227;
    @IdRes
    public static final int layout_avatar_line = 2131297228;
    @IdRes
    public static final int layout_award_hc = 2131297229;
    @IdRes
    public static final int layout_baji = 2131297230;
    @IdRes
    public static final int layout_baji_holder = 2131297231;
    @IdRes
    public static final int layout_baji_tips = 2131297232;
    @IdRes
    public static final int layout_balance = 2131297233;
    @IdRes
    public static final int layout_banner = 2131297234;
    @IdRes
    public static final int layout_baojia = 2131297235;
    @IdRes
    public static final int layout_baojia_desc = 2131297236;
    @IdRes
    public static final int layout_baojia_desc_mask = 2131297237;
    @IdRes
    public static final int layout_bar = 2131297238;
    @IdRes
    public static final int layout_bg = 2131297239;
    @IdRes
    public static final int layout_bottom = 2131297240;
    @IdRes
    public static final int layout_bottom_nav_bg = 2131297241;
    @IdRes
    public static final int layout_box = 2131297242;
    @IdRes
    public static final int layout_can_suggest = 2131297243;
    @IdRes
    public static final int layout_card_bg = 2131297244;
    @IdRes
    public static final int layout_card_num = 2131297245;
    @IdRes
    public static final int layout_catched_monster = 2131297246;
    @IdRes
    public static final int layout_charge = 2131297247;
    @IdRes
    public static final int layout_charge_egg = 2131297248;
    @IdRes
    public static final int layout_charge_history = 2131297249;
    @IdRes
    public static final int layout_close = 2131297250;
    @IdRes
    public static final int layout_coin = 2131297251;
    @IdRes
    public static final int layout_coin_1 = 2131297252;
    @IdRes
    public static final int layout_coin_2 = 2131297253;
    @IdRes
    public static final int layout_coin_3 = 2131297254;
    @IdRes
    public static final int layout_coins = 2131297255;
    @IdRes
    public static final int layout_coins_no = 2131297256;
    @IdRes
    public static final int layout_continue = 2131297257;
    @IdRes
    public static final int layout_control_gamers = 2131297258;
    @IdRes
    public static final int layout_control_viewer = 2131297259;
    @IdRes
    public static final int layout_count_down = 2131297260;
    @IdRes
    public static final int layout_count_down_tip = 2131297261;
    @IdRes
    public static final int layout_create_room = 2131297262;
    @IdRes
    public static final int layout_current_user = 2131297263;
    @IdRes
    public static final int layout_danmu_root = 2131297264;
    @IdRes
    public static final int layout_desc = 2131297265;
    @IdRes
    public static final int layout_detail = 2131297266;
    @IdRes
    public static final int layout_detail_frame = 2131297267;
    @IdRes
    public static final int layout_dialog = 2131297268;
    @IdRes
    public static final int layout_diamond = 2131297269;
    @IdRes
    public static final int layout_disable = 2131297270;
    @IdRes
    public static final int layout_dolls = 2131297271;
    @IdRes
    public static final int layout_drop_count = 2131297272;
    @IdRes
    public static final int layout_egg_img = 2131297273;
    @IdRes
    public static final int layout_empty = 2131297274;
    @IdRes
    public static final int layout_exchange = 2131297275;
    @IdRes
    public static final int layout_exit = 2131297276;
    @IdRes
    public static final int layout_expand_switch = 2131297277;
    @IdRes
    public static final int layout_expire = 2131297278;
    @IdRes
    public static final int layout_fire_auto = 2131297279;
    @IdRes
    public static final int layout_game_history = 2131297280;
    @IdRes
    public static final int layout_game_pos = 2131297281;
    @IdRes
    public static final int layout_gamer = 2131297282;
    @IdRes
    public static final int layout_gamer_suggest = 2131297283;
    @IdRes
    public static final int layout_gems = 2131297284;
    @IdRes
    public static final int layout_head = 2131297285;
    @IdRes
    public static final int layout_help = 2131297286;
    @IdRes
    public static final int layout_in_settle = 2131297287;
    @IdRes
    public static final int layout_input = 2131297288;
    @IdRes
    public static final int layout_invite = 2131297289;
    @IdRes
    public static final int layout_invite_award = 2131297290;
    @IdRes
    public static final int layout_invite_code = 2131297291;
    @IdRes
    public static final int layout_invite_num = 2131297292;
    @IdRes
    public static final int layout_left = 2131297293;
    @IdRes
    public static final int layout_line_1 = 2131297294;
    @IdRes
    public static final int layout_line_2 = 2131297295;
    @IdRes
    public static final int layout_list_wrap = 2131297296;
    @IdRes
    public static final int layout_main = 2131297297;
    @IdRes
    public static final int layout_me = 2131297298;
    @IdRes
    public static final int layout_monster_drawer = 2131297299;
    @IdRes
    public static final int layout_my_achieve = 2131297300;
    @IdRes
    public static final int layout_my_eggs = 2131297301;
    @IdRes
    public static final int layout_my_jp = 2131297302;
    @IdRes
    public static final int layout_my_order = 2131297303;
    @IdRes
    public static final int layout_my_soul = 2131297304;
    @IdRes
    public static final int layout_name = 2131297305;
    @IdRes
    public static final int layout_notice = 2131297306;
    @IdRes
    public static final int layout_notice_center = 2131297307;
    @IdRes
    public static final int layout_online1 = 2131297308;
    @IdRes
    public static final int layout_online2 = 2131297309;
    @IdRes
    public static final int layout_online3 = 2131297310;
    @IdRes
    public static final int layout_online_award = 2131297311;
    @IdRes
    public static final int layout_options = 2131297312;
    @IdRes
    public static final int layout_orient = 2131297313;
    @IdRes
    public static final int layout_other_content = 2131297314;
    @IdRes
    public static final int layout_other_wrap = 2131297315;
    @IdRes
    public static final int layout_over_time = 2131297316;
    @IdRes
    public static final int layout_page = 2131297317;
    @IdRes
    public static final int layout_page_foot = 2131297318;
    @IdRes
    public static final int layout_page_head = 2131297319;
    @IdRes
    public static final int layout_pay = 2131297320;
    @IdRes
    public static final int layout_pics = 2131297321;
    @IdRes
    public static final int layout_pk_start_gamers = 2131297322;
    @IdRes
    public static final int layout_pk_status = 2131297323;
    @IdRes
    public static final int layout_points = 2131297324;
    @IdRes
    public static final int layout_prepare = 2131297325;
    @IdRes
    public static final int layout_press_box = 2131297326;
    @IdRes
    public static final int layout_price = 2131297327;
    @IdRes
    public static final int layout_progress = 2131297328;
    /**
     * layout_reason (2131297329) is followed by layout_reason_five, _four, _one, _three and _two
     * (2131297330 to 2131297334). The number words sort by spelling, so 'five' and 'four' come
     * before 'one', and _two lands last. Adding 1 to the id of _one reaches _three, not _two.
     */
    @IdRes
    public static final int layout_reason = 2131297329;
    @IdRes
    public static final int layout_reason_five = 2131297330;
    @IdRes
    public static final int layout_reason_four = 2131297331;
    @IdRes
    public static final int layout_reason_one = 2131297332;
    @IdRes
    public static final int layout_reason_three = 2131297333;
    @IdRes
    public static final int layout_reason_two = 2131297334;
    @IdRes
    public static final int layout_recycler = 2131297335;
    @IdRes
    public static final int layout_renew = 2131297336;
    @IdRes
    public static final int layout_renew_tip = 2131297337;
    @IdRes
    public static final int layout_rest_coins = 2131297338;
    @IdRes
    public static final int layout_rest_eggs = 2131297339;
    @IdRes
    public static final int layout_rest_time = 2131297340;
    @IdRes
    public static final int layout_result = 2131297341;
    @IdRes
    public static final int layout_right = 2131297342;
    @IdRes
    public static final int layout_room_pos = 2131297343;
    @IdRes
    public static final int layout_room_settings = 2131297344;
    @IdRes
    public static final int layout_room_users = 2131297345;
    @IdRes
    public static final int layout_score = 2131297346;
    @IdRes
    public static final int layout_select_type = 2131297347;
    @IdRes
    public static final int layout_select_voucher = 2131297348;
    @IdRes
    public static final int layout_setting = 2131297349;
    @IdRes
    public static final int layout_settings = 2131297350;
    @IdRes
    public static final int layout_settings2 = 2131297351;
    @IdRes
    public static final int layout_settings3 = 2131297352;
    @IdRes
    public static final int layout_settings4 = 2131297353;
    @IdRes
    public static final int layout_sfz = 2131297354;
    @IdRes
    public static final int layout_share = 2131297355;
    /**
     * layout_sign_1 to layout_sign_7 take 2131297356 to 2131297362, so layout_sign_N equals
     * 2131297355 + N. layout_start follows at 2131297363 because, after 'layout_s', 'i' (105) is
     * below 't' (116).
     */
    @IdRes
    public static final int layout_sign_1 = 2131297356;
    @IdRes
    public static final int layout_sign_2 = 2131297357;
    @IdRes
    public static final int layout_sign_3 = 2131297358;
    @IdRes
    public static final int layout_sign_4 = 2131297359;
    @IdRes
    public static final int layout_sign_5 = 2131297360;
    @IdRes
    public static final int layout_sign_6 = 2131297361;
    @IdRes
    public static final int layout_sign_7 = 2131297362;
    @IdRes
    public static final int layout_start = 2131297363;
    @IdRes
    public static final int layout_suipian = 2131297364;
    @IdRes
    public static final int layout_suipian_desc = 2131297365;
    @IdRes
    public static final int layout_tab_card = 2131297366;
    @IdRes
    public static final int layout_tab_coin = 2131297367;
    @IdRes
    public static final int layout_tab_voucher = 2131297368;
    @IdRes
    public static final int layout_text = 2131297369;
    @IdRes
    public static final int layout_ticket = 2131297370;
    @IdRes
    public static final int layout_tickets = 2131297371;
    @IdRes
    public static final int layout_tip1 = 2131297372;
    @IdRes
    public static final int layout_title = 2131297373;
    @IdRes
    public static final int layout_top = 2131297374;
    @IdRes
    public static final int layout_top_1p = 2131297375;
    @IdRes
    public static final int layout_top_2p = 2131297376;
    @IdRes
    public static final int layout_top_3p = 2131297377;
    @IdRes
    public static final int layout_total_wrap = 2131297378;
    @IdRes
    public static final int layout_trophy = 2131297379;
    @IdRes
    public static final int layout_user_info = 2131297380;
    @IdRes
    public static final int layout_viewer = 2131297381;
    @IdRes
    public static final int layout_vip_blank = 2131297382;
    @IdRes
    public static final int layout_vip_express = 2131297383;
    @IdRes
    public static final int layout_vip_feedback = 2131297384;
    @IdRes
    public static final int layout_vip_mark = 2131297385;
    @IdRes
    public static final int layout_vip_more = 2131297386;
    @IdRes
    public static final int layout_vip_room = 2131297387;
    @IdRes
    public static final int layout_voucher = 2131297388;
    @IdRes
    public static final int layout_vouchers = 2131297389;
    @IdRes
    public static final int layout_weapons = 2131297390;
    @IdRes
    public static final int layout_wechat = 2131297391;
    @IdRes
    public static final int layout_welfare = 2131297392;
    @IdRes
    public static final int layout_young = 2131297393;
    @IdRes
    public static final int layout_zfb = 2131297394;
    @IdRes
    public static final int lb_iv = 2131297395;
    /**
     * The ld_ names run from ld_btn_cancel (2131297396) to ld_top_title (2131297412). Within
     * ld_btn_, negative (2131297398) precedes neutral (2131297399) because 'g' is below 'u', and
     * neutral precedes no (2131297400) because 'e' is below 'o'. ok and yes follow at 2131297401
     * and 2131297402, and ld_cb_dont_show_again at 2131297403 starts the names after the button
     * group.
     */
    @IdRes
    public static final int ld_btn_cancel = 2131297396;
    @IdRes
    public static final int ld_btn_confirm = 2131297397;
    @IdRes
    public static final int ld_btn_negative = 2131297398;
    @IdRes
    public static final int ld_btn_neutral = 2131297399;
    @IdRes
    public static final int ld_btn_no = 2131297400;
    @IdRes
    public static final int ld_btn_ok = 2131297401;
    @IdRes
    public static final int ld_btn_yes = 2131297402;
    @IdRes
    public static final int ld_cb_dont_show_again = 2131297403;
    @IdRes
    public static final int ld_choices = 2131297404;
    @IdRes
    public static final int ld_color_area = 2131297405;
    @IdRes
    public static final int ld_custom_view_container = 2131297406;
    @IdRes
    public static final int ld_error_message = 2131297407;
    @IdRes
    public static final int ld_icon = 2131297408;
    @IdRes
    public static final int ld_message = 2131297409;
    @IdRes
    public static final int ld_text_input = 2131297410;
    @IdRes
    public static final int ld_title = 2131297411;
    @IdRes
    public static final int ld_top_title = 2131297412;
    @IdRes
    public static final int left = 2131297413;
    @IdRes
    public static final int leftBottom = 2131297414;
    @IdRes
    public static final int leftToRight = 2131297415;
    @IdRes
    public static final int leftTop = 2131297416;
    @IdRes
    public static final int left_center = 2131297417;
    @IdRes
    public static final int light = 2131297418;
    @IdRes
    public static final int line = 2131297419;
    @IdRes
    public static final int line1 = 2131297420;
    @IdRes
    public static final int line3 = 2131297421;
    @IdRes
    public static final int line_decro = 2131297422;
    @IdRes
    public static final int line_left = 2131297423;
    @IdRes
    public static final int line_right = 2131297424;
    @IdRes
    public static final int linear = 2131297425;
    @IdRes
    public static final int link_phone = 2131297426;
    @IdRes
    public static final int lipstick = 2131297427;
    @IdRes
    public static final int listMode = 2131297428;
    @IdRes
    public static final int list_card = 2131297429;
    @IdRes
    public static final int list_item = 2131297430;
    @IdRes
    public static final int listview = 2131297431;
    @IdRes
    public static final int llVipLevel = 2131297432;
    @IdRes
    public static final int ll_bga_adapter_empty_view_root = 2131297433;
    @IdRes
    public static final int ll_buttons = 2131297434;
    @IdRes
    public static final int ll_channel = 2131297435;
    @IdRes
    public static final int ll_close = 2131297436;
    @IdRes
    public static final int ll_code = 2131297437;
    @IdRes
    public static final int ll_container = 2131297438;
    @IdRes
    public static final int ll_content = 2131297439;
    @IdRes
    public static final int ll_dialog_item_root = 2131297440;
    /**
     * ll_expand_view receives 2131297441 in the static initializer. It lies between
     * ll_dialog_item_root (2131297440) and ll_forget_password (2131297442) because 'd', 'e' and
     * 'f' (100, 101, 102) follow one another in the third place. Its neighbours are
     * constant-initialized, so the id for this name has to be read through the field.
     */
    @IdRes
    public static final int ll_expand_view;
    @IdRes
    public static final int ll_forget_password = 2131297442;
    @IdRes
    public static final int ll_give = 2131297443;
    @IdRes
    public static final int ll_goto_young = 2131297444;
    @IdRes
    public static final int ll_more = 2131297445;
    @IdRes
    public static final int ll_music = 2131297446;
    @IdRes
    public static final int ll_password = 2131297447;
    @IdRes
    public static final int ll_password_input = 2131297448;
    @IdRes
    public static final int ll_phonenum = 2131297449;
    @IdRes
    public static final int ll_photo_folder_root = 2131297450;
    @IdRes
    public static final int ll_refrush = 2131297451;
    @IdRes
    public static final int ll_tabs = 2131297452;
    @IdRes
    public static final int ll_tips = 2131297453;
    @IdRes
    public static final int load_more = 2131297454;
    @IdRes
    public static final int load_more_load_end_view = 2131297455;
    @IdRes
    public static final int load_more_load_fail_view = 2131297456;
    @IdRes
    public static final int load_more_loading_view = 2131297457;
    @IdRes
    public static final int loading = 2131297458;
    @IdRes
    public static final int loading_progress = 2131297459;
    @IdRes
    public static final int loading_text = 2131297460;
    @IdRes
    public static final int loading_view = 2131297461;
    @IdRes
    public static final int loading_view_tv = 2131297462;
    @IdRes
    public static final int location = 2131297463;
    @IdRes
    public static final int lock_screen = 2131297464;
    @IdRes
    public static final int login = 2131297465;
    @IdRes
    public static final int logo_wawa = 2131297466;
    @IdRes
    public static final int logout = 2131297467;
    @IdRes
    public static final int lottie_countdown = 2131297468;
    @IdRes
    public static final int lottie_layer_name = 2131297469;
    @IdRes
    public static final int lt_iv = 2131297470;
    @IdRes
    public static final int lucky_table = 2131297471;
    @IdRes
    public static final int main = 2131297472;
    @IdRes
    public static final int maintained_image = 2131297473;
    @IdRes
    public static final int maintance = 2131297474;
    @IdRes
    public static final int marquee_view = 2131297475;
    @IdRes
    public static final int masked = 2131297476;
    @IdRes
    public static final int match_parent = 2131297477;
    @IdRes
    public static final int mcv_one_room = 2131297478;
    /**
     * The md_ names span 2131297479 (md_buttonDefaultNegative) to 2131297494 (md_titleFrame).
     * md_content (2131297482) precedes md_contentListViewFrame, md_contentRecyclerView and
     * md_contentScrollView (2131297483 to 2131297485) because a name that is a prefix sorts first;
     * the three longer names then order by 'L', 'R' and 'S'. md_title (2131297493) precedes
     * md_titleFrame for the same reason.
     */
    @IdRes
    public static final int md_buttonDefaultNegative = 2131297479;
    @IdRes
    public static final int md_buttonDefaultNeutral = 2131297480;
    @IdRes
    public static final int md_buttonDefaultPositive = 2131297481;
    @IdRes
    public static final int md_content = 2131297482;
    @IdRes
    public static final int md_contentListViewFrame = 2131297483;
    @IdRes
    public static final int md_contentRecyclerView = 2131297484;
    @IdRes
    public static final int md_contentScrollView = 2131297485;
    @IdRes
    public static final int md_control = 2131297486;
    @IdRes
    public static final int md_customViewFrame = 2131297487;
    @IdRes
    public static final int md_icon = 2131297488;
    @IdRes
    public static final int md_label = 2131297489;
    @IdRes
    public static final int md_minMax = 2131297490;
    @IdRes
    public static final int md_promptCheckbox = 2131297491;
    @IdRes
    public static final int md_root = 2131297492;
    @IdRes
    public static final int md_title = 2131297493;
    @IdRes
    public static final int md_titleFrame = 2131297494;
    @IdRes
    public static final int media_actions = 2131297495;
    @IdRes
    public static final int media_thumbnail = 2131297496;
    @IdRes
    public static final int message = 2131297497;
    @IdRes
    public static final int middle = 2131297498;
    @IdRes
    public static final int min = 2131297499;
    @IdRes
    public static final int mini = 2131297500;
    @IdRes
    public static final int mini_loading_view = 2131297501;
    @IdRes
    public static final int mlet_input = 2131297502;
    @IdRes
    public static final int mlet_number = 2131297503;
    @IdRes
    public static final int mobile_login = 2131297504;
    @IdRes
    public static final int mode_forever = 2131297505;
    @IdRes
    public static final int mode_in = 2131297506;
    @IdRes
    public static final int mode_once = 2131297507;
    @IdRes
    public static final int mode_out = 2131297508;
    @IdRes
    public static final int monster_avatar = 2131297509;
    @IdRes
    public static final int month = 2131297510;
    @IdRes
    public static final int more_time = 2131297511;
    @IdRes
    public static final int msg_center_recycler = 2131297512;
    @IdRes
    public static final int msg_center_refresh_layout = 2131297513;
    @IdRes
    public static final int msg_center_root_layout = 2131297514;
    @IdRes
    public static final int msg_detail_recycler = 2131297515;
    @IdRes
    public static final int msg_detail_root = 2131297516;
    @IdRes
    public static final int mtrl_child_content_container = 2131297517;
    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131297518;
    @IdRes
    public static final int multi = 2131297519;
    @IdRes
    public static final int multiply = 2131297520;
    @IdRes
    public static final int my_avatar = 2131297521;
    @IdRes
    public static final int name = 2131297522;
    @IdRes
    public static final int navigation_header_container = 2131297523;
    @IdRes
    public static final int network_desc = 2131297524;
    @IdRes
    public static final int never = 2131297525;
    @IdRes
    public static final int nickname = 2131297526;
    @IdRes
    public static final int nickname_layout = 2131297527;
    @IdRes
    public static final int nine_photo_layout = 2131297528;
    @IdRes
    public static final int no_goods = 2131297529;
    @IdRes
    public static final int no_network_view = 2131297530;
    @IdRes
    public static final int no_network_view_tv = 2131297531;
    @IdRes
    public static final int node_player_view = 2131297532;
    @IdRes
    public static final int none = 2131297533;
    @IdRes
    public static final int normal = 2131297534;
    @IdRes
    public static final int not_now = 2131297535;
    @IdRes
    public static final int notification_background = 2131297536;
    @IdRes
    public static final int notification_icon = 2131297537;
    @IdRes
    public static final int notification_main_column = 2131297538;
    @IdRes
    public static final int notification_main_column_container = 2131297539;
    @IdRes
    public static final int notification_red_point = 2131297540;
    @IdRes
    public static final int notify = 2131297541;
    @IdRes
    public static final int notify_layout = 2131297542;
    @IdRes
    public static final int nowrap = 2131297543;
    @IdRes
    public static final int npb_progress = 2131297544;
    @IdRes
    public static final int nsv_parent = 2131297545;
    @IdRes
    public static final int number = 2131297546;
    @IdRes
    public static final int off = 2131297547;
    @IdRes
    public static final int on = 2131297548;
    @IdRes
    public static final int onAttachStateChangeListener = 2131297549;
    @IdRes
    public static final int onDateChanged = 2131297550;
    @IdRes
    public static final int onTouch = 2131297551;
    /**
     * online_avatar1 to online_avatar3 take 2131297552 to 2131297554. Each numbered trio in the
     * online_ group is contiguous, but the trios are separated by unnumbered names such as
     * online_bg (2131297555) and online_jp_icon (2131297559). So online_crown1 is 2131297556 while
     * online_label1 is 2131297565; no fixed stride links the trios, and each id must come from its
     * own field. The group ends with online_star3 at 2131297582.
     */
    @IdRes
    public static final int online_avatar1 = 2131297552;
    @IdRes
    public static final int online_avatar2 = 2131297553;
    @IdRes
    public static final int online_avatar3 = 2131297554;
    @IdRes
    public static final int online_bg = 2131297555;
    @IdRes
    public static final int online_crown1 = 2131297556;
    @IdRes
    public static final int online_crown2 = 2131297557;
    @IdRes
    public static final int online_crown3 = 2131297558;
    @IdRes
    public static final int online_jp_icon = 2131297559;
    @IdRes
    public static final int online_jp_label1 = 2131297560;
    @IdRes
    public static final int online_jp_label2 = 2131297561;
    @IdRes
    public static final int online_jp_label3 = 2131297562;
    @IdRes
    public static final int online_jp_player = 2131297563;
    @IdRes
    public static final int online_jp_player_cover = 2131297564;
    @IdRes
    public static final int online_label1 = 2131297565;
    @IdRes
    public static final int online_label2 = 2131297566;
    @IdRes
    public static final int online_label3 = 2131297567;
    @IdRes
    public static final int online_light1 = 2131297568;
    @IdRes
    public static final int online_light2 = 2131297569;
    @IdRes
    public static final int online_light3 = 2131297570;
    @IdRes
    public static final int online_player_avatar1 = 2131297571;
    @IdRes
    public static final int online_player_avatar2 = 2131297572;
    @IdRes
    public static final int online_player_avatar3 = 2131297573;
    @IdRes
    public static final int online_player_crown1 = 2131297574;
    @IdRes
    public static final int online_player_crown2 = 2131297575;
    @IdRes
    public static final int online_player_crown3 = 2131297576;
    @IdRes
    public static final int online_player_outer1 = 2131297577;
    @IdRes
    public static final int online_player_outer2 = 2131297578;
    @IdRes
    public static final int online_player_outer3 = 2131297579;
    @IdRes
    public static final int online_star1 = 2131297580;
    @IdRes
    public static final int online_star2 = 2131297581;
    @IdRes
    public static final int online_star3 = 2131297582;
    @IdRes
    public static final int only_vip = 2131297583;
    @IdRes
    public static final int operation_layout = 2131297584;
    @IdRes
    public static final int opereate_layout = 2131297585;
    @IdRes
    public static final int options1 = 2131297586;
    @IdRes
    public static final int options2 = 2131297587;
    @IdRes
    public static final int options3 = 2131297588;
    @IdRes
    public static final int options_picker = 2131297589;
    @IdRes
    public static final int optionspicker = 2131297590;
    @IdRes
    public static final int order_num = 2131297591;
    @IdRes
    public static final int order_time = 2131297592;
    @IdRes
    public static final int original = 2131297593;
    @IdRes
    public static final int originalLayout = 2131297594;
    @IdRes
    public static final int original_price = 2131297595;
    @IdRes
    public static final int other = 2131297596;
    @IdRes
    public static final int outline = 2131297597;
    @IdRes
    public static final int outmost_container = 2131297598;
    @IdRes
    public static final int oval = 2131297599;
    @IdRes
    public static final int overlay = 2131297600;
    @IdRes
    public static final int overlay_iv = 2131297601;
    @IdRes
    public static final int overlay_layout_params_backup = 2131297602;
    @IdRes
    public static final int overlay_view = 2131297603;
    @IdRes
    public static final int packed = 2131297604;
    @IdRes
    public static final int pager = 2131297605;
    @IdRes
    public static final int parallax = 2131297606;
    @IdRes
    public static final int parent = 2131297607;
    @IdRes
    public static final int parentMatrix = 2131297608;
    @IdRes
    public static final int parentPanel = 2131297609;
    @IdRes
    public static final int parent_matrix = 2131297610;
    @IdRes
    public static final int password = 2131297611;
    @IdRes
    public static final int pbSoul = 2131297612;
    /**
     * pc_input_0 to pc_input_2 take 2131297613 to 2131297615, so pc_input_N equals 2131297613 + N.
     * pca_text follows at 2131297616 because, after 'pc', '_' (95) sorts below 'a' (97).
     */
    @IdRes
    public static final int pc_input_0 = 2131297613;
    @IdRes
    public static final int pc_input_1 = 2131297614;
    @IdRes
    public static final int pc_input_2 = 2131297615;
    @IdRes
    public static final int pca_text = 2131297616;
    @IdRes
    public static final int percent = 2131297617;
    @IdRes
    public static final int phone_num = 2131297618;
    @IdRes
    public static final int photoView = 2131297619;
    @IdRes
    public static final int pin = 2131297620;
    @IdRes
    public static final int play = 2131297621;
    @IdRes
    public static final int player_layout = 2131297622;
    @IdRes
    public static final int player_layout_text = 2131297623;
    @IdRes
    public static final int player_layout_up = 2131297624;
    @IdRes
    public static final int player_portrait = 2131297625;
    @IdRes
    public static final int player_show = 2131297626;
    @IdRes
    public static final int player_wait = 2131297627;
    @IdRes
    public static final int point_continue = 2131297628;
    @IdRes
    public static final int portrait = 2131297629;
    @IdRes
    public static final int portrait_circle_image = 2131297630;
    @IdRes
    public static final int portrait_layout = 2131297631;
    @IdRes
    public static final int portrait_round_image = 2131297632;
    @IdRes
    public static final int previewView = 2131297633;
    @IdRes
    public static final int preview_layout = 2131297634;
    @IdRes
    public static final int price = 2131297635;
    @IdRes
    public static final int price_layout = 2131297636;
    @IdRes
    public static final int privacy = 2131297637;
    @IdRes
    public static final int privacy_policy = 2131297638;
    @IdRes
    public static final int progress = 2131297639;
    @IdRes
    public static final int progress_bar = 2131297640;
    @IdRes
    public static final int progress_bottom = 2131297641;
    @IdRes
    public static final int progress_circular = 2131297642;
    @IdRes
    public static final int progress_horizontal = 2131297643;
    @IdRes
    public static final int progress_top = 2131297644;
    @IdRes
    public static final int protocol = 2131297645;
    @IdRes
    public static final int qq = 2131297646;
    @IdRes
    public static final int qq_login = 2131297647;
    @IdRes
    public static final int radial = 2131297648;
    /**
     * radio (2131297649) precedes radio1 to radio5 (2131297650 to 2131297654), so radioN equals
     * 2131297649 + N for N from 1 to 5. range follows at 2131297655.
     */
    @IdRes
    public static final int radio = 2131297649;
    @IdRes
    public static final int radio1 = 2131297650;
    @IdRes
    public static final int radio2 = 2131297651;
    @IdRes
    public static final int radio3 = 2131297652;
    @IdRes
    public static final int radio4 = 2131297653;
    @IdRes
    public static final int radio5 = 2131297654;
    @IdRes
    public static final int range = 2131297655;
    @IdRes
    public static final int rate = 2131297656;
    @IdRes
    public static final int ratio_holder = 2131297657;
    @IdRes
    public static final int rb_iv = 2131297658;
    @IdRes
    public static final int reason_detail = 2131297659;
    @IdRes
    public static final int reason_layout = 2131297660;
    @IdRes
    public static final int receiver = 2131297661;
    @IdRes
    public static final int rectangle = 2131297662;
    @IdRes
    public static final int recycler = 2131297663;
    @IdRes
    public static final int recycler_db_rules = 2131297664;
    @IdRes
    public static final int recycler_month_card = 2131297665;
    @IdRes
    public static final int recycler_pack = 2131297666;
    @IdRes
    public static final int recycler_task_require = 2131297667;
    /**
     * recycler_view (2131297668), recycler_view_simple (2131297669) and recyclerview (2131297670)
     * are three separate fields, with the underscore forms first because '_' (95) is below 'v'
     * (118). recycler (2131297663) and recycler_db_rules to recycler_task_require (2131297664 to
     * 2131297667) open the group.
     */
    @IdRes
    public static final int recycler_view = 2131297668;
    @IdRes
    public static final int recycler_view_simple = 2131297669;
    @IdRes
    public static final int recyclerview = 2131297670;
    @IdRes
    public static final int redPoint = 2131297671;
    @IdRes
    public static final int refresh = 2131297672;
    @IdRes
    public static final int refresh_layout = 2131297673;
    @IdRes
    public static final int remark = 2131297674;
    @IdRes
    public static final int replenish_layout = 2131297675;
    @IdRes
    public static final int replenish_view = 2131297676;
    @IdRes
    public static final int reset = 2131297677;
    @IdRes
    public static final int restart = 2131297678;
    @IdRes
    public static final int result = 2131297679;
    @IdRes
    public static final int reverse = 2131297680;
    @IdRes
    public static final int rg_item = 2131297681;
    @IdRes
    public static final int right = 2131297682;
    @IdRes
    public static final int right1 = 2131297683;
    @IdRes
    public static final int right2 = 2131297684;
    @IdRes
    public static final int rightBottom = 2131297685;
    @IdRes
    public static final int rightToLeft = 2131297686;
    @IdRes
    public static final int rightTop = 2131297687;
    @IdRes
    public static final int right_center = 2131297688;
    @IdRes
    public static final int right_icon = 2131297689;
    @IdRes
    public static final int right_now = 2131297690;
    @IdRes
    public static final int right_side = 2131297691;
    @IdRes
    public static final int ring = 2131297692;
    @IdRes
    public static final int rl_leftmenu = 2131297693;
    @IdRes
    public static final int rl_photo_picker_preview_choose = 2131297694;
    @IdRes
    public static final int rl_tab_bg = 2131297695;
    @IdRes
    public static final int rl_top = 2131297696;
    @IdRes
    public static final int room_count = 2131297697;
    @IdRes
    public static final int room_setting_layout = 2131297698;
    @IdRes
    public static final int rooms_recycler = 2131297699;
    @IdRes
    public static final int root = 2131297700;
    @IdRes
    public static final int rootView = 2131297701;
    @IdRes
    public static final int root_card = 2131297702;
    @IdRes
    public static final int root_layout = 2131297703;
    @IdRes
    public static final int rotate = 2131297704;
    @IdRes
    public static final int round = 2131297705;
    @IdRes
    public static final int roundLayout = 2131297706;
    @IdRes
    public static final int round_layout = 2131297707;
    @IdRes
    public static final int row = 2131297708;
    @IdRes
    public static final int row_reverse = 2131297709;
    @IdRes
    public static final int rt_iv = 2131297710;
    @IdRes
    public static final int rule = 2131297711;
    @IdRes
    public static final int rules = 2131297712;
    @IdRes
    public static final int runningTransitions = 2131297713;
    @IdRes
    public static final int rvMailPack = 2131297714;
    @IdRes
    public static final int rvMonster = 2131297715;
    @IdRes
    public static final int rvSoul = 2131297716;
    @IdRes
    public static final int rvUnLockMedal = 2131297717;
    @IdRes
    public static final int rvUserCatchRecord = 2131297718;
    @IdRes
    public static final int rvWeapons = 2131297719;
    @IdRes
    public static final int rvWeaponsTop = 2131297720;
    @IdRes
    public static final int rv_doll_desc = 2131297721;
    @IdRes
    public static final int rv_photo_folder_content = 2131297722;
    @IdRes
    public static final int rv_photo_picker_content = 2131297723;
    @IdRes
    public static final int rv_pk_list = 2131297724;
    @IdRes
    public static final int rv_room = 2131297725;
    @IdRes
    public static final int rv_topbar = 2131297726;
    @IdRes
    public static final int rv_two_room = 2131297727;
    /**
     * The eight names made of lower-case s plus a capital, from sCenterEditTextId to sRightViewId,
     * take 2131297728 to 2131297735. They follow rv_two_room (2131297727) because 's' is above
     * 'r'. They precede save (2131297736) because their capitals C, L and R are below 'a' (97).
     */
    @IdRes
    public static final int sCenterEditTextId = 2131297728;
    @IdRes
    public static final int sCenterViewId = 2131297729;
    @IdRes
    public static final int sLeftImgId = 2131297730;
    @IdRes
    public static final int sLeftViewId = 2131297731;
    @IdRes
    public static final int sRightCheckBoxId = 2131297732;
    @IdRes
    public static final int sRightImgId = 2131297733;
    @IdRes
    public static final int sRightSwitchId = 2131297734;
    @IdRes
    public static final int sRightViewId = 2131297735;
    @IdRes
    public static final int save = 2131297736;
    @IdRes
    public static final int save_image_matrix = 2131297737;
    @IdRes
    public static final int save_non_transition_alpha = 2131297738;
    @IdRes
    public static final int save_scale_type = 2131297739;
    /**
     * sbDropCoinsCountProgress (2131297740) and sbDropCoinsSpeedProgress (2131297741) follow
     * save_scale_type (2131297739) because 'b' is above 'a' in the second place; 'C' (67) below
     * 'S' (83) orders the two. scene_layoutid_cache comes next, at 2131297742, because 'c' (99) is
     * above 'b' (98).
     */
    @IdRes
    public static final int sbDropCoinsCountProgress = 2131297740;
    @IdRes
    public static final int sbDropCoinsSpeedProgress = 2131297741;
    @IdRes
    public static final int scene_layoutid_cache = 2131297742;
    @IdRes
    public static final int score = 2131297743;
    @IdRes
    public static final int screen = 2131297744;
    @IdRes
    public static final int screenshot = 2131297745;
    /**
     * scroll (2131297746) is followed by scrollIndicatorDown, scrollIndicatorUp, scrollView and
     * scrollViewOther (2131297747 to 2131297750), then scroll_view (2131297751), then scrollable
     * (2131297752). scrollView and scroll_view are separate ids. The '_' (95) of scroll_view sorts
     * above the capitals but below the 'a' of scrollable.
     */
    @IdRes
    public static final int scroll = 2131297746;
    @IdRes
    public static final int scrollIndicatorDown = 2131297747;
    @IdRes
    public static final int scrollIndicatorUp = 2131297748;
    @IdRes
    public static final int scrollView = 2131297749;
    @IdRes
    public static final int scrollViewOther = 2131297750;
    @IdRes
    public static final int scroll_view = 2131297751;
    @IdRes
    public static final int scrollable = 2131297752;
    @IdRes
    public static final int searchTextView = 2131297753;
    @IdRes
    public static final int search_badge = 2131297754;
    @IdRes
    public static final int search_bar = 2131297755;
    @IdRes
    public static final int search_button = 2131297756;
    @IdRes
    public static final int search_close_btn = 2131297757;
    @IdRes
    public static final int search_edit_frame = 2131297758;
    @IdRes
    public static final int search_go_btn = 2131297759;
    @IdRes
    public static final int search_layout = 2131297760;
    @IdRes
    public static final int search_mag_icon = 2131297761;
    @IdRes
    public static final int search_plate = 2131297762;
    @IdRes
    public static final int search_src_text = 2131297763;
    @IdRes
    public static final int search_top_bar = 2131297764;
    @IdRes
    public static final int search_voice_btn = 2131297765;
    @IdRes
    public static final int second = 2131297766;
    @IdRes
    public static final int second_iv = 2131297767;
    @IdRes
    public static final int seek_bar = 2131297768;
    @IdRes
    public static final int select = 2131297769;
    @IdRes
    public static final int select_dialog_listview = 2131297770;
    /**
     * select_four, select_one, select_three and select_two take 2131297771 to 2131297774 in
     * spelling order. The ids therefore do not follow the counts the words name: select_one is one
     * above select_four, and select_two is the highest of the four.
     */
    @IdRes
    public static final int select_four = 2131297771;
    @IdRes
    public static final int select_one = 2131297772;
    @IdRes
    public static final int select_three = 2131297773;
    @IdRes
    public static final int select_two = 2131297774;
    @IdRes
    public static final int selected = 2131297775;
    @IdRes
    public static final int selected_album = 2131297776;
    @IdRes
    public static final int sequential = 2131297777;
    @IdRes
    public static final int setting = 2131297778;
    @IdRes
    public static final int settle = 2131297779;
    @IdRes
    public static final int sfz = 2131297780;
    @IdRes
    public static final int sgb = 2131297781;
    @IdRes
    public static final int shadow = 2131297782;
    @IdRes
    public static final int share = 2131297783;
    @IdRes
    public static final int shareList = 2131297784;
    @IdRes
    public static final int share_friends = 2131297785;
    @IdRes
    public static final int share_wechat = 2131297786;
    @IdRes
    public static final int share_weibo = 2131297787;
    @IdRes
    public static final int shortcut = 2131297788;
    @IdRes
    public static final int show = 2131297789;
    @IdRes
    public static final int showCustom = 2131297790;
    @IdRes
    public static final int showHome = 2131297791;
    @IdRes
    public static final int showTitle = 2131297792;
    @IdRes
    public static final int showWhenTouch = 2131297793;
    @IdRes
    public static final int show_doll = 2131297794;
    @IdRes
    public static final int signal = 2131297795;
    @IdRes
    public static final int simpleRipple = 2131297796;
    @IdRes
    public static final int simple_video_player = 2131297797;
    @IdRes
    public static final int single = 2131297798;
    @IdRes
    public static final int size = 2131297799;
    @IdRes
    public static final int slot_machine = 2131297800;
    @IdRes
    public static final int slot_view_01 = 2131297801;
    @IdRes
    public static final int slot_view_02 = 2131297802;
    @IdRes
    public static final int slot_view_03 = 2131297803;
    @IdRes
    public static final int smallLabel = 2131297804;
    @IdRes
    public static final int small_close = 2131297805;
    @IdRes
    public static final int small_id = 2131297806;
    @IdRes
    public static final int smallest_start_btn = 2131297807;
    @IdRes
    public static final int snackbar_action = 2131297808;
    @IdRes
    public static final int snackbar_text = 2131297809;
    @IdRes
    public static final int snap = 2131297810;
    @IdRes
    public static final int snapMargins = 2131297811;
    @IdRes
    public static final int snpl_moment_add_photos = 2131297812;
    @IdRes
    public static final int software = 2131297813;
    @IdRes
    public static final int soul_progress = 2131297814;
    @IdRes
    public static final int soul_progress_bar = 2131297815;
    /**
     * space (2131297816) is followed by space_2p to space_4p (2131297817 to 2131297819), then
     * space_around, space_between and space_evenly (2131297820 to 2131297822). spacer comes after
     * all of them, at 2131297823, because after 'space' the '_' (95) is below 'r' (114). The
     * p-suffixed names start at 2, so space_Np equals 2131297815 + N for N from 2 to 4.
     */
    @IdRes
    public static final int space = 2131297816;
    @IdRes
    public static final int space_2p = 2131297817;
    @IdRes
    public static final int space_3p = 2131297818;
    @IdRes
    public static final int space_4p = 2131297819;
    @IdRes
    public static final int space_around = 2131297820;
    @IdRes
    public static final int space_between = 2131297821;
    @IdRes
    public static final int space_evenly = 2131297822;
    @IdRes
    public static final int spacer = 2131297823;
    @IdRes
    public static final int special_effects_controller_view_tag = 2131297824;
    @IdRes
    public static final int spinner_item = 2131297825;
    @IdRes
    public static final int split_action_bar = 2131297826;
    @IdRes
    public static final int spread = 2131297827;
    @IdRes
    public static final int spread_inside = 2131297828;
    @IdRes
    public static final int src_atop = 2131297829;
    @IdRes
    public static final int src_in = 2131297830;
    @IdRes
    public static final int src_over = 2131297831;
    /**
     * The five srl_classics_ names (arrow, center, progress, title, update) run from 2131297832 to
     * 2131297836 in alphabetical order of their last word. stButton follows at 2131297837 because
     * 't' (116) is above 'r' (114) in the second place. The capital after 'st' keeps stButton to
     * stProgress (2131297837 to 2131297841) ahead of stack (2131297842).
     */
    @IdRes
    public static final int srl_classics_arrow = 2131297832;
    @IdRes
    public static final int srl_classics_center = 2131297833;
    @IdRes
    public static final int srl_classics_progress = 2131297834;
    @IdRes
    public static final int srl_classics_title = 2131297835;
    @IdRes
    public static final int srl_classics_update = 2131297836;
    @IdRes
    public static final int stButton = 2131297837;
    @IdRes
    public static final int stContainer = 2131297838;
    @IdRes
    public static final int stImage = 2131297839;
    @IdRes
    public static final int stMessage = 2131297840;
    @IdRes
    public static final int stProgress = 2131297841;
    @IdRes
    public static final int stack = 2131297842;
    @IdRes
    public static final int standard = 2131297843;
    @IdRes
    public static final int start = 2131297844;
    @IdRes
    public static final int startDropBg = 2131297845;
    @IdRes
    public static final int start_btn = 2131297846;
    @IdRes
    public static final int start_price = 2131297847;
    @IdRes
    public static final int start_price_vip = 2131297848;
    @IdRes
    public static final int start_ptr = 2131297849;
    @IdRes
    public static final int start_text = 2131297850;
    @IdRes
    public static final int start_tip = 2131297851;
    @IdRes
    public static final int start_tip_inner = 2131297852;
    @IdRes
    public static final int start_tip_outer = 2131297853;
    @IdRes
    public static final int status = 2131297854;
    @IdRes
    public static final int statusBar = 2131297855;
    @IdRes
    public static final int status_bar_latest_event_content = 2131297856;
    @IdRes
    public static final int status_layout = 2131297857;
    @IdRes
    public static final int status_vip = 2131297858;
    @IdRes
    public static final int street = 2131297859;
    @IdRes
    public static final int street_layout = 2131297860;
    @IdRes
    public static final int street_text = 2131297861;
    @IdRes
    public static final int stretch = 2131297862;
    @IdRes
    public static final int subTitle = 2131297863;
    @IdRes
    public static final int sub_title = 2131297864;
    @IdRes
    public static final int submenuarrow = 2131297865;
    @IdRes
    public static final int submit = 2131297866;
    @IdRes
    public static final int submit_area = 2131297867;
    @IdRes
    public static final int suggestion_icon = 2131297868;
    @IdRes
    public static final int suggestion_list = 2131297869;
    @IdRes
    public static final int suggestion_text = 2131297870;
    @IdRes
    public static final int suipian_title = 2131297871;
    @IdRes
    public static final int surface_blur = 2131297872;
    @IdRes
    public static final int surface_container = 2131297873;
    @IdRes
    public static final int svr = 2131297874;
    @IdRes
    public static final int sweep = 2131297875;
    @IdRes
    public static final int switchBtn = 2131297876;
    @IdRes
    public static final int switchCamera = 2131297877;
    @IdRes
    public static final int switchMusic = 2131297878;
    @IdRes
    public static final int switch_aiming = 2131297879;
    @IdRes
    public static final int switch_layout = 2131297880;
    @IdRes
    public static final int switch_music = 2131297881;
    @IdRes
    public static final int switch_push = 2131297882;
    @IdRes
    public static final int switch_record = 2131297883;
    @IdRes
    public static final int switch_room = 2131297884;
    @IdRes
    public static final int switch_vibrate = 2131297885;
    @IdRes
    public static final int switcher = 2131297886;
    @IdRes
    public static final int synthesize_layout = 2131297887;
    @IdRes
    public static final int sys_msg_center_icon = 2131297888;
    @IdRes
    public static final int sys_msg_center_message = 2131297889;
    @IdRes
    public static final int sys_msg_center_notification_red_point = 2131297890;
    @IdRes
    public static final int sys_msg_center_title = 2131297891;
    @IdRes
    public static final int sys_msg_center_tv_date = 2131297892;
    @IdRes
    public static final int sys_msg_layout = 2131297893;
    @IdRes
    public static final int tab = 2131297894;
    @IdRes
    public static final int tab1 = 2131297895;
    @IdRes
    public static final int tab2 = 2131297896;
    @IdRes
    public static final int tabMode = 2131297897;
    @IdRes
    public static final int table = 2131297898;
    @IdRes
    public static final int tabs = 2131297899;
    /**
     * The eight tag_ names take 2131297900 to 2131297907. The four tag_accessibility_ names come
     * first, ordered by the word after that prefix (actions, clickable_spans, heading,
     * pane_title). tag_screen_reader_focusable, tag_transition_group and the two
     * tag_unhandled_key_ names follow.
     */
    @IdRes
    public static final int tag_accessibility_actions = 2131297900;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131297901;
    @IdRes
    public static final int tag_accessibility_heading = 2131297902;
    @IdRes
    public static final int tag_accessibility_pane_title = 2131297903;
    @IdRes
    public static final int tag_screen_reader_focusable = 2131297904;
    @IdRes
    public static final int tag_transition_group = 2131297905;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131297906;
    @IdRes
    public static final int tag_unhandled_key_listeners = 2131297907;
    @IdRes
    public static final int ten = 2131297908;
    @IdRes
    public static final int text = 2131297909;
    @IdRes
    public static final int text2 = 2131297910;
    @IdRes
    public static final int textSpacerNoButtons = 2131297911;
    @IdRes
    public static final int textSpacerNoTitle = 2131297912;
    @IdRes
    public static final int textStart = 2131297913;
    @IdRes
    public static final int textView = 2131297914;
    @IdRes
    public static final int textView1 = 2131297915;
    @IdRes
    public static final int textWatcher = 2131297916;
    @IdRes
    public static final int text_input_password_toggle = 2131297917;
    @IdRes
    public static final int text_tip = 2131297918;
    @IdRes
    public static final int textinput_counter = 2131297919;
    @IdRes
    public static final int textinput_error = 2131297920;
    @IdRes
    public static final int textinput_helper_text = 2131297921;
    @IdRes
    public static final int third_iv = 2131297922;
    @IdRes
    public static final int thumb = 2131297923;
    @IdRes
    public static final int time = 2131297924;
    @IdRes
    public static final int time_ago = 2131297925;
    @IdRes
    public static final int time_picker = 2131297926;
    @IdRes
    public static final int timepicker = 2131297927;
    @IdRes
    public static final int timestamp = 2131297928;
    @IdRes
    public static final int tip = 2131297929;
    @IdRes
    public static final int tip1 = 2131297930;
    @IdRes
    public static final int tip2 = 2131297931;
    @IdRes
    public static final int tip_group = 2131297932;
    @IdRes
    public static final int tip_layout = 2131297933;
    @IdRes
    public static final int tip_maintance = 2131297934;
    @IdRes
    public static final int title = 2131297935;
    @IdRes
    public static final int title0 = 2131297936;
    @IdRes
    public static final int titleDividerNoCustom = 2131297937;
    @IdRes
    public static final int title_template = 2131297938;
    @IdRes
    public static final int titlebar = 2131297939;
    @IdRes
    public static final int to_pay = 2131297940;
    @IdRes
    public static final int toast_icon = 2131297941;
    @IdRes
    public static final int toast_root = 2131297942;
    @IdRes
    public static final int toast_text = 2131297943;
    @IdRes
    public static final int together = 2131297944;
    @IdRes
    public static final int toolbar = 2131297945;
    @IdRes
    public static final int top = 2131297946;
    @IdRes
    public static final int topPanel = 2131297947;
    @IdRes
    public static final int topToBottom = 2131297948;
    @IdRes
    public static final int top_card = 2131297949;
    @IdRes
    public static final int top_img_bg = 2131297950;
    @IdRes
    public static final int top_img_egg = 2131297951;
    @IdRes
    public static final int top_layout = 2131297952;
    @IdRes
    public static final int top_line = 2131297953;
    @IdRes
    public static final int top_title = 2131297954;
    @IdRes
    public static final int top_toolbar = 2131297955;
    @IdRes
    public static final int top_up = 2131297956;
    @IdRes
    public static final int top_up_recycler = 2131297957;
    @IdRes
    public static final int total = 2131297958;
    @IdRes
    public static final int touch_outside = 2131297959;
    /**
     * transitionAlpha, transitionName, transitionPosition and transitionTransform take 2131297960
     * to 2131297963, and transition_current_scene to transition_transform take 2131297964 to
     * 2131297968. transitionPosition (2131297962) and transition_position (2131297966) are
     * different ids, as are transitionTransform (2131297963) and transition_transform
     * (2131297968), so choosing a spelling chooses an id.
     */
    @IdRes
    public static final int transitionAlpha = 2131297960;
    @IdRes
    public static final int transitionName = 2131297961;
    @IdRes
    public static final int transitionPosition = 2131297962;
    @IdRes
    public static final int transitionTransform = 2131297963;
    @IdRes
    public static final int transition_current_scene = 2131297964;
    @IdRes
    public static final int transition_layout_save = 2131297965;
    @IdRes
    public static final int transition_position = 2131297966;
    @IdRes
    public static final int transition_scene_layoutid_cache = 2131297967;
    @IdRes
    public static final int transition_transform = 2131297968;
    @IdRes
    public static final int transparent_view = 2131297969;
    @IdRes
    public static final int tv = 2131297970;
    /**
     * tv1 to tv4 take 2131297971 to 2131297974. The camel-case tv names follow, from
     * tvAchievePoint (2131297975) to tvWithdrawDesc (2131298052). Digits sort below capitals,
     * which sort below '_', so all 78 camel-case tv names lie between tv4 and tv_1p.
     */
    @IdRes
    public static final int tv1 = 2131297971;
    @IdRes
    public static final int tv2 = 2131297972;
    @IdRes
    public static final int tv3 = 2131297973;
    @IdRes
    public static final int tv4 = 2131297974;
    @IdRes
    public static final int tvAchievePoint = 2131297975;
    @IdRes
    public static final int tvAchievePointDesc = 2131297976;
    @IdRes
    public static final int tvAchievementCount = 2131297977;
    @IdRes
    public static final int tvAllFunc = 2131297978;
    @IdRes
    public static final int tvAutoDrop = 2131297979;
    @IdRes
    public static final int tvAutoFirCountDown = 2131297980;
    @IdRes
    public static final int tvAutoFireStatus = 2131297981;
    @IdRes
    public static final int tvAwardCoins = 2131297982;
    @IdRes
    public static final int tvAwardsCount = 2131297983;
    @IdRes
    public static final int tvAwardsDesc = 2131297984;
    @IdRes
    public static final int tvBajiLast = 2131297985;
    @IdRes
    public static final int tvCardNum = 2131297986;
    @IdRes
    public static final int tvCatchedCount = 2131297987;
    @IdRes
    public static final int tvCatchedDesc = 2131297988;
    @IdRes
    public static final int tvCoinsCount = 2131297989;
    @IdRes
    public static final int tvCoinsOrGemsCount = 2131297990;
    @IdRes
    public static final int tvCommit = 2131297991;
    @IdRes
    public static final int tvConfirm = 2131297992;
    @IdRes
    public static final int tvContent = 2131297993;
    @IdRes
    public static final int tvCount = 2131297994;
    @IdRes
    public static final int tvCountDown = 2131297995;
    @IdRes
    public static final int tvCountDownDesc = 2131297996;
    @IdRes
    public static final int tvCoupon = 2131297997;
    @IdRes
    public static final int tvDeliver = 2131297998;
    @IdRes
    public static final int tvDesc = 2131297999;
    @IdRes
    public static final int tvDiscountStatus = 2131298000;
    @IdRes
    public static final int tvDollCount = 2131298001;
    @IdRes
    public static final int tvDropCoinCount = 2131298002;
    @IdRes
    public static final int tvDropPrice = 2131298003;
    @IdRes
    public static final int tvDropSpeed = 2131298004;
    @IdRes
    public static final int tvDropingCoinCount = 2131298005;
    @IdRes
    public static final int tvDropingCoinLeftCount = 2131298006;
    @IdRes
    public static final int tvDropingCoinSpeed = 2131298007;
    @IdRes
    public static final int tvExchangeCount = 2131298008;
    @IdRes
    public static final int tvExplosionCount = 2131298009;
    @IdRes
    public static final int tvExplosionDesc = 2131298010;
    @IdRes
    public static final int tvFeedbackTitle = 2131298011;
    @IdRes
    public static final int tvFocusTip1 = 2131298012;
    @IdRes
    public static final int tvFocusTip2 = 2131298013;
    @IdRes
    public static final int tvLeftCoins = 2131298014;
    @IdRes
    public static final int tvLockStatus = 2131298015;
    @IdRes
    public static final int tvLog = 2131298016;
    @IdRes
    public static final int tvMedalCount = 2131298017;
    @IdRes
    public static final int tvMedalDesc = 2131298018;
    @IdRes
    public static final int tvMedalName = 2131298019;
    @IdRes
    public static final int tvMonsterCount = 2131298020;
    @IdRes
    public static final int tvMonsterDesc = 2131298021;
    @IdRes
    public static final int tvName = 2131298022;
    @IdRes
    public static final int tvNetworkFail = 2131298023;
    @IdRes
    public static final int tvNoMedal = 2131298024;
    @IdRes
    public static final int tvNoSoul = 2131298025;
    @IdRes
    public static final int tvNoWeapons = 2131298026;
    @IdRes
    public static final int tvPlus12 = 2131298027;
    @IdRes
    public static final int tvPlus23 = 2131298028;
    @IdRes
    public static final int tvPosStatus = 2131298029;
    @IdRes
    public static final int tvRemind3 = 2131298030;
    @IdRes
    public static final int tvRemind4 = 2131298031;
    @IdRes
    public static final int tvRiskWarning = 2131298032;
    @IdRes
    public static final int tvRoutineCount = 2131298033;
    @IdRes
    public static final int tvRule = 2131298034;
    @IdRes
    public static final int tvRuleTitle = 2131298035;
    @IdRes
    public static final int tvSettleDesc = 2131298036;
    @IdRes
    public static final int tvShift = 2131298037;
    @IdRes
    public static final int tvSoulCount = 2131298038;
    @IdRes
    public static final int tvSoulDesc = 2131298039;
    @IdRes
    public static final int tvTitle = 2131298040;
    @IdRes
    public static final int tvTouchToShoot = 2131298041;
    @IdRes
    public static final int tvUnLockMedalTitle = 2131298042;
    @IdRes
    public static final int tvUnregisterDesc = 2131298043;
    @IdRes
    public static final int tvUserName = 2131298044;
    @IdRes
    public static final int tvVipAwardCoins = 2131298045;
    @IdRes
    public static final int tvVipLevel = 2131298046;
    @IdRes
    public static final int tvVipMark = 2131298047;
    @IdRes
    public static final int tvVipTip = 2131298048;
    @IdRes
    public static final int tvWeaponsCount = 2131298049;
    @IdRes
    public static final int tvWeaponsName = 2131298050;
    @IdRes
    public static final int tvWeaponsTitle = 2131298051;
    @IdRes
    public static final int tvWithdrawDesc = 2131298052;
    /**
     * tv_1p opens the tv_ names at 2131298053, and the numbered names interleave. tv_1p_username
     * is 2131298054. tv_1st_award, tv_1st_name and tv_1st_score come next (2131298055 to
     * 2131298057), because 'p' (112) is below 's' (115). tv_2p follows at 2131298058. From there
     * tv_2p to tv_4p step two at a time, each followed by its _username field, reaching
     * tv_4p_username at 2131298063.
     */
    @IdRes
    public static final int tv_1p = 2131298053;
    @IdRes
    public static final int tv_1p_username = 2131298054;
    @IdRes
    public static final int tv_1st_award = 2131298055;
    @IdRes
    public static final int tv_1st_name = 2131298056;
    @IdRes
    public static final int tv_1st_score = 2131298057;
    @IdRes
    public static final int tv_2p = 2131298058;
    @IdRes
    public static final int tv_2p_username = 2131298059;
    @IdRes
    public static final int tv_3p = 2131298060;
    @IdRes
    public static final int tv_3p_username = 2131298061;
    @IdRes
    public static final int tv_4p = 2131298062;
    @IdRes
    public static final int tv_4p_username = 2131298063;
    @IdRes
    public static final int tv_aiming = 2131298064;
    @IdRes
    public static final int tv_aiming_count = 2131298065;
    @IdRes
    public static final int tv_already_withdraw = 2131298066;
    @IdRes
    public static final int tv_award = 2131298067;
    @IdRes
    public static final int tv_award_desc = 2131298068;
    @IdRes
    public static final int tv_baji_count = 2131298069;
    @IdRes
    public static final int tv_baji_status = 2131298070;
    @IdRes
    public static final int tv_baji_time = 2131298071;
    @IdRes
    public static final int tv_baji_tip = 2131298072;
    @IdRes
    public static final int tv_balance = 2131298073;
    @IdRes
    public static final int tv_baojia = 2131298074;
    @IdRes
    public static final int tv_bga_adapter_empty_view_msg = 2131298075;
    @IdRes
    public static final int tv_birthday = 2131298076;
    @IdRes
    public static final int tv_bnv_item = 2131298077;
    @IdRes
    public static final int tv_bnv_item_selected = 2131298078;
    @IdRes
    public static final int tv_buy = 2131298079;
    @IdRes
    public static final int tv_c = 2131298080;
    @IdRes
    public static final int tv_card_btn = 2131298081;
    @IdRes
    public static final int tv_card_coin = 2131298082;
    @IdRes
    public static final int tv_card_desc = 2131298083;
    @IdRes
    public static final int tv_card_name = 2131298084;
    @IdRes
    public static final int tv_card_price = 2131298085;
    @IdRes
    public static final int tv_catched_monster_count = 2131298086;
    @IdRes
    public static final int tv_catched_monster_name = 2131298087;
    @IdRes
    public static final int tv_chaozhi = 2131298088;
    @IdRes
    public static final int tv_charge_text = 2131298089;
    @IdRes
    public static final int tv_charge_type = 2131298090;
    @IdRes
    public static final int tv_child_name = 2131298091;
    /**
     * tv_code (2131298092) precedes tv_code1 to tv_code4 (2131298093 to 2131298096), so tv_codeN
     * equals 2131298092 + N for N from 1 to 4. tv_coin_get_charge follows at 2131298097 because,
     * after 'tv_co', 'd' (100) is below 'i' (105).
     */
    @IdRes
    public static final int tv_code = 2131298092;
    @IdRes
    public static final int tv_code1 = 2131298093;
    @IdRes
    public static final int tv_code2 = 2131298094;
    @IdRes
    public static final int tv_code3 = 2131298095;
    @IdRes
    public static final int tv_code4 = 2131298096;
    @IdRes
    public static final int tv_coin_get_charge = 2131298097;
    @IdRes
    public static final int tv_coin_get_give = 2131298098;
    @IdRes
    public static final int tv_coin_get_vip = 2131298099;
    @IdRes
    public static final int tv_coin_vip = 2131298100;
    @IdRes
    public static final int tv_coins = 2131298101;
    @IdRes
    public static final int tv_coins_no = 2131298102;
    @IdRes
    public static final int tv_commit = 2131298103;
    @IdRes
    public static final int tv_content = 2131298104;
    @IdRes
    public static final int tv_content_count = 2131298105;
    @IdRes
    public static final int tv_copy = 2131298106;
    @IdRes
    public static final int tv_count = 2131298107;
    @IdRes
    public static final int tv_count_desc = 2131298108;
    @IdRes
    public static final int tv_count_down = 2131298109;
    @IdRes
    public static final int tv_count_down_tip = 2131298110;
    @IdRes
    public static final int tv_count_vip = 2131298111;
    @IdRes
    public static final int tv_curr_lv = 2131298112;
    @IdRes
    public static final int tv_current = 2131298113;
    @IdRes
    public static final int tv_current_coins = 2131298114;
    @IdRes
    public static final int tv_current_tickets = 2131298115;
    @IdRes
    public static final int tv_current_username = 2131298116;
    @IdRes
    public static final int tv_current_weapons = 2131298117;
    @IdRes
    public static final int tv_daizhua = 2131298118;
    @IdRes
    public static final int tv_db_rule = 2131298119;
    @IdRes
    public static final int tv_delay = 2131298120;
    /**
     * tv_desc takes 2131298121 from the static initializer, between tv_delay (2131298120) and
     * tv_detail (2131298122). After 'tv_de', the letters 'l' (108), 's' (115) and 't' (116) give
     * that order.
     */
    @IdRes
    public static final int tv_desc;
    @IdRes
    public static final int tv_detail = 2131298122;
    @IdRes
    public static final int tv_duration = 2131298123;
    @IdRes
    public static final int tv_editor_text = 2131298124;
    @IdRes
    public static final int tv_egg = 2131298125;
    @IdRes
    public static final int tv_egg_count = 2131298126;
    @IdRes
    public static final int tv_egg_countdown = 2131298127;
    @IdRes
    public static final int tv_egg_desc = 2131298128;
    @IdRes
    public static final int tv_egg_name = 2131298129;
    @IdRes
    public static final int tv_egg_num = 2131298130;
    @IdRes
    public static final int tv_egg_price = 2131298131;
    @IdRes
    public static final int tv_element = 2131298132;
    @IdRes
    public static final int tv_empty = 2131298133;
    @IdRes
    public static final int tv_end_date = 2131298134;
    @IdRes
    public static final int tv_enter_room = 2131298135;
    @IdRes
    public static final int tv_excahnge = 2131298136;
    @IdRes
    public static final int tv_expire = 2131298137;
    @IdRes
    public static final int tv_expire_date = 2131298138;
    @IdRes
    public static final int tv_explosion_record = 2131298139;
    @IdRes
    public static final int tv_extract = 2131298140;
    @IdRes
    public static final int tv_fee = 2131298141;
    @IdRes
    public static final int tv_full_minus = 2131298142;
    @IdRes
    public static final int tv_game_count_down = 2131298143;
    @IdRes
    public static final int tv_game_create = 2131298144;
    @IdRes
    public static final int tv_game_desc = 2131298145;
    @IdRes
    public static final int tv_game_name = 2131298146;
    @IdRes
    public static final int tv_game_price = 2131298147;
    @IdRes
    public static final int tv_get_coins = 2131298148;
    @IdRes
    public static final int tv_get_it = 2131298149;
    @IdRes
    public static final int tv_get_total = 2131298150;
    @IdRes
    public static final int tv_give_chip = 2131298151;
    @IdRes
    public static final int tv_give_coins = 2131298152;
    @IdRes
    public static final int tv_got_egg_desc = 2131298153;
    @IdRes
    public static final int tv_goto_verification = 2131298154;
    @IdRes
    public static final int tv_group_name = 2131298155;
    @IdRes
    public static final int tv_hardware = 2131298156;
    @IdRes
    public static final int tv_has_buy = 2131298157;
    @IdRes
    public static final int tv_ignore = 2131298158;
    @IdRes
    public static final int tv_in_game_user = 2131298159;
    @IdRes
    public static final int tv_index = 2131298160;
    @IdRes
    public static final int tv_input_count = 2131298161;
    @IdRes
    public static final int tv_invite = 2131298162;
    @IdRes
    public static final int tv_invite_code = 2131298163;
    @IdRes
    public static final int tv_invite_desc = 2131298164;
    @IdRes
    public static final int tv_item = 2131298165;
    @IdRes
    public static final int tv_item_photo_folder_count = 2131298166;
    @IdRes
    public static final int tv_item_photo_folder_name = 2131298167;
    @IdRes
    public static final int tv_item_photo_picker_tip = 2131298168;
    @IdRes
    public static final int tv_jp_danmu = 2131298169;
    @IdRes
    public static final int tv_jump = 2131298170;
    @IdRes
    public static final int tv_jump_desc = 2131298171;
    @IdRes
    public static final int tv_knob_countdown = 2131298172;
    @IdRes
    public static final int tv_layout_me_status = 2131298173;
    @IdRes
    public static final int tv_level = 2131298174;
    @IdRes
    public static final int tv_like = 2131298175;
    @IdRes
    public static final int tv_link_phone = 2131298176;
    @IdRes
    public static final int tv_link_title = 2131298177;
    @IdRes
    public static final int tv_lipstick_name = 2131298178;
    @IdRes
    public static final int tv_loading_percent = 2131298179;
    @IdRes
    public static final int tv_maintance = 2131298180;
    @IdRes
    public static final int tv_max = 2131298181;
    @IdRes
    public static final int tv_message = 2131298182;
    @IdRes
    public static final int tv_message1 = 2131298183;
    @IdRes
    public static final int tv_message2 = 2131298184;
    @IdRes
    public static final int tv_min = 2131298185;
    @IdRes
    public static final int tv_monster_count = 2131298186;
    @IdRes
    public static final int tv_monster_progress = 2131298187;
    @IdRes
    public static final int tv_most_value = 2131298188;
    @IdRes
    public static final int tv_msg = 2131298189;
    @IdRes
    public static final int tv_msg_detail = 2131298190;
    @IdRes
    public static final int tv_msg_title = 2131298191;
    @IdRes
    public static final int tv_my_coins = 2131298192;
    @IdRes
    public static final int tv_my_monster_list = 2131298193;
    @IdRes
    public static final int tv_name = 2131298194;
    @IdRes
    public static final int tv_nickname = 2131298195;
    @IdRes
    public static final int tv_notice = 2131298196;
    @IdRes
    public static final int tv_o_price = 2131298197;
    @IdRes
    public static final int tv_one_room_name = 2131298198;
    @IdRes
    public static final int tv_other_award = 2131298199;
    @IdRes
    public static final int tv_other_name = 2131298200;
    @IdRes
    public static final int tv_other_score = 2131298201;
    @IdRes
    public static final int tv_phonenum = 2131298202;
    @IdRes
    public static final int tv_photo_picker_preview_choose = 2131298203;
    @IdRes
    public static final int tv_photo_picker_preview_submit = 2131298204;
    @IdRes
    public static final int tv_photo_picker_preview_title = 2131298205;
    @IdRes
    public static final int tv_photo_picker_submit = 2131298206;
    @IdRes
    public static final int tv_photo_picker_title = 2131298207;
    @IdRes
    public static final int tv_photo_preview_title = 2131298208;
    @IdRes
    public static final int tv_pk_name = 2131298209;
    @IdRes
    public static final int tv_pk_price = 2131298210;
    @IdRes
    public static final int tv_pk_status = 2131298211;
    @IdRes
    public static final int tv_pk_viewer = 2131298212;
    @IdRes
    public static final int tv_play_count = 2131298213;
    @IdRes
    public static final int tv_play_num = 2131298214;
    @IdRes
    public static final int tv_press_box_proress = 2131298215;
    @IdRes
    public static final int tv_price = 2131298216;
    @IdRes
    public static final int tv_price_count = 2131298217;
    @IdRes
    public static final int tv_price_name = 2131298218;
    @IdRes
    public static final int tv_price_prefix = 2131298219;
    @IdRes
    public static final int tv_price_rate = 2131298220;
    @IdRes
    public static final int tv_price_unit = 2131298221;
    @IdRes
    public static final int tv_privacy_content = 2131298222;
    @IdRes
    public static final int tv_prize_name = 2131298223;
    @IdRes
    public static final int tv_product = 2131298224;
    @IdRes
    public static final int tv_product_name = 2131298225;
    @IdRes
    public static final int tv_progress = 2131298226;
    @IdRes
    public static final int tv_progress_desc = 2131298227;
    @IdRes
    public static final int tv_prompt = 2131298228;
    @IdRes
    public static final int tv_qq_group = 2131298229;
    @IdRes
    public static final int tv_rate = 2131298230;
    @IdRes
    public static final int tv_redpacket_record = 2131298231;
    @IdRes
    public static final int tv_renew_tip = 2131298232;
    @IdRes
    public static final int tv_reord_time = 2131298233;
    @IdRes
    public static final int tv_rest = 2131298234;
    @IdRes
    public static final int tv_rest_coins = 2131298235;
    @IdRes
    public static final int tv_rest_day = 2131298236;
    @IdRes
    public static final int tv_rest_gems = 2131298237;
    @IdRes
    public static final int tv_rest_points = 2131298238;
    @IdRes
    public static final int tv_rest_value = 2131298239;
    @IdRes
    public static final int tv_right_brackets = 2131298240;
    @IdRes
    public static final int tv_room_baojia = 2131298241;
    @IdRes
    public static final int tv_room_id = 2131298242;
    @IdRes
    public static final int tv_room_name = 2131298243;
    @IdRes
    public static final int tv_room_num = 2131298244;
    @IdRes
    public static final int tv_rule = 2131298245;
    @IdRes
    public static final int tv_saved_value = 2131298246;
    @IdRes
    public static final int tv_select = 2131298247;
    @IdRes
    public static final int tv_select_color = 2131298248;
    @IdRes
    public static final int tv_selected_color = 2131298249;
    @IdRes
    public static final int tv_send_code = 2131298250;
    @IdRes
    public static final int tv_sfz = 2131298251;
    @IdRes
    public static final int tv_sfz_tip = 2131298252;
    @IdRes
    public static final int tv_share = 2131298253;
    @IdRes
    public static final int tv_share_count = 2131298254;
    /**
     * tv_sign_N_coin and tv_sign_N_status alternate for N from 1 to 7, because 'c' (99) sorts
     * below 's' (115). tv_sign_1_coin is 2131298255, so tv_sign_N_coin is 2131298253 + 2N and its
     * _status field is one higher; N = 7 gives 2131298267 and 2131298268.
     */
    @IdRes
    public static final int tv_sign_1_coin = 2131298255;
    @IdRes
    public static final int tv_sign_1_status = 2131298256;
    @IdRes
    public static final int tv_sign_2_coin = 2131298257;
    @IdRes
    public static final int tv_sign_2_status = 2131298258;
    @IdRes
    public static final int tv_sign_3_coin = 2131298259;
    @IdRes
    public static final int tv_sign_3_status = 2131298260;
    @IdRes
    public static final int tv_sign_4_coin = 2131298261;
    @IdRes
    public static final int tv_sign_4_status = 2131298262;
    @IdRes
    public static final int tv_sign_5_coin = 2131298263;
    @IdRes
    public static final int tv_sign_5_status = 2131298264;
    @IdRes
    public static final int tv_sign_6_coin = 2131298265;
    @IdRes
    public static final int tv_sign_6_status = 2131298266;
    @IdRes
    public static final int tv_sign_7_coin = 2131298267;
    @IdRes
    public static final int tv_sign_7_status = 2131298268;
    @IdRes
    public static final int tv_software = 2131298269;
    @IdRes
    public static final int tv_soul_count = 2131298270;
    @IdRes
    public static final int tv_soul_name = 2131298271;
    @IdRes
    public static final int tv_soul_record = 2131298272;
    @IdRes
    public static final int tv_start = 2131298273;
    @IdRes
    public static final int tv_state = 2131298274;
    /**
     * tv_status (2131298275) is followed by tv_status_1 to tv_status_4 (2131298276 to 2131298279),
     * so tv_status_N equals 2131298275 + N. The separate tv_state sits just before, at 2131298274,
     * because after 'tv_stat' the 'e' (101) is below 'u' (117).
     */
    @IdRes
    public static final int tv_status = 2131298275;
    @IdRes
    public static final int tv_status_1 = 2131298276;
    @IdRes
    public static final int tv_status_2 = 2131298277;
    @IdRes
    public static final int tv_status_3 = 2131298278;
    @IdRes
    public static final int tv_status_4 = 2131298279;
    @IdRes
    public static final int tv_suipian_desc = 2131298280;
    @IdRes
    public static final int tv_tag = 2131298281;
    @IdRes
    public static final int tv_tag_item = 2131298282;
    @IdRes
    public static final int tv_task_desc = 2131298283;
    @IdRes
    public static final int tv_task_name = 2131298284;
    @IdRes
    public static final int tv_ticket_num = 2131298285;
    @IdRes
    public static final int tv_time = 2131298286;
    @IdRes
    public static final int tv_tinted_spinner = 2131298287;
    /**
     * tv_tip gets 2131298288 in the static initializer. tv_time (2131298286) and tv_tinted_spinner
     * (2131298287) precede it, because 'm' and 'n' are below 'p'. tv_tip0 to tv_tip3 follow at
     * 2131298289 to 2131298292, so tv_tipN equals 2131298289 + N for N from 0 to 3. tv_tip_input
     * and tv_tip_message come after them.
     */
    @IdRes
    public static final int tv_tip;
    @IdRes
    public static final int tv_tip0 = 2131298289;
    @IdRes
    public static final int tv_tip1 = 2131298290;
    @IdRes
    public static final int tv_tip2 = 2131298291;
    @IdRes
    public static final int tv_tip3 = 2131298292;
    @IdRes
    public static final int tv_tip_input = 2131298293;
    @IdRes
    public static final int tv_tip_message = 2131298294;
    @IdRes
    public static final int tv_title = 2131298295;
    @IdRes
    public static final int tv_title1 = 2131298296;
    @IdRes
    public static final int tv_toast_notice = 2131298297;
    @IdRes
    public static final int tv_total = 2131298298;
    @IdRes
    public static final int tv_total2 = 2131298299;
    @IdRes
    public static final int tv_total_value = 2131298300;
    @IdRes
    public static final int tv_try_tip = 2131298301;
    @IdRes
    public static final int tv_update_info = 2131298302;
    @IdRes
    public static final int tv_user_id = 2131298303;
    @IdRes
    public static final int tv_user_name = 2131298304;
    @IdRes
    public static final int tv_username = 2131298305;
    @IdRes
    public static final int tv_viewer_count = 2131298306;
    @IdRes
    public static final int tv_vip_express = 2131298307;
    @IdRes
    public static final int tv_vip_feedback = 2131298308;
    @IdRes
    public static final int tv_vip_mark = 2131298309;
    @IdRes
    public static final int tv_vip_more = 2131298310;
    @IdRes
    public static final int tv_vip_room1 = 2131298311;
    @IdRes
    public static final int tv_vip_type = 2131298312;
    @IdRes
    public static final int tv_voucher = 2131298313;
    @IdRes
    public static final int tv_voucher_desc = 2131298314;
    @IdRes
    public static final int tv_voucher_money = 2131298315;
    @IdRes
    public static final int tv_voucher_selected = 2131298316;
    @IdRes
    public static final int tv_voucher_unit = 2131298317;
    @IdRes
    public static final int tv_win_coins = 2131298318;
    @IdRes
    public static final int tv_win_points = 2131298319;
    @IdRes
    public static final int tv_wins = 2131298320;
    @IdRes
    public static final int tv_wx1 = 2131298321;
    @IdRes
    public static final int tv_wx2 = 2131298322;
    @IdRes
    public static final int tv_wx_price = 2131298323;
    @IdRes
    public static final int tv_zfb1 = 2131298324;
    @IdRes
    public static final int tv_zfb2 = 2131298325;
    @IdRes
    public static final int tv_zfb_price = 2131298326;
    @IdRes
    public static final int tv_zhuabi = 2131298327;
    @IdRes
    public static final int twenty = 2131298328;
    @IdRes
    public static final int twoclaw_bg = 2131298329;
    @IdRes
    public static final int twoclaw_desc = 2131298330;
    @IdRes
    public static final int unchecked = 2131298331;
    @IdRes
    public static final int underBg = 2131298332;
    @IdRes
    public static final int uniform = 2131298333;
    @IdRes
    public static final int unit = 2131298334;
    @IdRes
    public static final int unlabeled = 2131298335;
    @IdRes
    public static final int unregisterAccount = 2131298336;
    @IdRes
    public static final int up = 2131298337;
    @IdRes
    public static final int update = 2131298338;
    @IdRes
    public static final int upperBg = 2131298339;
    @IdRes
    public static final int upscore_tip1 = 2131298340;
    @IdRes
    public static final int upscore_tip2 = 2131298341;
    @IdRes
    public static final int urge = 2131298342;
    @IdRes
    public static final int useLogo = 2131298343;
    @IdRes
    public static final int user_card = 2131298344;
    @IdRes
    public static final int user_name = 2131298345;
    /**
     * user_protocol is given 2131298346 by the static initializer. That is one above user_name
     * (2131298345), because 'n' (110) is below 'p' (112), and one below v_menuline (2131298347),
     * the first name that starts with 'v'. It is the last of the names starting with 'u'.
     */
    @IdRes
    public static final int user_protocol;
    @IdRes
    public static final int v_menuline = 2131298347;
    @IdRes
    public static final int v_videoline = 2131298348;
    @IdRes
    public static final int value = 2131298349;
    /**
     * version_name is given 2131298350 by the static initializer. It comes after value
     * (2131298349) because 'a' is below 'e' in the second place. It comes before vertical
     * (2131298351) because 's' (115) is below 't' (116) in the fourth place.
     */
    @IdRes
    public static final int version_name;
    @IdRes
    public static final int vertical = 2131298351;
    @IdRes
    public static final int video = 2131298352;
    @IdRes
    public static final int video_duration = 2131298353;
    @IdRes
    public static final int video_play_button = 2131298354;
    @IdRes
    public static final int video_tip = 2131298355;
    @IdRes
    public static final int video_view = 2131298356;
    /**
     * viewPager (2131298357), view_pager (2131298362) and viewpager (2131298375) are three
     * different ids, 5 and 13 entries apart. Their places follow the rule that capitals sort below
     * '_', which sorts below lower-case letters. A layout that uses one spelling is matched only
     * by the field with that spelling.
     */
    @IdRes
    public static final int viewPager = 2131298357;
    @IdRes
    public static final int viewStub = 2131298358;
    @IdRes
    public static final int view_holder = 2131298359;
    @IdRes
    public static final int view_o_price = 2131298360;
    @IdRes
    public static final int view_offset_helper = 2131298361;
    @IdRes
    public static final int view_pager = 2131298362;
    @IdRes
    public static final int view_progress = 2131298363;
    @IdRes
    public static final int view_progress_right = 2131298364;
    @IdRes
    public static final int view_status_bar = 2131298365;
    /**
     * The three view_tree_ names take 2131298366 to 2131298368, in the order lifecycle_owner,
     * saved_state_registry_owner, view_model_store_owner. viewer_layout follows at 2131298369
     * because, after 'view', '_' (95) sorts below 'e' (101).
     */
    @IdRes
    public static final int view_tree_lifecycle_owner = 2131298366;
    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131298367;
    @IdRes
    public static final int view_tree_view_model_store_owner = 2131298368;
    @IdRes
    public static final int viewer_layout = 2131298369;
    @IdRes
    public static final int viewer_num = 2131298370;
    @IdRes
    public static final int viewer_num_layout = 2131298371;
    @IdRes
    public static final int viewer_portrait = 2131298372;
    @IdRes
    public static final int viewer_recycler = 2131298373;
    @IdRes
    public static final int viewfinderView = 2131298374;
    @IdRes
    public static final int viewpager = 2131298375;
    @IdRes
    public static final int vip_desc = 2131298376;
    @IdRes
    public static final int vip_icon = 2131298377;
    @IdRes
    public static final int vip_mark = 2131298378;
    @IdRes
    public static final int vip_progress = 2131298379;
    @IdRes
    public static final int vip_tip = 2131298380;
    @IdRes
    public static final int vip_tip1 = 2131298381;
    @IdRes
    public static final int visible = 2131298382;
    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131298383;
    @IdRes
    public static final int volume_progressbar = 2131298384;
    @IdRes
    public static final int voucher_check = 2131298385;
    @IdRes
    public static final int voucher_tag = 2131298386;
    @IdRes
    public static final int vp_navi = 2131298387;
    @IdRes
    public static final int vp_tubi_rooms = 2131298388;
    @IdRes
    public static final int warning = 2131298389;
    @IdRes
    public static final int watcher_list = 2131298390;
    @IdRes
    public static final int watcher_number = 2131298391;
    @IdRes
    public static final int wawa_catch_num = 2131298392;
    @IdRes
    public static final int wawa_image = 2131298393;
    /**
     * webView (2131298394), web_game (2131298395), webrtc_webview (2131298396) and webview
     * (2131298397) follow one another. After 'web', 'V' (86) sorts below '_' (95), which sorts
     * below 'r' (114) and 'v' (118). webView and webview are separate ids, three apart.
     */
    @IdRes
    public static final int webView = 2131298394;
    @IdRes
    public static final int web_game = 2131298395;
    @IdRes
    public static final int webrtc_webview = 2131298396;
    @IdRes
    public static final int webview = 2131298397;
    @IdRes
    public static final int wechat = 2131298398;
    @IdRes
    public static final int wechat_circle = 2131298399;
    @IdRes
    public static final int wechat_login = 2131298400;
    @IdRes
    public static final int weibo = 2131298401;
    @IdRes
    public static final int widget_container = 2131298402;
    @IdRes
    public static final int wifiStatus = 2131298403;
    @IdRes
    public static final int win = 2131298404;
    @IdRes
    public static final int wiper = 2131298405;
    @IdRes
    public static final int withText = 2131298406;
    @IdRes
    public static final int wrap = 2131298407;
    @IdRes
    public static final int wrap_content = 2131298408;
    @IdRes
    public static final int wrap_reverse = 2131298409;
    @IdRes
    public static final int wsy_pk = 2131298410;
    @IdRes
    public static final int wx_check = 2131298411;
    @IdRes
    public static final int wx_layout = 2131298412;
    @IdRes
    public static final int xui_tab_segment_item_id = 2131298413;
    @IdRes
    public static final int xui_view_can_not_cache_tag = 2131298414;
    @IdRes
    public static final int year = 2131298415;
    /**
     * zoom (2131298416) precedes zoomCenter, zoomFade and zoomStack (2131298417 to 2131298419),
     * which are ordered by their capitals 'C', 'F' and 'S'. These four are the last names in the
     * table, so the table ends at entry 2163.
     */
    @IdRes
    public static final int zoom = 2131298416;
    @IdRes
    public static final int zoomCenter = 2131298417;
    @IdRes
    public static final int zoomFade = 2131298418;
    /**
     * zoomStack holds the largest value, 2131298419, which is 0x7F090873. All values are positive
     * and below Integer.MAX_VALUE (2147483647), so a subtraction between two ids of this class
     * cannot overflow an int. The widest difference, zoomStack minus ALT, is 2163.
     */
    @IdRes
    public static final int zoomStack = 2131298419;

    static {
        // The static initializer runs once, when the class is initialized, after the
        // constant-initialized fields already hold their values. It assigns each blank final
        // exactly once. The compiler requires every blank static final to be definitely assigned
        // by the end of class initialization, so dropping one of these lines, or repeating one, is
        // a compile error. back's 2131296443 is entry 187, or 0x7F0900BB.
        back = 2131296443;
        // check_update becomes 2131296582, entry 326, or 0x7F090146. The assignments are
        // independent of one another, so their order inside the block changes no value. They are
        // listed in the same alphabetical order as the declarations.
        check_update = 2131296582;
        // etv_content becomes 2131296798, entry 542. The Java compiler copies the number of a
        // constant-initialized field into every class that uses it. A blank final is instead read
        // through the field at run time, so callers see the value assigned here even if they were
        // compiled against a different one.
        etv_content = 2131296798;
        // icp becomes 2131296908, entry 652. A blank final is not a constant expression, so icp
        // and the other ten fields set here cannot serve as case labels in a Java switch
        // statement; code that dispatches on them needs if/else comparisons.
        icp = 2131296908;
        // info becomes 2131296926, entry 670. For the same reason, it cannot be an annotation
        // element value, since those also require a constant expression. A constant-initialized
        // neighbour such as invalid can be used in both places.
        info = 2131296926;
        // iv_fire_auto becomes 2131297054, entry 798. Reading any of these eleven fields from
        // another class triggers initialization of this class, and so runs this block. Reading a
        // constant-initialized field does not, because its value is already copied in at the point
        // of use.
        iv_fire_auto = 2131297054;
        // ll_expand_view becomes 2131297441, entry 1185. Before this line runs, the field holds
        // the default 0, which is not one of this table's ids. No code in this class reads a blank
        // field, so nothing here can see that 0.
        ll_expand_view = 2131297441;
        // tv_desc becomes 2131298121, entry 1865, written 0x7F090749 in hex, since 1865 = 7 × 256
        // + 4 × 16 + 9.
        tv_desc = 2131298121;
        // tv_tip becomes 2131298288, entry 2032, which is 0x7F0 in hex, so the full id is
        // 0x7F0907F0.
        tv_tip = 2131298288;
        // user_protocol becomes 2131298346, entry 2090, or 0x7F09082A in hex.
        user_protocol = 2131298346;
        // version_name becomes 2131298350, entry 2094 (0x7F09082E), the last of the eleven
        // assignments. After this block, every field of the class holds its final value and, being
        // final, none can change again.
        version_name = 2131298350;
    }

    /**
     * Private and empty, and nothing in this class calls it, so no instance is made here. Together
     * with final, this leaves the static fields as the class's only use.
     */
    private R$id() {
    }
}
