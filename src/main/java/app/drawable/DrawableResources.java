/*
 * Maps names to fixed int values for drawables, as a flat list of public static final int fields
 * with no methods and no state. Callers read a field and pass the number on; nothing here looks a
 * value up or checks it. The fields are declared in ascending order of both name, compared
 * character by character, and value, from 2131230727 to 2131231839. The values skip in places, so
 * an offset from one field finds another only inside an unbroken run.
 */
package app.drawable;

/**
 * Declared final, so no subclass can add or shadow entries. Every member is a static int with a
 * literal initializer, which makes each one a constant variable under the Java language rules.
 * That lets it serve as a case label in a switch. It also means classes that read it keep the
 * number they were compiled with until they are compiled again.
 */
public final class DrawableResources {
  /**
   * Smallest value in the class. From here the abc_ entries climb by exactly one per field,
   * 2131230727, 2131230728, 2131230729 and so on, unbroken up to
   * abc_spinner_textfield_background_material at 2131230789.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  public static final int abc_action_bar_item_background_material = 2131230728;

  public static final int abc_btn_borderless_material = 2131230729;

  public static final int abc_btn_check_material = 2131230730;

  /**
   * Sits one above abc_btn_check_material because a name sorts directly after its own prefix;
   * being neighbours in value says nothing here about how the two are used.
   */
  public static final int abc_btn_check_material_anim = 2131230731;

  /**
   * The two check_to_on frame names, ending 000 and 015, take 2131230732 and 2131230733. The
   * values are consecutive even though the suffixes are fifteen apart, so a frame number in a name
   * can't be turned into a value by arithmetic.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  /**
   * 颜色按钮
   */
  public static final int abc_btn_colored_material = 2131230734;

  public static final int abc_btn_default_mtrl_shape = 2131230735;

  public static final int abc_btn_radio_material = 2131230736;

  public static final int abc_btn_radio_material_anim = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  /**
   * Same pattern for the switch frames: suffixes 00001 and 00012 map to 2131230740 and 2131230741,
   * one apart.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_voice_search_api_material = 2131230760;

  public static final int abc_item_background_holo_dark = 2131230761;

  public static final int abc_item_background_holo_light = 2131230762;

  /**
   * Material分割线
   */
  public static final int abc_list_divider_material = 2131230763;

  public static final int abc_list_divider_mtrl_alpha = 2131230764;

  public static final int abc_list_focused_holo = 2131230765;

  public static final int abc_list_longpressed_holo = 2131230766;

  public static final int abc_list_pressed_holo_dark = 2131230767;

  public static final int abc_list_pressed_holo_light = 2131230768;

  /**
   * Each dark and light selector pair sits side by side with dark first, because d sorts before l;
   * here 2131230769 and 2131230770.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

  public static final int abc_list_selector_background_transition_holo_light = 2131230770;

  public static final int abc_list_selector_disabled_holo_dark = 2131230771;

  public static final int abc_list_selector_disabled_holo_light = 2131230772;

  public static final int abc_list_selector_holo_dark = 2131230773;

  public static final int abc_list_selector_holo_light = 2131230774;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

  public static final int abc_popup_background_mtrl_mult = 2131230776;

  public static final int abc_ratingbar_indicator_material = 2131230777;

  public static final int abc_ratingbar_material = 2131230778;

  public static final int abc_ratingbar_small_material = 2131230779;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

  /**
   * The scrubber frames ending 000 and 005 are 2131230781 and 2131230782, again one apart
   * regardless of the suffix difference of five.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

  public static final int abc_seekbar_thumb_material = 2131230785;

  public static final int abc_seekbar_tick_mark_material = 2131230786;

  public static final int abc_seekbar_track_material = 2131230787;

  public static final int abc_spinner_mtrl_am_alpha = 2131230788;

  public static final int abc_spinner_textfield_background_material = 2131230789;

  /**
   * 切换开关
   */
  public static final int abc_switch_thumb_material = 2131230792;

  /**
   * The value skips from 2131230789 on abc_spinner_textfield_background_material to 2131230792 on
   * abc_switch_thumb_material, so 2131230790 and 2131230791 have no name in this class.
   * Subtracting two values here gives 3 where only one field step lies between them, so a
   * difference doesn't count fields.
   */
  public static final int abc_switch_track_mtrl_alpha = 2131230793;

  public static final int abc_tab_indicator_material = 2131230794;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

  public static final int abc_text_cursor_material = 2131230796;

  /**
   * Four above abc_text_cursor_material at 2131230796. The underscore (code 95) in abc_text_cursor
   * sorts before the f (code 102) of abc_textfield, so the cursor entry precedes every textfield
   * one.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

  public static final int abc_textfield_default_mtrl_alpha = 2131230801;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

  public static final int abc_textfield_search_material = 2131230804;

  public static final int abc_vector_test = 2131230805;

  /**
   * Thirteen above abc_vector_test at 2131230805; hide and show password then take 2131230818 and
   * 2131230819 in name order.
   */
  public static final int avd_hide_password = 2131230818;

