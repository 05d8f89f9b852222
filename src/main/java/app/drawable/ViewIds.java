/*
 * Holds a flat table of named int constants that other code reads by name. The class has no
 * methods and no mutable state, so nothing needs to be called or set up first, in any order. Each
 * field is a static final int set from a literal, so the Java compiler treats it as a constant and
 * copies the number into every class that reads it. Changing a value here only reaches a caller
 * once that caller is recompiled. Every value is positive and distinct, and all lie between
 * 2131296257 and 2131297714.
 */
package app.drawable;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * default public one, but an instance carries no fields of its own because every member is static.
 */
public final class ViewIds {
    /**
     * The smallest value in the table. Any constant minus this one gives an offset from 0 up to
     * 1457 (zero_corner_chip is 2131297714 - 2131296257 = 1457), which fits in a short if a
     * compact offset is ever stored.
     */
    public static final int BOTTOM_END = 2131296257;
    /**
     * Adding two of these values overflows int, since each is above 2^30. For example BOTTOM_END +
     * BOTTOM_START = 4262592515, which wraps to -32374781. Combine ids into a key with long
     * arithmetic or a hash, not with a plain int sum.
     */
    public static final int BOTTOM_START = 2131296258;
    /**
     * Values are not contiguous: 2131296259 through 2131296262 belong to no constant here. A loop
     * over a numeric range will therefore meet ints that match no field.
     */
    public static final int FixedBehind = 2131296263;
    /**
     * All values are distinct, so any set of these constants can serve as case labels in one
     * switch statement. Because they are compile-time constants, the compiler accepts them as
     * labels, and it would reject a duplicate label.
     */
    public static final int FixedFront = 2131296264;
    public static final int InfoLayout = 2131296266;
    public static final int MatchLayout = 2131296268;
    public static final int NO_DEBUG = 2131296269;
    public static final int SHOW_ALL = 2131296271;
    public static final int SHOW_PATH = 2131296272;
    public static final int SHOW_PROGRESS = 2131296273;
    /**
     * Java names are case-sensitive, so Scale (2131296275) and scale (2131297055) are two separate
     * constants with different values. Pick the one whose spelling matches the intended entry.
     */
    public static final int Scale = 2131296275;
    public static final int TOP_END = 2131296276;
    public static final int TOP_START = 2131296277;
    public static final int Translate = 2131296278;
    /**
     * The list is ordered by name in case-sensitive character order, so every name starting with
     * an uppercase letter comes before the lowercase ones. That is why accelerate follows
     * Translate.
     */
    public static final int accelerate = 2131296279;
    public static final int accessibility_action_clickable_span = 2131296280;
    /**
     * The numbered names follow string order, not numeric order, so the suffix cannot be computed
     * arithmetically. For example accessibility_custom_action_0 + 2 = 2131296283, which is
     * accessibility_custom_action_10, not accessibility_custom_action_2 (2131296293).
     */
    public static final int accessibility_custom_action_0 = 2131296281;
    public static final int accessibility_custom_action_1 = 2131296282;
    /**
     * _10 through _19 come straight after _1 because "10" sorts before "2" as text. Each step of 1
     * in value therefore moves to the next name, not to the next number.
     */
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
     * To go from an index n to its constant, use an explicit array or switch listing the fields in
     * numeric order. Offsets from accessibility_custom_action_0 do not work, because _2 sits
     * eleven values above _1.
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
    public static final int accessibility_custom_action_3 = 2131296304;
    public static final int accessibility_custom_action_30 = 2131296305;
    /**
     * The 32 names _0 through _31 fill the unbroken range 2131296281 to 2131296312 (2131296312 -
     * 2131296281 + 1 = 32). An inclusive range check can tell whether a value is one of them, even
     * though its position in the range does not give the index.
     */
    public static final int accessibility_custom_action_31 = 2131296306;
    public static final int accessibility_custom_action_4 = 2131296307;
    public static final int accessibility_custom_action_5 = 2131296308;
    public static final int accessibility_custom_action_6 = 2131296309;
    public static final int accessibility_custom_action_7 = 2131296310;
    public static final int accessibility_custom_action_8 = 2131296311;
    public static final int accessibility_custom_action_9 = 2131296312;
    /**
     * action0 is 2131296313, one above the last accessibility_custom_action value. A membership
     * range for that block must stop at 2131296312 inclusive, or it will also match action0.
     */
    public static final int action0 = 2131296313;
    /**
     * From here on, the numbered-looking gaps widen: 2131296314 to 2131296316 are unused between
     * action0 and action_bar.
     */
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
    public static final int actions = 2131296336;
    public static final int activity_chooser_view_content = 2131296337;
    public static final int add = 2131296338;
    public static final int aiRoot = 2131296342;
    public static final int aiRootReport = 2131296343;
    public static final int aiWfRoot = 2131296344;
    public static final int alertTitle = 2131296348;
    public static final int aligned = 2131296349;
    public static final int animateToEnd = 2131296356;
    public static final int animateToStart = 2131296357;
    public static final int arc = 2131296361;
    public static final int asConfigured = 2131296362;
    public static final int async = 2131296364;
    public static final int auto = 2131296384;
    public static final int autoComplete = 2131296385;
    public static final int autoCompleteToEnd = 2131296386;
    public static final int autoCompleteToStart = 2131296387;
    public static final int barrier = 2131296393;
    public static final int baseline = 2131296394;
    public static final int blackKeyTitle = 2131296406;
    public static final int blocking = 2131296407;
    public static final int body = 2131296408;
    /**
     * bodyBle, bodyMain and bodyUsb take three consecutive values, 2131296409 to 2131296411. This
     * follows from their name order, so inserting a name between them would change the values.
     */
    public static final int bodyBle = 2131296409;
    public static final int bodyMain = 2131296410;
    public static final int bodyUsb = 2131296411;
    public static final int bottom = 2131296412;
    public static final int bounce = 2131296418;
    public static final int buttonPanel = 2131296473;
    public static final int cSettingGuideVideo = 2131296478;
    public static final int cancel_action = 2131296481;
    public static final int cancel_button = 2131296482;
    public static final int center = 2131296484;
    public static final int chain = 2131296490;
    public static final int checkbox = 2131296496;
    public static final int checked = 2131296497;
    public static final int chip = 2131296498;
    /**
     * chip, chip1, chip2 and chip3 are consecutive from 2131296498, so chipN = 2131296498 + n for
     * n from 1 to 3. No value is reserved for a chip4.
     */
    public static final int chip1 = 2131296499;
    public static final int chip2 = 2131296500;
    public static final int chip3 = 2131296501;
    public static final int chip_group = 2131296502;
    public static final int chronometer = 2131296509;
    public static final int circle_center = 2131296510;
    public static final int clamp = 2131296511;
    public static final int clear_text = 2131296512;
    public static final int clockwise = 2131296515;
    public static final int confirm_button = 2131296523;
    public static final int container = 2131296525;
    public static final int content = 2131296540;
    public static final int contentPanel = 2131296545;
    public static final int content_bg = 2131296550;
    public static final int contiguous = 2131296554;
    public static final int coordinator = 2131296556;
    public static final int copy = 2131296557;
    public static final int cos = 2131296558;
    public static final int counterclockwise = 2131296560;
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
    public static final int design_bottom_sheet = 2131296592;
    public static final int design_menu_item_action_area = 2131296593;
    public static final int design_menu_item_action_area_stub = 2131296594;
    public static final int design_menu_item_text = 2131296595;
    public static final int design_navigation_view = 2131296596;
    public static final int dialogRoot = 2131296597;
    public static final int dialog_button = 2131296598;
    public static final int disjoint = 2131296606;
    public static final int dragDown = 2131296609;
    public static final int dragEnd = 2131296610;
    public static final int dragLeft = 2131296611;
    public static final int dragRight = 2131296612;
    public static final int dragStart = 2131296613;
    public static final int dragUp = 2131296614;
    public static final int dropdown_menu = 2131296616;
    public static final int easeIn = 2131296617;
    public static final int easeInOut = 2131296618;
    public static final int easeOut = 2131296619;
    public static final int edit_query = 2131296624;
    public static final int elastic = 2131296626;
    public static final int empty = 2131296627;
    public static final int end = 2131296630;
    public static final int endToStart = 2131296631;
    public static final int end_padder = 2131296632;
    public static final int error_msg = 2131296636;
    public static final int expand_activities_button = 2131296638;
    public static final int expanded_menu = 2131296639;
    public static final int fade = 2131296640;
    public static final int fill = 2131296641;
    public static final int filled = 2131296644;
    public static final int fixed = 2131296649;
    public static final int flip = 2131296650;
    public static final int floating = 2131296651;
    public static final int forever = 2131296652;
    public static final int fragment_container_view_tag = 2131296653;
    public static final int ghost_view = 2131296666;
    public static final int ghost_view_holder = 2131296667;
    /**
     * gone, invisible (2131296740) and visible (2131297696) are plain ints in this table, like
     * every other field. Because the type is int, the compiler accepts any of these constants
     * wherever an int is expected, with no check that it is the intended kind of value.
     */
    public static final int gone = 2131296670;
    public static final int group_divider = 2131296674;
    public static final int guideline = 2131296683;
    public static final int handRythmTitle = 2131296687;
    public static final int header_title = 2131296691;
    public static final int home = 2131296696;
    public static final int honorRequest = 2131296700;
    public static final int ic_guide_info_1 = 2131296703;
    public static final int ic_guide_info_2_img = 2131296704;
    public static final int ic_guide_info_3_img = 2131296705;
    public static final int icon = 2131296706;
    public static final int icon_group = 2131296708;
    public static final int icon_wx = 2131296709;
    public static final int icon_wxCircle = 2131296710;
    public static final int ignore = 2131296712;
    public static final int ignoreRequest = 2131296713;
    public static final int image = 2131296714;
    public static final int indicator = 2131296733;
    public static final int info = 2131296734;
    public static final int invisible = 2131296740;
    public static final int inward = 2131296742;
    public static final int italic = 2131296743;
    public static final int item_touch_helper_previous_elevation = 2131296751;
    public static final int ivClose = 2131296754;
    public static final int ivContent = 2131296755;
    public static final int ivLeft = 2131296756;
    public static final int ivReadyGo = 2131296757;
    public static final int ivRight = 2131296758;
    public static final int ivScanLoading = 2131296759;
    public static final int jumpToEnd = 2131296799;
    public static final int jumpToStart = 2131296800;
    public static final int labeled = 2131296802;
    public static final int landScapeLine = 2131296803;
    public static final int layout = 2131296804;
    public static final int left = 2131296807;
    public static final int leftToRight = 2131296808;
    /**
     * line1 (2131296811) and line3 (2131296812) are adjacent even though the names skip a number.
     * Value neighbours do not imply that a missing middle name ever had a value.
     */
    public static final int line1 = 2131296811;
    public static final int line3 = 2131296812;
    public static final int linear = 2131296813;
    public static final int listMode = 2131296814;
    public static final int list_item = 2131296816;
    public static final int loading_anim_img = 2131296818;
    public static final int mainTabLayout = 2131296826;
    public static final int mainTabViewPager = 2131296827;
    public static final int mainView = 2131296828;
    public static final int masked = 2131296830;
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
    public static final int message = 2131296864;
    public static final int middle = 2131296865;
    public static final int mini = 2131296872;
    public static final int mirror = 2131296873;
    public static final int month_grid = 2131296874;
    public static final int month_navigation_bar = 2131296875;
    public static final int month_navigation_fragment_toggle = 2131296876;
    public static final int month_navigation_next = 2131296877;
    public static final int month_navigation_previous = 2131296878;
    public static final int month_title = 2131296879;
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
    public static final int navigation_bar_item_icon_view = 2131296914;
    public static final int navigation_bar_item_labels_group = 2131296915;
    public static final int navigation_bar_item_large_label_view = 2131296916;
    public static final int navigation_bar_item_small_label_view = 2131296917;
    public static final int navigation_header_container = 2131296918;
    public static final int netLoading = 2131296919;
    public static final int none = 2131296928;
    public static final int normal = 2131296929;
    public static final int notification_background = 2131296931;
    public static final int notification_main_column = 2131296932;
    public static final int notification_main_column_container = 2131296933;
    /**
     * notify1 is the only numbered notify name, so nothing above 2131296934 follows a notify
     * series.
     */
    public static final int notify1 = 2131296934;
    public static final int off = 2131296935;
    public static final int on = 2131296936;
    public static final int onAttachStateChangeListener = 2131296937;
    public static final int onDateChanged = 2131296938;
    public static final int outline = 2131296945;
    public static final int outward = 2131296946;
    public static final int packed = 2131296949;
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
     * The pay entries alternate image and text with a stride of 2: payNImg = 2131296964 + 2(n - 1)
     * and payNText is one more. For n = 3 that gives 2131296968 and 2131296969, matching the
     * fields below.
     */
    public static final int pay1Img = 2131296964;
    public static final int pay1Text = 2131296965;
    public static final int pay2Img = 2131296966;
    public static final int pay2Text = 2131296967;
    public static final int pay3Img = 2131296968;
    public static final int pay3Text = 2131296969;
    public static final int percent = 2131296971;
    public static final int pianoView = 2131296980;
    public static final int pin = 2131296981;
    public static final int playLoading = 2131296982;
    public static final int portraitLine = 2131296992;
    public static final int position = 2131296993;
    public static final int postLayout = 2131296994;
    public static final int progress_bar = 2131297008;
    public static final int progress_circular = 2131297009;
    public static final int progress_horizontal = 2131297010;
    public static final int qrcode = 2131297013;
    public static final int radio = 2131297014;
    public static final int rectangles = 2131297023;
    public static final int recycler_view = 2131297024;
    public static final int repeat = 2131297026;
    public static final int repeatTitle = 2131297027;
    public static final int retry_button = 2131297031;
    public static final int reverseSawtooth = 2131297035;
    public static final int right = 2131297037;
    public static final int rightToLeft = 2131297038;
    public static final int right_icon = 2131297039;
    public static final int right_side = 2131297040;
    public static final int rootBackground = 2131297043;
    public static final int rootEnd = 2131297044;
    public static final int rootLayout = 2131297045;
    public static final int rootVipHint = 2131297046;
    public static final int rounded = 2131297047;
    public static final int row_index_key = 2131297048;
    public static final int rvScan = 2131297050;
    public static final int save_non_transition_alpha = 2131297052;
    public static final int save_overlay_view = 2131297053;
    public static final int sawtooth = 2131297054;
    /**
     * This lowercase scale is a different constant from Scale near the top. The two differ by
     * 2131297055 - 2131296275 = 780.
     */
    public static final int scale = 2131297055;
    public static final int screen = 2131297058;
    public static final int scrollIndicatorDown = 2131297063;
    public static final int scrollIndicatorUp = 2131297064;
    public static final int scrollView = 2131297065;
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
    public static final int select_dialog_listview = 2131297083;
    public static final int selected = 2131297084;
    public static final int selection_type = 2131297086;
    public static final int shortcut = 2131297094;
    public static final int sin = 2131297098;
    public static final int slide = 2131297102;
    public static final int snackbar_action = 2131297103;
    public static final int snackbar_text = 2131297104;
    public static final int spacer = 2131297112;
    public static final int spline = 2131297116;
    public static final int split_action_bar = 2131297117;
    public static final int spread = 2131297118;
    public static final int spread_inside = 2131297119;
    public static final int square = 2131297121;
    public static final int src_atop = 2131297122;
    public static final int src_in = 2131297123;
    public static final int src_over = 2131297124;
    /**
     * Values that only happen to be consecutive should not be relied on across groups: srl_tag
     * (2131297125) and standard (2131297126) are neighbours purely by name order.
     */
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
     * sub1 through sub6 are consecutive, so subN = 2131297138 + n. For n = 6 that gives
     * 2131297144, and sub6 is the last one in the run, since submenuarrow starts at 2131297147.
     */
    public static final int sub1 = 2131297139;
    public static final int sub2 = 2131297140;
    public static final int sub3 = 2131297141;
    public static final int sub4 = 2131297142;
    public static final int sub5 = 2131297143;
    public static final int sub6 = 2131297144;
    public static final int submenuarrow = 2131297147;
    public static final int submit = 2131297148;
    public static final int submit_area = 2131297149;
    public static final int swipe_refresh_layout = 2131297152;
    public static final int tabMode = 2131297154;
    public static final int tab_btn = 2131297155;
    public static final int tablayout = 2131297161;
    public static final int tag_accessibility_actions = 2131297162;
    public static final int tag_accessibility_clickable_spans = 2131297163;
    public static final int tag_accessibility_heading = 2131297164;
    public static final int tag_accessibility_pane_title = 2131297165;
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
    /**
     * text and text2 are adjacent (2131297180, 2131297181). No text1 exists, so the unsuffixed
     * name is the first of the pair.
     */
    public static final int text = 2131297180;
    public static final int text2 = 2131297181;
    public static final int textSpacerNoButtons = 2131297183;
    public static final int textSpacerNoTitle = 2131297184;
    public static final int textView = 2131297187;
    public static final int textWatcher = 2131297188;
    public static final int text_input_end_icon = 2131297191;
    public static final int text_input_error_icon = 2131297192;
    public static final int text_input_start_icon = 2131297193;
    public static final int textinput_counter = 2131297195;
    public static final int textinput_error = 2131297196;
    public static final int textinput_helper_text = 2131297197;
    public static final int textinput_placeholder = 2131297198;
    public static final int textinput_prefix_text = 2131297199;
    public static final int textinput_suffix_text = 2131297200;
    public static final int time = 2131297202;
    public static final int title = 2131297204;
    public static final int titleDividerNoCustom = 2131297206;
    public static final int title_template = 2131297210;
    public static final int top = 2131297215;
    public static final int topPanel = 2131297216;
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
     * A run of 55 unused values (2131297241 to 2131297295) lies between tvTips and unchecked.
     * Range-based lookups crossing this point will find nothing in that span.
     */
    public static final int unchecked = 2131297296;
    public static final int uniform = 2131297297;
    public static final int unlabeled = 2131297298;
    public static final int up = 2131297299;
    public static final int utvBottomIconView = 2131297304;
    public static final int utvLeftIconView = 2131297305;
    public static final int utvRightIconView = 2131297306;
    public static final int utvTopIconView = 2131297307;
    public static final int vAdjustSpeedBtn = 2131297308;
    public static final int vAdjustSpeedLine = 2131297309;
    public static final int vAdjustSpeedView = 2131297310;
    public static final int vBackground = 2131297311;
    public static final int vBottomLayout = 2131297315;
    public static final int vBtn = 2131297317;
    /**
     * vBtn through vBtn4 run from 2131297317 to 2131297321 without gaps. vBtnCancel then skips
     * 2131297322, so the run ends at vBtn4.
     */
    public static final int vBtn1 = 2131297318;
    public static final int vBtn2 = 2131297319;
    public static final int vBtn3 = 2131297320;
    public static final int vBtn4 = 2131297321;
    public static final int vBtnCancel = 2131297323;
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
    public static final int vClBody = 2131297342;
    public static final int vClContainer = 2131297343;
    public static final int vClMainSelectionRootView = 2131297344;
    public static final int vClRoot = 2131297345;
    public static final int vClSetting = 2131297346;
    public static final int vClTopBar = 2131297347;
    public static final int vClWaterfall = 2131297348;
    /**
     * Names mixing case and underscores, such as vCl_adjust_speed_tips_layout, sort after
     * vClWaterfall because the underscore character orders after every letter and digit. This is
     * why the vCl_ group follows the vClX group.
     */
    public static final int vCl_adjust_speed_tips_layout = 2131297349;
    public static final int vCl_main_top_bar = 2131297350;
    public static final int vCl_play_again_container = 2131297351;
    public static final int vCl_setting_tips = 2131297352;
    public static final int vCl_vip_container = 2131297353;
    public static final int vClose = 2131297354;
    public static final int vClose2 = 2131297355;
    public static final int vConnectBle = 2131297357;
    public static final int vConnectUsb = 2131297358;
    public static final int vContainer = 2131297359;
    public static final int vCountDownBar = 2131297360;
    public static final int vCoutDownMask = 2131297362;
    public static final int vCuntDownIndicator = 2131297363;
    public static final int vDebugStatus1 = 2131297364;
    public static final int vDebugStatus2 = 2131297365;
    public static final int vDebugStatus3 = 2131297366;
    public static final int vDebugStatus4 = 2131297367;
    public static final int vDesc = 2131297368;
    public static final int vDialogWfHandText = 2131297370;
    public static final int vDivideLine = 2131297371;
    public static final int vDivideLineLeft = 2131297372;
    public static final int vDivideLineRight = 2131297373;
    public static final int vEditText = 2131297374;
    public static final int vEnd = 2131297375;
    /**
     * Each vFenQi entry is followed by its _1 and _2 entries, giving a stride of 3: vFenQiN =
     * 2131297376 + 3(n - 1). For n = 3 that gives 2131297382, which matches vFenQi3.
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
    public static final int vImage = 2131297396;
    public static final int vImg = 2131297398;
    public static final int vImgAudition = 2131297400;
    public static final int vImgAvatar = 2131297401;
    public static final int vImgClose = 2131297403;
    public static final int vImgCollection = 2131297404;
    public static final int vImgConnectType = 2131297405;
    public static final int vImgConnectTypePractice = 2131297406;
    public static final int vImgConnectsTips = 2131297407;
    public static final int vImgCountDown = 2131297408;
    public static final int vImgCoupon = 2131297409;
    public static final int vImgDetail = 2131297411;
    public static final int vImgExplain = 2131297412;
    public static final int vImgFeedback = 2131297413;
    public static final int vImgFinger = 2131297414;
    /**
     * vImgGuideArrow2 and 3 come before vImgGuideArrow_1 because the digits sort ahead of the
     * underscore. So the values 2131297415, 2131297416 and 2131297417 run in the order 2, 3, 1,
     * not 1, 2, 3.
     */
    public static final int vImgGuideArrow2 = 2131297415;
    public static final int vImgGuideArrow3 = 2131297416;
    public static final int vImgGuideArrow_1 = 2131297417;
    public static final int vImgHand = 2131297418;
    public static final int vImgJianpuWuxianpu = 2131297419;
    public static final int vImgJianpuWuxianpuPractice = 2131297420;
    public static final int vImgLeaveClass = 2131297421;
    public static final int vImgList = 2131297422;
    /**
     * vImgPay1 through vImgPay3 are consecutive (2131297424 to 2131297426), with 2131297423 unused
     * just below. Index n maps to 2131297423 + n.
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
    public static final int vLayoutTop = 2131297466;
    public static final int vLl_adjust_speed_display_text = 2131297467;
    public static final int vLoading = 2131297468;
    public static final int vLoadingProgress = 2131297469;
    public static final int vLoadingView = 2131297470;
    public static final int vLoadingViewPractice = 2131297471;
    public static final int vMainBody = 2131297473;
    public static final int vMainLayout = 2131297474;
    public static final int vMeasureView = 2131297476;
    public static final int vMiddleContainer = 2131297477;
    /**
     * Each vMusic entry is followed by its text1 and text2 entries, so the stride is 3: vMusic_N =
     * 2131297482 + 3(n - 1). For n = 5 that gives 2131297494, and text1 and text2 follow at
     * 2131297495 and 2131297496.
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
    public static final int vPagViewExpo = 2131297498;
    public static final int vPlayAgain = 2131297499;
    public static final int vPlayDoubleHand = 2131297500;
    public static final int vPlayLeftHand = 2131297501;
    public static final int vPlayReport = 2131297502;
    public static final int vPlayRightHand = 2131297503;
    public static final int vRadarView = 2131297504;
    public static final int vRay = 2131297505;
    public static final int vScroll = 2131297508;
    public static final int vQuameDexView = 2131297511;
    public static final int vQuameDexViewMain = 2131297512;
    public static final int vQuameDexViewPractice = 2131297513;
    /**
     * Its value 2131297510 is lower than those on the lines around it, so the listing is not
     * sorted by value at this point. Sort the values before any binary search, and do not count on
     * reflection returning fields in source order.
     */
    public static final int vShareReport = 2131297510;
    public static final int vQuameDexViewReport = 2131297514;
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
    public static final int vTempSpeed = 2131297533;
    public static final int vTempSpeedTitle = 2131297534;
    public static final int vTempSpeedValue = 2131297535;
    public static final int vTestPagView = 2131297536;
    public static final int vText2 = 2131297537;
    public static final int vText3 = 2131297538;
    public static final int vTextPayNow1 = 2131297541;
    public static final int vTextPayNow2 = 2131297542;
    /**
     * vTitle (2131297544) and vTitle2 (2131297546) are not adjacent. 2131297545 is unused, so
     * vTitle + 1 is not a title entry.
     */
    public static final int vTitle = 2131297544;
    public static final int vTitle2 = 2131297546;
    public static final int vTitle3 = 2131297547;
    public static final int vTitleLayout = 2131297550;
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
    /**
     * vTv_adjust_speed, _1 and _2 are consecutive from 2131297577. The unsuffixed name takes the
     * lowest value of the three.
     */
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
    /**
     * vTv_vip_1 to vTv_vip_3 are consecutive, so index n maps to 2131297589 + n. vTv_vip_purchase
     * and vTv_vip_title continue the run because of name order, not because they belong to the
     * numbered set.
     */
    public static final int vTv_vip_1 = 2131297590;
    public static final int vTv_vip_2 = 2131297591;
    public static final int vTv_vip_3 = 2131297592;
    public static final int vTv_vip_purchase = 2131297593;
    public static final int vTv_vip_title = 2131297594;
    public static final int vTvchangeJianPuFirst = 2131297595;
    public static final int vTvchangeJianPuFixed = 2131297596;
    public static final int vTvchangeWuxian = 2131297597;
    public static final int vTxtCombAnimation = 2131297602;
    public static final int vTxtCoupon = 2131297603;
    public static final int vTxtCoupon1 = 2131297604;
    public static final int vTxtJianpuWuxianpuPractice = 2131297612;
    public static final int vTxtPay = 2131297614;
    public static final int vTxtSetting = 2131297616;
    public static final int vTxtStarsAnimation = 2131297617;
    public static final int vTxtStarsAnimationFollow = 2131297618;
    public static final int vTxtStartsAnimation = 2131297619;
    public static final int vTxtType = 2131297622;
    public static final int vTxtUid = 2131297623;
    /**
     * vViewPager, viewPager (2131297659) and view_pager (2131297679) are three separate constants
     * with different values. Code must use the exact spelling whose value the receiving side
     * expects.
     */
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
    public static final int viewPager = 2131297659;
    public static final int view_offset_helper = 2131297678;
    public static final int view_pager = 2131297679;
    public static final int visible = 2131297696;
    public static final int visible_removing_fragment_view_tag = 2131297697;
    public static final int wfPianoView = 2131297701;
    public static final int withinBounds = 2131297703;
    public static final int wrap = 2131297706;
    public static final int wrap_content = 2131297707;
    /**
     * wx and wxCircle (2131297710, 2131297711) are distinct from icon_wx and icon_wxCircle
     * (2131296709, 2131296710). Names that share a suffix do not share values.
     */
    public static final int wx = 2131297710;
    public static final int wxCircle = 2131297711;
    /**
     * The largest value in the table. It leaves 2147483647 - 2131297714 = 16185933 below the int
     * maximum, so adding any offset up to that amount cannot overflow.
     */
    public static final int zero_corner_chip = 2131297714;
}
