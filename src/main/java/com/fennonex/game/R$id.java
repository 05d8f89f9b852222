/*
 * Holds a flat table of public int constants, numbered from 2131296257 up to 2131297727, that
 * other classes read by field name. There are no methods, and the only code that runs is the
 * static initializer. Fields written with an inline value are compile-time constants, so javac
 * copies their numbers into every reader, and reading them never initializes this class. Fields
 * declared bare are blank finals whose single assignment sits in the static block, so they are
 * read at run time and the first such read triggers that block. Adding a bare field therefore
 * needs a matching static-block line, and removing that line breaks compilation.
 */
package com.fennonex.game;

/**
 * Being final with only static members, the class works purely as a namespace: callers write
 * R$id.name and never need an instance. Every member is public static final, so once the class is
 * initialized no value can change.
 */
public final class R$id {
    /**
     * The smallest value in the table is 2131296257. Every other field, inline or static-block, is
     * larger, and the largest, 2131297727, ends the listing.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * The numbers have gaps: BOTTOM_START is 2131296258 and this jumps to 2131296260. No code may
     * derive one field from another by adding an offset, because the skipped value belongs to no
     * field here.
     */
    public static final int CropOverlayView = 2131296260;
    public static final int CropProgressBar = 2131296261;
    public static final int FixedBehind = 2131296263;
    public static final int FixedFront = 2131296264;
    public static final int ImageView_image = 2131296265;
    public static final int InfoLayout = 2131296266;
    /**
     * InfoLayout at 2131296266 and MatchLayout at 2131296268 again differ by two. Neighbours in
     * the listing differ by one only where nothing sorts between them.
     */
    public static final int MatchLayout = 2131296268;
    public static final int NO_DEBUG = 2131296269;
    public static final int SHOW_ALL = 2131296271;
    public static final int SHOW_PATH = 2131296272;
    public static final int SHOW_PROGRESS = 2131296273;
    public static final int Scale = 2131296275;
    public static final int TOP_END = 2131296276;
    public static final int TOP_START = 2131296277;
    public static final int Translate = 2131296278;
    public static final int accelerate = 2131296279;
    public static final int accessibility_action_clickable_span = 2131296280;
    /**
     * This numbered series is ordered by comparing the names as text, not as numbers. _0 is
     * 2131296281 and _1 is 2131296282, then _10 through _19 take 2131296283 through 2131296292
     * before _2 appears.
     */
    public static final int accessibility_custom_action_0 = 2131296281;
    public static final int accessibility_custom_action_1 = 2131296282;
    public static final int accessibility_custom_action_10 = 2131296283;
    public static final int accessibility_custom_action_11 = 2131296284;
    public static final int accessibility_custom_action_12 = 2131296285;
    public static final int accessibility_custom_action_13 = 2131296286;
    public static final int accessibility_custom_action_14 = 2131296287;
    public static final int accessibility_custom_action_15 = 2131296288;
    public static final int accessibility_custom_action_16 = 2131296289;
    public static final int accessibility_custom_action_17 = 2131296290;
    public static final int accessibility_custom_action_18 = 2131296291;
    public static final int accessibility_custom_action_19 = 2131296292;
    /**
     * accessibility_custom_action_2 is 2131296293, twelve above _0 rather than two, because the
     * ten two-digit names starting with 1 sort ahead of it. Computing action_0 + n gives the wrong
     * field for every n from 2 to 31.
     */
    public static final int accessibility_custom_action_2 = 2131296293;
    public static final int accessibility_custom_action_20 = 2131296294;
    public static final int accessibility_custom_action_21 = 2131296295;
    public static final int accessibility_custom_action_22 = 2131296296;
    public static final int accessibility_custom_action_23 = 2131296297;
    public static final int accessibility_custom_action_24 = 2131296298;
    public static final int accessibility_custom_action_25 = 2131296299;
    public static final int accessibility_custom_action_26 = 2131296300;
    public static final int accessibility_custom_action_27 = 2131296301;
    public static final int accessibility_custom_action_28 = 2131296302;
    public static final int accessibility_custom_action_29 = 2131296303;
    /**
     * _3 lands at 2131296304, twenty-three above _0, after the whole _20 to _29 run. The same text
     * ordering shows up a second time here.
     */
    public static final int accessibility_custom_action_3 = 2131296304;
    public static final int accessibility_custom_action_30 = 2131296305;
    public static final int accessibility_custom_action_31 = 2131296306;
    public static final int accessibility_custom_action_4 = 2131296307;
    public static final int accessibility_custom_action_5 = 2131296308;
    public static final int accessibility_custom_action_6 = 2131296309;
    public static final int accessibility_custom_action_7 = 2131296310;
    public static final int accessibility_custom_action_8 = 2131296311;
    /**
     * The series closes at 2131296312, exactly 31 above _0. The 32 names fill one unbroken block
     * of values, even though the order inside it follows the text of the names.
     */
    public static final int accessibility_custom_action_9 = 2131296312;
    public static final int action0 = 2131296313;
    public static final int actionDown = 2131296314;
    public static final int actionDownUp = 2131296315;
    public static final int actionUp = 2131296316;
    public static final int action_bar = 2131296317;
    public static final int action_bar_activity_content = 2131296318;
    public static final int action_bar_container = 2131296319;
    public static final int action_bar_root = 2131296320;
    public static final int action_bar_spinner = 2131296321;
    public static final int action_bar_subtitle = 2131296322;
    public static final int action_bar_title = 2131296323;
    public static final int action_container = 2131296324;
    public static final int action_context_bar = 2131296325;
    public static final int action_divider = 2131296326;
    public static final int action_image = 2131296327;
    public static final int action_menu_divider = 2131296328;
    public static final int action_menu_presenter = 2131296329;
    public static final int action_mode_bar = 2131296330;
    public static final int action_mode_bar_stub = 2131296331;
    public static final int action_mode_close_button = 2131296332;
    public static final int action_text = 2131296333;
    /**
     * actionbar_title is declared bare and receives 2131296335 in the static block, between
     * action_text at 2131296333 and actions at 2131296336. It is not a compile-time constant, so
     * unlike its inline neighbours it cannot serve as a switch case label or an annotation value.
     */
    public static final int actionbar_title;
    public static final int actions = 2131296336;
    public static final int activity_chooser_view_content = 2131296337;
    public static final int add = 2131296338;
    /**
     * add_btn gets 2131296339 in the static block, so it sits exactly between add at 2131296338
     * and adjacent at 2131296340. Inline and static-block fields share one numbering, and which
     * form a field takes says nothing about its value.
     */
    public static final int add_btn;
    public static final int adjacent = 2131296340;
    public static final int aiRoot = 2131296342;
    public static final int aiRootReport = 2131296343;
    public static final int aiWfRoot = 2131296344;
    public static final int album_cover = 2131296345;
    public static final int album_media_count = 2131296346;
    public static final int album_name = 2131296347;
    public static final int alertTitle = 2131296348;
    public static final int aligned = 2131296349;
    public static final int allStates = 2131296351;
    public static final int always = 2131296352;
    public static final int alwaysAllow = 2131296353;
    public static final int alwaysDisallow = 2131296354;
    public static final int androidx_window_activity_scope = 2131296355;
    public static final int animateToEnd = 2131296356;
    public static final int animateToStart = 2131296357;
    /**
     * animator_container is assigned 2131296358 in the static block. That is one above
     * animateToStart at 2131296357 and one below antiClockwise at 2131296359.
     */
    public static final int animator_container;
    public static final int antiClockwise = 2131296359;
    public static final int anticipate = 2131296360;
    public static final int arc = 2131296361;
    public static final int asConfigured = 2131296362;
    /**
     * askHavePiano takes 2131296363 from the static block, one below the inline 2131296364 that
     * async holds just after it.
     */
    public static final int askHavePiano;
    public static final int async = 2131296364;
    /**
     * author gets 2131296365 in the static block, one below authsdk_back_btn at 2131296366. The
     * inline authsdk_ run after it counts up by one to 2131296383.
     */
    public static final int author;
    public static final int authsdk_back_btn = 2131296366;
    public static final int authsdk_checkbox_view = 2131296367;
    public static final int authsdk_iv_loading = 2131296368;
    public static final int authsdk_lly_loading = 2131296369;
    public static final int authsdk_login_view = 2131296370;
    public static final int authsdk_logorl_view = 2131296371;
    public static final int authsdk_nologobg_view = 2131296372;
    public static final int authsdk_number_view = 2131296373;
    public static final int authsdk_privacy_body_view = 2131296374;
    public static final int authsdk_privacy_protocol_view = 2131296375;
    public static final int authsdk_privacy_title_view = 2131296376;
    public static final int authsdk_progressBar = 2131296377;
    public static final int authsdk_protocol_view = 2131296378;
    public static final int authsdk_switch_view = 2131296379;
    public static final int authsdk_title_rl = 2131296380;
    public static final int authsdk_title_tv = 2131296381;
    public static final int authsdk_title_view = 2131296382;
    public static final int authsdk_webview = 2131296383;
    /**
     * auto through autoCompleteToStart hold 2131296384 to 2131296387 in an unbroken run, so the
     * next field, avatar, gets 2131296388.
     */
    public static final int auto = 2131296384;
    public static final int autoComplete = 2131296385;
    public static final int autoCompleteToEnd = 2131296386;
    public static final int autoCompleteToStart = 2131296387;
    /**
     * avatar, back, back_btn and banner are bare and take 2131296388 through 2131296391 in the
     * static block. barrier follows at 2131296393, skipping 2131296392.
     */
    public static final int avatar;
    public static final int back;
    public static final int back_btn;
    public static final int banner;
    public static final int barrier;
    /**
     * baseline, inline at 2131296394, comes right after the static-block barrier. bestChoice then
     * jumps to 2131296397, a gap of three.
     */
    public static final int baseline = 2131296394;
    public static final int bestChoice = 2131296397;
    public static final int bg;
    /**
     * The bg_ fields from bg_content to bg_view are bare and receive 2131296399 through 2131296405
     * in order. The first run-time read of any of them forces the static block to run.
     */
    public static final int bg_content;
    public static final int bg_keyboard;
    public static final int bg_left;
    public static final int bg_model_selected;
    public static final int bg_right;
    public static final int bg_title;
    public static final int bg_view;
    /**
     * blackKeyTitle returns to an inline value, 2131296406, directly after bg_view's 2131296405.
     */
    public static final int blackKeyTitle = 2131296406;
    public static final int blocking = 2131296407;
    public static final int body = 2131296408;
    public static final int bodyBle = 2131296409;
    public static final int bodyMain = 2131296410;
    public static final int bodyUsb = 2131296411;
    public static final int bottom = 2131296412;
    public static final int bottomToTop = 2131296413;
    /**
     * bottom_barrier and bottom_menu take 2131296414 and 2131296415 in the static block. They sit
     * between inline bottomToTop at 2131296413 and bottom_shadow at 2131296416.
     */
    public static final int bottom_barrier;
    public static final int bottom_menu;
    public static final int bottom_shadow = 2131296416;
    public static final int bottom_toolbar = 2131296417;
    public static final int bounce = 2131296418;
    /**
     * bpm_tv is assigned 2131296422 in the static block. bounce above it is 2131296418, so three
     * values are skipped.
     */
    public static final int bpm_tv;
    /**
     * btn starts the largest bare run in this part of the listing. Every btn_ field through
     * btn_volume_title takes a static-block value from 2131296423 to 2131296472.
     */
    public static final int btn;
    public static final int btn_add;
    public static final int btn_all;
    public static final int btn_avatar_edit;
    public static final int btn_back;
    public static final int btn_beat;
    /**
     * btn_black_key is 2131296430, two above btn_beat's 2131296428. Even inside one bare run,
     * consecutive lines need not hold consecutive numbers.
     */
    public static final int btn_black_key;
    public static final int btn_close;
    public static final int btn_connect;
    /**
     * btn_hands_double, btn_hands_left, btn_hands_mode and btn_hands_right take 2131296434 through
     * 2131296437. btn_connect before them is 2131296432, so 2131296433 belongs to no field here.
     */
    public static final int btn_hands_double;
    public static final int btn_hands_left;
    public static final int btn_hands_mode;
    public static final int btn_hands_right;
    public static final int btn_hide_panel;
    public static final int btn_hold;
    public static final int btn_left;
    public static final int btn_loading_back;
    public static final int btn_menu;
    public static final int btn_min;
    public static final int btn_music;
    public static final int btn_music_toggle;
    public static final int btn_next;
    public static final int btn_ok;
    /**
     * btn_open_vip gets 2131296449 after btn_ok's 2131296447, and btn_perform gets 2131296451.
     * These are two more single skips within the run.
     */
    public static final int btn_open_vip;
    public static final int btn_perform;
    public static final int btn_perform_mode;
    public static final int btn_play;
    public static final int btn_practise;
    public static final int btn_restart;
    public static final int btn_retry;
    public static final int btn_right;
    public static final int btn_scan;
    public static final int btn_search;
    public static final int btn_selection_mode;
    public static final int btn_settings;
    public static final int btn_share;
    public static final int btn_show_panel;
    public static final int btn_skip;
    public static final int btn_sound;
    public static final int btn_speed;
    public static final int btn_toggle;
    /**
     * btn_unlock is 2131296469, two above btn_toggle's 2131296467. The run ends three values later
     * at btn_volume_title, 2131296472.
     */
    public static final int btn_unlock;
    public static final int btn_volume;
    public static final int btn_volume_icon;
    public static final int btn_volume_title;
    /**
     * buttonPanel is inline at 2131296473, one above the last bare btn_ value. The two styles
     * interleave within a single ascending sequence.
     */
    public static final int buttonPanel = 2131296473;
    public static final int button_apply = 2131296474;
    public static final int button_back = 2131296475;
    public static final int button_preview = 2131296476;
    /**
     * buy_btn is bare with 2131296477, sandwiched between inline button_preview at 2131296476 and
     * cSettingGuideVideo at 2131296478.
     */
    public static final int buy_btn;
    public static final int cSettingGuideVideo = 2131296478;
    public static final int callMeasure = 2131296480;
    public static final int cancel_action = 2131296481;
    public static final int cancel_button = 2131296482;
    public static final int carryVelocity = 2131296483;
    public static final int center = 2131296484;
    /**
     * centerCGuidance receives 2131296485 at class initialization, between inline center at
     * 2131296484 and centerCrop at 2131296486. Comparing a run-time value against it works, but a
     * switch over these fields must test this one outside the case labels.
     */
    public static final int centerCGuidance;
    public static final int centerCrop = 2131296486;
    public static final int centerInside = 2131296487;
    public static final int chain = 2131296490;
    public static final int chain2 = 2131296491;
    /**
     * champion and chapterSummaryScreen take 2131296493 and 2131296494 from the static block, just
     * before inline check_view at 2131296495.
     */
    public static final int champion;
    public static final int chapterSummaryScreen;
    public static final int check_view = 2131296495;
    public static final int checkbox = 2131296496;
    public static final int checked = 2131296497;
    public static final int chip = 2131296498;
    public static final int chip1 = 2131296499;
    public static final int chip2 = 2131296500;
    public static final int chip3 = 2131296501;
    public static final int chip_group = 2131296502;
    /**
     * chord_key_a through chord_key_g take 2131296503 to 2131296508 with no gaps. The letters skip
     * b, so chord_key_c is only one above chord_key_a, and a lookup by letter offset would land on
     * the wrong field.
     */
    public static final int chord_key_a;
    public static final int chord_key_c;
    public static final int chord_key_d;
    public static final int chord_key_e;
    public static final int chord_key_f;
    public static final int chord_key_g;
    public static final int chronometer = 2131296509;
    public static final int circle_center = 2131296510;
    public static final int clamp = 2131296511;
    public static final int clear_text = 2131296512;
    public static final int clockwise = 2131296515;
    public static final int closest = 2131296516;
    /**
     * code_edit and code_img are 2131296517 and 2131296518. comment is 2131296520, skipping
     * 2131296519, and complete follows at 2131296521.
     */
    public static final int code_edit;
    public static final int code_img;
    public static final int comment;
    public static final int complete;
    public static final int compress = 2131296522;
    /**
     * confirm_button is assigned 2131296523, one below inline constraint at 2131296524.
     */
    public static final int confirm_button;
    public static final int constraint = 2131296524;
    public static final int container = 2131296525;
    /**
     * container_ani through container_list_title hold 2131296526 to 2131296529 in the static
     * block. container_loading breaks the run with an inline 2131296530, and
     * container_model_selected resumes at 2131296531. Among these, only container_loading can
     * appear as a case label.
     */
    public static final int container_ani;
    public static final int container_animator;
    public static final int container_count_down;
    public static final int container_list_title;
    public static final int container_loading = 2131296530;
    public static final int container_model_selected;
    public static final int container_panel;
    public static final int container_pop_hands;
    public static final int container_rating;
    public static final int container_sheet;
    public static final int container_song_info;
    public static final int container_speed;
    public static final int container_user;
    public static final int container_video_panel;
    /**
     * content and the content...Screen fields up to contentIntroScreen hold 2131296540 through
     * 2131296544 via the static block.
     */
    public static final int content;
    public static final int contentDynamicNotesScreen;
    public static final int contentFlowNotesScreen;
    public static final int contentFlowStarScreen;
    public static final int contentIntroScreen;
    /**
     * contentPanel at 2131296545 and contentPracticeScreen at 2131296546 are inline in the middle
     * of the bare content run. The run resumes with contentSingScreen at 2131296547.
     */
    public static final int contentPanel = 2131296545;
    public static final int contentPracticeScreen = 2131296546;
    public static final int contentSingScreen;
    public static final int contentStaticNotesScreen;
    public static final int contentVideoScreen;
    public static final int content_bg;
    public static final int content_container;
    public static final int content_recycle;
    public static final int content_view;
    /**
     * contiguous, at 2131296554, follows the bare content_view at 2131296553 directly.
     */
    public static final int contiguous = 2131296554;
    public static final int continuousVelocity = 2131296555;
    public static final int coordinator = 2131296556;
    public static final int copy = 2131296557;
    public static final int cos = 2131296558;
    public static final int counterclockwise = 2131296560;
    /**
     * courseListScreen at 2131296561 and courseVideoScreen at 2131296563 are bare, while
     * courseSquareScreen between them is inline at 2131296562. The three are consecutive
     * regardless of form.
     */
    public static final int courseListScreen;
    public static final int courseSquareScreen = 2131296562;
    public static final int courseVideoScreen;
    public static final int course_desc;
    public static final int course_learn_count;
    public static final int course_name;
    /**
     * cover, cover_corner and cover_corner_collect take 2131296567 to 2131296569, and inline
     * cropImageView continues at 2131296570.
     */
    public static final int cover;
    public static final int cover_corner;
    public static final int cover_corner_collect;
    public static final int cropImageView = 2131296570;
    public static final int crop_image_menu_crop = 2131296571;
    public static final int crop_image_menu_flip = 2131296572;
    public static final int crop_image_menu_flip_horizontally = 2131296573;
    public static final int crop_image_menu_flip_vertically = 2131296574;
    public static final int crop_image_menu_rotate_left = 2131296575;
    public static final int crop_image_menu_rotate_right = 2131296576;
    public static final int currentState = 2131296577;
    public static final int custom = 2131296578;
    public static final int customPanel = 2131296579;
    public static final int cut = 2131296580;
    public static final int dataBinding = 2131296581;
    public static final int date_picker_actions = 2131296582;
    public static final int decelerate = 2131296584;
    public static final int decelerateAndComplete = 2131296585;
    public static final int decor_content_parent = 2131296586;
    public static final int default_activity_button = 2131296587;
    public static final int deltaRelative = 2131296588;
    /**
     * desc and desc_parent are assigned 2131296590 and 2131296591. Inline design_bottom_sheet
     * follows at 2131296592.
     */
    public static final int desc;
    public static final int desc_parent;
    public static final int design_bottom_sheet = 2131296592;
    public static final int design_menu_item_action_area = 2131296593;
    public static final int design_menu_item_action_area_stub = 2131296594;
    public static final int design_menu_item_text = 2131296595;
    public static final int design_navigation_view = 2131296596;
    public static final int dialogRoot = 2131296597;
    public static final int dialog_button = 2131296598;
    /**
     * disjoint, at 2131296606, is eight above dialog_button's 2131296598. That is the widest jump
     * in this region of the table.
     */
    public static final int disjoint = 2131296606;
    public static final int dragAnticlockwise = 2131296607;
    public static final int dragClockwise = 2131296608;
    public static final int dragDown = 2131296609;
    public static final int dragEnd = 2131296610;
    public static final int dragLeft = 2131296611;
    public static final int dragRight = 2131296612;
    public static final int dragStart = 2131296613;
    public static final int dragUp = 2131296614;
    /**
     * drawer_layout is set to 2131296615 in the static block, between dragUp at 2131296614 and
     * dropdown_menu at 2131296616.
     */
    public static final int drawer_layout;
    public static final int dropdown_menu = 2131296616;
    public static final int easeIn = 2131296617;
    public static final int easeInOut = 2131296618;
    public static final int easeOut = 2131296619;
    public static final int east = 2131296620;
    /**
     * edit, edit_name and edit_name_option take 2131296621 to 2131296623. edit_query resumes
     * inline at 2131296624.
     */
    public static final int edit;
    public static final int edit_name;
    public static final int edit_name_option;
    public static final int edit_query = 2131296624;
    public static final int edit_text_id = 2131296625;
    public static final int elastic = 2131296626;
    /**
     * empty gets 2131296627 from the static block, while its neighbour empty_view is inline at
     * 2131296628.
     */
    public static final int empty;
    public static final int empty_view = 2131296628;
    public static final int empty_view_content = 2131296629;
    public static final int end = 2131296630;
    public static final int endToStart = 2131296631;
    public static final int end_padder = 2131296632;
    public static final int error_msg = 2131296636;
    public static final int expand_activities_button = 2131296638;
    public static final int expanded_menu = 2131296639;
    public static final int fade = 2131296640;
    public static final int fill = 2131296641;
    public static final int filled = 2131296644;
    /**
     * first is assigned 2131296645, between filled at 2131296644 and fitCenter at 2131296646.
     */
    public static final int first;
    public static final int fitCenter = 2131296646;
    public static final int fitXY = 2131296648;
    public static final int fixed = 2131296649;
    public static final int flip = 2131296650;
    public static final int floating = 2131296651;
    public static final int forever = 2131296652;
    public static final int fragment_container_view_tag = 2131296653;
    public static final int frost = 2131296655;
    /**
     * full_screen at 2131296656 and funnyHomeScreen at 2131296657 are bare. funnySongLisScreen
     * stays inline at 2131296658, and funnySongScreen is bare again at 2131296659, so these fields
     * alternate forms while counting up by one.
     */
    public static final int full_screen;
    public static final int funnyHomeScreen;
    public static final int funnySongLisScreen = 2131296658;
    public static final int funnySongScreen;
    public static final int funnySongSearchScreen = 2131296660;
    public static final int game_nav_home_course = 2131296661;
    public static final int game_nav_home_funny = 2131296662;
    public static final int game_nav_home_music = 2131296663;
    public static final int game_nav_home_square = 2131296664;
    public static final int game_navigation_xml = 2131296665;
    public static final int ghost_view = 2131296666;
    public static final int ghost_view_holder = 2131296667;
    public static final int gif = 2131296668;
    public static final int glide_custom_view_target_tag = 2131296669;
    public static final int gone = 2131296670;
    /**
     * group_chord_key at 2131296673 and group_keyboard at 2131296675 are bare, with inline
     * group_divider at 2131296674 between them.
     */
    public static final int group_chord_key;
    public static final int group_divider = 2131296674;
    public static final int group_keyboard;
    public static final int guide_container = 2131296678;
    /**
     * guide_content_stub through guideline take 2131296679 to 2131296683 in the static block,
     * directly after inline guide_container at 2131296678.
     */
    public static final int guide_content_stub;
    public static final int guide_line;
    public static final int guide_stub;
    public static final int guide_view;
    public static final int guideline;
    /**
     * guideline1 and guideline3 are inline at 2131296684 and 2131296686, while guideline2 between
     * them is bare at 2131296685. The series still counts up by one, but only guideline1 and
     * guideline3 can be case labels.
     */
    public static final int guideline1 = 2131296684;
    public static final int guideline2;
    public static final int guideline3 = 2131296686;
    public static final int handRythmTitle = 2131296687;
    /**
     * havePiano, head and header_learn_count take 2131296688 to 2131296690. header_title continues
     * inline at 2131296691.
     */
    public static final int havePiano;
    public static final int head;
    public static final int header_learn_count;
    public static final int header_title = 2131296691;
    public static final int hide_ime_id = 2131296692;
    public static final int hint = 2131296694;
    /**
     * holder is assigned 2131296695, one below inline home at 2131296696.
     */
    public static final int holder;
    public static final int home = 2131296696;
    /**
     * homeScreen at 2131296698 and homeScreen3 at 2131296699 are bare and adjacent. homeScreen3 is
     * only one above homeScreen, so the trailing digit is not an offset.
     */
    public static final int homeScreen;
    public static final int homeScreen3;
    public static final int honorRequest = 2131296700;
    public static final int horizontal_only = 2131296701;
    /**
     * ic_connect_warning gets 2131296702, one below inline ic_guide_info_1 at 2131296703.
     */
    public static final int ic_connect_warning;
    public static final int ic_guide_info_1 = 2131296703;
    public static final int ic_guide_info_2_img = 2131296704;
    public static final int ic_guide_info_3_img = 2131296705;
    public static final int icon;
    public static final int icon_frame = 2131296707;
    public static final int icon_group = 2131296708;
    public static final int icon_wx = 2131296709;
    public static final int icon_wxCircle = 2131296710;
    public static final int ignore = 2131296712;
    public static final int ignoreRequest = 2131296713;
    public static final int image = 2131296714;
    public static final int image_view = 2131296718;
    /**
     * img gets 2131296719, and img_control jumps to 2131296723. img_control through img_skip then
     * count up to 2131296729 in the static block.
     */
    public static final int img;
    public static final int img_control;
    public static final int img_current;
    public static final int img_exit;
    public static final int img_next;
    public static final int img_repeat;
    public static final int img_settings;
    public static final int img_skip;
    public static final int immediateStop = 2131296731;
    public static final int included = 2131296732;
    /**
     * indicator and the info fields hold 2131296733 through 2131296739 in the static block. Inline
     * invisible follows at 2131296740, and bare invite_btn at 2131296741.
     */
    public static final int indicator;
    public static final int info;
    public static final int info_bg;
    public static final int info_corner;
    public static final int info_tips_container;
    public static final int info_tips_img;
    public static final int info_tips_ok;
    public static final int invisible = 2131296740;
    public static final int invite_btn;
    public static final int inward = 2131296742;
    public static final int italic = 2131296743;
    /**
     * item_about_us through item_exit take 2131296744 to 2131296750 in order, so these seven are
     * consecutive. Inline item_touch_helper_previous_elevation follows at 2131296751.
     */
    public static final int item_about_us;
    public static final int item_ble_switch_title;
    public static final int item_code;
    public static final int item_connect_methods;
    public static final int item_connect_settings;
    public static final int item_contact;
    public static final int item_exit;
    public static final int item_touch_helper_previous_elevation = 2131296751;
    /**
     * ivChangeBleMethod and ivChangeIcon take 2131296752 and 2131296753. Inline ivClose continues
     * at 2131296754.
     */
    public static final int ivChangeBleMethod;
    public static final int ivChangeIcon;
    public static final int ivClose = 2131296754;
    public static final int ivContent = 2131296755;
    public static final int ivLeft = 2131296756;
    public static final int ivReadyGo = 2131296757;
    public static final int ivRight = 2131296758;
    public static final int ivScanLoading = 2131296759;
    /**
     * ivType is assigned 2131296760, right after inline ivScanLoading at 2131296759. The iv_ run
     * from iv_avatar to iv_vip_corner then fills 2131296761 to 2131296797 with no gap, 37 fields
     * for 37 values.
     */
    public static final int ivType;
    public static final int iv_avatar;
    public static final int iv_bottom;
    public static final int iv_breath;
    public static final int iv_close;
    public static final int iv_color_lighting;
    public static final int iv_completed;
    public static final int iv_connection;
    public static final int iv_copyright;
    public static final int iv_course_completed;
    public static final int iv_cover;
    public static final int iv_effect;
    public static final int iv_halo;
    public static final int iv_hands_corner;
    /**
     * iv_heart_0 and iv_heart_1 are 2131296774 and 2131296775, so here the suffix does match the
     * offset from iv_heart_0.
     */
    public static final int iv_heart_0;
    public static final int iv_heart_1;
    public static final int iv_lighting;
    public static final int iv_loading_bg;
    /**
     * iv_mode_1 to iv_mode_3 take 2131296778 to 2131296780. For these three, iv_mode_n equals
     * 2131296777 plus n, which holds only because nothing sorts between them.
     */
    public static final int iv_mode_1;
    public static final int iv_mode_2;
    public static final int iv_mode_3;
    public static final int iv_off;
    public static final int iv_on;
    public static final int iv_person;
    public static final int iv_preview;
    public static final int iv_protocol;
    public static final int iv_qrcode;
    public static final int iv_reward;
    public static final int iv_speed;
    public static final int iv_star;
    public static final int iv_star_shine;
    public static final int iv_tips_header;
    public static final int iv_title;
    public static final int iv_title_bg;
    public static final int iv_user_vip;
    public static final int iv_video;
    public static final int iv_vip;
    public static final int iv_vip_corner;
    /**
     * join gets 2131296798, one below inline jumpToEnd at 2131296799.
     */
    public static final int join;
    public static final int jumpToEnd = 2131296799;
    public static final int jumpToStart = 2131296800;
    /**
     * keyboard receives 2131296801 from the static block, between jumpToStart at 2131296800 and
     * labeled at 2131296802.
     */
    public static final int keyboard;
    public static final int labeled = 2131296802;
    public static final int landScapeLine = 2131296803;
    public static final int layout = 2131296804;
    /**
     * layout_loading at 2131296805 and learn_person_count at 2131296806 are bare. They sit between
     * inline layout at 2131296804 and left at 2131296807.
     */
    public static final int layout_loading;
    public static final int learn_person_count;
    public static final int left = 2131296807;
    public static final int leftToRight = 2131296808;
    /**
     * level is 2131296810. Inline line1 and line3 follow at 2131296811 and 2131296812, so line3 is
     * one above line1 and the digits in these names are not offsets.
     */
    public static final int level;
    public static final int line1 = 2131296811;
    public static final int line3 = 2131296812;
    public static final int linear = 2131296813;
    public static final int listMode = 2131296814;
    /**
     * listScreen, at 2131296815, is bare between inline listMode at 2131296814 and list_item at
     * 2131296816.
     */
    public static final int listScreen;
    public static final int list_item = 2131296816;
    /**
     * loading at 2131296817, lock at 2131296820, loginScreen at 2131296821 and the logout fields
     * up to 2131296824 are bare. They are interleaved with inline loading_anim_img at 2131296818
     * and locale at 2131296819.
     */
    public static final int loading;
    public static final int loading_anim_img = 2131296818;
    public static final int locale = 2131296819;
    public static final int lock;
    public static final int loginScreen;
    public static final int logout_sub_title;
    public static final int logout_title;
    public static final int logout_title_group;
    public static final int ltr = 2131296825;
    public static final int mainTabLayout = 2131296826;
    public static final int mainTabViewPager = 2131296827;
    public static final int mainView = 2131296828;
    public static final int masked = 2131296830;
    public static final int match_constraint = 2131296831;
    public static final int match_parent = 2131296832;
    public static final int material_clock_display = 2131296833;
    public static final int material_clock_face = 2131296834;
    public static final int material_clock_hand = 2131296835;
    public static final int material_clock_period_am_button = 2131296836;
    public static final int material_clock_period_pm_button = 2131296837;
    public static final int material_clock_period_toggle = 2131296838;
    public static final int material_hour_text_input = 2131296839;
    public static final int material_hour_tv = 2131296840;
    public static final int material_label = 2131296841;
    public static final int material_minute_text_input = 2131296842;
    public static final int material_minute_tv = 2131296843;
    public static final int material_textinput_timepicker = 2131296844;
    public static final int material_timepicker_cancel_button = 2131296845;
    public static final int material_timepicker_container = 2131296846;
    public static final int material_timepicker_edit_text = 2131296847;
    public static final int material_timepicker_mode_button = 2131296848;
    public static final int material_timepicker_ok_button = 2131296849;
    public static final int material_timepicker_view = 2131296850;
    public static final int material_value_index = 2131296851;
    public static final int measureViewLadder = 2131296852;
    public static final int measureViewMain = 2131296853;
    public static final int measureViewWf = 2131296854;
    public static final int media_actions = 2131296855;
    /**
     * media_seek_bar through media_tv2 take 2131296856 to 2131296860. They surround inline
     * media_thumbnail at 2131296858.
     */
    public static final int media_seek_bar;
    public static final int media_seek_bar_bg;
    public static final int media_thumbnail = 2131296858;
    public static final int media_tv;
    public static final int media_tv2;
    /**
     * menu, menu_container and menu_shadow take 2131296861 to 2131296863, just below inline
     * message at 2131296864.
     */
    public static final int menu;
    public static final int menu_container;
    public static final int menu_shadow;
    public static final int message = 2131296864;
    public static final int middle = 2131296865;
    /**
     * midi_seek_bar to midi_tv2 take 2131296866 to 2131296869, and mine_bg and mine_include
     * continue at 2131296870 and 2131296871.
     */
    public static final int midi_seek_bar;
    public static final int midi_seek_bar_bg;
    public static final int midi_tv;
    public static final int midi_tv2;
    public static final int mine_bg;
    public static final int mine_include;
    public static final int mini = 2131296872;
    public static final int mirror = 2131296873;
    public static final int month_grid = 2131296874;
    public static final int month_navigation_bar = 2131296875;
    public static final int month_navigation_fragment_toggle = 2131296876;
    public static final int month_navigation_next = 2131296877;
    public static final int month_navigation_previous = 2131296878;
    public static final int month_title = 2131296879;
    /**
     * more_btn gets 2131296880, between inline month_title at 2131296879 and motion_base at
     * 2131296881.
     */
    public static final int more_btn;
    public static final int motion_base = 2131296881;
    public static final int mtrl_anchor_parent = 2131296882;
    public static final int mtrl_calendar_day_selector_frame = 2131296883;
    public static final int mtrl_calendar_days_of_week = 2131296884;
    public static final int mtrl_calendar_frame = 2131296885;
    public static final int mtrl_calendar_main_pane = 2131296886;
    public static final int mtrl_calendar_months = 2131296887;
    public static final int mtrl_calendar_selection_frame = 2131296888;
    public static final int mtrl_calendar_text_input_frame = 2131296889;
    public static final int mtrl_calendar_year_selector_frame = 2131296890;
    public static final int mtrl_card_checked_layer_id = 2131296891;
    public static final int mtrl_child_content_container = 2131296892;
    public static final int mtrl_internal_children_alpha_tag = 2131296893;
    public static final int mtrl_motion_snapshot_view = 2131296894;
    public static final int mtrl_picker_fullscreen = 2131296895;
    public static final int mtrl_picker_header = 2131296896;
    public static final int mtrl_picker_header_selection_text = 2131296897;
    public static final int mtrl_picker_header_title_and_selection = 2131296898;
    public static final int mtrl_picker_header_toggle = 2131296899;
    public static final int mtrl_picker_text_input_date = 2131296900;
    public static final int mtrl_picker_text_input_range_end = 2131296901;
    public static final int mtrl_picker_text_input_range_start = 2131296902;
    public static final int mtrl_picker_title_text = 2131296903;
    public static final int mtrl_view_tag_bottom_padding = 2131296904;
    public static final int multiply = 2131296905;
    /**
     * musicHomeScreenV3 at 2131296906 and name at 2131296907 are assigned in the static block,
     * after inline multiply at 2131296905.
     */
    public static final int musicHomeScreenV3;
    public static final int name;
    /**
     * nav_child_fragment at 2131296908, nav_host_fragment at 2131296910 and
     * nav_host_fragment_container at 2131296911 are bare. nav_controller_view_tag, at 2131296909
     * between them, is inline.
     */
    public static final int nav_child_fragment;
    public static final int nav_controller_view_tag = 2131296909;
    public static final int nav_host_fragment;
    public static final int nav_host_fragment_container;
    public static final int navigation_bar_item_active_indicator_view = 2131296912;
    public static final int navigation_bar_item_icon_container = 2131296913;
    public static final int navigation_bar_item_icon_view = 2131296914;
    public static final int navigation_bar_item_labels_group = 2131296915;
    public static final int navigation_bar_item_large_label_view = 2131296916;
    public static final int navigation_bar_item_small_label_view = 2131296917;
    public static final int navigation_header_container = 2131296918;
    public static final int netLoading = 2131296919;
    public static final int never = 2131296920;
    public static final int neverCompleteToEnd = 2131296921;
    public static final int neverCompleteToStart = 2131296922;
    /**
     * next is bare at 2131296923, but next_btn right below it is inline at 2131296924. nick_name
     * is bare again at 2131296925.
     */
    public static final int next;
    public static final int next_btn = 2131296924;
    public static final int nick_name;
    public static final int noState = 2131296927;
    public static final int none = 2131296928;
    public static final int normal = 2131296929;
    public static final int north = 2131296930;
    public static final int notification_background = 2131296931;
    public static final int notification_main_column = 2131296932;
    public static final int notification_main_column_container = 2131296933;
    public static final int notify1 = 2131296934;
    public static final int off = 2131296935;
    public static final int on = 2131296936;
    public static final int onAttachStateChangeListener = 2131296937;
    public static final int onDateChanged = 2131296938;
    public static final int onTouch = 2131296940;
    /**
     * openVipScreen at 2131296941 and origin_price at 2131296942 are bare, following inline
     * onTouch at 2131296940.
     */
    public static final int openVipScreen;
    public static final int origin_price;
    public static final int original = 2131296943;
    public static final int originalLayout = 2131296944;
    public static final int outline = 2131296945;
    public static final int outward = 2131296946;
    public static final int oval = 2131296947;
    public static final int overshoot = 2131296948;
    public static final int packed = 2131296949;
    /**
     * pag_view gets 2131296950, between inline packed at 2131296949 and pager at 2131296951.
     * panel_bottom and panel_top follow at 2131296952 and 2131296953.
     */
    public static final int pag_view;
    public static final int pager = 2131296951;
    public static final int panel_bottom;
    public static final int panel_top;
    public static final int parallax = 2131296954;
    public static final int parent = 2131296955;
    public static final int parentHand = 2131296956;
    public static final int parentHandTxt = 2131296957;
    public static final int parentPanel = 2131296958;
    public static final int parentRelative = 2131296959;
    public static final int parent_matrix = 2131296960;
    public static final int password_toggle = 2131296961;
    public static final int path = 2131296962;
    public static final int pathRelative = 2131296963;
    /**
     * pay1Img to pay3Text run from 2131296964 to 2131296969 in image-then-text pairs. For N from 1
     * to 3, payNText is payNImg plus one and payNImg steps by two, so pay3Img is 2131296964 + 2 *
     * 2 = 2131296968.
     */
    public static final int pay1Img = 2131296964;
    public static final int pay1Text = 2131296965;
    public static final int pay2Img = 2131296966;
    public static final int pay2Text = 2131296967;
    public static final int pay3Img = 2131296968;
    public static final int pay3Text = 2131296969;
    public static final int percent = 2131296971;
    /**
     * performPractiseScreen through personalScreen take 2131296972 to 2131296975. The phone_
     * fields continue without a gap at 2131296976 to 2131296979.
     */
    public static final int performPractiseScreen;
    public static final int personalInfoCollectList;
    public static final int personalInfoShareList;
    public static final int personalScreen;
    public static final int phone_code_edit;
    public static final int phone_login_btn;
    public static final int phone_phone_edit;
    public static final int phone_send_btn;
    public static final int pianoView = 2131296980;
    public static final int pin = 2131296981;
    public static final int playLoading = 2131296982;
    public static final int pns_nav_return = 2131296983;
    public static final int pns_nav_title = 2131296984;
    public static final int pns_optional_layer_container = 2131296985;
    public static final int pns_protocol_checkbox = 2131296986;
    public static final int pns_protocol_textview = 2131296987;
    /**
     * podium, podium_line and podium_line2 hold 2131296988 to 2131296990 in the static block,
     * after inline pns_protocol_textview at 2131296987.
     */
    public static final int podium;
    public static final int podium_line;
    public static final int podium_line2;
    public static final int portraitLine = 2131296992;
    public static final int position = 2131296993;
    public static final int postLayout = 2131296994;
    /**
     * practiseMusicListScreen gets 2131296995, between inline postLayout at 2131296994 and
     * preferences_detail at 2131296996.
     */
    public static final int practiseMusicListScreen;
    public static final int preferences_detail = 2131296996;
    public static final int preferences_header = 2131296997;
    public static final int preferences_sliding_pane_layout = 2131296998;
    /**
     * The eight preview_ fields take 2131296999 through 2131297006 in order. progress follows at
     * 2131297007, then inline progress_bar at 2131297008.
     */
    public static final int preview_btn_back;
    public static final int preview_btn_unlock;
    public static final int preview_layout;
    public static final int preview_recycler_view;
    public static final int preview_title;
    public static final int preview_view_bg;
    public static final int preview_view_bg_bottom;
    public static final int preview_view_bg_top;
    public static final int progress;
    public static final int progress_bar = 2131297008;
    public static final int progress_circular = 2131297009;
    public static final int progress_horizontal = 2131297010;
    /**
     * protocol is assigned 2131297011, one above inline progress_horizontal at 2131297010.
     */
    public static final int protocol;
    public static final int qrcode = 2131297013;
    public static final int radio = 2131297014;
    /**
     * rankScreen at 2131297015 and rank_index at 2131297016 are bare, and rank_list is inline at
     * 2131297017. rank_recycler and rating_bar resume bare at 2131297018 and 2131297019.
     */
    public static final int rankScreen;
    public static final int rank_index;
    public static final int rank_list = 2131297017;
    public static final int rank_recycler;
    public static final int rating_bar;
    public static final int recommend_recycler;
    public static final int rectangle = 2131297022;
    public static final int rectangles = 2131297023;
    /**
     * recycler_view is bare at 2131297024, while recyclerview, which differs only by the
     * underscore, is inline at 2131297025. They are distinct fields with distinct values, so
     * swapping one for the other changes the number a caller gets.
     */
    public static final int recycler_view;
    public static final int recyclerview = 2131297025;
    public static final int repeat = 2131297026;
    public static final int repeatTitle = 2131297027;
    public static final int report_drawn = 2131297028;
    /**
     * The retry_ group mixes forms: retry at 2131297029 and retry_btn at 2131297030 are bare, and
     * retry_button at 2131297031 is inline. retry_img to retry_title resume bare at 2131297032 to
     * 2131297034.
     */
    public static final int retry;
    public static final int retry_btn;
    public static final int retry_button = 2131297031;
    public static final int retry_img;
    public static final int retry_text;
    public static final int retry_title;
    public static final int reverseSawtooth = 2131297035;
    /**
     * rewardScreen gets 2131297036, between inline reverseSawtooth at 2131297035 and right at
     * 2131297037.
     */
    public static final int rewardScreen;
    public static final int right = 2131297037;
    public static final int rightToLeft = 2131297038;
    public static final int right_icon = 2131297039;
    public static final int right_side = 2131297040;
    public static final int root = 2131297042;
    public static final int rootBackground = 2131297043;
    public static final int rootEnd = 2131297044;
    public static final int rootLayout = 2131297045;
    public static final int rootVipHint = 2131297046;
    public static final int rounded = 2131297047;
    public static final int row_index_key = 2131297048;
    public static final int rtl = 2131297049;
    public static final int rvScan = 2131297050;
    /**
     * sale_price takes 2131297051, right after inline rvScan at 2131297050.
     */
    public static final int sale_price;
    public static final int save_non_transition_alpha = 2131297052;
    public static final int save_overlay_view = 2131297053;
    public static final int sawtooth = 2131297054;
    public static final int scale = 2131297055;
    /**
     * score and score_title are 2131297056 and 2131297057, followed by inline screen at
     * 2131297058.
     */
    public static final int score;
    public static final int score_title;
    public static final int screen = 2131297058;
    /**
     * screenAboutUs at 2131297059 and screenInviteMember at 2131297061 are bare, with inline
     * screenInviteCode at 2131297060 between them. scroll continues at 2131297062.
     */
    public static final int screenAboutUs;
    public static final int screenInviteCode = 2131297060;
    public static final int screenInviteMember;
    public static final int scroll;
    public static final int scrollIndicatorDown = 2131297063;
    public static final int scrollIndicatorUp = 2131297064;
    public static final int scrollView = 2131297065;
    /**
     * scroll_content gets 2131297066, between inline scrollView at 2131297065 and scrollable at
     * 2131297067.
     */
    public static final int scroll_content;
    public static final int scrollable = 2131297067;
    public static final int search_badge = 2131297068;
    public static final int search_bar = 2131297069;
    public static final int search_button = 2131297070;
    public static final int search_close_btn = 2131297071;
    public static final int search_edit_frame = 2131297072;
    public static final int search_go_btn = 2131297073;
    public static final int search_mag_icon = 2131297074;
    public static final int search_plate = 2131297075;
    public static final int search_src_text = 2131297076;
    public static final int search_voice_btn = 2131297077;
    /**
     * second, seek_bar and seek_bar_song take 2131297078 to 2131297080. Inline seekbar follows at
     * 2131297081 and is a separate field from seek_bar.
     */
    public static final int second;
    public static final int seek_bar;
    public static final int seek_bar_song;
    public static final int seekbar = 2131297081;
    public static final int seekbar_value = 2131297082;
    public static final int select_dialog_listview = 2131297083;
    public static final int selected = 2131297084;
    public static final int selected_album = 2131297085;
    public static final int selection_type = 2131297086;
    /**
     * shadow and shadow2 are 2131297087 and 2131297088. sheet_bg, sheet_player_container and shine
     * later take 2131297091 to 2131297093.
     */
    public static final int shadow;
    public static final int shadow2;
    public static final int sharedValueSet = 2131297089;
    public static final int sharedValueUnset = 2131297090;
    public static final int sheet_bg;
    public static final int sheet_player_container;
    public static final int shine;
    public static final int shortcut = 2131297094;
    public static final int sin = 2131297098;
    public static final int size = 2131297099;
    public static final int skipped = 2131297101;
    public static final int slide = 2131297102;
    public static final int snackbar_action = 2131297103;
    public static final int snackbar_text = 2131297104;
    /**
     * songLearnScreen to song_cover fill 2131297107 to 2131297110, and inline south resumes at
     * 2131297111.
     */
    public static final int songLearnScreen;
    public static final int songListV2Screen;
    public static final int songSearchScreen;
    public static final int song_cover;
    public static final int south = 2131297111;
    public static final int spacer = 2131297112;
    public static final int special_effects_controller_view_tag = 2131297113;
    public static final int spinner = 2131297114;
    public static final int splashScreen = 2131297115;
    public static final int spline = 2131297116;
    public static final int split_action_bar = 2131297117;
    public static final int spread = 2131297118;
    public static final int spread_inside = 2131297119;
    public static final int spring = 2131297120;
    public static final int square = 2131297121;
    public static final int src_atop = 2131297122;
    public static final int src_in = 2131297123;
    public static final int src_over = 2131297124;
    public static final int srl_tag = 2131297125;
    public static final int standard = 2131297126;
    public static final int start = 2131297127;
    public static final int startHorizontal = 2131297128;
    public static final int startToEnd = 2131297129;
    public static final int startVertical = 2131297130;
    public static final int staticLayout = 2131297131;
    public static final int staticPostLayout = 2131297132;
    public static final int status_bar_latest_event_content = 2131297133;
    public static final int step_recycler_view = 2131297134;
    public static final int stop = 2131297135;
    public static final int stretch = 2131297136;
    /**
     * stub_speed_guide gets 2131297138, two above inline stretch at 2131297136.
     */
    public static final int stub_speed_guide;
    /**
     * sub1 to sub6 run from 2131297139 to 2131297144, so subN is 2131297138 plus N. For example,
     * sub4 = 2131297138 + 4 = 2131297142.
     */
    public static final int sub1 = 2131297139;
    public static final int sub2 = 2131297140;
    public static final int sub3 = 2131297141;
    public static final int sub4 = 2131297142;
    public static final int sub5 = 2131297143;
    public static final int sub6 = 2131297144;
    public static final int subListScreen = 2131297145;
    /**
     * subListScreen2 is bare at 2131297146, while subListScreen above it is inline at 2131297145.
     */
    public static final int subListScreen2;
    public static final int submenuarrow = 2131297147;
    public static final int submit = 2131297148;
    public static final int submit_area = 2131297149;
    /**
     * summary_icon gets 2131297150, one above inline submit_area at 2131297149.
     */
    public static final int summary_icon;
    public static final int swipe_refresh_layout = 2131297152;
    public static final int switchWidget = 2131297153;
    public static final int tabMode = 2131297154;
    public static final int tab_btn = 2131297155;
    /**
     * tab_course to tab_square take 2131297156 to 2131297160, between inline tab_btn at 2131297155
     * and tablayout at 2131297161. tablayout and tab_layout are different fields.
     */
    public static final int tab_course;
    public static final int tab_layout;
    public static final int tab_layout_tempo;
    public static final int tab_music;
    public static final int tab_square;
    public static final int tablayout = 2131297161;
    public static final int tag_accessibility_actions = 2131297162;
    public static final int tag_accessibility_clickable_spans = 2131297163;
    public static final int tag_accessibility_heading = 2131297164;
    public static final int tag_accessibility_pane_title = 2131297165;
    /**
     * tag_difficult is the only bare tag_ field. It is assigned 2131297166, between the inline
     * tag_ values 2131297165 and 2131297167.
     */
    public static final int tag_difficult;
    public static final int tag_on_apply_window_listener = 2131297167;
    public static final int tag_on_receive_content_listener = 2131297168;
    public static final int tag_on_receive_content_mime_types = 2131297169;
    public static final int tag_screen_reader_focusable = 2131297170;
    public static final int tag_state_description = 2131297171;
    public static final int tag_transition_group = 2131297172;
    public static final int tag_unhandled_key_event_manager = 2131297173;
    public static final int tag_unhandled_key_listeners = 2131297174;
    public static final int tag_window_insets_animation_callback = 2131297175;
    public static final int test_checkbox_android_button_tint = 2131297176;
    public static final int test_checkbox_app_button_tint = 2131297177;
    public static final int test_radiobutton_android_button_tint = 2131297178;
    public static final int test_radiobutton_app_button_tint = 2131297179;
    public static final int text = 2131297180;
    public static final int text2 = 2131297181;
    public static final int textSpacerNoButtons = 2131297183;
    public static final int textSpacerNoTitle = 2131297184;
    public static final int textView = 2131297187;
    public static final int textWatcher = 2131297188;
    public static final int text_desc = 2131297190;
    public static final int text_input_end_icon = 2131297191;
    public static final int text_input_error_icon = 2131297192;
    public static final int text_input_start_icon = 2131297193;
    public static final int textinput_counter = 2131297195;
    public static final int textinput_error = 2131297196;
    public static final int textinput_helper_text = 2131297197;
    public static final int textinput_placeholder = 2131297198;
    public static final int textinput_prefix_text = 2131297199;
    public static final int textinput_suffix_text = 2131297200;
    /**
     * third, time, tips_scroll_container, title and title1 take 2131297201 to 2131297205 from the
     * static block. Inline titleDividerNoCustom, at 2131297206, sits between title1 and
     * title_account.
     */
    public static final int third;
    public static final int time;
    public static final int tips_scroll_container;
    public static final int title;
    public static final int title1;
    public static final int titleDividerNoCustom = 2131297206;
    /**
     * title_account, title_bg and title_id hold 2131297207 to 2131297209. toCourse to toolbar then
     * take 2131297211 to 2131297214, after inline title_template at 2131297210.
     */
    public static final int title_account;
    public static final int title_bg;
    public static final int title_id;
    public static final int title_template = 2131297210;
    public static final int toCourse;
    public static final int toggle;
    public static final int toggle_keyboard_mode;
    public static final int toolbar;
    public static final int top = 2131297215;
    public static final int topPanel = 2131297216;
    public static final int topToBottom = 2131297217;
    public static final int top_toolbar = 2131297218;
    public static final int touch_outside = 2131297219;
    public static final int transition_current_scene = 2131297222;
    public static final int transition_layout_save = 2131297223;
    public static final int transition_position = 2131297224;
    public static final int transition_scene_layoutid_cache = 2131297225;
    public static final int transition_transform = 2131297226;
    public static final int triangle = 2131297227;
    public static final int tvBle = 2131297228;
    public static final int tvCancel = 2131297229;
    public static final int tvConfirm = 2131297230;
    public static final int tvConnect = 2131297231;
    public static final int tvHands = 2131297232;
    public static final int tvKnowPlay = 2131297233;
    public static final int tvLeftHand = 2131297234;
    public static final int tvLoopTips = 2131297235;
    public static final int tvOpen = 2131297236;
    public static final int tvRightHand = 2131297238;
    public static final int tvStartPlay = 2131297239;
    public static final int tvTips = 2131297240;
    /**
     * tv_account at 2131297241 is bare and tv_author at 2131297242 is inline. The bare run resumes
     * with tv_black_key at 2131297243.
     */
    public static final int tv_account;
    public static final int tv_author = 2131297242;
    public static final int tv_black_key;
    public static final int tv_black_key_desc;
    public static final int tv_bpm;
    public static final int tv_connect;
    public static final int tv_connect_warning;
    public static final int tv_copyright;
    public static final int tv_count_down;
    public static final int tv_count_down_desc;
    public static final int tv_desc;
    public static final int tv_duration;
    public static final int tv_empty;
    public static final int tv_empty_desc;
    public static final int tv_hands_mode;
    public static final int tv_helps;
    public static final int tv_hold;
    public static final int tv_hold_desc;
    public static final int tv_id;
    public static final int tv_index;
    public static final int tv_info;
    public static final int tv_info_2;
    public static final int tv_loading_content;
    public static final int tv_lyric;
    public static final int tv_name;
    public static final int tv_note_tips;
    public static final int tv_perform;
    public static final int tv_perform_mode;
    /**
     * tv_pos is inline at 2131297269 in the middle of the bare tv_ run, with tv_perform_mode at
     * 2131297268 before it and tv_practise at 2131297270 after it. Among the tv_ fields, only
     * tv_author and tv_pos are compile-time constants.
     */
    public static final int tv_pos = 2131297269;
    public static final int tv_practise;
    public static final int tv_progress;
    public static final int tv_protocol;
    public static final int tv_right;
    public static final int tv_selection_mode;
    public static final int tv_settings;
    public static final int tv_share;
    public static final int tv_share_desc;
    public static final int tv_size;
    public static final int tv_song;
    public static final int tv_song_name;
    public static final int tv_song_score;
    public static final int tv_song_score_desc;
    public static final int tv_speed;
    public static final int tv_speed_indicator;
    public static final int tv_summary;
    public static final int tv_tag;
    public static final int tv_tag_2;
    public static final int tv_tips;
    public static final int tv_title;
    public static final int tv_title_author;
    public static final int tv_title_name;
    public static final int tv_title_rank;
    public static final int tv_user_name;
    public static final int tv_user_vip_state;
    /**
     * tv_welcome ends the tv_ run at 2131297295, and inline unchecked follows at 2131297296.
     */
    public static final int tv_welcome;
    public static final int unchecked = 2131297296;
    public static final int uniform = 2131297297;
    public static final int unlabeled = 2131297298;
    public static final int up = 2131297299;
    /**
     * user_1 to user_3 take 2131297301 to 2131297303, so for these three user_N is 2131297300 plus
     * N.
     */
    public static final int user_1;
    public static final int user_2;
    public static final int user_3;
    public static final int utvBottomIconView = 2131297304;
    public static final int utvLeftIconView = 2131297305;
    public static final int utvRightIconView = 2131297306;
    public static final int utvTopIconView = 2131297307;
    public static final int vAdjustSpeedBtn = 2131297308;
    public static final int vAdjustSpeedLine = 2131297309;
    public static final int vAdjustSpeedView = 2131297310;
    public static final int vBackground = 2131297311;
    /**
     * vBg is bare at 2131297312, while vBg2 next to it is inline at 2131297313.
     */
    public static final int vBg;
    public static final int vBg2 = 2131297313;
    public static final int vBody = 2131297314;
    public static final int vBottomLayout = 2131297315;
    /**
     * vBottomLayout2 gets 2131297316 from the static block, one above inline vBottomLayout at
     * 2131297315.
     */
    public static final int vBottomLayout2;
    public static final int vBtn = 2131297317;
    public static final int vBtn1 = 2131297318;
    public static final int vBtn2 = 2131297319;
    public static final int vBtn3 = 2131297320;
    public static final int vBtn4 = 2131297321;
    /**
     * vBtnBack at 2131297322 and vBtnClose at 2131297324 are bare. They alternate with inline
     * vBtnCancel at 2131297323 and vBtnConfirm at 2131297325.
     */
    public static final int vBtnBack;
    public static final int vBtnCancel = 2131297323;
    public static final int vBtnClose;
    public static final int vBtnConfirm = 2131297325;
    public static final int vBtnLayout = 2131297326;
    public static final int vBtnLeft = 2131297327;
    public static final int vBtnLeftText1 = 2131297328;
    public static final int vBtnLeftText2 = 2131297329;
    public static final int vBtnLeftText3 = 2131297330;
    public static final int vBtnNext = 2131297331;
    public static final int vBtnPayNow = 2131297332;
    public static final int vBtnRight = 2131297333;
    public static final int vBtnRightText1 = 2131297334;
    public static final int vBtnRightText2 = 2131297335;
    public static final int vBtnRightText3 = 2131297336;
    public static final int vCancelaa = 2131297337;
    /**
     * vCenterFingerImg through vCenterVoiceImg take 2131297338 to 2131297341. The next listed
     * field, vCl_adjust_speed_tips_layout, holds 2131297349 rather than 2131297342.
     */
    public static final int vCenterFingerImg;
    public static final int vCenterFingerOk;
    public static final int vCenterTitle;
    public static final int vCenterVoiceImg;
    /**
     * The five vCl_ fields hold 2131297349 to 2131297353, yet the vCl fields listed after them
     * start lower, at 2131297342. This is consistent with character-code order, where an uppercase
     * letter comes before the underscore, so listing order and value order differ here and no code
     * should assume a later line has a larger value.
     */
    public static final int vCl_adjust_speed_tips_layout = 2131297349;
    public static final int vCl_main_top_bar = 2131297350;
    public static final int vCl_play_again_container = 2131297351;
    public static final int vCl_setting_tips = 2131297352;
    public static final int vCl_vip_container = 2131297353;
    /**
     * vClBody opens the lower block at 2131297342, and vClWaterfall closes it at 2131297348. All
     * seven values are smaller than those of the vCl_ fields listed above them.
     */
    public static final int vClBody = 2131297342;
    public static final int vClContainer = 2131297343;
    public static final int vClMainSelectionRootView = 2131297344;
    public static final int vClRoot = 2131297345;
    public static final int vClSetting = 2131297346;
    public static final int vClTopBar = 2131297347;
    public static final int vClWaterfall = 2131297348;
    /**
     * vClose, at 2131297354, picks up right after the largest vCl_ value, 2131297353.
     */
    public static final int vClose = 2131297354;
    public static final int vClose2 = 2131297355;
    public static final int vConfirm = 2131297356;
    public static final int vConnectBle = 2131297357;
    public static final int vConnectUsb = 2131297358;
    public static final int vContainer = 2131297359;
    public static final int vCountDownBar = 2131297360;
    /**
     * vCountProgress is assigned 2131297361, between inline vCountDownBar at 2131297360 and
     * vCoutDownMask at 2131297362.
     */
    public static final int vCountProgress;
    public static final int vCoutDownMask = 2131297362;
    public static final int vCuntDownIndicator = 2131297363;
    public static final int vDebugStatus1 = 2131297364;
    public static final int vDebugStatus2 = 2131297365;
    public static final int vDebugStatus3 = 2131297366;
    public static final int vDebugStatus4 = 2131297367;
    public static final int vDesc = 2131297368;
    public static final int vDescription = 2131297369;
    public static final int vDialogWfHandText = 2131297370;
    public static final int vDivideLine = 2131297371;
    public static final int vDivideLineLeft = 2131297372;
    public static final int vDivideLineRight = 2131297373;
    public static final int vEditText = 2131297374;
    public static final int vEnd = 2131297375;
    /**
     * The vFenQi fields come in triples, a base followed by its _1 and _2 entries, so each base is
     * three above the previous one. For example, vFenQi3 = 2131297376 + 2 * 3 = 2131297382.
     */
    public static final int vFenQi1 = 2131297376;
    public static final int vFenQi1_1 = 2131297377;
    public static final int vFenQi1_2 = 2131297378;
    public static final int vFenQi2 = 2131297379;
    public static final int vFenQi2_1 = 2131297380;
    public static final int vFenQi2_2 = 2131297381;
    public static final int vFenQi3 = 2131297382;
    public static final int vFenQi3_1 = 2131297383;
    public static final int vFenQi3_2 = 2131297384;
    public static final int vFinger = 2131297385;
    public static final int vFlowers = 2131297386;
    public static final int vFollowButton = 2131297387;
    public static final int vFreeButton = 2131297388;
    public static final int vFreeButtonLayout = 2131297389;
    public static final int vGood = 2131297390;
    public static final int vGoodFinish = 2131297391;
    /**
     * vGuideLine, vHave, vHaveImg and vImagLogo take 2131297392 to 2131297395, following inline
     * vGoodFinish at 2131297391.
     */
    public static final int vGuideLine;
    public static final int vHave;
    public static final int vHaveImg;
    public static final int vImagLogo;
    public static final int vImage = 2131297396;
    /**
     * vImageUsb, at 2131297397, is bare between inline vImage at 2131297396 and bare vImg at
     * 2131297398. vImg1 follows at 2131297399.
     */
    public static final int vImageUsb;
    public static final int vImg;
    public static final int vImg1;
    public static final int vImgAudition = 2131297400;
    public static final int vImgAvatar = 2131297401;
    /**
     * vImgBuyVip at 2131297402 and vImgClose at 2131297403 are bare. They sit between inline
     * vImgAvatar at 2131297401 and vImgCollection at 2131297404.
     */
    public static final int vImgBuyVip;
    public static final int vImgClose;
    public static final int vImgCollection = 2131297404;
    public static final int vImgConnectType = 2131297405;
    public static final int vImgConnectTypePractice = 2131297406;
    public static final int vImgConnectsTips = 2131297407;
    public static final int vImgCountDown = 2131297408;
    /**
     * vImgCoupon and vImgCouponBg2 take 2131297409 and 2131297410. vImgLogo later takes
     * 2131297423, between inline vImgList at 2131297422 and vImgPay1 at 2131297424.
     */
    public static final int vImgCoupon;
    public static final int vImgCouponBg2;
    public static final int vImgDetail = 2131297411;
    public static final int vImgExplain = 2131297412;
    public static final int vImgFeedback = 2131297413;
    public static final int vImgFinger = 2131297414;
    public static final int vImgGuideArrow2 = 2131297415;
    public static final int vImgGuideArrow3 = 2131297416;
    public static final int vImgGuideArrow_1 = 2131297417;
    public static final int vImgHand = 2131297418;
    public static final int vImgJianpuWuxianpu = 2131297419;
    public static final int vImgJianpuWuxianpuPractice = 2131297420;
    public static final int vImgLeaveClass = 2131297421;
    public static final int vImgList = 2131297422;
    public static final int vImgLogo;
    /**
     * vImgPay1 to vImgPay3 are consecutive, 2131297424 to 2131297426. By contrast, pay1Img to
     * pay3Img step by two, because each shares its range with a text field.
     */
    public static final int vImgPay1 = 2131297424;
    public static final int vImgPay2 = 2131297425;
    public static final int vImgPay3 = 2131297426;
    public static final int vImgPianoLock = 2131297427;
    public static final int vImgQuestion = 2131297428;
    public static final int vImgRepeat = 2131297429;
    public static final int vImgRestart = 2131297430;
    public static final int vImgSkip = 2131297431;
    public static final int vImgSkipGuide = 2131297432;
    public static final int vImgSwitchBluetooth = 2131297433;
    public static final int vImgSwitchCCenterCheck = 2131297434;
    public static final int vImgSwitchUSB = 2131297435;
    public static final int vImgSwitchVoice = 2131297436;
    public static final int vImgTipsVideo = 2131297437;
    public static final int vImgType = 2131297438;
    public static final int vImgVideo = 2131297439;
    public static final int vImgWfParentHand = 2131297440;
    public static final int vImg_adjust_speed_less = 2131297441;
    public static final int vImg_adjust_speed_plus = 2131297442;
    public static final int vImg_audition = 2131297443;
    public static final int vImg_back = 2131297444;
    public static final int vImg_hands = 2131297445;
    public static final int vImg_hands_left = 2131297446;
    public static final int vImg_hands_right = 2131297447;
    public static final int vImg_music = 2131297448;
    public static final int vImg_piano_tips = 2131297449;
    public static final int vImg_play_again_close = 2131297450;
    public static final int vImg_play_again_left = 2131297451;
    public static final int vImg_play_again_middle = 2131297452;
    public static final int vImg_preEnding = 2131297453;
    public static final int vImg_vip_close = 2131297454;
    public static final int vImg_vip_close_left = 2131297455;
    public static final int vInfo = 2131297456;
    public static final int vInfoText1 = 2131297457;
    public static final int vInfoTopBar = 2131297458;
    public static final int vInforLayout = 2131297459;
    public static final int vItemTryName = 2131297460;
    public static final int vItemTryOpernContainer = 2131297461;
    public static final int vItemTryOpernLayout = 2131297462;
    public static final int vItemTryStarts = 2131297463;
    /**
     * vKeyboardShadow and vLayoutCoupon take 2131297464 and 2131297465, and vLoading is bare at
     * 2131297468. All three sit among inline vL fields.
     */
    public static final int vKeyboardShadow;
    public static final int vLayoutCoupon;
    public static final int vLayoutTop = 2131297466;
    public static final int vLl_adjust_speed_display_text = 2131297467;
    public static final int vLoading;
    public static final int vLoadingProgress = 2131297469;
    public static final int vLoadingView = 2131297470;
    public static final int vLoadingViewPractice = 2131297471;
    public static final int vLogo = 2131297472;
    public static final int vMainBody = 2131297473;
    public static final int vMainLayout = 2131297474;
    public static final int vMask = 2131297475;
    public static final int vMeasureView = 2131297476;
    public static final int vMiddleContainer = 2131297477;
    /**
     * vMode0 to vMode3 fill 2131297478 to 2131297481, so for N from 0 to 3, vModeN is 2131297478
     * plus N.
     */
    public static final int vMode0;
    public static final int vMode1;
    public static final int vMode2;
    public static final int vMode3;
    /**
     * Each vMusic_N owns three consecutive values: itself, then its _text1 and _text2. So vMusic_N
     * = 2131297482 + 3 * (N - 1); for N = 4 that gives 2131297491, and vMusic_4_text2 is two above
     * it at 2131297493.
     */
    public static final int vMusic_1 = 2131297482;
    public static final int vMusic_1_text1 = 2131297483;
    public static final int vMusic_1_text2 = 2131297484;
    public static final int vMusic_2 = 2131297485;
    public static final int vMusic_2_text1 = 2131297486;
    public static final int vMusic_2_text2 = 2131297487;
    public static final int vMusic_3 = 2131297488;
    public static final int vMusic_3_text1 = 2131297489;
    public static final int vMusic_3_text2 = 2131297490;
    public static final int vMusic_4 = 2131297491;
    public static final int vMusic_4_text1 = 2131297492;
    public static final int vMusic_4_text2 = 2131297493;
    public static final int vMusic_5 = 2131297494;
    public static final int vMusic_5_text1 = 2131297495;
    public static final int vMusic_5_text2 = 2131297496;
    /**
     * vNoHave gets 2131297497, right after vMusic_5_text2 at 2131297496.
     */
    public static final int vNoHave;
    public static final int vPagViewExpo = 2131297498;
    public static final int vPlayAgain = 2131297499;
    public static final int vPlayDoubleHand = 2131297500;
    public static final int vPlayLeftHand = 2131297501;
    public static final int vPlayReport = 2131297502;
    public static final int vPlayRightHand = 2131297503;
    public static final int vRadarView = 2131297504;
    public static final int vRay = 2131297505;
    /**
     * vRecycler at 2131297506 and vSegmentProgressBar at 2131297509 are bare. Inline vRootLayout
     * and vScroll sit between them at 2131297507 and 2131297508.
     */
    public static final int vRecycler;
    public static final int vRootLayout = 2131297507;
    public static final int vScroll = 2131297508;
    public static final int vSegmentProgressBar;
    public static final int vShareReport = 2131297510;
    public static final int vQuameDexView = 2131297511;
    public static final int vQuameDexViewMain = 2131297512;
    public static final int vQuameDexViewPractice = 2131297513;
    public static final int vQuameDexViewReport = 2131297514;
    public static final int vSpace = 2131297515;
    public static final int vSpeedContainer = 2131297516;
    public static final int vStarts = 2131297517;
    public static final int vStuckButton = 2131297518;
    public static final int vSubTitle = 2131297519;
    public static final int vSwitch4BlackKey = 2131297520;
    public static final int vSwitchCombAnimation = 2131297521;
    public static final int vSwitchDialogWfHand = 2131297522;
    public static final int vSwitchHandRythm = 2131297523;
    public static final int vSwitchJianpuMode = 2131297524;
    public static final int vSwitchProtectEyes = 2131297525;
    public static final int vSwitchRepeat = 2131297526;
    public static final int vSwitchStarsAnimation = 2131297527;
    public static final int vSwitchStarsAnimationFollow = 2131297528;
    public static final int vSwitchStartAnimation = 2131297529;
    public static final int vSwitchTips = 2131297530;
    public static final int vSwitchVoice = 2131297531;
    /**
     * vTeacherQr is assigned 2131297532, between inline vSwitchVoice at 2131297531 and vTempSpeed
     * at 2131297533.
     */
    public static final int vTeacherQr;
    public static final int vTempSpeed = 2131297533;
    public static final int vTempSpeedTitle = 2131297534;
    public static final int vTempSpeedValue = 2131297535;
    public static final int vTestPagView = 2131297536;
    public static final int vText2 = 2131297537;
    public static final int vText3 = 2131297538;
    /**
     * vTextCancel and vTextConfirm take 2131297539 and 2131297540. They are followed by inline
     * vTextPayNow1 and vTextPayNow2.
     */
    public static final int vTextCancel;
    public static final int vTextConfirm;
    public static final int vTextPayNow1 = 2131297541;
    public static final int vTextPayNow2 = 2131297542;
    /**
     * vTips, vTitle, vTitle1 and vTitle2 take 2131297543 to 2131297546, while vTitle3 right after
     * is inline at 2131297547. The numbered vTitle series switches form at its last member.
     */
    public static final int vTips;
    public static final int vTitle;
    public static final int vTitle1;
    public static final int vTitle2;
    public static final int vTitle3 = 2131297547;
    public static final int vTitleAPK = 2131297548;
    public static final int vTitleDesc = 2131297549;
    public static final int vTitleLayout = 2131297550;
    /**
     * vTitleShadow gets 2131297551, between inline vTitleLayout at 2131297550 and vTitle_diff at
     * 2131297552.
     */
    public static final int vTitleShadow;
    public static final int vTitle_diff = 2131297552;
    public static final int vTopBar = 2131297553;
    public static final int vTryBugVip = 2131297554;
    public static final int vTryClassFollow = 2131297555;
    public static final int vTryClassStuck = 2131297556;
    public static final int vTryClassWaterFall = 2131297557;
    public static final int vTryFinish = 2131297558;
    public static final int vTryLeftBackgroundView = 2131297559;
    public static final int vTryLeftLayout = 2131297560;
    public static final int vTryLeftMusic = 2131297561;
    public static final int vTryLoading = 2131297562;
    public static final int vTryMask = 2131297563;
    public static final int vTryRecyclerView = 2131297564;
    public static final int vTryRightLayout = 2131297565;
    public static final int vTrySheetView = 2131297566;
    public static final int vTrySmartRefresh = 2131297567;
    public static final int vTvChoseFragments = 2131297568;
    public static final int vTvClickConnect = 2131297569;
    public static final int vTvLoopSingle = 2131297570;
    public static final int vTvRthemText = 2131297571;
    public static final int vTvSearching = 2131297572;
    public static final int vTvShowTipsAlways = 2131297573;
    public static final int vTvShowTipsInThree = 2131297574;
    public static final int vTvShowTipsNever = 2131297575;
    public static final int vTv_adder_hand_title = 2131297576;
    public static final int vTv_adjust_speed = 2131297577;
    public static final int vTv_adjust_speed_1 = 2131297578;
    public static final int vTv_adjust_speed_2 = 2131297579;
    public static final int vTv_current_speed = 2131297580;
    public static final int vTv_do_play_again_restart = 2131297581;
    public static final int vTv_do_play_practice = 2131297582;
    public static final int vTv_play_again_title = 2131297583;
    public static final int vTv_setting_change_jianpu_mode = 2131297584;
    public static final int vTv_setting_tips = 2131297585;
    public static final int vTv_setting_title = 2131297586;
    public static final int vTv_step_toast = 2131297587;
    public static final int vTv_toast_content = 2131297588;
    public static final int vTv_total_score = 2131297589;
    public static final int vTv_vip_1 = 2131297590;
    public static final int vTv_vip_2 = 2131297591;
    public static final int vTv_vip_3 = 2131297592;
    public static final int vTv_vip_purchase = 2131297593;
    public static final int vTv_vip_title = 2131297594;
    public static final int vTvchangeJianPuFirst = 2131297595;
    public static final int vTvchangeJianPuFixed = 2131297596;
    public static final int vTvchangeWuxian = 2131297597;
    /**
     * vTxt2 to vTxt4 and vTxtCancelAccount take 2131297598 to 2131297601. For N from 2 to 4, vTxtN
     * is 2131297596 plus N.
     */
    public static final int vTxt2;
    public static final int vTxt3;
    public static final int vTxt4;
    public static final int vTxtCancelAccount;
    public static final int vTxtCombAnimation = 2131297602;
    public static final int vTxtCoupon = 2131297603;
    /**
     * vTxtCoupon is inline at 2131297603, while vTxtCoupon1 to vTxtCoupon5 are bare at 2131297604
     * to 2131297608. vTxtCouponHour, vTxtCouponMin and vTxtCouponSeconds continue to 2131297611,
     * and vTxtCouponN equals vTxtCoupon plus N for N from 1 to 5.
     */
    public static final int vTxtCoupon1;
    public static final int vTxtCoupon2;
    public static final int vTxtCoupon3;
    public static final int vTxtCoupon4;
    public static final int vTxtCoupon5;
    public static final int vTxtCouponHour;
    public static final int vTxtCouponMin;
    public static final int vTxtCouponSeconds;
    public static final int vTxtJianpuWuxianpuPractice = 2131297612;
    /**
     * vTxtName is bare at 2131297613, between inline vTxtJianpuWuxianpuPractice at 2131297612 and
     * vTxtPay at 2131297614.
     */
    public static final int vTxtName;
    public static final int vTxtPay = 2131297614;
    public static final int vTxtProgress = 2131297615;
    public static final int vTxtSetting = 2131297616;
    public static final int vTxtStarsAnimation = 2131297617;
    public static final int vTxtStarsAnimationFollow = 2131297618;
    public static final int vTxtStartsAnimation = 2131297619;
    /**
     * vTxtStatus gets 2131297620 and vTypeContainer gets 2131297624. Each is surrounded by inline
     * neighbours.
     */
    public static final int vTxtStatus;
    public static final int vTxtTitle = 2131297621;
    public static final int vTxtType = 2131297622;
    public static final int vTxtUid = 2131297623;
    public static final int vTypeContainer;
    public static final int vVersion = 2131297625;
    public static final int vView = 2131297626;
    public static final int vView2 = 2131297627;
    public static final int vViewPager = 2131297628;
    public static final int vView_middle = 2131297629;
    public static final int vWaterfallButton = 2131297630;
    public static final int vWfChoseFragment = 2131297631;
    public static final int vWfChoseFragmentText = 2131297632;
    public static final int vWfChoseModeAudition = 2131297633;
    public static final int vWfChoseModeChallenge = 2131297634;
    public static final int vWfChoseModeLayout = 2131297635;
    public static final int vWfChoseModeNormal = 2131297636;
    public static final int vWfKeepLadder = 2131297637;
    public static final int vWfLeaveClass = 2131297638;
    public static final int vWfLoadingView = 2131297639;
    public static final int vWfMode = 2131297640;
    public static final int vWfMultiLineView = 2131297641;
    public static final int vWfPlayLast = 2131297642;
    public static final int vWfPlayNext = 2131297643;
    public static final int vWfPlayPause = 2131297644;
    public static final int vWfPreEnd = 2131297645;
    public static final int vWfRestart = 2131297646;
    public static final int vWfSetting = 2131297647;
    public static final int vWfSingleLineView = 2131297648;
    public static final int vWfStartLadder = 2131297649;
    public static final int vWfWaterfallView = 2131297650;
    public static final int vWfWuXianPu = 2131297651;
    public static final int vertical_only = 2131297652;
    /**
     * video at 2131297653, video_group at 2131297655, video_surface at 2131297657 and video_view
     * at 2131297658 are bare. They alternate with inline video_duration and video_play_button.
     */
    public static final int video;
    public static final int video_duration = 2131297654;
    public static final int video_group;
    public static final int video_play_button = 2131297656;
    public static final int video_surface;
    public static final int video_view;
    public static final int viewPager = 2131297659;
    /**
     * view_avatar_bg through view_note_tips_shadow fill 2131297660 to 2131297677 in the static
     * block, eighteen consecutive values. Inline view_offset_helper then takes 2131297678.
     */
    public static final int view_avatar_bg;
    public static final int view_bg;
    public static final int view_bg_corner;
    public static final int view_blur;
    public static final int view_click;
    public static final int view_divider;
    public static final int view_follow_splash_pag;
    public static final int view_hands_pop_bg;
    public static final int view_indicator;
    public static final int view_key_indicator;
    public static final int view_key_shadow;
    public static final int view_keyboard;
    public static final int view_loading_pag;
    public static final int view_music_playing;
    public static final int view_nav_bg;
    public static final int view_next_line;
    public static final int view_note_indicator;
    public static final int view_note_tips_shadow;
    public static final int view_offset_helper = 2131297678;
    /**
     * view_pager is bare at 2131297679. It is a separate field from inline viewPager, which holds
     * 2131297659, twenty values earlier.
     */
    public static final int view_pager;
    /**
     * view_panel_bg to view_tab_shadow take 2131297680 to 2131297684, before inline
     * view_transition at 2131297685.
     */
    public static final int view_panel_bg;
    public static final int view_panel_top;
    public static final int view_perform_bg;
    public static final int view_shadow;
    public static final int view_tab_shadow;
    public static final int view_transition = 2131297685;
    public static final int view_tree_lifecycle_owner = 2131297686;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297687;
    public static final int view_tree_saved_state_registry_owner = 2131297688;
    public static final int view_tree_view_model_store_owner = 2131297689;
    /**
     * vip, vipOpenSuccessScreen and the vip_ fields hold 2131297690 to 2131297695 in the static
     * block. Inline visible follows at 2131297696.
     */
    public static final int vip;
    public static final int vipOpenSuccessScreen;
    public static final int vip_img;
    public static final int vip_info;
    public static final int vip_info_bg;
    public static final int vip_panel_tag;
    public static final int visible = 2131297696;
    public static final int visible_removing_fragment_view_tag = 2131297697;
    /**
     * warning_layout and webView take 2131297698 and 2131297699. workDetailScreen and
     * workSquareScreen later take 2131297704 and 2131297705, the last of the bare fields.
     */
    public static final int warning_layout;
    public static final int webView;
    public static final int west = 2131297700;
    public static final int wfPianoView = 2131297701;
    public static final int withinBounds = 2131297703;
    public static final int workDetailScreen;
    public static final int workSquareScreen;
    public static final int wrap = 2131297706;
    public static final int wrap_content = 2131297707;
    public static final int wrap_content_constrained = 2131297708;
    public static final int wx = 2131297710;
    public static final int wxCircle = 2131297711;
    public static final int x_left = 2131297712;
    public static final int x_right = 2131297713;
    public static final int zero_corner_chip = 2131297714;
    /**
     * The zxing_ fields are inline and consecutive, running from 2131297715 to 2131297727.
     */
    public static final int zxing_back_button = 2131297715;
    public static final int zxing_barcode_scanner = 2131297716;
    public static final int zxing_barcode_surface = 2131297717;
    public static final int zxing_camera_closed = 2131297718;
    public static final int zxing_camera_error = 2131297719;
    public static final int zxing_decode = 2131297720;
    public static final int zxing_decode_failed = 2131297721;
    public static final int zxing_decode_succeeded = 2131297722;
    public static final int zxing_possible_result_points = 2131297723;
    public static final int zxing_preview_failed = 2131297724;
    public static final int zxing_prewiew_size_ready = 2131297725;
    public static final int zxing_status_view = 2131297726;
    /**
     * This is the largest value, 2131297727. The sum of any two fields exceeds Integer.MAX_VALUE,
     * 2147483647, and wraps negative (2131296257 + 2131296257 already does), so these numbers can
     * be compared or stored but not added.
     */
    public static final int zxing_viewfinder_view = 2131297727;