  public static final int avd_show_password = 2131230819;

  public static final int base_button_white_background = 2131230820;

  public static final int bg_adjust_speed = 2131230821;

  public static final int bg_base_white_10dp = 2131230822;

  public static final int bg_button = 2131230823;

  /**
   * The letters and digits inside names such as 00dd9e and bdbdbb are only name text: nothing in
   * this class reads them, and the value 2131230824 depends on sort position alone.
   */
  public static final int bg_color_00dd9e_16dp = 2131230824;

  public static final int bg_color_bdbdbb_16dp = 2131230825;

  public static final int bg_connect_green_line = 2131230826;

  public static final int bg_connect_grey_button = 2131230827;

  public static final int bg_end_anim_loading_progress = 2131230828;

  public static final int bg_feedback_sub_normal = 2131230829;

  /**
   * Two above bg_feedback_sub_normal at 2131230829, so 2131230830 has no field here.
   */
  public static final int bg_ladder_grey = 2131230831;

  public static final int bg_practice_fragment_select = 2131230832;

  public static final int bg_practice_share_dialog = 2131230833;

  public static final int bg_question_top = 2131230834;

  /**
   * The theme1 backgrounds run unbroken from 2131230835 to 2131230842 in plain character order:
   * filled_brown, green, grey, stroke_brown, the stroke_green pair, transparent, yellow3.
   */
  public static final int bg_theme1_btn_filled_brown_32_radius = 2131230835;

  public static final int bg_theme1_btn_green_32_radius = 2131230836;

  public static final int bg_theme1_btn_grey_32_radius = 2131230837;

  public static final int bg_theme1_btn_stroke_brown_32_radius = 2131230838;

  public static final int bg_theme1_btn_stroke_green_32_radius = 2131230839;

  /**
   * Follows stroke_green_32_radius (2131230839 then 2131230840) because the comparison is between
   * the characters 3 and 8, not the numbers 32 and 8.
   */
  public static final int bg_theme1_btn_stroke_green_8_radius = 2131230840;

  public static final int bg_theme1_btn_transparent_0_radius = 2131230841;

  public static final int bg_theme1_btn_yellow3_32_radius = 2131230842;

  public static final int bg_theme1_dialog_title_grey = 2131230843;

  public static final int bg_theme1_grey3_8radius = 2131230844;

  /**
   * grey5 follows grey3 (2131230844 then 2131230845) on the digit after grey, whatever the radius
   * text that comes later in each name.
   */
  public static final int bg_theme1_grey5_32_radius = 2131230845;

  public static final int bg_theme1_red1_32_radius = 2131230846;

  public static final int bg_theme1_white_10_radius = 2131230847;

  public static final int bg_theme1_white_15_radius = 2131230848;

  /**
   * Uses vip_purcahse as spelled; the grey and white circles take 2131230849 and 2131230850, grey
   * first.
   */
  public static final int bg_vip_purcahse_circle_grey = 2131230849;

  public static final int bg_vip_purcahse_circle_white = 2131230850;

  public static final int bg_white_corner = 2131230851;

  public static final int bg_white_top_corner_16dp = 2131230852;

  /**
   * The checkbox entries interleave states and animations by name: checked 2131230853,
   * checked_to_unchecked 2131230854, unchecked 2131230855, unchecked_to_checked 2131230856. The
   * radio set below repeats the pattern as off, off_to_on, on, on_to_off from 2131230857.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230853;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230854;

  public static final int btn_checkbox_unchecked_mtrl = 2131230855;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230856;

  public static final int btn_radio_off_mtrl = 2131230857;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230858;

  public static final int btn_radio_on_mtrl = 2131230859;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230860;

  public static final int cc_ic_ai_finger_off = 2131230861;

  public static final int cc_ic_ai_finger_on = 2131230862;

  public static final int class_selection_dialog_title = 2131230863;

  public static final int class_selection_guide_skip_bg_gray = 2131230864;

  public static final int class_selection_guide_skip_bg_red = 2131230865;

  public static final int class_selection_page_mask = 2131230866;

  public static final int class_selection_vip_dialog_background = 2131230867;

  public static final int class_selection_vip_dialog_button_background = 2131230868;

  public static final int class_selection_vip_dialog_button_white_background = 2131230869;

  /**
   * style1 and style2 take 2131230870 and 2131230871; the suffix digit and the value step agree
   * here only because there are just two of them.
   */
  public static final int countdown_seekbar_style1 = 2131230870;

  public static final int countdown_seekbar_style2 = 2131230871;

  /**
   * Four above countdown_seekbar_style2 at 2131230871, so the three values in between have no
   * field here.
   */
  public static final int design_fab_background = 2131230875;

  public static final int design_ic_visibility = 2131230876;

  public static final int design_ic_visibility_off = 2131230877;

  public static final int design_password_eye = 2131230878;

