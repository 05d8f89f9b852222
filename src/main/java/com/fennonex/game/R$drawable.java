/*
 * Maps every drawable name the app uses to a fixed int resource ID, so code can refer to an image,
 * shape, selector or animation by constant instead of by literal number. Each value follows the
 * Android resource ID layout. The high byte 0x7f marks the app's own package, the next byte (0x08
 * in every field here) marks one resource type, and the low 16 bits hold the entry index. The
 * class keeps no state and needs no call order. A field is only a key: the drawable itself stays
 * in the packaged resources and is fetched through the platform's resource lookup.
 */
package com.fennonex.game;

/**
 * Final and made only of static constants, so nothing here is meant to be subclassed or
 * instantiated. Each field is a constant variable under Java rules. Reading one therefore does not
 * trigger initialisation of this class, and the value can stand anywhere a constant expression is
 * required, such as a switch case label.
 */
public final class R$drawable {
    /**
     * Worked example of the layout: 0x7f080007 splits into package byte 0x7f, type byte 0x08 and
     * entry index 0x0007, and as a decimal int it is 2131230727, the form a log line prints. The
     * top bit is clear in every value, so all are positive and none equals 0, which Android treats
     * as "no resource". This is the lowest index in the class; no field here uses indexes 0
     * through 6.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    /**
     * Under Java rules the value of a static final int set from a literal is copied into every
     * class that reads it. A changed number here reaches a caller only once that caller is
     * compiled again. Until then, a stale caller keeps the old ID and can load the wrong drawable
     * or fail the lookup.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    /**
     * Values rise strictly from each line to the next, and names run in character-code order. No
     * two fields share an ID, so a switch over these constants can never have duplicate labels.
     */
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    /**
     * The plain drawable and its _anim counterpart are adjacent (0x0a and 0x0b) only because their
     * names share a prefix and nothing sorts between them; the radio pair at 0x10 and 0x11 works
     * the same way. Pick each by its own field rather than by adding 1 to the other.
     */
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * Numeric suffixes sort as text. Here they are zero-padded to the same width, so 000 comes
     * before 015 in both name and ID (0x0c then 0x0d); the radio frames repeat this at 0x12 and
     * 0x13.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * Five-digit padding keeps 00001 (index 0x14) ahead of 00012 (index 0x15). With unpadded text,
     * "12" would sort before "2", so the padding is what lets frame number and ID order agree.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    /**
     * The abc_ic_ icons from 0x1c to 0x28 mix suffixes such as _material, _mtrl_alpha and
     * _mtrl_am_alpha. Treat each name as an opaque key: the suffix plays no part in the value, and
     * nothing here groups icons by it.
     */
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    /**
     * Dark always sorts before light in these holo pairs, so each dark entry is one below its
     * light partner: 0x29/0x2a, 0x2f/0x30, 0x31/0x32, 0x33/0x34 and 0x35/0x36. The focused and
     * longpressed entries at 0x2d and 0x2e have no dark/light split.
     */
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    /**
     * The three rating bar entries run indicator, material, small at 0x39, 0x3a and 0x3b. That
     * order is alphabetical, not by size, so any size-to-ID table has to list them by name.
     */
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    /**
     * The scrubber control has an off entry at 0x3c and two to_pressed frames, 000 at 0x3d and 005
     * at 0x3e. Frame order matches ID order only because both suffixes are padded to three digits.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    /**
     * The cursor is followed by the three selection handles, left 0x4d, middle 0x4e and right
     * 0x4f. Alphabetical order happens to match left-to-right position here, so position p (0, 1,
     * 2) maps to 0x7f08004d + p.
     */
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    /**
     * Each textfield state comes as activated then default, since 'a' sorts before 'd': the plain
     * field is 0x50/0x51 and the search field 0x52/0x53. The search material entry follows at
     * 0x54.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    /**
     * The abc_ entries fill indexes 0x07 to 0x55 without a break: 0x55 − 0x07 + 1 = 79 indexes for
     * the 79 fields above, so within this prefix every index in range has a field.
     */
    public static final int abc_vector_test = 0x7f080055;
    /**
     * The authsdk_ run holds twelve fields at 0x56 to 0x61, again with no break. The checked and
     * uncheck backgrounds are the adjacent pair 0x57 and 0x58.
     */
    public static final int authsdk_bg_loading_dialog = 0x7f080056;
    public static final int authsdk_checkbox_checked_bg = 0x7f080057;
    public static final int authsdk_checkbox_uncheck_bg = 0x7f080058;
    public static final int authsdk_dialog_login_btn_bg = 0x7f080059;
    public static final int authsdk_dialog_shape_corner = 0x7f08005a;
    public static final int authsdk_load_dot_white = 0x7f08005b;
    /**
     * A name that is a prefix of another sorts first, so the plain privacy button (0x5c) comes
     * before its _normal (0x5d) and _press (0x5e) variants. The plain entry is a separate ID of
     * its own, not an alias for either variant.
     */
    public static final int authsdk_privacy_btn = 0x7f08005c;
    public static final int authsdk_privacy_btn_normal = 0x7f08005d;
    public static final int authsdk_privacy_btn_press = 0x7f08005e;
    public static final int authsdk_privacyclose_bg = 0x7f08005f;
    public static final int authsdk_return_bg = 0x7f080060;
    public static final int authsdk_waiting_icon = 0x7f080061;
    public static final int avd_hide_password = 0x7f080062;
    public static final int avd_show_password = 0x7f080063;
    /**
     * base_button sits at 0x64 just before the bg_ family, because "ba" sorts before "bg". The bg_
     * family then takes every index from 0x65 to 0x84.
     */
    public static final int base_button_white_background = 0x7f080064;
    public static final int bg_adjust_speed = 0x7f080065;
    public static final int bg_base_white_10dp = 0x7f080066;
    public static final int bg_button = 0x7f080067;
    /**
     * Digits and letters inside names such as this one are part of the identifier only. Nothing in
     * this class reads them, and the ID value has no relation to them.
     */
    public static final int bg_color_00dd9e_16dp = 0x7f080068;
    public static final int bg_color_bdbdbb_16dp = 0x7f080069;
    public static final int bg_connect_green_line = 0x7f08006a;
    public static final int bg_connect_grey_button = 0x7f08006b;
    public static final int bg_end_anim_loading_progress = 0x7f08006c;
    public static final int bg_feedback_sub_normal = 0x7f08006d;
    public static final int bg_img = 0x7f08006e;
    public static final int bg_ladder_grey = 0x7f08006f;
    public static final int bg_practice_fragment_select = 0x7f080070;
    public static final int bg_practice_share_dialog = 0x7f080071;
    public static final int bg_question_top = 0x7f080072;
    /**
     * The theme1 button shapes take 0x73 to 0x7a. The number before _radius is compared as text,
     * so stroke_green_32_radius (0x77) sorts before stroke_green_8_radius (0x78), since '3' is
     * lower than '8'.
     */
    public static final int bg_theme1_btn_filled_brown_32_radius = 0x7f080073;
    public static final int bg_theme1_btn_green_32_radius = 0x7f080074;
    public static final int bg_theme1_btn_grey_32_radius = 0x7f080075;
    public static final int bg_theme1_btn_stroke_brown_32_radius = 0x7f080076;
    public static final int bg_theme1_btn_stroke_green_32_radius = 0x7f080077;
    public static final int bg_theme1_btn_stroke_green_8_radius = 0x7f080078;
    public static final int bg_theme1_btn_transparent_0_radius = 0x7f080079;
    public static final int bg_theme1_btn_yellow3_32_radius = 0x7f08007a;
    /**
     * The theme1 entries that are not buttons (0x7b to 0x80) follow the button run because "btn"
     * sorts before "dialog", "grey", "red" and "white".
     */
    public static final int bg_theme1_dialog_title_grey = 0x7f08007b;
    public static final int bg_theme1_grey3_8radius = 0x7f08007c;
    public static final int bg_theme1_grey5_32_radius = 0x7f08007d;
    public static final int bg_theme1_red1_32_radius = 0x7f08007e;
    public static final int bg_theme1_white_10_radius = 0x7f08007f;
    public static final int bg_theme1_white_15_radius = 0x7f080080;
    public static final int bg_vip_purcahse_circle_grey = 0x7f080081;
    public static final int bg_vip_purcahse_circle_white = 0x7f080082;
    public static final int bg_white_corner = 0x7f080083;
    public static final int bg_white_top_corner_16dp = 0x7f080084;
    /**
     * Checkbox states and transitions interleave: checked 0x85, checked_to_unchecked 0x86,
     * unchecked 0x87, unchecked_to_checked 0x88. Each plain state therefore sits directly before
     * the transition whose name starts with it.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080085;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080086;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080087;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080088;
    /**
     * The radio entries follow the same pattern with off/on in place of unchecked/checked: off
     * 0x89, off_to_on 0x8a, on 0x8b, on_to_off 0x8c.
     */
    public static final int btn_radio_off_mtrl = 0x7f080089;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08008a;
    public static final int btn_radio_on_mtrl = 0x7f08008b;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08008c;
    /**
     * _off sorts before _on ('f' is lower than 'n'), so this pair is off 0x8d and on 0x8e. Every
     * off/on pair with the same base name in this class keeps that order.
     */
    public static final int cc_ic_ai_finger_off = 0x7f08008d;
    public static final int cc_ic_ai_finger_on = 0x7f08008e;
    /**
     * The class_selection run, 0x8f to 0x95, mixes a title, gray/red skip backgrounds, a mask and
     * three vip dialog entries. The two button backgrounds differ by "_white", which puts
     * button_background (0x94) before button_white_background (0x95).
     */
    public static final int class_selection_dialog_title = 0x7f08008f;
    public static final int class_selection_guide_skip_bg_gray = 0x7f080090;
    public static final int class_selection_guide_skip_bg_red = 0x7f080091;
    public static final int class_selection_page_mask = 0x7f080092;
    public static final int class_selection_vip_dialog_background = 0x7f080093;
    public static final int class_selection_vip_dialog_button_background = 0x7f080094;
    public static final int class_selection_vip_dialog_button_white_background = 0x7f080095;
    public static final int countdown_seekbar_style1 = 0x7f080096;
    public static final int countdown_seekbar_style2 = 0x7f080097;
    public static final int crop_image_menu_flip = 0x7f080098;
    public static final int crop_image_menu_rotate_left = 0x7f080099;
    public static final int crop_image_menu_rotate_right = 0x7f08009a;
    /**
     * The design_ entries take 0x9b to 0x9f. visibility and visibility_off are 0x9c and 0x9d, the
     * plain name first by the prefix rule.
     */
    public static final int design_fab_background = 0x7f08009b;
    public static final int design_ic_visibility = 0x7f08009c;
    public static final int design_ic_visibility_off = 0x7f08009d;
    public static final int design_password_eye = 0x7f08009e;
    public static final int design_snackbar_background = 0x7f08009f;
    public static final int dialog_setting_button_bg_blue = 0x7f0800a0;
    public static final int dialog_setting_button_bg_green = 0x7f0800a1;
    /**
     * The game_ prefix starts here at 0xa2 and runs to 0x29e, the longest run in the class. Unlike
     * the runs above it has breaks: 501 fields spread over 509 indexes.
     */
    public static final int game_ask_piano_bg = 0x7f0800a2;
    public static final int game_ask_piano_btn_bg = 0x7f0800a3;
    public static final int game_ask_piano_have_bg = 0x7f0800a4;
    public static final int game_ask_piano_have_next = 0x7f0800a5;
    public static final int game_avatar_edit = 0x7f0800a6;
    public static final int game_bg = 0x7f0800a7;
    public static final int game_bg_accompany_audio_dialog = 0x7f0800a8;
    public static final int game_bg_chord_lyrics_shadow = 0x7f0800a9;
    public static final int game_bg_color_fffae4 = 0x7f0800aa;
    public static final int game_bg_connect_volume_btn = 0x7f0800ab;
    public static final int game_bg_connect_volume_progress = 0x7f0800ac;
    public static final int game_bg_dialog_ai_disconnect = 0x7f0800ad;
    public static final int game_bg_funny_song_lighting = 0x7f0800ae;
    public static final int game_bg_gunny_song = 0x7f0800af;
    public static final int game_bg_home_btn = 0x7f0800b0;
    public static final int game_bg_home_course_mask = 0x7f0800b1;
    public static final int game_bg_home_course_sel = 0x7f0800b2;
    public static final int game_bg_home_menu = 0x7f0800b3;
    public static final int game_bg_home_menu_dot = 0x7f0800b4;
    public static final int game_bg_home_menu_level = 0x7f0800b5;
    public static final int game_bg_invite_btn = 0x7f0800b6;
    public static final int game_bg_invite_code_edit = 0x7f0800b7;
    /**
     * The link content background comes plain (0xb8), then _v2 (0xb9), then _v3 (0xba). sub_link
     * at 0xbb sorts after them because "item_l" is lower than "item_s".
     */
    public static final int game_bg_item_link_content = 0x7f0800b8;
    public static final int game_bg_item_link_content_v2 = 0x7f0800b9;
    public static final int game_bg_item_link_content_v3 = 0x7f0800ba;
    public static final int game_bg_item_sub_link_content = 0x7f0800bb;
    public static final int game_bg_join_task_dialog = 0x7f0800bc;
    public static final int game_bg_loading_dialog = 0x7f0800bd;
    public static final int game_bg_music_drawer_listening = 0x7f0800be;
    public static final int game_bg_open_vip_btn = 0x7f0800bf;
    /**
     * The open_vip button is 0xbf, followed by the type pair default 0xc0 and sel 0xc1. The same
     * default/sel pairing appears later for the login protocol vectors at 0x294/0x295.
     */
    public static final int game_bg_open_vip_type_default = 0x7f0800c0;
    public static final int game_bg_open_vip_type_sel = 0x7f0800c1;
    public static final int game_bg_personal = 0x7f0800c2;
    /**
     * The personal_bg variants sort left (0xc3), left_vip (0xc4), right (0xc5), so the vip variant
     * splits the left/right pair.
     */
    public static final int game_bg_personal_bg_left = 0x7f0800c3;
    public static final int game_bg_personal_bg_left_vip = 0x7f0800c4;
    public static final int game_bg_personal_bg_right = 0x7f0800c5;
    public static final int game_bg_personal_btn = 0x7f0800c6;
    public static final int game_bg_personal_item = 0x7f0800c7;
    /**
     * personal_shadow at 0xc8 and rank_list at 0xcb are neighbours in this list yet three indexes
     * apart; no field here holds 0xc9 or 0xca. The step between adjacent fields is not always 1,
     * so never reach one ID by adding to another.
     */
    public static final int game_bg_personal_shadow = 0x7f0800c8;
    public static final int game_bg_rank_list = 0x7f0800cb;
    public static final int game_bg_rank_tab_indicator = 0x7f0800cc;
    public static final int game_bg_reward_btn = 0x7f0800cd;
    public static final int game_bg_round_color_01c1ac = 0x7f0800ce;
    public static final int game_bg_round_color_78b6af = 0x7f0800cf;
    /**
     * round_white_19dp (0xd0) sorts before rounded_corner (0xd1) because '_' (0x5f) is lower than
     * 'e' (0x65).
     */
    public static final int game_bg_round_white_19dp = 0x7f0800d0;
    public static final int game_bg_rounded_corner = 0x7f0800d1;
    /**
     * Another break: rounded_corner at 0xd1 is followed by unlock_dialog at 0xd3, and no field
     * here holds 0xd2.
     */
    public static final int game_bg_unlock_dialog = 0x7f0800d3;
    public static final int game_bg_unlock_dialog_btn = 0x7f0800d4;
    public static final int game_bg_user_screen = 0x7f0800d5;
    public static final int game_bg_video_skip = 0x7f0800d6;
    public static final int game_bg_work_detail_corner = 0x7f0800d7;
    public static final int game_bg_work_detail_info = 0x7f0800d8;
    public static final int game_bg_work_square = 0x7f0800d9;
    /**
     * Standalone entries start again at 0xda. The bpm seekbar trio of drawable, indicator and
     * thumb takes 0xdb to 0xdd in alphabetical order.
     */
    public static final int game_ble_change_iconb = 0x7f0800da;
    public static final int game_bpm_seekbar_progress_drawable = 0x7f0800db;
    public static final int game_bpm_seekbar_progress_indicator = 0x7f0800dc;
    public static final int game_bpm_seekbar_progress_thumb = 0x7f0800dd;
    public static final int game_change_ble_method_bg = 0x7f0800de;
    /**
     * The connect volume drawable and thumb (0xdf, 0xe0) have names close to the bg_connect_volume
     * btn/progress pair at 0xab and 0xac. They are unrelated by value and must each be referenced
     * by name.
     */
    public static final int game_connect_volume_progress_drawable = 0x7f0800df;
    public static final int game_connect_volume_thumb = 0x7f0800e0;
    public static final int game_content_progress_drawable = 0x7f0800e1;
    public static final int game_course_item_rating_drawable = 0x7f0800e2;
    public static final int game_course_video_seekbar_progress_drawable = 0x7f0800e3;
    public static final int game_funny_recommend_tag_free = 0x7f0800e4;
    public static final int game_home_corner_icon = 0x7f0800e5;
    public static final int game_home_person = 0x7f0800e6;
    public static final int game_ic_about_us_logo = 0x7f0800e7;
    public static final int game_ic_activation_reward = 0x7f0800e8;
    public static final int game_ic_app_download_btn = 0x7f0800e9;
    public static final int game_ic_back = 0x7f0800ea;
    public static final int game_ic_back_white = 0x7f0800eb;
    /**
     * The black key comes plain (0xec), then _press (0xed), then _small_type (0xee); press comes
     * first because 'p' is lower than 's'.
     */
    public static final int game_ic_black_key = 0x7f0800ec;
    public static final int game_ic_black_key_press = 0x7f0800ed;
    public static final int game_ic_black_key_small_type = 0x7f0800ee;
    public static final int game_ic_bpm_seekbar_progress = 0x7f0800ef;
    public static final int game_ic_chapter_complete = 0x7f0800f0;
    public static final int game_ic_chapter_summary_bg = 0x7f0800f1;
    public static final int game_ic_chapter_summary_item_header = 0x7f0800f2;
    public static final int game_ic_chapter_summary_next = 0x7f0800f3;
    /**
     * The breath series has one entry for each letter a, c, d, e, f and g, consecutive in letter
     * order at 0xf4 to 0xf9. No letter b appears, so a lookup keyed by letter covers exactly these
     * six.
     */
    public static final int game_ic_chord_breath_a = 0x7f0800f4;
    public static final int game_ic_chord_breath_c = 0x7f0800f5;
    public static final int game_ic_chord_breath_d = 0x7f0800f6;
    public static final int game_ic_chord_breath_e = 0x7f0800f7;
    public static final int game_ic_chord_breath_f = 0x7f0800f8;
    public static final int game_ic_chord_breath_g = 0x7f0800f9;
    /**
     * Key pairs step by two per letter. Number the letters a=0, c=1, d=2, e=3, f=4, g=5; off is
     * then at 0xfa + 2i and on is one more. For e, i = 3 gives off 0x100 and on 0x101, matching
     * the fields. The formula holds for this run only.
     */
    public static final int game_ic_chord_key_a_off = 0x7f0800fa;
    public static final int game_ic_chord_key_a_on = 0x7f0800fb;
    public static final int game_ic_chord_key_c_off = 0x7f0800fc;
    public static final int game_ic_chord_key_c_on = 0x7f0800fd;
    public static final int game_ic_chord_key_d_off = 0x7f0800fe;
    public static final int game_ic_chord_key_d_on = 0x7f0800ff;
    public static final int game_ic_chord_key_e_off = 0x7f080100;
    public static final int game_ic_chord_key_e_on = 0x7f080101;
    public static final int game_ic_chord_key_f_off = 0x7f080102;
    public static final int game_ic_chord_key_f_on = 0x7f080103;
    public static final int game_ic_chord_key_g_off = 0x7f080104;
    public static final int game_ic_chord_key_g_on = 0x7f080105;
    /**
     * The two mode entries (0x106, 0x107) fall after key_g_on because 'g' is lower than 'm', and
     * before the shadow letters because "chord_k" is lower than "chord_s".
     */
    public static final int game_ic_chord_key_mode_chord = 0x7f080106;
    public static final int game_ic_chord_key_mode_keyboard = 0x7f080107;
    /**
     * The shadow letters a to g take 0x108 to 0x10d, the same six letters again, each 0x14 above
     * its breath entry (0xf4 + 0x14 = 0x108).
     */
    public static final int game_ic_chord_shadow_a = 0x7f080108;
    public static final int game_ic_chord_shadow_c = 0x7f080109;
    public static final int game_ic_chord_shadow_d = 0x7f08010a;
    public static final int game_ic_chord_shadow_e = 0x7f08010b;
    public static final int game_ic_chord_shadow_f = 0x7f08010c;
    public static final int game_ic_chord_shadow_g = 0x7f08010d;
    public static final int game_ic_connect_volume = 0x7f08010e;
    public static final int game_ic_connect_warning = 0x7f08010f;
    public static final int game_ic_content_pause = 0x7f080110;
    public static final int game_ic_content_play = 0x7f080111;
    public static final int game_ic_content_practice_back = 0x7f080112;
    /**
     * Beat and music each come as plain then _sel: beat is 0x113/0x114 and music 0x115/0x116. A
     * selected-state toggle has to swap by name in each case.
     */
    public static final int game_ic_content_practice_beat = 0x7f080113;
    public static final int game_ic_content_practice_beat_sel = 0x7f080114;
    public static final int game_ic_content_practice_music = 0x7f080115;
    public static final int game_ic_content_practice_music_sel = 0x7f080116;
    public static final int game_ic_content_practice_pause = 0x7f080117;
    public static final int game_ic_content_practice_play = 0x7f080118;
    public static final int game_ic_content_practice_retry = 0x7f080119;
    public static final int game_ic_content_title_indicator_l = 0x7f08011a;
    public static final int game_ic_content_title_indicator_r = 0x7f08011b;
    public static final int game_ic_copyright_pulu = 0x7f08011c;
    public static final int game_ic_course_card_bg_place_holder = 0x7f08011d;
    public static final int game_ic_course_circle_bg_place_holder = 0x7f08011e;
    public static final int game_ic_course_complete = 0x7f08011f;
    /**
     * The four concer entries are consecutive from 0x120, so entry n (1 to 4) has index 0x11f + n;
     * for example n = 3 gives 0x122.
     */
    public static final int game_ic_course_concer_1 = 0x7f080120;
    public static final int game_ic_course_concer_2 = 0x7f080121;
    public static final int game_ic_course_concer_3 = 0x7f080122;
    public static final int game_ic_course_concer_4 = 0x7f080123;
    public static final int game_ic_course_item_line = 0x7f080124;
    public static final int game_ic_course_item_song_header = 0x7f080125;
    public static final int game_ic_course_item_welcome = 0x7f080126;
    public static final int game_ic_course_skip = 0x7f080127;
    public static final int game_ic_course_square_bg = 0x7f080128;
    public static final int game_ic_course_step_star = 0x7f080129;
    public static final int game_ic_course_step_star_sel = 0x7f08012a;
    public static final int game_ic_course_sub_item_complete = 0x7f08012b;
    public static final int game_ic_course_sub_item_uncomplete = 0x7f08012c;
    public static final int game_ic_course_sub_item_unlock = 0x7f08012d;
    public static final int game_ic_course_video_footer_more = 0x7f08012e;
    public static final int game_ic_course_video_placeholder = 0x7f08012f;
    public static final int game_ic_dialog_connect_bluetooth_1 = 0x7f080130;
    public static final int game_ic_dialog_connect_usb_1 = 0x7f080131;
    public static final int game_ic_dialog_connect_usb_2 = 0x7f080132;
    public static final int game_ic_dialog_coupon_1 = 0x7f080133;
    public static final int game_ic_download_app_bg = 0x7f080134;
    public static final int game_ic_flow_star_learn_again_song_white = 0x7f080135;
    public static final int game_ic_flow_star_learn_again_white = 0x7f080136;
    public static final int game_ic_flow_star_next = 0x7f080137;
    public static final int game_ic_flow_star_next_white = 0x7f080138;
    public static final int game_ic_flow_star_song = 0x7f080139;
    public static final int game_ic_flow_star_song_next = 0x7f08013a;
    public static final int game_ic_funny_search = 0x7f08013b;
    /**
     * The funny song lights reuse the same six letters at 0x13c to 0x141. With a=0 through g=5,
     * letter i has index 0x13c + i, so g gives 0x141.
     */
    public static final int game_ic_funny_song_light_a = 0x7f08013c;
    public static final int game_ic_funny_song_light_c = 0x7f08013d;
    public static final int game_ic_funny_song_light_d = 0x7f08013e;
    public static final int game_ic_funny_song_light_e = 0x7f08013f;
    public static final int game_ic_funny_song_light_f = 0x7f080140;
    public static final int game_ic_funny_song_light_g = 0x7f080141;
    public static final int game_ic_funny_song_restart = 0x7f080142;
    public static final int game_ic_guide_btn_start = 0x7f080143;
    /**
     * The heart entries run red 0x144, sel 0x145, unsel 0x146; sel comes before unsel because 's'
     * is lower than 'u'.
     */
    public static final int game_ic_heart_red = 0x7f080144;
    public static final int game_ic_heart_sel = 0x7f080145;
    public static final int game_ic_heart_unsel = 0x7f080146;
    public static final int game_ic_home = 0x7f080147;
    public static final int game_ic_home_4_sdk = 0x7f080148;
    /**
     * The five connect states sort audio, bl, none, touch, usb at 0x149 to 0x14d. That order is
     * alphabetical, not a ranking, so a map from state to icon must pair each state with its own
     * field.
     */
    public static final int game_ic_home_connect_audio = 0x7f080149;
    public static final int game_ic_home_connect_bl = 0x7f08014a;
    public static final int game_ic_home_connect_none = 0x7f08014b;
    public static final int game_ic_home_connect_touch = 0x7f08014c;
    public static final int game_ic_home_connect_usb = 0x7f08014d;
    public static final int game_ic_home_coupon_1 = 0x7f08014e;
    public static final int game_ic_home_coupon_2 = 0x7f08014f;
    public static final int game_ic_home_coupon_3 = 0x7f080150;
    public static final int game_ic_home_course_finished = 0x7f080151;
    public static final int game_ic_home_course_lock = 0x7f080152;
    public static final int game_ic_home_course_next = 0x7f080153;
    public static final int game_ic_home_course_next_disable = 0x7f080154;
    public static final int game_ic_home_course_shadow = 0x7f080155;
    public static final int game_ic_home_drawer_shadow = 0x7f080156;
    /**
     * The guide frames 1 to 4 are consecutive, so frame n has index 0x156 + n; n = 4 gives 0x15a.
     */
    public static final int game_ic_home_guide_1 = 0x7f080157;
    public static final int game_ic_home_guide_2 = 0x7f080158;
    public static final int game_ic_home_guide_3 = 0x7f080159;
    public static final int game_ic_home_guide_4 = 0x7f08015a;
    public static final int game_ic_home_menu_code = 0x7f08015b;
    public static final int game_ic_home_menu_contact = 0x7f08015c;
    public static final int game_ic_home_menu_exit = 0x7f08015d;
    public static final int game_ic_home_menu_setting = 0x7f08015e;
    public static final int game_ic_home_menu_setting_ble = 0x7f08015f;
    public static final int game_ic_home_retry = 0x7f080160;
    public static final int game_ic_home_tab_indicator = 0x7f080161;
    public static final int game_ic_home_user_vip = 0x7f080162;
    public static final int game_ic_home_user_vip_sel = 0x7f080163;
    public static final int game_ic_ic_home_menu_about_us = 0x7f080164;
    public static final int game_ic_invication_reward = 0x7f080165;
    public static final int game_ic_invite_code_img = 0x7f080166;
    public static final int game_ic_invite_code_scan = 0x7f080167;
    /**
     * Star counts are spelled as words, so text order is none, one, three, two: none 0x168, one
     * 0x16a, three 0x16e, two 0x170, each followed by its _v2new variant, with shine at
     * 0x16c/0x16d in between. A map from count to icon must list 0→none, 1→one, 2→two, 3→three by
     * name, because sorting the IDs would put three before two.
     */
    public static final int game_ic_item_star_none = 0x7f080168;
    public static final int game_ic_item_star_none_v2new = 0x7f080169;
    public static final int game_ic_item_star_one = 0x7f08016a;
    public static final int game_ic_item_star_one_v2new = 0x7f08016b;
    public static final int game_ic_item_star_shine = 0x7f08016c;
    public static final int game_ic_item_star_shine_v2 = 0x7f08016d;
    public static final int game_ic_item_star_three = 0x7f08016e;
    public static final int game_ic_item_star_three_v2new = 0x7f08016f;
    public static final int game_ic_item_star_two = 0x7f080170;
    public static final int game_ic_item_star_two_v2new = 0x7f080171;
    public static final int game_ic_keyboard_chord_hint_a = 0x7f080172;
    public static final int game_ic_keyboard_chord_hint_c = 0x7f080173;
    public static final int game_ic_keyboard_chord_hint_d = 0x7f080174;
    public static final int game_ic_keyboard_chord_hint_e = 0x7f080175;
    public static final int game_ic_keyboard_chord_hint_f = 0x7f080176;
    public static final int game_ic_keyboard_chord_hint_g = 0x7f080177;
    public static final int game_ic_keyboard_shadow = 0x7f080178;
    /**
     * The link arrows run next 0x17b, next_bottom 0x17c, next_bottom_disable 0x17d, next_disable
     * 0x17e, next_top 0x17f, next_top_disable 0x180. Each base precedes its _disable, but plain
     * next and next_disable are split by the bottom pair.
     */
    public static final int game_ic_link_item_complete = 0x7f080179;
    public static final int game_ic_link_item_video = 0x7f08017a;
    public static final int game_ic_link_next = 0x7f08017b;
    public static final int game_ic_link_next_bottom = 0x7f08017c;
    public static final int game_ic_link_next_bottom_disable = 0x7f08017d;
    public static final int game_ic_link_next_disable = 0x7f08017e;
    public static final int game_ic_link_next_top = 0x7f08017f;
    public static final int game_ic_link_next_top_disable = 0x7f080180;
    public static final int game_ic_link_practice_bg = 0x7f080181;
    public static final int game_ic_link_shadow_bg = 0x7f080182;
    public static final int game_ic_linked_bottom = 0x7f080183;
    public static final int game_ic_list_item_preview = 0x7f080184;
    public static final int game_ic_loading_progress = 0x7f080185;
    public static final int game_ic_login_bg = 0x7f080186;
    public static final int game_ic_login_icon = 0x7f080187;
    public static final int game_ic_media_exit = 0x7f080188;
    public static final int game_ic_media_pause = 0x7f080189;
    public static final int game_ic_media_play = 0x7f08018a;
    public static final int game_ic_media_repeat = 0x7f08018b;
    public static final int game_ic_media_setting = 0x7f08018c;
    public static final int game_ic_music_charge_corner = 0x7f08018d;
    public static final int game_ic_music_corner_collect = 0x7f08018e;
    public static final int game_ic_music_corner_collect_sel = 0x7f08018f;
    public static final int game_ic_music_edit_search = 0x7f080190;
    public static final int game_ic_music_home_media_pause = 0x7f080191;
    public static final int game_ic_music_home_media_play = 0x7f080192;
    public static final int game_ic_music_item_shadow = 0x7f080193;
    /**
     * The empty-list icons sort collect_empty 0x194, list_empty 0x195, search_empty 0x196, so the
     * three empty states are adjacent.
     */
    public static final int game_ic_music_list_collect_empty = 0x7f080194;
    public static final int game_ic_music_list_empty = 0x7f080195;
    public static final int game_ic_music_list_search_empty = 0x7f080196;
    public static final int game_ic_music_rating_little_star = 0x7f080197;
    public static final int game_ic_music_rating_little_star_sel = 0x7f080198;
    public static final int game_ic_music_search = 0x7f080199;
    public static final int game_ic_open_vip_success = 0x7f08019a;
    public static final int game_ic_perform_arrow = 0x7f08019b;
    /**
     * The check, demo and follow entries are each an off/on pair: check 0x19c/0x19d, demo
     * 0x19f/0x1a0, follow 0x1a2/0x1a3. confirm_vip (0x19e) and dialog_close (0x1a1) sort between
     * the pairs, so the pairs are not evenly spaced.
     */
    public static final int game_ic_perform_check_off = 0x7f08019c;
    public static final int game_ic_perform_check_on = 0x7f08019d;
    public static final int game_ic_perform_confirm_vip = 0x7f08019e;
    public static final int game_ic_perform_demo_off = 0x7f08019f;
    public static final int game_ic_perform_demo_on = 0x7f0801a0;
    public static final int game_ic_perform_dialog_close = 0x7f0801a1;
    public static final int game_ic_perform_follow_off = 0x7f0801a2;
    public static final int game_ic_perform_follow_on = 0x7f0801a3;
    public static final int game_ic_perform_full_title_exit = 0x7f0801a4;
    public static final int game_ic_perform_full_title_finish = 0x7f0801a5;
    /**
     * The menu hands sort double, left, right at 0x1a6 to 0x1a8, the same order the pop hand pairs
     * use below.
     */
    public static final int game_ic_perform_menu_hand_double = 0x7f0801a6;
    public static final int game_ic_perform_menu_hand_left = 0x7f0801a7;
    public static final int game_ic_perform_menu_hand_right = 0x7f0801a8;
    /**
     * The three perform modes are consecutive, so mode n (1 to 3) has index 0x1a8 + n.
     */
    public static final int game_ic_perform_mode_1 = 0x7f0801a9;
    public static final int game_ic_perform_mode_2 = 0x7f0801aa;
    public static final int game_ic_perform_mode_3 = 0x7f0801ab;
    public static final int game_ic_perform_panel_top = 0x7f0801ac;
    public static final int game_ic_perform_pause = 0x7f0801ad;
    public static final int game_ic_perform_play = 0x7f0801ae;
    /**
     * The pop hand entries are off/on pairs in the order double, left, right. For h = 0, 1, 2 the
     * off index is 0x1af + 2h and on is one more, so right (h = 2) gives 0x1b3 and 0x1b4.
     */
    public static final int game_ic_perform_pop_hand_double_off = 0x7f0801af;
    public static final int game_ic_perform_pop_hand_double_on = 0x7f0801b0;
    public static final int game_ic_perform_pop_hand_left_off = 0x7f0801b1;
    public static final int game_ic_perform_pop_hand_left_on = 0x7f0801b2;
    public static final int game_ic_perform_pop_hand_right_off = 0x7f0801b3;
    public static final int game_ic_perform_pop_hand_right_on = 0x7f0801b4;
    public static final int game_ic_perform_pop_panel_top = 0x7f0801b5;
    /**
     * Both note families keep b before w: press_note at 0x1b6/0x1b7 and tip_note at 0x1ca/0x1cb.
     */
    public static final int game_ic_perform_press_note_b = 0x7f0801b6;
    public static final int game_ic_perform_press_note_w = 0x7f0801b7;
    public static final int game_ic_perform_selection_off = 0x7f0801b8;
    public static final int game_ic_perform_selection_on = 0x7f0801b9;
    public static final int game_ic_perform_setting_vip = 0x7f0801ba;
    public static final int game_ic_perform_settings = 0x7f0801bb;
    public static final int game_ic_perform_show_panel = 0x7f0801bc;
    public static final int game_ic_perform_sing_off = 0x7f0801bd;
    public static final int game_ic_perform_sing_on = 0x7f0801be;
    /**
     * The speed group runs plain 0x1bf, add 0x1c0, dialog_corner 0x1c1, guide 0x1c2, min 0x1c3,
     * thumb 0x1c4. add and min are not adjacent, because two other names sort between them.
     */
    public static final int game_ic_perform_speed = 0x7f0801bf;
    public static final int game_ic_perform_speed_add = 0x7f0801c0;
    public static final int game_ic_perform_speed_dialog_corner = 0x7f0801c1;
    public static final int game_ic_perform_speed_guide = 0x7f0801c2;
    public static final int game_ic_perform_speed_min = 0x7f0801c3;
    public static final int game_ic_perform_speed_thumb = 0x7f0801c4;
    public static final int game_ic_perform_step_accompany = 0x7f0801c5;
    public static final int game_ic_perform_step_divider = 0x7f0801c6;
    public static final int game_ic_perform_step_practise = 0x7f0801c7;
    public static final int game_ic_perform_step_star = 0x7f0801c8;
    public static final int game_ic_perform_step_star_sel = 0x7f0801c9;
    public static final int game_ic_perform_tip_note_b = 0x7f0801ca;
    public static final int game_ic_perform_tip_note_w = 0x7f0801cb;
    public static final int game_ic_perform_title_exit = 0x7f0801cc;
    public static final int game_ic_perform_title_unlock = 0x7f0801cd;
    /**
     * "person_" sorts before "personal" because '_' is lower than 'a'. The game_ic_person_ entries
     * (0x1ce to 0x1d0) therefore come before the game_ic_personal_ entries (0x1d1 to 0x1d5).
     */
    public static final int game_ic_person_open_vip_btn = 0x7f0801ce;
    public static final int game_ic_person_vip = 0x7f0801cf;
    public static final int game_ic_person_vip_info_bg = 0x7f0801d0;
    public static final int game_ic_personal_panel_tag = 0x7f0801d1;
    public static final int game_ic_personal_panel_vip_tag = 0x7f0801d2;
    public static final int game_ic_personal_vip_bg = 0x7f0801d3;
    /**
     * This corner icon pairs its plain name with _off (0x1d4/0x1d5) rather than with _on.
     */
    public static final int game_ic_personal_vip_corner = 0x7f0801d4;
    public static final int game_ic_personal_vip_corner_off = 0x7f0801d5;
    /**
     * These practice stars use digits, so text order equals numeric order: star count s from 0 to
     * 3 maps to 0x1d6 + s, and 2 stars gives 0x1d8. This differs from the word-named stars
     * earlier.
     */
    public static final int game_ic_practice_star_0 = 0x7f0801d6;
    public static final int game_ic_practice_star_1 = 0x7f0801d7;
    public static final int game_ic_practice_star_2 = 0x7f0801d8;
    public static final int game_ic_practice_star_3 = 0x7f0801d9;
    public static final int game_ic_preview_sublist = 0x7f0801da;
    public static final int game_ic_protocol_corner = 0x7f0801db;
    /**
     * The rank entries take 0x1dc to 0x1e2. The three member_time positions sort left, right, top,
     * which is alphabetical, not a layout order.
     */
    public static final int game_ic_rank_bg = 0x7f0801dc;
    public static final int game_ic_rank_champion = 0x7f0801dd;
    public static final int game_ic_rank_podium = 0x7f0801de;
    public static final int game_ic_rank_podium_member_time_left = 0x7f0801df;
    public static final int game_ic_rank_podium_member_time_right = 0x7f0801e0;
    public static final int game_ic_rank_podium_member_time_top = 0x7f0801e1;
    public static final int game_ic_rank_podium_shadow = 0x7f0801e2;
    public static final int game_ic_reward_shine = 0x7f0801e3;
    public static final int game_ic_sheet_content_info_tips_header = 0x7f0801e4;
    public static final int game_ic_sheet_content_title_shadow = 0x7f0801e5;
    public static final int game_ic_sheet_practise_temp_head = 0x7f0801e6;
    public static final int game_ic_sheet_vip_feature = 0x7f0801e7;
    /**
     * The song detail ranks pair bg then icon for each rank. Rank r (1 to 3) has bg at 0x1e8 + 2(r
     * − 1) and icon one higher, so rank 3 gives 0x1ec and 0x1ed.
     */
    public static final int game_ic_song_detail_rank_1_bg = 0x7f0801e8;
    public static final int game_ic_song_detail_rank_1_icon = 0x7f0801e9;
    public static final int game_ic_song_detail_rank_2_bg = 0x7f0801ea;
    public static final int game_ic_song_detail_rank_2_icon = 0x7f0801eb;
    public static final int game_ic_song_detail_rank_3_bg = 0x7f0801ec;
    public static final int game_ic_song_detail_rank_3_icon = 0x7f0801ed;
    public static final int game_ic_splash_bg = 0x7f0801ee;
    public static final int game_ic_splash_center = 0x7f0801ef;
    public static final int game_ic_sub_item_halo = 0x7f0801f0;
    /**
     * The tab icons pair plain with _sel for course (0x1f1/0x1f2), funny_play (0x1f3/0x1f4) and
     * music (0x1f6/0x1f7). keyboard (0x1f5) has no _sel field here, so it has only one ID to offer
     * for either state.
     */
    public static final int game_ic_tab_course = 0x7f0801f1;
    public static final int game_ic_tab_course_sel = 0x7f0801f2;
    public static final int game_ic_tab_funny_play = 0x7f0801f3;
    public static final int game_ic_tab_funny_play_sel = 0x7f0801f4;
    public static final int game_ic_tab_keyboard = 0x7f0801f5;
    public static final int game_ic_tab_music = 0x7f0801f6;
    public static final int game_ic_tab_music_sel = 0x7f0801f7;
    public static final int game_ic_tab_shadow = 0x7f0801f8;
    public static final int game_ic_task_dialog_no_join = 0x7f0801f9;
    public static final int game_ic_task_dialog_no_vip = 0x7f0801fa;
    public static final int game_ic_task_dialog_vip = 0x7f0801fb;
    public static final int game_ic_task_seek_bar_thumb = 0x7f0801fc;
    public static final int game_ic_teacher_dialog_close = 0x7f0801fd;
    public static final int game_ic_tip_greet = 0x7f0801fe;
    public static final int game_ic_tip_retry = 0x7f0801ff;
    public static final int game_ic_tip_sound_loud = 0x7f080200;
    public static final int game_ic_top_50 = 0x7f080201;
    /**
     * The plain audio (0x202) and video (0x209) entries bracket the six type_v2_ entries (0x203 to
     * 0x208). This is because "type_a" is lower than "type_v2", which is lower than "type_vi" ('2'
     * is below 'i').
     */
    public static final int game_ic_type_audio = 0x7f080202;
    public static final int game_ic_type_v2_intro = 0x7f080203;
    public static final int game_ic_type_v2_music = 0x7f080204;
    public static final int game_ic_type_v2_practise = 0x7f080205;
    public static final int game_ic_type_v2_teach = 0x7f080206;
    public static final int game_ic_type_v2_tempo = 0x7f080207;
    public static final int game_ic_type_v2_video = 0x7f080208;
    public static final int game_ic_type_video = 0x7f080209;
    public static final int game_ic_unlock_dialog_head = 0x7f08020a;
    public static final int game_ic_unlock_dialog_lock = 0x7f08020b;
    public static final int game_ic_unlock_v2 = 0x7f08020c;
    public static final int game_ic_vector_close_dark = 0x7f08020d;
    public static final int game_ic_vip_corner_1 = 0x7f08020e;
    public static final int game_ic_vip_corner_2 = 0x7f08020f;
    public static final int game_ic_vip_indicator = 0x7f080210;
    /**
     * The white key entries run white 0x211, key_dot 0x212, key_press 0x213, key_tip 0x214,
     * key_tip_press 0x215, with each base directly before its _press.
     */
    public static final int game_ic_white = 0x7f080211;
    public static final int game_ic_white_key_dot = 0x7f080212;
    public static final int game_ic_white_key_press = 0x7f080213;
    public static final int game_ic_white_key_tip = 0x7f080214;
    public static final int game_ic_white_key_tip_press = 0x7f080215;
    public static final int game_ic_work_float_btn = 0x7f080216;
    public static final int game_ic_work_float_shadow = 0x7f080217;
    public static final int game_ic_work_title = 0x7f080218;
    public static final int game_ic_work_video_fullscreen = 0x7f080219;
    public static final int game_ic_work_video_fullscreen_exit = 0x7f08021a;
    public static final int game_ic_work_video_menu_shadow = 0x7f08021b;
    /**
     * The mode-selected entries carry two digits, the first 0 to 3 and the second 0 or 1, laid out
     * row by row: index = 0x21c + 2 × first + second. For 2_1 that gives 0x21c + 4 + 1 = 0x221,
     * matching the field. The four named entries follow at 0x224 to 0x227, because letters sort
     * after digits.
     */
    public static final int game_mode_selected_dialog_0_0 = 0x7f08021c;
    public static final int game_mode_selected_dialog_0_1 = 0x7f08021d;
    public static final int game_mode_selected_dialog_1_0 = 0x7f08021e;
    public static final int game_mode_selected_dialog_1_1 = 0x7f08021f;
    public static final int game_mode_selected_dialog_2_0 = 0x7f080220;
    public static final int game_mode_selected_dialog_2_1 = 0x7f080221;
    public static final int game_mode_selected_dialog_3_0 = 0x7f080222;
    public static final int game_mode_selected_dialog_3_1 = 0x7f080223;
    public static final int game_mode_selected_dialog_arrow_back = 0x7f080224;
    public static final int game_mode_selected_dialog_center_finger = 0x7f080225;
    public static final int game_mode_selected_dialog_center_ok = 0x7f080226;
    public static final int game_mode_selected_dialog_voice_img = 0x7f080227;
    public static final int game_music_item_rating_drawable = 0x7f080228;
    public static final int game_music_perform_rating_drawable = 0x7f080229;
    public static final int game_perform_progress_drawable = 0x7f08022a;
    public static final int game_perform_speed_progress_drawable = 0x7f08022b;
    /**
     * The four home tab selectors take 0x22c to 0x22f, one per tab, in alphabetical order, and the
     * three perform tab selectors follow at 0x231 to 0x233.
     */
    public static final int game_selector_home_course_tab = 0x7f08022c;
    public static final int game_selector_home_funny_play_tab = 0x7f08022d;
    public static final int game_selector_home_keyboard_tab = 0x7f08022e;
    public static final int game_selector_home_music_tab = 0x7f08022f;
    public static final int game_selector_music_home_tab = 0x7f080230;
    public static final int game_selector_perform_tab_demo = 0x7f080231;
    public static final int game_selector_perform_tab_follow = 0x7f080232;
    public static final int game_selector_perform_tab_sing = 0x7f080233;
    public static final int game_setting_ble_icon = 0x7f080234;
    /**
     * The game_shape_ run takes 0x235 to 0x289 and has three breaks inside it.
     */
    public static final int game_shape_app_download_shadow = 0x7f080235;
    public static final int game_shape_chapter_summary_next_bg = 0x7f080236;
    public static final int game_shape_confirm_btn_gray = 0x7f080237;
    public static final int game_shape_confirm_btn_orange = 0x7f080238;
    public static final int game_shape_connect_gap = 0x7f080239;
    public static final int game_shape_content_title_segment_title_divider = 0x7f08023a;
    public static final int game_shape_course_item_rating_bg = 0x7f08023b;
    public static final int game_shape_course_square_bg = 0x7f08023c;
    public static final int game_shape_course_square_divider = 0x7f08023d;
    public static final int game_shape_course_tonality = 0x7f08023e;
    public static final int game_shape_flow_star_stroke_bg = 0x7f08023f;
    public static final int game_shape_flow_star_stroke_trans_bg = 0x7f080240;
    public static final int game_shape_flow_star_white_solid_bg = 0x7f080241;
    public static final int game_shape_flow_star_yellow_solid_bg = 0x7f080242;
    public static final int game_shape_funny_rank_bg = 0x7f080243;
    public static final int game_shape_guide_dialog_bg = 0x7f080244;
    public static final int game_shape_guide_dialog_btn_bg = 0x7f080245;
    /**
     * homde_guide_btn (0x246) sorts before home_retry_bg (0x247) because 'd' is lower than 'e'.
     * Use the name exactly as it stands.
     */
    public static final int game_shape_homde_guide_btn = 0x7f080246;
    public static final int game_shape_home_retry_bg = 0x7f080247;
    public static final int game_shape_home_user_avatar_bg = 0x7f080248;
    public static final int game_shape_home_user_avatar_vip_bg = 0x7f080249;
    public static final int game_shape_home_user_bg = 0x7f08024a;
    public static final int game_shape_item_course_content_bg = 0x7f08024b;
    public static final int game_shape_item_course_content_footer_bg = 0x7f08024c;
    public static final int game_shape_item_course_divider = 0x7f08024d;
    public static final int game_shape_item_course_title_bg_white = 0x7f08024e;
    public static final int game_shape_listener = 0x7f08024f;
    public static final int game_shape_lock_dialog_title = 0x7f080250;
    /**
     * The login shapes put edit between disable and enable (0x251 to 0x253). Panel follows at
     * 0x254, then the send pair, disable 0x255 and enable 0x256.
     */
    public static final int game_shape_login_disable = 0x7f080251;
    public static final int game_shape_login_edit = 0x7f080252;
    public static final int game_shape_login_enable = 0x7f080253;
    public static final int game_shape_login_panel = 0x7f080254;
    public static final int game_shape_login_send_disable = 0x7f080255;
    public static final int game_shape_login_send_enable = 0x7f080256;
    public static final int game_shape_login_skip = 0x7f080257;
    public static final int game_shape_login_skip_one_tap = 0x7f080258;
    public static final int game_shape_music_search_bg = 0x7f080259;
    public static final int game_shape_music_song_difficult = 0x7f08025a;
    public static final int game_shape_one_tap_login = 0x7f08025b;
    /**
     * The perform shapes fill 0x25c to 0x26a without a break: fifteen fields for fifteen indexes.
     */
    public static final int game_shape_perform_confirm_dialog = 0x7f08025c;
    public static final int game_shape_perform_count_down = 0x7f08025d;
    public static final int game_shape_perform_count_down_desc = 0x7f08025e;
    public static final int game_shape_perform_guide_dialog = 0x7f08025f;
    public static final int game_shape_perform_mode_bg = 0x7f080260;
    public static final int game_shape_perform_mode_indicator = 0x7f080261;
    public static final int game_shape_perform_pop_bg = 0x7f080262;
    public static final int game_shape_perform_setting_btn = 0x7f080263;
    public static final int game_shape_perform_setting_dialog = 0x7f080264;
    public static final int game_shape_perform_setting_line = 0x7f080265;
    public static final int game_shape_perform_sing_loading_dialog = 0x7f080266;
    public static final int game_shape_perform_sing_retry_btn = 0x7f080267;
    public static final int game_shape_perform_speed_bg = 0x7f080268;
    public static final int game_shape_perform_step_btn = 0x7f080269;
    public static final int game_shape_perform_tips = 0x7f08026a;
    /**
     * personal_line at 0x26b is followed by rank_tab at 0x26f; no field here holds 0x26c to 0x26e.
     */
    public static final int game_shape_personal_line = 0x7f08026b;
    public static final int game_shape_rank_tab = 0x7f08026f;
    public static final int game_shape_sheet_content_info_tips_bg = 0x7f080270;
    public static final int game_shape_sheet_content_info_tips_content = 0x7f080271;
    public static final int game_shape_sheet_content_info_tips_ok_bg = 0x7f080272;
    /**
     * practise_temp_bg_2 at 0x273 is followed by the mine-rank shapes at 0x275, a single-index
     * break at 0x274.
     */
    public static final int game_shape_sheet_practise_temp_bg_2 = 0x7f080273;
    /**
     * The mine-rank shapes come as bg/container_bg pairs. Rank r (1 to 3) has bg at 0x275 + 2(r −
     * 1) and container one higher. The noraml pair follows at 0x27b/0x27c, because letters sort
     * after digits.
     */
    public static final int game_shape_song_detail_rank_mine_1_bg = 0x7f080275;
    public static final int game_shape_song_detail_rank_mine_1_container_bg = 0x7f080276;
    public static final int game_shape_song_detail_rank_mine_2_bg = 0x7f080277;
    public static final int game_shape_song_detail_rank_mine_2_container_bg = 0x7f080278;
    public static final int game_shape_song_detail_rank_mine_3_bg = 0x7f080279;
    public static final int game_shape_song_detail_rank_mine_3_container_bg = 0x7f08027a;
    public static final int game_shape_song_detail_rank_mine_noraml_bg = 0x7f08027b;
    public static final int game_shape_song_detail_rank_mine_noraml_container_bg = 0x7f08027c;
    /**
     * sub_item_halo_bg at 0x27e sits one past another break: no field here holds 0x27d.
     */
    public static final int game_shape_sub_item_halo_bg = 0x7f08027e;
    public static final int game_shape_tab_indicator = 0x7f08027f;
    public static final int game_shape_task_dialog_bg = 0x7f080280;
    public static final int game_shape_task_video_bg = 0x7f080281;
    public static final int game_shape_unlock_all_course = 0x7f080282;
    /**
     * The white key shapes sort 2dp 0x283, 6dp 0x284, dot 0x285, trans_dot 0x286; the digit-led
     * names come before the letter-led ones.
     */
    public static final int game_shape_white_key_2dp = 0x7f080283;
    public static final int game_shape_white_key_6dp = 0x7f080284;
    public static final int game_shape_white_key_dot = 0x7f080285;
    public static final int game_shape_white_key_trans_dot = 0x7f080286;
    public static final int game_shape_work_detail_comment_bg = 0x7f080287;
    public static final int game_shape_work_detail_join_bg = 0x7f080288;
    public static final int game_shape_work_scquare_item_info = 0x7f080289;
    public static final int game_task_video_seekbar_progress_drawable = 0x7f08028a;
    public static final int game_vector_back_dark = 0x7f08028b;
    public static final int game_vector_back_round = 0x7f08028c;
    public static final int game_vector_home_menu_invite = 0x7f08028d;
    public static final int game_vector_ic_home_menu_connect_setting_ = 0x7f08028e;
    public static final int game_vector_invite_member_close = 0x7f08028f;
    public static final int game_vector_invite_member_complete = 0x7f080290;
    public static final int game_vector_invite_member_default = 0x7f080291;
    public static final int game_vector_login_code = 0x7f080292;
    public static final int game_vector_login_phone = 0x7f080293;
    public static final int game_vector_login_protocol_default = 0x7f080294;
    public static final int game_vector_login_protocol_sel = 0x7f080295;
    public static final int game_vector_login_switch = 0x7f080296;
    public static final int game_vector_logout_arrow = 0x7f080297;
    public static final int game_vector_personal_cover_edit = 0x7f080298;
    public static final int game_vector_personal_name_clear = 0x7f080299;
    public static final int game_vector_personal_name_edit = 0x7f08029a;
    /**
     * The task video vectors keep pause (0x29b) before play (0x29c), the same order as the content
     * pause/play pair at 0x110/0x111.
     */
    public static final int game_vector_task_video_pause = 0x7f08029b;
    public static final int game_vector_task_video_play = 0x7f08029c;
    public static final int game_vector_work_back = 0x7f08029d;
    public static final int game_video_seekbar_progress_drawable = 0x7f08029e;
    /**
     * home_free_customer at 0x29f stands alone between the last game_ entry (0x29e) and the ic_
     * run, which begins at 0x2a0 and ends at 0x3fb.
     */
    public static final int home_free_customer = 0x7f08029f;
    public static final int ic_adjust_speed_in_audition = 0x7f0802a0;
    public static final int ic_ai_combo = 0x7f0802a1;
    /**
     * The count frames 1, 2, 3 and go take 0x2a2 to 0x2a5; digits sort before letters, so go comes
     * last. Shown in the order 3, 2, 1, go, the IDs are 0x2a4, 0x2a3, 0x2a2, 0x2a5.
     */
    public static final int ic_ai_count_1 = 0x7f0802a2;
    public static final int ic_ai_count_2 = 0x7f0802a3;
    public static final int ic_ai_count_3 = 0x7f0802a4;
    public static final int ic_ai_count_go = 0x7f0802a5;
    public static final int ic_ai_disconnect = 0x7f0802a6;
    public static final int ic_ai_disconnect_confirm = 0x7f0802a7;
    public static final int ic_ai_end_challenge = 0x7f0802a8;
    public static final int ic_ai_good = 0x7f0802a9;
    public static final int ic_ai_perfect = 0x7f0802aa;
    public static final int ic_ai_pre_end = 0x7f0802ab;
    public static final int ic_anim_bg_green_dark = 0x7f0802ac;
    public static final int ic_anim_bg_green_light = 0x7f0802ad;
    public static final int ic_anim_bg_yellow = 0x7f0802ae;
    public static final int ic_anim_ble = 0x7f0802af;
    public static final int ic_anim_end_bg = 0x7f0802b0;
    public static final int ic_anim_end_main = 0x7f0802b1;
    /**
     * The hand and tile triples share the order hands, left, right: hand is at 0x2b2 to 0x2b4 and
     * tile at 0x2b9 to 0x2bb. Matching entries are 7 apart only because logo and the three music
     * frames (0x2b5 to 0x2b8) sort between them, so map them by name.
     */
    public static final int ic_anim_hand_hands = 0x7f0802b2;
    public static final int ic_anim_hand_left = 0x7f0802b3;
    public static final int ic_anim_hand_right = 0x7f0802b4;
    public static final int ic_anim_logo = 0x7f0802b5;
    public static final int ic_anim_music_1 = 0x7f0802b6;
    public static final int ic_anim_music_2 = 0x7f0802b7;
    public static final int ic_anim_music_3 = 0x7f0802b8;
    public static final int ic_anim_tile_hands = 0x7f0802b9;
    public static final int ic_anim_tile_left = 0x7f0802ba;
    public static final int ic_anim_tile_right = 0x7f0802bb;
    public static final int ic_arrow_down_24dp = 0x7f0802bc;
    public static final int ic_arrow_drop_down_white_24dp = 0x7f0802bd;
    public static final int ic_baseline_bluetooth_24 = 0x7f0802be;
    public static final int ic_basic_practice = 0x7f0802bf;
    public static final int ic_basic_practice_guide = 0x7f0802c0;
    /**
     * ble (0x2c1) and ble_unable (0x2c2) keep plain before _unable, as does the usb pair at
     * 0x3ab/0x3ac.
     */
    public static final int ic_ble = 0x7f0802c1;
    public static final int ic_ble_unable = 0x7f0802c2;
    /**
     * Set 1 has five entries (green, grey, pink_ble, pink_usb, pink_voice at 0x2c3 to 0x2c7),
     * while sets 2 to 4 have three each (green, grey, pink). The stride is 5 from set 1 to set 2
     * and 3 after that, so green for sets 2, 3 and 4 is 0x2c8, 0x2cb and 0x2ce. No single formula
     * covers all four sets.
     */
    public static final int ic_c_1_green = 0x7f0802c3;
    public static final int ic_c_1_grey = 0x7f0802c4;
    public static final int ic_c_1_pink_ble = 0x7f0802c5;
    public static final int ic_c_1_pink_usb = 0x7f0802c6;
    public static final int ic_c_1_pink_voice = 0x7f0802c7;
    public static final int ic_c_2_green = 0x7f0802c8;
    public static final int ic_c_2_grey = 0x7f0802c9;
    public static final int ic_c_2_pink = 0x7f0802ca;
    public static final int ic_c_3_green = 0x7f0802cb;
    public static final int ic_c_3_grey = 0x7f0802cc;
    public static final int ic_c_3_pink = 0x7f0802cd;
    public static final int ic_c_4_green = 0x7f0802ce;
    public static final int ic_c_4_grey = 0x7f0802cf;
    public static final int ic_c_4_pink = 0x7f0802d0;
    public static final int ic_c_center_back = 0x7f0802d1;
    public static final int ic_c_center_back_arrow = 0x7f0802d2;
    public static final int ic_c_center_bg = 0x7f0802d3;
    public static final int ic_c_center_jump = 0x7f0802d4;
    public static final int ic_c_center_title = 0x7f0802d5;
    public static final int ic_c_close1 = 0x7f0802d6;
    public static final int ic_c_ellipsis = 0x7f0802d7;
    public static final int ic_c_question = 0x7f0802d8;
    public static final int ic_c_skip = 0x7f0802d9;
    /**
     * Each call answer/decline icon has its _low variant directly after it, and answer_video sits
     * inside the answer group. The run is answer 0x2da, answer_low 0x2db, answer_video 0x2dc,
     * answer_video_low 0x2dd, decline 0x2de, decline_low 0x2df.
     */
    public static final int ic_call_answer = 0x7f0802da;
    public static final int ic_call_answer_low = 0x7f0802db;
    public static final int ic_call_answer_video = 0x7f0802dc;
    public static final int ic_call_answer_video_low = 0x7f0802dd;
    public static final int ic_call_decline = 0x7f0802de;
    public static final int ic_call_decline_low = 0x7f0802df;
    /**
     * Both change pairs keep plain before _off: jianpu is 0x2e0/0x2e1 and wuxian 0x2e2/0x2e3.
     */
    public static final int ic_change_jianpu = 0x7f0802e0;
    public static final int ic_change_jianpu_off = 0x7f0802e1;
    public static final int ic_change_wuxian = 0x7f0802e2;
    public static final int ic_change_wuxian_off = 0x7f0802e3;
    public static final int ic_check_white_18dp = 0x7f0802e4;
    public static final int ic_class_selection_challenge = 0x7f0802e5;
    public static final int ic_class_selection_challenge_guide = 0x7f0802e6;
    public static final int ic_class_selection_collect_selector = 0x7f0802e7;
    public static final int ic_class_selection_evaluate = 0x7f0802e8;
    public static final int ic_class_selection_evaluate_disable = 0x7f0802e9;
    public static final int ic_class_selection_guide = 0x7f0802ea;
    public static final int ic_clock_black_24dp = 0x7f0802eb;
    public static final int ic_count_down_rating_item_bg = 0x7f0802ec;
    public static final int ic_count_down_rating_item_sel = 0x7f0802ed;
    /**
     * The buy-vip dialog entries start at 0x2ef, just after count_down_rating_item_sel at 0x2ed;
     * no field here holds 0x2ee.
     */
    public static final int ic_dialog_buy_vip_bg = 0x7f0802ef;
    public static final int ic_dialog_buy_vip_close = 0x7f0802f0;
    public static final int ic_dialog_buy_vip_other_bg = 0x7f0802f1;
    public static final int ic_dialog_close = 0x7f0802f2;
    public static final int ic_dialog_mins = 0x7f0802f3;
    public static final int ic_dialog_music = 0x7f0802f4;
    public static final int ic_dialog_plus = 0x7f0802f5;
    public static final int ic_dialog_vip_1 = 0x7f0802f6;
    public static final int ic_dialog_vip_2 = 0x7f0802f7;
    public static final int ic_dialog_vip_3 = 0x7f0802f8;
    public static final int ic_empty_dracula = 0x7f0802f9;
    public static final int ic_empty_zhihu = 0x7f0802fa;
    public static final int ic_feedback = 0x7f0802fb;
    /**
     * The ic_game_ entries (0x2fc to 0x306) are separate IDs from game_ entries with similar
     * wording; for example the about_us close icon is 0x2fd, while game_ic_about_us_logo is 0xe7.
     */
    public static final int ic_game_bg_item_link_content_shadow = 0x7f0802fc;
    public static final int ic_game_ic_about_us_close = 0x7f0802fd;
    public static final int ic_game_ic_about_us_name = 0x7f0802fe;
    public static final int ic_game_ic_about_us_name_v2 = 0x7f0802ff;
    public static final int ic_game_ic_back__3_ = 0x7f080300;
    public static final int ic_game_ic_dialog_coupon_close = 0x7f080301;
    public static final int ic_game_ic_home_menu_personal_collect = 0x7f080302;
    public static final int ic_game_ic_home_menu_personal_share = 0x7f080303;
    public static final int ic_game_ic_link_finish = 0x7f080304;
    public static final int ic_game_ic_log_off = 0x7f080305;
    public static final int ic_game_ic_type_audio_v2 = 0x7f080306;
    public static final int ic_gif = 0x7f080307;
    public static final int ic_grading_corner = 0x7f080308;
    /**
     * The guide info frames 1 to 4 take 0x30c to 0x30f, and info_arrow follows at 0x310 because
     * letters sort after digits.
     */
    public static final int ic_guide_arrow_left = 0x7f080309;
    public static final int ic_guide_arrow_right = 0x7f08030a;
    public static final int ic_guide_hand = 0x7f08030b;
    public static final int ic_guide_info_1 = 0x7f08030c;
    public static final int ic_guide_info_2 = 0x7f08030d;
    public static final int ic_guide_info_3 = 0x7f08030e;
    public static final int ic_guide_info_4 = 0x7f08030f;
    public static final int ic_guide_info_arrow = 0x7f080310;
    /**
     * The three practice guide series are channelge 1 to 4 (0x311 to 0x314), grading 1 and 2
     * (0x315, 0x316) and recent 1 and 2 (0x317, 0x318). Within each series, digit order equals ID
     * order.
     */
    public static final int ic_guide_practice_channelge_1 = 0x7f080311;
    public static final int ic_guide_practice_channelge_2 = 0x7f080312;
    public static final int ic_guide_practice_channelge_3 = 0x7f080313;
    public static final int ic_guide_practice_channelge_4 = 0x7f080314;
    public static final int ic_guide_practice_grading_1 = 0x7f080315;
    public static final int ic_guide_practice_grading_2 = 0x7f080316;
    public static final int ic_guide_practice_recent_1 = 0x7f080317;
    public static final int ic_guide_practice_recent_2 = 0x7f080318;
    /**
     * The hands, left and right icons pair plain with _on (0x319/0x31a, 0x31b/0x31c, 0x31f/0x320),
     * but rectangle pairs plain with _off (0x31d/0x31e). A toggle helper cannot apply one suffix
     * rule across this family.
     */
    public static final int ic_hands_hands = 0x7f080319;
    public static final int ic_hands_hands_on = 0x7f08031a;
    public static final int ic_hands_left = 0x7f08031b;
    public static final int ic_hands_left_on = 0x7f08031c;
    public static final int ic_hands_rectangle = 0x7f08031d;
    public static final int ic_hands_rectangle_off = 0x7f08031e;
    public static final int ic_hands_right = 0x7f08031f;
    public static final int ic_hands_right_on = 0x7f080320;
    public static final int ic_home_guide_btn_arrow = 0x7f080321;
    public static final int ic_keyboard_black_24dp = 0x7f080322;
    /**
     * ic_loading_1 at 0x325 follows keyboard at 0x322; no field here holds 0x323 or 0x324. The
     * frames sort as text: 1, 10–19, 2, 20, 3–9. So frame 1 is 0x325, frames 10–19 are
     * 0x326–0x32f, frame 2 is 0x330, frame 20 is 0x331, and frames 3–9 are 0x332 + (n − 3); frame
     * 5 gives 0x334. Stepping IDs by one from frame 1 would play 1, 10, 11 and so on.
     */
    public static final int ic_loading_1 = 0x7f080325;
    public static final int ic_loading_10 = 0x7f080326;
    public static final int ic_loading_11 = 0x7f080327;
    public static final int ic_loading_12 = 0x7f080328;
    public static final int ic_loading_13 = 0x7f080329;
    public static final int ic_loading_14 = 0x7f08032a;
    public static final int ic_loading_15 = 0x7f08032b;
    public static final int ic_loading_16 = 0x7f08032c;
    public static final int ic_loading_17 = 0x7f08032d;
    public static final int ic_loading_18 = 0x7f08032e;
    public static final int ic_loading_19 = 0x7f08032f;
    public static final int ic_loading_2 = 0x7f080330;
    public static final int ic_loading_20 = 0x7f080331;
    public static final int ic_loading_3 = 0x7f080332;
    public static final int ic_loading_4 = 0x7f080333;
    public static final int ic_loading_5 = 0x7f080334;
    public static final int ic_loading_6 = 0x7f080335;
    public static final int ic_loading_7 = 0x7f080336;
    public static final int ic_loading_8 = 0x7f080337;
    public static final int ic_loading_9 = 0x7f080338;
    public static final int ic_loading_progress = 0x7f080339;
    public static final int ic_lock_piano_start = 0x7f08033a;
    public static final int ic_lock_piano_stop = 0x7f08033b;
    public static final int ic_m3_chip_check = 0x7f08033c;
    public static final int ic_m3_chip_checked_circle = 0x7f08033d;
    public static final int ic_m3_chip_close = 0x7f08033e;
    public static final int ic_mtrl_checked_circle = 0x7f08033f;
    public static final int ic_mtrl_chip_checked_black = 0x7f080340;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080341;
    public static final int ic_mtrl_chip_close_circle = 0x7f080342;
    /**
     * The area, figure and repeat icons each come as an off/on/unable triple, sorted
     * alphabetically: area 0x343–0x345, figure 0x34f–0x351, repeat 0x35c–0x35e.
     */
    public static final int ic_nav_area_off = 0x7f080343;
    public static final int ic_nav_area_on = 0x7f080344;
    public static final int ic_nav_area_unable = 0x7f080345;
    public static final int ic_nav_back_arrow = 0x7f080346;
    /**
     * The connect status set here is ble, none, usb, voice (0x347 to 0x34a). This differs in names
     * and count from the home connect set at 0x149 to 0x14d, so each family needs its own state
     * map.
     */
    public static final int ic_nav_connect_status_ble = 0x7f080347;
    public static final int ic_nav_connect_status_none = 0x7f080348;
    public static final int ic_nav_connect_status_usb = 0x7f080349;
    public static final int ic_nav_connect_status_voice = 0x7f08034a;
    public static final int ic_nav_doubling_start = 0x7f08034b;
    public static final int ic_nav_doubling_stop = 0x7f08034c;
    public static final int ic_nav_favorite = 0x7f08034d;
    public static final int ic_nav_favorited = 0x7f08034e;
    public static final int ic_nav_figure_off = 0x7f08034f;
    public static final int ic_nav_figure_on = 0x7f080350;
    public static final int ic_nav_figure_unable = 0x7f080351;
    /**
     * left and right pair directly with _off (0x353/0x354, 0x355/0x356). hand_hands_off at 0x352
     * has no hand_hands field beside it; the closest name, hands, is at 0x357.
     */
    public static final int ic_nav_hand_hands_off = 0x7f080352;
    public static final int ic_nav_hand_left = 0x7f080353;
    public static final int ic_nav_hand_left_off = 0x7f080354;
    public static final int ic_nav_hand_right = 0x7f080355;
    public static final int ic_nav_hand_right_off = 0x7f080356;
    public static final int ic_nav_hands = 0x7f080357;
    public static final int ic_nav_jianpu = 0x7f080358;
    public static final int ic_nav_list = 0x7f080359;
    public static final int ic_nav_listen_start = 0x7f08035a;
    public static final int ic_nav_listen_stop = 0x7f08035b;
    public static final int ic_nav_repeat_off = 0x7f08035c;
    public static final int ic_nav_repeat_on = 0x7f08035d;
    public static final int ic_nav_repeat_unable = 0x7f08035e;
    public static final int ic_nav_restart = 0x7f08035f;
    public static final int ic_nav_set = 0x7f080360;
    public static final int ic_nav_set_unable = 0x7f080361;
    /**
     * The speed icons run plain 0x362, speed_a 0x363, speed_a_hightlight 0x364, speed_a_unable
     * 0x365, then speed_unable 0x366. Plain speed and its _unable partner are four indexes apart.
     */
    public static final int ic_nav_speed = 0x7f080362;
    public static final int ic_nav_speed_a = 0x7f080363;
    public static final int ic_nav_speed_a_hightlight = 0x7f080364;
    public static final int ic_nav_speed_a_unable = 0x7f080365;
    public static final int ic_nav_speed_unable = 0x7f080366;
    public static final int ic_nav_video = 0x7f080367;
    public static final int ic_nav_waterfall = 0x7f080368;
    public static final int ic_nav_wuxianpu = 0x7f080369;
    public static final int ic_other_dialog_svip_corner = 0x7f08036a;
    public static final int ic_paino_c_center = 0x7f08036b;
    public static final int ic_photo_camera_white_24dp = 0x7f08036c;
    /**
     * In the piano colour shapes the size word comes first, so the colours alternate: max green
     * 0x370, max yellow 0x371, min green 0x372, min yellow 0x373.
     */
    public static final int ic_piano_black = 0x7f08036d;
    public static final int ic_piano_grey_big = 0x7f08036e;
    public static final int ic_piano_grey_small = 0x7f08036f;
    public static final int ic_piano_max_green = 0x7f080370;
    public static final int ic_piano_max_yellow = 0x7f080371;
    public static final int ic_piano_min_green = 0x7f080372;
    public static final int ic_piano_min_yellow = 0x7f080373;
    public static final int ic_piano_tips_skip = 0x7f080374;
    public static final int ic_piano_white = 0x7f080375;
    public static final int ic_play_again_botom = 0x7f080376;
    public static final int ic_play_again_face = 0x7f080377;
    public static final int ic_play_circle_outline_white_48dp = 0x7f080378;
    public static final int ic_pracitice_i_got_it = 0x7f080379;
    /**
     * These two entries (0x37a, 0x37b) differ only by a trailing _circle, and the shorter name
     * takes the lower index.
     */
    public static final int ic_practice_share_wx = 0x7f08037a;
    public static final int ic_practice_share_wx_circle = 0x7f08037b;
    public static final int ic_practice_start = 0x7f08037c;
    public static final int ic_preview_radio_off = 0x7f08037d;
    public static final int ic_preview_radio_on = 0x7f08037e;
    public static final int ic_report_dialog_bg = 0x7f08037f;
    public static final int ic_report_nav_explain = 0x7f080380;
    public static final int ic_report_nav_score = 0x7f080381;
    public static final int ic_report_note_all = 0x7f080382;
    public static final int ic_report_note_black = 0x7f080383;
    public static final int ic_report_note_green = 0x7f080384;
    public static final int ic_report_note_red = 0x7f080385;
    /**
     * The selection item icons sort bg, hands, left, right (0x386 to 0x389), so the hand icons
     * keep the same hands/left/right order used elsewhere.
     */
    public static final int ic_selection_item_bg = 0x7f080386;
    public static final int ic_selection_item_hands = 0x7f080387;
    public static final int ic_selection_item_left = 0x7f080388;
    public static final int ic_selection_item_right = 0x7f080389;
    public static final int ic_setting_selected = 0x7f08038a;
    public static final int ic_setting_unselect = 0x7f08038b;
    public static final int ic_try_background = 0x7f08038c;
    public static final int ic_try_class_basic = 0x7f08038d;
    public static final int ic_try_class_follow = 0x7f08038e;
    public static final int ic_try_class_grading = 0x7f08038f;
    public static final int ic_try_class_water = 0x7f080390;
    /**
     * The try item background pair sorts on (0x391) before un (0x392), since 'o' is lower than
     * 'u'.
     */
    public static final int ic_try_item_background_on = 0x7f080391;
    public static final int ic_try_item_background_un = 0x7f080392;
    public static final int ic_try_item_free_small = 0x7f080393;
    public static final int ic_try_item_music = 0x7f080394;
    public static final int ic_try_item_starts_1 = 0x7f080395;
    public static final int ic_try_item_starts_2 = 0x7f080396;
    public static final int ic_try_item_starts_3 = 0x7f080397;
    public static final int ic_try_leave = 0x7f080398;
    public static final int ic_try_left_background = 0x7f080399;
    public static final int ic_try_lock = 0x7f08039a;
    public static final int ic_try_svip = 0x7f08039b;
    public static final int ic_try_vip = 0x7f08039c;
    public static final int ic_try_vip_background = 0x7f08039d;
    /**
     * The plain try_vip_background is at 0x39d, and _1 to _6 follow at 0x39e to 0x3a3. Variant n
     * (1 to 6) is 0x39d + n, with the plain entry in the slot n = 0 would take.
     */
    public static final int ic_try_vip_background_1 = 0x7f08039e;
    public static final int ic_try_vip_background_2 = 0x7f08039f;
    public static final int ic_try_vip_background_3 = 0x7f0803a0;
    public static final int ic_try_vip_background_4 = 0x7f0803a1;
    public static final int ic_try_vip_background_5 = 0x7f0803a2;
    public static final int ic_try_vip_background_6 = 0x7f0803a3;
    public static final int ic_try_vip_btn_gree = 0x7f0803a4;
    public static final int ic_try_vip_btn_yello = 0x7f0803a5;
    public static final int ic_try_vip_leave = 0x7f0803a6;
    public static final int ic_try_vip_red_corner = 0x7f0803a7;
    /**
     * The step states sort doing, finish, prepared (0x3a8 to 0x3aa), so ID order is alphabetical
     * and not a progress order.
     */
    public static final int ic_unskill_step_doing = 0x7f0803a8;
    public static final int ic_unskill_step_finish = 0x7f0803a9;
    public static final int ic_unskill_step_prepared = 0x7f0803aa;
    public static final int ic_usb = 0x7f0803ab;
    public static final int ic_usb_unable = 0x7f0803ac;
    /**
     * Among the type vectors, rhythm sorts between left and right: hands 0x3af, left 0x3b0, rhythm
     * 0x3b1, right 0x3b2. A plain hands/left/right triple cannot be assumed here.
     */
    public static final int ic_vector_unskill_light_end = 0x7f0803ad;
    public static final int ic_vector_unskill_red_end = 0x7f0803ae;
    public static final int ic_vector_unskill_type_hands = 0x7f0803af;
    public static final int ic_vector_unskill_type_left = 0x7f0803b0;
    public static final int ic_vector_unskill_type_rhythm = 0x7f0803b1;
    public static final int ic_vector_unskill_type_right = 0x7f0803b2;
    /**
     * The pay backgrounds have no underscore before the digit, so bg1 to bg4 take 0x3b3 to 0x3b6
     * and sort ahead of btn_yellow at 0x3b7.
     */
    public static final int ic_vip_pay_bg1 = 0x7f0803b3;
    public static final int ic_vip_pay_bg2 = 0x7f0803b4;
    public static final int ic_vip_pay_bg3 = 0x7f0803b5;
    public static final int ic_vip_pay_bg4 = 0x7f0803b6;
    public static final int ic_vip_pay_btn_yellow = 0x7f0803b7;
    public static final int ic_vip_pay_coupon_has = 0x7f0803b8;
    public static final int ic_vip_pay_huabei = 0x7f0803b9;
    public static final int ic_vip_pay_topbar = 0x7f0803ba;
    public static final int ic_vip_pay_wechat = 0x7f0803bb;
    public static final int ic_vip_pay_zhifubao = 0x7f0803bc;
    /**
     * The watefall entries (0x3bd, 0x3be) come before the waterfall entries because "watef" is
     * lower than "water".
     */
    public static final int ic_watefall_class = 0x7f0803bd;
    public static final int ic_watefall_class_guide = 0x7f0803be;
    public static final int ic_waterfall_firefly = 0x7f0803bf;
    /**
     * The shining frames use single digits, so blue n is at 0x3bf + n and yellow n at 0x3c7 + n
     * for n = 1 to 8. blue_8 is 0x3c7, and yellow_1 follows at 0x3c8.
     */
    public static final int ic_waterfall_shining_blue_1 = 0x7f0803c0;
    public static final int ic_waterfall_shining_blue_2 = 0x7f0803c1;
    public static final int ic_waterfall_shining_blue_3 = 0x7f0803c2;
    public static final int ic_waterfall_shining_blue_4 = 0x7f0803c3;
    public static final int ic_waterfall_shining_blue_5 = 0x7f0803c4;
    public static final int ic_waterfall_shining_blue_6 = 0x7f0803c5;
    public static final int ic_waterfall_shining_blue_7 = 0x7f0803c6;
    public static final int ic_waterfall_shining_blue_8 = 0x7f0803c7;
    public static final int ic_waterfall_shining_yellow_1 = 0x7f0803c8;
    public static final int ic_waterfall_shining_yellow_2 = 0x7f0803c9;
    public static final int ic_waterfall_shining_yellow_3 = 0x7f0803ca;
    public static final int ic_waterfall_shining_yellow_4 = 0x7f0803cb;
    public static final int ic_waterfall_shining_yellow_5 = 0x7f0803cc;
    public static final int ic_waterfall_shining_yellow_6 = 0x7f0803cd;
    public static final int ic_waterfall_shining_yellow_7 = 0x7f0803ce;
    public static final int ic_waterfall_shining_yellow_8 = 0x7f0803cf;
    /**
     * The ic_wf_ run begins with frames 1 to 3 at 0x3d0 to 0x3d2.
     */
    public static final int ic_wf_1 = 0x7f0803d0;
    public static final int ic_wf_2 = 0x7f0803d1;
    public static final int ic_wf_3 = 0x7f0803d2;
    public static final int ic_wf_audition_play = 0x7f0803d3;
    public static final int ic_wf_audition_stop = 0x7f0803d4;
    /**
     * chose_fragment is an off/on pair (0x3d5/0x3d6), and chose_mode sorts audition, challenge,
     * normal at 0x3d7 to 0x3d9.
     */
    public static final int ic_wf_chose_fragment_off = 0x7f0803d5;
    public static final int ic_wf_chose_fragment_on = 0x7f0803d6;
    public static final int ic_wf_chose_mode_audition = 0x7f0803d7;
    public static final int ic_wf_chose_mode_challenge = 0x7f0803d8;
    public static final int ic_wf_chose_mode_normal = 0x7f0803d9;
    public static final int ic_wf_close = 0x7f0803da;
    /**
     * This connect set is ble, listener, none, usb, voice (0x3db to 0x3df), a third state set
     * distinct from the two earlier ones.
     */
    public static final int ic_wf_connect_ble = 0x7f0803db;
    public static final int ic_wf_connect_listener = 0x7f0803dc;
    public static final int ic_wf_connect_none = 0x7f0803dd;
    public static final int ic_wf_connect_usb = 0x7f0803de;
    public static final int ic_wf_connect_voice = 0x7f0803df;
    public static final int ic_wf_end_leave = 0x7f0803e0;
    public static final int ic_wf_follow_start = 0x7f0803e1;
    public static final int ic_wf_hands_1 = 0x7f0803e2;
    public static final int ic_wf_hands_2 = 0x7f0803e3;
    public static final int ic_wf_hands_3 = 0x7f0803e4;
    public static final int ic_wf_hands_4 = 0x7f0803e5;
    public static final int ic_wf_jianpu = 0x7f0803e6;
    public static final int ic_wf_keep_laddering = 0x7f0803e7;
    /**
     * The mode icons sort audition, ladder, normal, selection (0x3e8 to 0x3eb). They share
     * audition and normal with chose_mode, but their IDs are unrelated to those.
     */
    public static final int ic_wf_mode_audition = 0x7f0803e8;
    public static final int ic_wf_mode_ladder = 0x7f0803e9;
    public static final int ic_wf_mode_normal = 0x7f0803ea;
    public static final int ic_wf_mode_selection = 0x7f0803eb;
    /**
     * The nav hand icons run hands 0x3ec, hands_off 0x3ed, left 0x3ee, left_off 0x3ef, right
     * 0x3f0. Right has no _off field here.
     */
    public static final int ic_wf_nav_hand_hands = 0x7f0803ec;
    public static final int ic_wf_nav_hand_hands_off = 0x7f0803ed;
    public static final int ic_wf_nav_hand_left = 0x7f0803ee;
    public static final int ic_wf_nav_hand_left_off = 0x7f0803ef;
    public static final int ic_wf_nav_hand_right = 0x7f0803f0;
    public static final int ic_wf_play_last = 0x7f0803f1;
    public static final int ic_wf_play_next = 0x7f0803f2;
    public static final int ic_wf_play_pause = 0x7f0803f3;
    public static final int ic_wf_play_restart = 0x7f0803f4;
    public static final int ic_wf_preend = 0x7f0803f5;
    /**
     * The rythme icon has three variants, plain 0x3f6, high_light 0x3f7 and unable 0x3f8.
     */
    public static final int ic_wf_rythme = 0x7f0803f6;
    public static final int ic_wf_rythme_high_light = 0x7f0803f7;
    public static final int ic_wf_rythme_unable = 0x7f0803f8;
    public static final int ic_wf_setting = 0x7f0803f9;
    public static final int ic_wf_start_ladder = 0x7f0803fa;
    public static final int ic_wf_wuxianpu = 0x7f0803fb;
    /**
     * The largest break in the class lies here: wf_wuxianpu is at 0x3fb and this entry at 0x405,
     * so no field holds the nine indexes 0x3fc to 0x404. Difficulty names sort easy, hard, middle,
     * so hard sits between easy and middle.
     */
    public static final int ladder_easygame_diff_bg_easy = 0x7f080405;
    public static final int ladder_easygame_diff_bg_hard = 0x7f080406;
    public static final int ladder_easygame_diff_bg_middle = 0x7f080407;
    /**
     * The count frames 1 to 3 take 0x408 to 0x40a, and all_finish follows at 0x40b.
     */
    public static final int ladder_ic_unskill_count_1 = 0x7f080408;
    public static final int ladder_ic_unskill_count_2 = 0x7f080409;
    public static final int ladder_ic_unskill_count_3 = 0x7f08040a;
    public static final int ladder_ic_unskill_step_all_finish = 0x7f08040b;
    public static final int layer_ai_progress_music = 0x7f08040c;
    /**
     * The m3_ entries take 0x40d to 0x414 without a break.
     */
    public static final int m3_appbar_background = 0x7f08040d;
    public static final int m3_popupmenu_background_overlay = 0x7f08040e;
    public static final int m3_radiobutton_ripple = 0x7f08040f;
    public static final int m3_selection_control_ripple = 0x7f080410;
    public static final int m3_tabs_background = 0x7f080411;
    public static final int m3_tabs_line_indicator = 0x7f080412;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080413;
    public static final int m3_tabs_transparent_background = 0x7f080414;
    public static final int material_cursor_drawable = 0x7f080415;
    public static final int material_ic_calendar_black_24dp = 0x7f080416;
    public static final int material_ic_clear_black_24dp = 0x7f080417;
    public static final int material_ic_edit_black_24dp = 0x7f080418;
    /**
     * The keyboard arrows sort left 0x419, next 0x41a, previous 0x41b, right 0x41c, so left and
     * right are not adjacent.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080419;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08041a;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08041b;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08041c;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08041d;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08041e;
    public static final int mtrl_dialog_background = 0x7f08041f;
    public static final int mtrl_dropdown_arrow = 0x7f080420;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080421;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080422;
    public static final int mtrl_ic_cancel = 0x7f080423;
    public static final int mtrl_ic_error = 0x7f080424;
    public static final int mtrl_navigation_bar_item_background = 0x7f080425;
    public static final int mtrl_popupmenu_background = 0x7f080426;
    public static final int mtrl_popupmenu_background_overlay = 0x7f080427;
    public static final int mtrl_tabs_default_indicator = 0x7f080428;
    public static final int music_animation_list = 0x7f080429;
    public static final int navigation_empty_icon = 0x7f08042a;
    /**
     * The notification backgrounds nest by prefix: bg 0x42c, bg_low 0x42d, bg_low_normal 0x42e,
     * bg_low_pressed 0x42f, bg_normal 0x430, bg_normal_pressed 0x431.
     */
    public static final int notification_action_background = 0x7f08042b;
    public static final int notification_bg = 0x7f08042c;
    public static final int notification_bg_low = 0x7f08042d;
    public static final int notification_bg_low_normal = 0x7f08042e;
    public static final int notification_bg_low_pressed = 0x7f08042f;
    public static final int notification_bg_normal = 0x7f080430;
    public static final int notification_bg_normal_pressed = 0x7f080431;
    public static final int notification_icon_background = 0x7f080432;
    public static final int notification_oversize_large_icon_bg = 0x7f080433;
    public static final int notification_template_icon_bg = 0x7f080434;
    public static final int notification_template_icon_low_bg = 0x7f080435;
    public static final int notification_tile_bg = 0x7f080436;
    public static final int notify_panel_notification_icon_bg = 0x7f080437;
    public static final int practice_dialog_report_score_background = 0x7f080438;
    public static final int preference_list_divider_material = 0x7f080439;
    public static final int progress_webview = 0x7f08043a;
    /**
     * The pop hand selectors (0x43d to 0x43f) keep the double, left, right order of the pop hand
     * off/on icons at 0x1af to 0x1b4.
     */
    public static final int selector_ai_process_option_bg = 0x7f08043b;
    public static final int selector_perform_check = 0x7f08043c;
    public static final int selector_perform_pop_hand_double = 0x7f08043d;
    public static final int selector_perform_pop_hand_left = 0x7f08043e;
    public static final int selector_perform_pop_hand_right = 0x7f08043f;
    public static final int selector_perform_selection = 0x7f080440;
    public static final int shape_ai_sheet_round_black = 0x7f080441;
    public static final int shape_ai_sheet_round_orange = 0x7f080442;
    public static final int shape_count_down_indicator = 0x7f080443;
    public static final int shape_piano_round_green = 0x7f080444;
    public static final int shape_piano_round_yellow = 0x7f080445;
    public static final int shape_practice_share_title = 0x7f080446;
    public static final int shape_round_white_bg = 0x7f080447;
    public static final int shape_score_loading = 0x7f080448;
    public static final int shape_score_piano = 0x7f080449;
    /**
     * The step indicator shapes doing, finish, prepared (0x44a to 0x44c) mirror the unskill step
     * icons at 0x3a8 to 0x3aa in the same order. Each is 0xa2 (162) higher than its match, an
     * offset that holds for these three only.
     */
    public static final int shape_un_skilled_step_indicator_doing = 0x7f08044a;
    public static final int shape_un_skilled_step_indicator_finish = 0x7f08044b;
    public static final int shape_un_skilled_step_indicator_prepared = 0x7f08044c;
    /**
     * The switch entries pair thumb then track for gray (0x44d/0x44e), green (0x44f/0x450) and
     * plain (0x451/0x452).
     */
    public static final int switch_gray_thumb = 0x7f08044d;
    public static final int switch_gray_track = 0x7f08044e;
    public static final int switch_green_thumb = 0x7f08044f;
    public static final int switch_green_track = 0x7f080450;
    public static final int switch_thumb = 0x7f080451;
    public static final int switch_track = 0x7f080452;
    public static final int test_custom_background = 0x7f080453;
    public static final int test_level_drawable = 0x7f080454;
    public static final int toast_background = 0x7f080455;
    /**
     * The tooltip frames keep dark before light (0x456/0x457), like the holo pairs at the top of
     * the class.
     */
    public static final int tooltip_frame_dark = 0x7f080456;
    public static final int tooltip_frame_light = 0x7f080457;
    /**
     * The update_ entries fill 0x458 to 0x45e.
     */
    public static final int update_ff6944_bg = 0x7f080458;
    public static final int update_ff9a00_bg = 0x7f080459;
    public static final int update_ic_bg = 0x7f08045a;
    public static final int update_ic_btn_1 = 0x7f08045b;
    public static final int update_ic_btn_2 = 0x7f08045c;
    public static final int update_ic_logo = 0x7f08045d;
    public static final int update_transparent = 0x7f08045e;
    /**
     * This is the highest index, 0x45f, and 0x7f08045f is 2131231839 as a decimal int. Indexes
     * 0x07 through 0x45f number 1113, against 1093 fields; the 20 indexes with no field are
     * exactly those at the breaks after 0xc8, 0xd1, 0x26b, 0x273, 0x27c, 0x2ed, 0x322 and 0x3fb.
     */
    public static final int utils_toast_bg = 0x7f08045f;
}