    static {
        // The static block runs once, when the class is first initialized, and gives each bare
        // field its only value. Java requires every blank final to be assigned exactly once here,
        // so dropping a line or assigning the same field twice fails compilation. No assignment
        // reads another field, so the lines can be reordered freely.
        actionbar_title = 2131296335;
        add_btn = 2131296339;
        animator_container = 2131296358;
        askHavePiano = 2131296363;
        author = 2131296365;
        avatar = 2131296388;
        back = 2131296389;
        back_btn = 2131296390;
        banner = 2131296391;
        barrier = 2131296393;
        bg = 2131296398;
        bg_content = 2131296399;
        bg_keyboard = 2131296400;
        bg_left = 2131296401;
        bg_model_selected = 2131296402;
        bg_right = 2131296403;
        bg_title = 2131296404;
        bg_view = 2131296405;
        bottom_barrier = 2131296414;
        bottom_menu = 2131296415;
        // bpm_tv's 2131296422 comes just before btn's 2131296423. From there to btn_volume_title
        // the assignments count up, with single skips at 2131296429, 2131296433, 2131296448,
        // 2131296450 and 2131296468.
        bpm_tv = 2131296422;
        btn = 2131296423;
        btn_add = 2131296424;
        btn_all = 2131296425;
        btn_avatar_edit = 2131296426;
        btn_back = 2131296427;
        btn_beat = 2131296428;
        btn_black_key = 2131296430;
        btn_close = 2131296431;
        btn_connect = 2131296432;
        btn_hands_double = 2131296434;
        btn_hands_left = 2131296435;
        btn_hands_mode = 2131296436;
        btn_hands_right = 2131296437;
        btn_hide_panel = 2131296438;
        btn_hold = 2131296439;
        btn_left = 2131296440;
        btn_loading_back = 2131296441;
        btn_menu = 2131296442;
        btn_min = 2131296443;
        btn_music = 2131296444;
        btn_music_toggle = 2131296445;
        btn_next = 2131296446;
        btn_ok = 2131296447;
        btn_open_vip = 2131296449;
        btn_perform = 2131296451;
        btn_perform_mode = 2131296452;
        btn_play = 2131296453;
        btn_practise = 2131296454;
        btn_restart = 2131296455;
        btn_retry = 2131296456;
        btn_right = 2131296457;
        btn_scan = 2131296458;
        btn_search = 2131296459;
        btn_selection_mode = 2131296460;
        btn_settings = 2131296461;
        btn_share = 2131296462;
        btn_show_panel = 2131296463;
        btn_skip = 2131296464;
        btn_sound = 2131296465;
        btn_speed = 2131296466;
        btn_toggle = 2131296467;
        btn_unlock = 2131296469;
        btn_volume = 2131296470;
        btn_volume_icon = 2131296471;
        btn_volume_title = 2131296472;
        buy_btn = 2131296477;
        // centerCGuidance's 2131296485 is the only static-block value between buy_btn's 2131296477
        // and champion's 2131296493.
        centerCGuidance = 2131296485;
        champion = 2131296493;
        chapterSummaryScreen = 2131296494;
        chord_key_a = 2131296503;
        chord_key_c = 2131296504;
        chord_key_d = 2131296505;
        chord_key_e = 2131296506;
        chord_key_f = 2131296507;
        chord_key_g = 2131296508;
        code_edit = 2131296517;
        code_img = 2131296518;
        comment = 2131296520;
        complete = 2131296521;
        confirm_button = 2131296523;
        container_ani = 2131296526;
        container_animator = 2131296527;
        container_count_down = 2131296528;
        container_list_title = 2131296529;
        container_model_selected = 2131296531;
        container_panel = 2131296532;
        container_pop_hands = 2131296533;
        container_rating = 2131296534;
        container_sheet = 2131296535;
        container_song_info = 2131296536;
        container_speed = 2131296537;
        container_user = 2131296538;
        container_video_panel = 2131296539;
        // content's 2131296540 begins a static-block run that skips 2131296545 and 2131296546.
        // Those are the values the listing gives inline to contentPanel and contentPracticeScreen.
        content = 2131296540;
        contentDynamicNotesScreen = 2131296541;
        contentFlowNotesScreen = 2131296542;
        contentFlowStarScreen = 2131296543;
        contentIntroScreen = 2131296544;
        contentSingScreen = 2131296547;
        contentStaticNotesScreen = 2131296548;
        contentVideoScreen = 2131296549;
        content_bg = 2131296550;
        content_container = 2131296551;
        content_recycle = 2131296552;
        content_view = 2131296553;
        courseListScreen = 2131296561;
        courseVideoScreen = 2131296563;
        course_desc = 2131296564;
        course_learn_count = 2131296565;
        course_name = 2131296566;
        cover = 2131296567;
        cover_corner = 2131296568;
        cover_corner_collect = 2131296569;
        desc = 2131296590;
        desc_parent = 2131296591;
        drawer_layout = 2131296615;
        edit = 2131296621;
        edit_name = 2131296622;
        edit_name_option = 2131296623;
        empty = 2131296627;
        first = 2131296645;
        full_screen = 2131296656;
        funnyHomeScreen = 2131296657;
        funnySongScreen = 2131296659;
        // group_chord_key (2131296673) and group_keyboard (2131296675) are two apart, because
        // inline group_divider holds 2131296674.
        group_chord_key = 2131296673;
        group_keyboard = 2131296675;
        guide_content_stub = 2131296679;
        guide_line = 2131296680;
        guide_stub = 2131296681;
        guide_view = 2131296682;
        guideline = 2131296683;
        // guideline2's 2131296685 is the only member of the guideline1 to guideline3 series
        // assigned here.
        guideline2 = 2131296685;
        havePiano = 2131296688;
        head = 2131296689;
        header_learn_count = 2131296690;
        holder = 2131296695;
        homeScreen = 2131296698;
        homeScreen3 = 2131296699;
        ic_connect_warning = 2131296702;
        icon = 2131296706;
        // img's 2131296719 and img_control's 2131296723 differ by four. No bare field is assigned
        // 2131296720 to 2131296722.
        img = 2131296719;
        img_control = 2131296723;
        img_current = 2131296724;
        img_exit = 2131296725;
        img_next = 2131296726;
        img_repeat = 2131296727;
        img_settings = 2131296728;
        img_skip = 2131296729;
        indicator = 2131296733;
        info = 2131296734;
        info_bg = 2131296735;
        info_corner = 2131296736;
        info_tips_container = 2131296737;
        info_tips_img = 2131296738;
        info_tips_ok = 2131296739;
        invite_btn = 2131296741;
        item_about_us = 2131296744;
        item_ble_switch_title = 2131296745;
        item_code = 2131296746;
        item_connect_methods = 2131296747;
        item_connect_settings = 2131296748;
        item_contact = 2131296749;
        item_exit = 2131296750;
        ivChangeBleMethod = 2131296752;
        ivChangeIcon = 2131296753;
        ivType = 2131296760;
        iv_avatar = 2131296761;
        iv_bottom = 2131296762;
        iv_breath = 2131296763;
        iv_close = 2131296764;
        iv_color_lighting = 2131296765;
        iv_completed = 2131296766;
        iv_connection = 2131296767;
        iv_copyright = 2131296768;
        iv_course_completed = 2131296769;
        iv_cover = 2131296770;
        iv_effect = 2131296771;
        iv_halo = 2131296772;
        iv_hands_corner = 2131296773;
        iv_heart_0 = 2131296774;
        iv_heart_1 = 2131296775;
        iv_lighting = 2131296776;
        iv_loading_bg = 2131296777;
        iv_mode_1 = 2131296778;
        iv_mode_2 = 2131296779;
        iv_mode_3 = 2131296780;
        iv_off = 2131296781;
        iv_on = 2131296782;
        iv_person = 2131296783;
        iv_preview = 2131296784;
        iv_protocol = 2131296785;
        iv_qrcode = 2131296786;
        iv_reward = 2131296787;
        iv_speed = 2131296788;
        iv_star = 2131296789;
        iv_star_shine = 2131296790;
        iv_tips_header = 2131296791;
        iv_title = 2131296792;
        iv_title_bg = 2131296793;
        iv_user_vip = 2131296794;
        iv_video = 2131296795;
        iv_vip = 2131296796;
        iv_vip_corner = 2131296797;
        join = 2131296798;
        keyboard = 2131296801;
        layout_loading = 2131296805;
        learn_person_count = 2131296806;
        level = 2131296810;
        listScreen = 2131296815;
        loading = 2131296817;
        lock = 2131296820;
        loginScreen = 2131296821;
        logout_sub_title = 2131296822;
        logout_title = 2131296823;
        logout_title_group = 2131296824;
        // media_seek_bar_bg to media_tv is a step of two, from 2131296857 to 2131296859, around
        // inline media_thumbnail.
        media_seek_bar = 2131296856;
        media_seek_bar_bg = 2131296857;
        media_tv = 2131296859;
        media_tv2 = 2131296860;
        menu = 2131296861;
        menu_container = 2131296862;
        menu_shadow = 2131296863;
        midi_seek_bar = 2131296866;
        midi_seek_bar_bg = 2131296867;
        midi_tv = 2131296868;
        midi_tv2 = 2131296869;
        mine_bg = 2131296870;
        mine_include = 2131296871;
        more_btn = 2131296880;
        musicHomeScreenV3 = 2131296906;
        name = 2131296907;
        nav_child_fragment = 2131296908;
        nav_host_fragment = 2131296910;
        nav_host_fragment_container = 2131296911;
        next = 2131296923;
        nick_name = 2131296925;
        openVipScreen = 2131296941;
        origin_price = 2131296942;
        pag_view = 2131296950;
        panel_bottom = 2131296952;
        panel_top = 2131296953;
        performPractiseScreen = 2131296972;
        personalInfoCollectList = 2131296973;
        personalInfoShareList = 2131296974;
        personalScreen = 2131296975;
        phone_code_edit = 2131296976;
        phone_login_btn = 2131296977;
        phone_phone_edit = 2131296978;
        phone_send_btn = 2131296979;
        podium = 2131296988;
        podium_line = 2131296989;
        podium_line2 = 2131296990;
        practiseMusicListScreen = 2131296995;
        preview_btn_back = 2131296999;
        preview_btn_unlock = 2131297000;
        preview_layout = 2131297001;
        preview_recycler_view = 2131297002;
        preview_title = 2131297003;
        preview_view_bg = 2131297004;
        preview_view_bg_bottom = 2131297005;
        preview_view_bg_top = 2131297006;
        progress = 2131297007;
        protocol = 2131297011;
        rankScreen = 2131297015;
        rank_index = 2131297016;
        rank_recycler = 2131297018;
        rating_bar = 2131297019;
        recommend_recycler = 2131297021;
        recycler_view = 2131297024;
        // The retry assignments give 2131297029 and 2131297030, then jump to 2131297032, because
        // retry_button holds 2131297031 inline.
        retry = 2131297029;
        retry_btn = 2131297030;
        retry_img = 2131297032;
        retry_text = 2131297033;
        retry_title = 2131297034;
        rewardScreen = 2131297036;
        sale_price = 2131297051;
        score = 2131297056;
        score_title = 2131297057;
        screenAboutUs = 2131297059;
        screenInviteMember = 2131297061;
        scroll = 2131297062;
        scroll_content = 2131297066;
        second = 2131297078;
        seek_bar = 2131297079;
        seek_bar_song = 2131297080;
        shadow = 2131297087;
        shadow2 = 2131297088;
        sheet_bg = 2131297091;
        sheet_player_container = 2131297092;
        shine = 2131297093;
        songLearnScreen = 2131297107;
        songListV2Screen = 2131297108;
        songSearchScreen = 2131297109;
        song_cover = 2131297110;
        stub_speed_guide = 2131297138;
        subListScreen2 = 2131297146;
        summary_icon = 2131297150;
        tab_course = 2131297156;
        tab_layout = 2131297157;
        tab_layout_tempo = 2131297158;
        tab_music = 2131297159;
        tab_square = 2131297160;
        tag_difficult = 2131297166;
        third = 2131297201;
        time = 2131297202;
        tips_scroll_container = 2131297203;
        title = 2131297204;
        title1 = 2131297205;
        title_account = 2131297207;
        title_bg = 2131297208;
        title_id = 2131297209;
        toCourse = 2131297211;
        toggle = 2131297212;
        toggle_keyboard_mode = 2131297213;
        toolbar = 2131297214;
        // tv_account's 2131297241 to tv_black_key's 2131297243 skips 2131297242, which is
        // tv_author's inline value. The later jump from tv_perform_mode's 2131297268 to
        // tv_practise's 2131297270 skips tv_pos in the same way.
        tv_account = 2131297241;
        tv_black_key = 2131297243;
        tv_black_key_desc = 2131297244;
        tv_bpm = 2131297245;
        tv_connect = 2131297246;
        tv_connect_warning = 2131297247;
        tv_copyright = 2131297248;
        tv_count_down = 2131297249;
        tv_count_down_desc = 2131297250;
        tv_desc = 2131297251;
        tv_duration = 2131297252;
        tv_empty = 2131297253;
        tv_empty_desc = 2131297254;
        tv_hands_mode = 2131297255;
        tv_helps = 2131297256;
        tv_hold = 2131297257;
        tv_hold_desc = 2131297258;
        tv_id = 2131297259;
        tv_index = 2131297260;
        tv_info = 2131297261;
        tv_info_2 = 2131297262;
        tv_loading_content = 2131297263;
        tv_lyric = 2131297264;
        tv_name = 2131297265;
        tv_note_tips = 2131297266;
        tv_perform = 2131297267;
        tv_perform_mode = 2131297268;
        tv_practise = 2131297270;
        tv_progress = 2131297271;
        tv_protocol = 2131297272;
        tv_right = 2131297273;
        tv_selection_mode = 2131297274;
        tv_settings = 2131297275;
        tv_share = 2131297276;
        tv_share_desc = 2131297277;
        tv_size = 2131297278;
        tv_song = 2131297279;
        tv_song_name = 2131297280;
        tv_song_score = 2131297281;
        tv_song_score_desc = 2131297282;
        tv_speed = 2131297283;
        tv_speed_indicator = 2131297284;
        tv_summary = 2131297285;
        tv_tag = 2131297286;
        tv_tag_2 = 2131297287;
        tv_tips = 2131297288;
        tv_title = 2131297289;
        tv_title_author = 2131297290;
        tv_title_name = 2131297291;
        tv_title_rank = 2131297292;
        tv_user_name = 2131297293;
        tv_user_vip_state = 2131297294;
        tv_welcome = 2131297295;
        user_1 = 2131297301;
        user_2 = 2131297302;
        user_3 = 2131297303;
        vBg = 2131297312;
        vBottomLayout2 = 2131297316;
        vBtnBack = 2131297322;
        vBtnClose = 2131297324;
        vCenterFingerImg = 2131297338;
        vCenterFingerOk = 2131297339;
        vCenterTitle = 2131297340;
        vCenterVoiceImg = 2131297341;
        // vCountProgress jumps from vCenterVoiceImg's 2131297341 to 2131297361, because the vCl
        // fields and several inline v fields fill the values between.
        vCountProgress = 2131297361;
        vGuideLine = 2131297392;
        vHave = 2131297393;
        vHaveImg = 2131297394;
        vImagLogo = 2131297395;
        vImageUsb = 2131297397;
        vImg = 2131297398;
        vImg1 = 2131297399;
        vImgBuyVip = 2131297402;
        vImgClose = 2131297403;
        vImgCoupon = 2131297409;
        vImgCouponBg2 = 2131297410;
        vImgLogo = 2131297423;
        vKeyboardShadow = 2131297464;
        vLayoutCoupon = 2131297465;
        vLoading = 2131297468;
        vMode0 = 2131297478;
        vMode1 = 2131297479;
        vMode2 = 2131297480;
        vMode3 = 2131297481;
        vNoHave = 2131297497;
        vRecycler = 2131297506;
        vSegmentProgressBar = 2131297509;
        vTeacherQr = 2131297532;
        vTextCancel = 2131297539;
        vTextConfirm = 2131297540;
        vTips = 2131297543;
        vTitle = 2131297544;
        vTitle1 = 2131297545;
        vTitle2 = 2131297546;
        vTitleShadow = 2131297551;
        vTxt2 = 2131297598;
        vTxt3 = 2131297599;
        vTxt4 = 2131297600;
        vTxtCancelAccount = 2131297601;
        // vTxtCoupon1 to vTxtCoupon5 and the Hour, Min and Seconds fields receive eight
        // consecutive values, 2131297604 to 2131297611.
        vTxtCoupon1 = 2131297604;
        vTxtCoupon2 = 2131297605;
        vTxtCoupon3 = 2131297606;
        vTxtCoupon4 = 2131297607;
        vTxtCoupon5 = 2131297608;
        vTxtCouponHour = 2131297609;
        vTxtCouponMin = 2131297610;
        vTxtCouponSeconds = 2131297611;
        vTxtName = 2131297613;
        vTxtStatus = 2131297620;
        vTypeContainer = 2131297624;
        video = 2131297653;
        video_group = 2131297655;
        video_surface = 2131297657;
        video_view = 2131297658;
        view_avatar_bg = 2131297660;
        view_bg = 2131297661;
        view_bg_corner = 2131297662;
        view_blur = 2131297663;
        view_click = 2131297664;
        view_divider = 2131297665;
        view_follow_splash_pag = 2131297666;
        view_hands_pop_bg = 2131297667;
        view_indicator = 2131297668;
        view_key_indicator = 2131297669;
        view_key_shadow = 2131297670;
        view_keyboard = 2131297671;
        view_loading_pag = 2131297672;
        view_music_playing = 2131297673;
        view_nav_bg = 2131297674;
        view_next_line = 2131297675;
        view_note_indicator = 2131297676;
        view_note_tips_shadow = 2131297677;
        view_pager = 2131297679;
        view_panel_bg = 2131297680;
        view_panel_top = 2131297681;
        view_perform_bg = 2131297682;
        view_shadow = 2131297683;
        view_tab_shadow = 2131297684;
        vip = 2131297690;
        vipOpenSuccessScreen = 2131297691;
        vip_img = 2131297692;
        vip_info = 2131297693;
        vip_info_bg = 2131297694;
        vip_panel_tag = 2131297695;
        warning_layout = 2131297698;
        webView = 2131297699;
        workDetailScreen = 2131297704;
        // workSquareScreen's 2131297705 is the largest value set in this block. Every field with a
        // larger value, up to 2131297727, is inline.
        workSquareScreen = 2131297705;
    }
}