  public static final int design_snackbar_background = 2131230879;

  public static final int dialog_setting_button_bg_blue = 2131230880;

  public static final int dialog_setting_button_bg_green = 2131230881;

  /**
   * Largest jump in the class: from 2131230881 on dialog_setting_button_bg_green to 2131231392
   * here, a difference of 511 across a single name step. A bounds check against the first and last
   * constants would still accept all the unnamed values in between.
   */
  public static final int ic_adjust_speed_in_audition = 2131231392;

  public static final int ic_ai_combo = 2131231393;

  /**
   * count_1, count_2, count_3 and count_go are 2131231394 to 2131231397 with no break. In this run
   * count_n equals ic_ai_count_1 plus n minus 1 for n from 1 to 3, and go is one more because
   * digits sort before letters.
   */
  public static final int ic_ai_count_1 = 2131231394;

  public static final int ic_ai_count_2 = 2131231395;

  public static final int ic_ai_count_3 = 2131231396;

  public static final int ic_ai_count_go = 2131231397;

  /**
   * Three above ic_ai_count_go, so the arithmetic of the count run stops at go.
   */
  public static final int ic_ai_end_challenge = 2131231400;

  public static final int ic_ai_good = 2131231401;

  public static final int ic_ai_perfect = 2131231402;

  public static final int ic_ai_pre_end = 2131231403;

  public static final int ic_anim_bg_green_dark = 2131231404;

  public static final int ic_anim_bg_green_light = 2131231405;

  public static final int ic_anim_bg_yellow = 2131231406;

  public static final int ic_anim_ble = 2131231407;

  public static final int ic_anim_end_bg = 2131231408;

  public static final int ic_anim_end_main = 2131231409;

  /**
   * hands sorts before left and right, so the two-handed entry leads both the hand triple and the
   * tile triple, at 2131231410 and 2131231417.
   */
  public static final int ic_anim_hand_hands = 2131231410;

  public static final int ic_anim_hand_left = 2131231411;

  public static final int ic_anim_hand_right = 2131231412;

  public static final int ic_anim_logo = 2131231413;

  public static final int ic_anim_music_1 = 2131231414;

  public static final int ic_anim_music_2 = 2131231415;

  public static final int ic_anim_music_3 = 2131231416;

  public static final int ic_anim_tile_hands = 2131231417;

  public static final int ic_anim_tile_left = 2131231418;

  public static final int ic_anim_tile_right = 2131231419;

  public static final int ic_basic_practice = 2131231423;

  public static final int ic_basic_practice_guide = 2131231424;

  public static final int ic_ble = 2131231425;

  public static final int ic_ble_unable = 2131231426;

  /**
   * ic_c_1 has five entries (green, grey and pink variants ending ble, usb and voice), so
   * ic_c_1_green at 2131231427 and ic_c_2_green at 2131231432 are five apart. From ic_c_2 on each
   * number has green, grey and pink, and the stride is three: 2131231432, 2131231435, 2131231438.
   */
  public static final int ic_c_1_green = 2131231427;

  public static final int ic_c_1_grey = 2131231428;

  public static final int ic_c_1_pink_ble = 2131231429;

  public static final int ic_c_1_pink_usb = 2131231430;

  public static final int ic_c_1_pink_voice = 2131231431;

  public static final int ic_c_2_green = 2131231432;

  public static final int ic_c_2_grey = 2131231433;

  public static final int ic_c_2_pink = 2131231434;

  public static final int ic_c_3_green = 2131231435;

  public static final int ic_c_3_grey = 2131231436;

  public static final int ic_c_3_pink = 2131231437;

  public static final int ic_c_4_green = 2131231438;

  public static final int ic_c_4_grey = 2131231439;

  public static final int ic_c_4_pink = 2131231440;

  /**
   * Comes after ic_c_4_pink because digits (codes 48 to 57) sort before letters; the center
   * entries take 2131231441 to 2131231445.
   */
  public static final int ic_c_center_back = 2131231441;

  public static final int ic_c_center_back_arrow = 2131231442;

  public static final int ic_c_center_bg = 2131231443;

  public static final int ic_c_center_jump = 2131231444;

  public static final int ic_c_center_title = 2131231445;

  public static final int ic_c_close1 = 2131231446;

  public static final int ic_c_ellipsis = 2131231447;

  public static final int ic_c_question = 2131231448;

  public static final int ic_c_skip = 2131231449;

  /**
   * Jumps from ic_c_skip at 2131231449 to 2131231456, and the six values between have no field
   * here. Each name here and at ic_change_wuxian takes the value just below its _off variant,
   * since a name precedes its own extensions.
   */
  public static final int ic_change_jianpu = 2131231456;

  public static final int ic_change_jianpu_off = 2131231457;

  public static final int ic_change_wuxian = 2131231458;

  public static final int ic_change_wuxian_off = 2131231459;

  public static final int ic_class_selection_challenge = 2131231461;

  public static final int ic_class_selection_challenge_guide = 2131231462;

  public static final int ic_class_selection_collect_selector = 2131231463;

  public static final int ic_class_selection_evaluate = 2131231464;

  public static final int ic_class_selection_evaluate_disable = 2131231465;

  public static final int ic_class_selection_guide = 2131231466;

  public static final int ic_clock_black_24dp = 2131231467;

  public static final int ic_count_down_rating_item_bg = 2131231468;

  public static final int ic_count_down_rating_item_sel = 2131231469;

  /**
   * One value above 2131231469 is skipped before this entry at 2131231471.
   */
  public static final int ic_dialog_buy_vip_bg = 2131231471;

  public static final int ic_dialog_buy_vip_close = 2131231472;

  public static final int ic_dialog_buy_vip_other_bg = 2131231473;

  public static final int ic_dialog_close = 2131231474;

  public static final int ic_dialog_mins = 2131231475;

  public static final int ic_dialog_music = 2131231476;

  public static final int ic_dialog_plus = 2131231477;

  /**
   * The three numbered entries run 2131231478 to 2131231480, so ic_dialog_vip_n equals
   * ic_dialog_vip_1 plus n minus 1 for n from 1 to 3.
   */
  public static final int ic_dialog_vip_1 = 2131231478;

  public static final int ic_dialog_vip_2 = 2131231479;

  public static final int ic_dialog_vip_3 = 2131231480;

  public static final int ic_feedback = 2131231483;

  /**
   * Thirteen above ic_feedback at 2131231483.
   */
  public static final int ic_grading_corner = 2131231496;

  public static final int ic_guide_arrow_left = 2131231497;

  public static final int ic_guide_arrow_right = 2131231498;

  public static final int ic_guide_hand = 2131231499;

  public static final int ic_guide_info_1 = 2131231500;

  public static final int ic_guide_info_2 = 2131231501;

  public static final int ic_guide_info_3 = 2131231502;

  public static final int ic_guide_info_4 = 2131231503;

  public static final int ic_guide_info_arrow = 2131231504;

  /**
   * Uses practice_channelge as spelled; the four entries are 2131231505 to 2131231508, and
   * grading_1 continues directly at 2131231509.
   */
  public static final int ic_guide_practice_channelge_1 = 2131231505;

  public static final int ic_guide_practice_channelge_2 = 2131231506;

  public static final int ic_guide_practice_channelge_3 = 2131231507;

  public static final int ic_guide_practice_channelge_4 = 2131231508;

  public static final int ic_guide_practice_grading_1 = 2131231509;

  public static final int ic_guide_practice_grading_2 = 2131231510;

  public static final int ic_guide_practice_recent_1 = 2131231511;

  public static final int ic_guide_practice_recent_2 = 2131231512;

  /**
   * Each base name comes just before its _on or _off form: hands 2131231513, hands_on 2131231514,
   * and so on up to right_on at 2131231520.
   */
  public static final int ic_hands_hands = 2131231513;

  public static final int ic_hands_hands_on = 2131231514;

  public static final int ic_hands_left = 2131231515;

  public static final int ic_hands_left_on = 2131231516;

  public static final int ic_hands_rectangle = 2131231517;

  public static final int ic_hands_rectangle_off = 2131231518;

  public static final int ic_hands_right = 2131231519;

  public static final int ic_hands_right_on = 2131231520;

  public static final int ic_keyboard_black_24dp = 2131231522;

  /**
   * The twenty loading frames follow character order, not numeric order: 1, then 10 to 19, then 2,
   * 20, and 3 to 9. So ic_loading_1 is 2131231525, ic_loading_10 is 2131231526, ic_loading_19 is
   * 2131231535 and ic_loading_2 is 2131231536. Adding an index to ic_loading_1 would give frames
   * 1, 10, 11 rather than 1, 2, 3, so each frame has to be referenced by its own field.
   */
  public static final int ic_loading_1 = 2131231525;

  public static final int ic_loading_10 = 2131231526;

  public static final int ic_loading_11 = 2131231527;

  public static final int ic_loading_12 = 2131231528;

  public static final int ic_loading_13 = 2131231529;

  public static final int ic_loading_14 = 2131231530;

  public static final int ic_loading_15 = 2131231531;

  public static final int ic_loading_16 = 2131231532;

  public static final int ic_loading_17 = 2131231533;

  public static final int ic_loading_18 = 2131231534;

  public static final int ic_loading_19 = 2131231535;

  /**
   * Eleven above ic_loading_1, with ic_loading_20 right after it at 2131231537.
   */
  public static final int ic_loading_2 = 2131231536;

  public static final int ic_loading_20 = 2131231537;

  public static final int ic_loading_3 = 2131231538;

  public static final int ic_loading_4 = 2131231539;

  public static final int ic_loading_5 = 2131231540;

  public static final int ic_loading_6 = 2131231541;

  public static final int ic_loading_7 = 2131231542;

  public static final int ic_loading_8 = 2131231543;

  /**
   * Highest of the twenty frames at 2131231544. ic_loading_progress follows at 2131231545 because
   * p sorts after every digit.
   */
  public static final int ic_loading_9 = 2131231544;

  public static final int ic_loading_progress = 2131231545;

  public static final int ic_lock_piano_start = 2131231546;

  public static final int ic_lock_piano_stop = 2131231547;

  /**
   * Four above ic_lock_piano_stop at 2131231547.
   */
  public static final int ic_mtrl_checked_circle = 2131231551;

  public static final int ic_mtrl_chip_checked_black = 2131231552;

  public static final int ic_mtrl_chip_checked_circle = 2131231553;

  public static final int ic_mtrl_chip_close_circle = 2131231554;

  /**
   * Per control the states go off, on, unable by name: 2131231555, 2131231556, 2131231557. The
   * same order holds for the figure and repeat entries.
   */
  public static final int ic_nav_area_off = 2131231555;

  public static final int ic_nav_area_on = 2131231556;

  public static final int ic_nav_area_unable = 2131231557;

  public static final int ic_nav_back_arrow = 2131231558;

  public static final int ic_nav_connect_status_ble = 2131231559;

  public static final int ic_nav_connect_status_none = 2131231560;

  public static final int ic_nav_connect_status_usb = 2131231561;

  public static final int ic_nav_connect_status_voice = 2131231562;

  public static final int ic_nav_doubling_start = 2131231563;

  public static final int ic_nav_doubling_stop = 2131231564;

  public static final int ic_nav_favorite = 2131231565;

  public static final int ic_nav_favorited = 2131231566;

  public static final int ic_nav_figure_off = 2131231567;

  public static final int ic_nav_figure_on = 2131231568;

  public static final int ic_nav_figure_unable = 2131231569;

  /**
   * ic_nav_hand_hands_off through ic_nav_hand_right_off run 2131231570 to 2131231574. ic_nav_hands
   * comes after them at 2131231575 because the underscore (code 95) sorts before s (code 115).
   */
  public static final int ic_nav_hand_hands_off = 2131231570;

  public static final int ic_nav_hand_left = 2131231571;

  public static final int ic_nav_hand_left_off = 2131231572;

  public static final int ic_nav_hand_right = 2131231573;

  public static final int ic_nav_hand_right_off = 2131231574;

  public static final int ic_nav_hands = 2131231575;

  public static final int ic_nav_jianpu = 2131231576;

  public static final int ic_nav_list = 2131231577;

  public static final int ic_nav_listen_start = 2131231578;

  public static final int ic_nav_listen_stop = 2131231579;

  public static final int ic_nav_repeat_off = 2131231580;

  public static final int ic_nav_repeat_on = 2131231581;

  public static final int ic_nav_repeat_unable = 2131231582;

  public static final int ic_nav_restart = 2131231583;

  public static final int ic_nav_set = 2131231584;

  public static final int ic_nav_set_unable = 2131231585;

  /**
   * ic_nav_speed at 2131231586 precedes its _a variants, and ic_nav_speed_unable at 2131231590
   * falls after all three because a sorts before u.
   */
  public static final int ic_nav_speed = 2131231586;

  public static final int ic_nav_speed_a = 2131231587;

  public static final int ic_nav_speed_a_hightlight = 2131231588;

  public static final int ic_nav_speed_a_unable = 2131231589;

  public static final int ic_nav_speed_unable = 2131231590;

  public static final int ic_nav_video = 2131231591;

  public static final int ic_nav_waterfall = 2131231592;

  public static final int ic_nav_wuxianpu = 2131231593;

  public static final int ic_other_dialog_svip_corner = 2131231594;

  /**
   * Uses ic_paino_c_center as spelled. It sorts before every ic_piano_ entry because a precedes i,
   * and 2131231596, between it and ic_piano_black, has no field here.
   */
  public static final int ic_paino_c_center = 2131231595;

  public static final int ic_piano_black = 2131231597;

  public static final int ic_piano_grey_big = 2131231598;

  public static final int ic_piano_grey_small = 2131231599;

  public static final int ic_piano_max_green = 2131231600;

  public static final int ic_piano_max_yellow = 2131231601;

  public static final int ic_piano_min_green = 2131231602;

  public static final int ic_piano_min_yellow = 2131231603;

  public static final int ic_piano_tips_skip = 2131231604;

  public static final int ic_piano_white = 2131231605;

  public static final int ic_play_again_botom = 2131231606;

  public static final int ic_play_again_face = 2131231607;

  /**
   * Spelled as it stands, this takes 2131231609 and sorts ahead of ic_practice_share_wx at
   * 2131231610 because its fifth letter, i, precedes t.
   */
  public static final int ic_pracitice_i_got_it = 2131231609;

  public static final int ic_practice_share_wx = 2131231610;

  public static final int ic_practice_share_wx_circle = 2131231611;

  public static final int ic_practice_start = 2131231612;

  /**
   * Three above ic_practice_start at 2131231612.
   */
  public static final int ic_report_dialog_bg = 2131231615;

  public static final int ic_report_nav_explain = 2131231616;

  public static final int ic_report_nav_score = 2131231617;

  public static final int ic_report_note_all = 2131231618;

  public static final int ic_report_note_black = 2131231619;

  public static final int ic_report_note_green = 2131231620;

  public static final int ic_report_note_red = 2131231621;

  public static final int ic_selection_item_bg = 2131231622;

  public static final int ic_selection_item_hands = 2131231623;

  public static final int ic_selection_item_left = 2131231624;

  public static final int ic_selection_item_right = 2131231625;

  public static final int ic_setting_selected = 2131231626;

  public static final int ic_setting_unselect = 2131231627;

  public static final int ic_try_background = 2131231628;

  public static final int ic_try_class_basic = 2131231629;

  public static final int ic_try_class_follow = 2131231630;

  public static final int ic_try_class_grading = 2131231631;

  public static final int ic_try_class_water = 2131231632;

  public static final int ic_try_item_background_on = 2131231633;

  public static final int ic_try_item_background_un = 2131231634;

  public static final int ic_try_item_free_small = 2131231635;

  public static final int ic_try_item_music = 2131231636;

  public static final int ic_try_item_starts_1 = 2131231637;

  public static final int ic_try_item_starts_2 = 2131231638;

  public static final int ic_try_item_starts_3 = 2131231639;

  public static final int ic_try_leave = 2131231640;

  public static final int ic_try_left_background = 2131231641;

  public static final int ic_try_lock = 2131231642;

  public static final int ic_try_svip = 2131231643;

  public static final int ic_try_vip = 2131231644;

  /**
   * The unsuffixed background is 2131231645 and _1 to _6 follow without a break, so
   * ic_try_vip_background_n equals 2131231645 plus n for n from 1 to 6.
   */
  public static final int ic_try_vip_background = 2131231645;

  public static final int ic_try_vip_background_1 = 2131231646;

  public static final int ic_try_vip_background_2 = 2131231647;

  public static final int ic_try_vip_background_3 = 2131231648;

  public static final int ic_try_vip_background_4 = 2131231649;

  public static final int ic_try_vip_background_5 = 2131231650;

  public static final int ic_try_vip_background_6 = 2131231651;

  public static final int ic_try_vip_btn_gree = 2131231652;

  public static final int ic_try_vip_btn_yello = 2131231653;

  public static final int ic_try_vip_leave = 2131231654;

  public static final int ic_try_vip_red_corner = 2131231655;

  /**
   * doing, finish and prepared take 2131231656 to 2131231658 by the letters d, f and p. Comparing
   * two of these values therefore says nothing about which step comes later.
   */
  public static final int ic_unskill_step_doing = 2131231656;

  public static final int ic_unskill_step_finish = 2131231657;

  public static final int ic_unskill_step_prepared = 2131231658;

  public static final int ic_usb = 2131231659;

  public static final int ic_usb_unable = 2131231660;

  public static final int ic_vector_unskill_light_end = 2131231661;

  public static final int ic_vector_unskill_red_end = 2131231662;

  public static final int ic_vector_unskill_type_hands = 2131231663;

  public static final int ic_vector_unskill_type_left = 2131231664;

  public static final int ic_vector_unskill_type_rhythm = 2131231665;

  public static final int ic_vector_unskill_type_right = 2131231666;

  public static final int ic_vip_pay_bg1 = 2131231667;

  public static final int ic_vip_pay_bg2 = 2131231668;

  public static final int ic_vip_pay_bg3 = 2131231669;

  public static final int ic_vip_pay_bg4 = 2131231670;

  public static final int ic_vip_pay_btn_yellow = 2131231671;

  public static final int ic_vip_pay_coupon_has = 2131231672;

  public static final int ic_vip_pay_huabei = 2131231673;

  public static final int ic_vip_pay_topbar = 2131231674;

  public static final int ic_vip_pay_wechat = 2131231675;

  public static final int ic_vip_pay_zhifubao = 2131231676;

  /**
   * Spelled as it stands, ic_watefall sorts before ic_waterfall because f precedes r; it and its
   * guide take 2131231677 and 2131231678.
   */
  public static final int ic_watefall_class = 2131231677;

  public static final int ic_watefall_class_guide = 2131231678;

  public static final int ic_waterfall_firefly = 2131231679;

  /**
   * Blue frames 1 to 8 run 2131231680 to 2131231687 with no break, so within this colour frame n
   * equals frame 1 plus n minus 1. Single-digit suffixes keep numeric and character order the same
   * here, unlike the loading frames.
   */
  public static final int ic_waterfall_shining_blue_1 = 2131231680;

  public static final int ic_waterfall_shining_blue_2 = 2131231681;

  public static final int ic_waterfall_shining_blue_3 = 2131231682;

  public static final int ic_waterfall_shining_blue_4 = 2131231683;

  public static final int ic_waterfall_shining_blue_5 = 2131231684;

  public static final int ic_waterfall_shining_blue_6 = 2131231685;

  public static final int ic_waterfall_shining_blue_7 = 2131231686;

  public static final int ic_waterfall_shining_blue_8 = 2131231687;

  /**
   * Eight above blue frame 1 (2131231688 against 2131231680), so the same frame number in the
   * other colour is always 8 higher across these two runs.
   */
  public static final int ic_waterfall_shining_yellow_1 = 2131231688;

  public static final int ic_waterfall_shining_yellow_2 = 2131231689;

  public static final int ic_waterfall_shining_yellow_3 = 2131231690;

  public static final int ic_waterfall_shining_yellow_4 = 2131231691;

  public static final int ic_waterfall_shining_yellow_5 = 2131231692;

  public static final int ic_waterfall_shining_yellow_6 = 2131231693;

  public static final int ic_waterfall_shining_yellow_7 = 2131231694;

  public static final int ic_waterfall_shining_yellow_8 = 2131231695;

  /**
   * ic_wf_1 to ic_wf_3 are 2131231696 to 2131231698 and precede ic_wf_audition_play because digits
   * sort before letters.
   */
  public static final int ic_wf_1 = 2131231696;

  public static final int ic_wf_2 = 2131231697;

  public static final int ic_wf_3 = 2131231698;

  public static final int ic_wf_audition_play = 2131231699;

  public static final int ic_wf_audition_stop = 2131231700;

  public static final int ic_wf_chose_fragment_off = 2131231701;

  public static final int ic_wf_chose_fragment_on = 2131231702;

  public static final int ic_wf_chose_mode_audition = 2131231703;

  public static final int ic_wf_chose_mode_challenge = 2131231704;

  public static final int ic_wf_chose_mode_normal = 2131231705;

  public static final int ic_wf_close = 2131231706;

  /**
   * ble, listener, none, usb and voice take 2131231707 to 2131231711; the ic_nav_connect_status
   * set uses the same letter order without listener, so the two sets don't line up by offset.
   */
  public static final int ic_wf_connect_ble = 2131231707;

  public static final int ic_wf_connect_listener = 2131231708;

  public static final int ic_wf_connect_none = 2131231709;

  public static final int ic_wf_connect_usb = 2131231710;

  public static final int ic_wf_connect_voice = 2131231711;

  public static final int ic_wf_end_leave = 2131231712;

  public static final int ic_wf_follow_start = 2131231713;

  public static final int ic_wf_hands_1 = 2131231714;

  public static final int ic_wf_hands_2 = 2131231715;

  public static final int ic_wf_hands_3 = 2131231716;

  public static final int ic_wf_hands_4 = 2131231717;

  public static final int ic_wf_jianpu = 2131231718;

  public static final int ic_wf_keep_laddering = 2131231719;

  public static final int ic_wf_mode_audition = 2131231720;

  public static final int ic_wf_mode_ladder = 2131231721;

  public static final int ic_wf_mode_normal = 2131231722;

  public static final int ic_wf_mode_selection = 2131231723;

  /**
   * This run of five ends with ic_wf_nav_hand_right at 2131231728, and ic_wf_play_last follows at
   * 2131231729.
   */
  public static final int ic_wf_nav_hand_hands = 2131231724;

  public static final int ic_wf_nav_hand_hands_off = 2131231725;

  public static final int ic_wf_nav_hand_left = 2131231726;

  public static final int ic_wf_nav_hand_left_off = 2131231727;

  public static final int ic_wf_nav_hand_right = 2131231728;

  public static final int ic_wf_play_last = 2131231729;

  public static final int ic_wf_play_next = 2131231730;

  public static final int ic_wf_play_pause = 2131231731;

  public static final int ic_wf_play_restart = 2131231732;

  public static final int ic_wf_preend = 2131231733;

  /**
   * Uses rythme as spelled; plain, high_light and unable take 2131231734 to 2131231736.
   */
  public static final int ic_wf_rythme = 2131231734;

  public static final int ic_wf_rythme_high_light = 2131231735;

  public static final int ic_wf_rythme_unable = 2131231736;

  public static final int ic_wf_setting = 2131231737;

  public static final int ic_wf_start_ladder = 2131231738;

  public static final int ic_wf_wuxianpu = 2131231739;

  /**
   * easy is 2131231749, hard 2131231750 and middle 2131231751, in name order, so the values don't
   * rise with difficulty. The run starts ten above ic_wf_wuxianpu at 2131231739.
   */
  public static final int ladder_easygame_diff_bg_easy = 2131231749;

  public static final int ladder_easygame_diff_bg_hard = 2131231750;

  public static final int ladder_easygame_diff_bg_middle = 2131231751;

  /**
   * count_1 to count_3 are 2131231752 to 2131231754, and step_all_finish follows at 2131231755.
   */
  public static final int ladder_ic_unskill_count_1 = 2131231752;

  public static final int ladder_ic_unskill_count_2 = 2131231753;

  public static final int ladder_ic_unskill_count_3 = 2131231754;

  public static final int ladder_ic_unskill_step_all_finish = 2131231755;

  public static final int layer_ai_progress_music = 2131231756;

  /**
   * Nine above layer_ai_progress_music at 2131231756.
   */
  public static final int material_cursor_drawable = 2131231765;

  public static final int material_ic_calendar_black_24dp = 2131231766;

  public static final int material_ic_clear_black_24dp = 2131231767;

  public static final int material_ic_edit_black_24dp = 2131231768;

  /**
   * The arrow entries go left, next, previous, right (2131231769 to 2131231772) by name, not by
   * direction.
   */
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231769;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231770;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231771;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231772;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231773;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231774;

  public static final int mtrl_dialog_background = 2131231775;

  public static final int mtrl_dropdown_arrow = 2131231776;

  public static final int mtrl_ic_arrow_drop_down = 2131231777;

  public static final int mtrl_ic_arrow_drop_up = 2131231778;

  public static final int mtrl_ic_cancel = 2131231779;

  public static final int mtrl_ic_error = 2131231780;

  public static final int mtrl_navigation_bar_item_background = 2131231781;

  public static final int mtrl_popupmenu_background = 2131231782;

  public static final int mtrl_tabs_default_indicator = 2131231784;

  public static final int music_animation_list = 2131231785;

  public static final int navigation_empty_icon = 2131231786;

  public static final int notification_action_background = 2131231787;

  public static final int notification_bg = 2131231788;

  /**
   * Sits between notification_bg and its _normal forms because each shorter name sorts directly
   * before its extensions.
   */
  public static final int notification_bg_low = 2131231789;

  public static final int notification_bg_low_normal = 2131231790;

  public static final int notification_bg_low_pressed = 2131231791;

  public static final int notification_bg_normal = 2131231792;

  public static final int notification_bg_normal_pressed = 2131231793;

  public static final int notification_icon_background = 2131231794;

  /**
   * Two above notification_icon_background at 2131231794.
   */
  public static final int notification_template_icon_bg = 2131231796;

  public static final int notification_template_icon_low_bg = 2131231797;

  public static final int notification_tile_bg = 2131231798;

  /**
   * Follows notification_tile_bg at 2131231798 because the i of notification precedes the y of
   * notify.
   */
  public static final int notify_panel_notification_icon_bg = 2131231799;

  public static final int practice_dialog_report_score_background = 2131231800;

  public static final int progress_webview = 2131231802;

  public static final int selector_ai_process_option_bg = 2131231803;

  /**
   * Six above selector_ai_process_option_bg at 2131231803.
   */
  public static final int shape_ai_sheet_round_black = 2131231809;

  public static final int shape_ai_sheet_round_orange = 2131231810;

  public static final int shape_count_down_indicator = 2131231811;

  public static final int shape_piano_round_green = 2131231812;

  public static final int shape_piano_round_yellow = 2131231813;

  public static final int shape_practice_share_title = 2131231814;

  public static final int shape_round_white_bg = 2131231815;

  public static final int shape_score_loading = 2131231816;

  public static final int shape_score_piano = 2131231817;

  /**
   * doing, finish and prepared take 2131231818 to 2131231820 in the same letter order as the
   * ic_unskill_step entries, 162 values higher.
   */
  public static final int shape_un_skilled_step_indicator_doing = 2131231818;

  public static final int shape_un_skilled_step_indicator_finish = 2131231819;

  public static final int shape_un_skilled_step_indicator_prepared = 2131231820;

  /**
   * 切换器选定背景（灰色）
   */
  public static final int switch_gray_thumb = 2131231821;

  /**
   * 切换器背景（灰色）
   */
  public static final int switch_gray_track = 2131231822;

  /**
   * 切换器选定背景（绿色）
   */
  public static final int switch_green_thumb = 2131231823;

  /**
   * 切换器背景（绿色）
   */
  public static final int switch_green_track = 2131231824;

  /**
   * 切换器选定背景
   */
  public static final int switch_thumb = 2131231825;

  /**
   * 切换器背景
   */
  public static final int switch_track = 2131231826;

  /**
   * One above switch_track at 2131231826.
   */
  public static final int test_custom_background = 2131231827;

  /**
   * Two above test_custom_background at 2131231827.
   */
  public static final int toast_background = 2131231829;

  public static final int tooltip_frame_dark = 2131231830;

  public static final int tooltip_frame_light = 2131231831;

  /**
   * Largest value, 2131231839, eight above tooltip_frame_light at 2131231831 with the values
   * between unnamed. No constant here is zero or negative, so 0 or -1 used as an unset marker can
   * never equal any of them.
   */
  public static final int utils_toast_bg = 2131231839;
}
