/*
 * Maps names to fixed int identifiers, one public static final int per name, covering names such
 * as Theme_AppCompat, Widget_Material3_Button and TextAppearance_Material3_BodyLarge. Nothing is
 * computed or stored at run time, because each field is a compile-time constant that the Java
 * compiler copies into every class that reads it. A changed value therefore reaches other classes
 * only after they are recompiled. Fields are listed in character order of their names, with '_'
 * sorting after capital letters and before lowercase ones. Values rise in a different order, so
 * neither a field's position nor arithmetic on its value locates a related name.
 */
package com.fennonex.game;

/**
 * Declared final and with no constructor written, so the class cannot be subclassed and only the
 * implicit no-argument constructor exists. Every member is static, so an instance would carry
 * nothing. Each field is a constant expression, so other Java code can use these names as switch
 * case labels. Reading one from Java source never needs this class loaded, because the value is
 * substituted where it is used.
 */
public final class R$style {
    /**
     * Listed first because names compare character by character and 'P' comes before '_'. Its
     * value 2131951619 is still three above ActionBar_MenuText (2131951616), which appears two
     * lines lower. This crossing recurs throughout the class, so a later line does not mean a
     * larger value.
     */
    public static final int ActionBarPopupThemeOverlay = 2131951619;
    public static final int ActionBarThemeOverlay = 2131951620;
    /**
     * 2131951616 is the smallest value in the class and zxing_CaptureTheme's 2131952792 the
     * largest, a window of 1177 numbers holding all 1172 fields. Any int outside 2131951616 to
     * 2131952792 therefore equals none of these constants.
     */
    public static final int ActionBar_MenuText = 2131951616;
    public static final int ActionBar_TitleText = 2131951617;
    /**
     * The three ActionBar_ names hold 2131951616 to 2131951618 in listed order.
     * ActionBarPopupThemeOverlay (2131951619) and ActionBarThemeOverlay (2131951620) continue
     * upward from here, even though they are printed above the ActionBar_ names.
     */
    public static final int ActionBar_TitleText_Light = 2131951618;
    public static final int ActivityAnimation = 2131951621;
    public static final int ActivityTranslucent = 2131951622;
    /**
     * AlertDialogStyle and AlertDialogTheme (2131951625, 2131951626) are printed above
     * AlertDialog_AppCompat and its Light variant but hold higher numbers than those two
     * (2131951623, 2131951624). Within this stem, the '_' continuations take the lower values.
     */
    public static final int AlertDialogStyle = 2131951625;
    public static final int AlertDialogTheme = 2131951626;
    public static final int AlertDialog_AppCompat = 2131951623;
    public static final int AlertDialog_AppCompat_Light = 2131951624;
    public static final int AlphaAnimation = 2131951627;
    public static final int AndroidThemeColorAccentYellow = 2131951628;
    /**
     * The five Animation_ fields run from 2131951629 to 2131951633 in the order shown, so here
     * listing order and value order agree. Base_Animation_AppCompat_Dialog and similar Base_ names
     * are separate fields with their own values, not aliases of these.
     */
    public static final int Animation_AppCompat_Dialog = 2131951629;
    public static final int Animation_AppCompat_DropDownUp = 2131951630;
    public static final int Animation_AppCompat_Tooltip = 2131951631;
    public static final int Animation_Design_BottomSheetDialog = 2131951632;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 2131951633;
    public static final int AppBaseTheme = 2131951634;
    /**
     * AppTheme (2131951635) is one below its thirteen AppTheme_ variants, which fill 2131951636
     * through 2131951648 in listed order. AppTheme_Dialog_Corner2 (2131951641) follows
     * AppTheme_Dialog_Corner (2131951640) because the trailing digit only lengthens the name.
     * Class.getField("AppTheme").getInt(null) on this class yields 2131951635.
     */
    public static final int AppTheme = 2131951635;
    public static final int AppTheme_AppBarOverlay = 2131951636;
    public static final int AppTheme_AppBarOverlay_Light = 2131951637;
    public static final int AppTheme_Dark = 2131951638;
    public static final int AppTheme_Dialog = 2131951639;
    public static final int AppTheme_Dialog_Corner = 2131951640;
    /**
     * The digit suffix makes this a name distinct from AppTheme_Dialog_Corner. A lookup by name
     * must match every character, so dropping or adding the 2 selects the other field or none.
     */
    public static final int AppTheme_Dialog_Corner2 = 2131951641;
    public static final int AppTheme_Dialog_NoBackground = 2131951642;
    public static final int AppTheme_Fullscreen_Intro = 2131951643;
    public static final int AppTheme_Light = 2131951644;
    public static final int AppTheme_Light_Start = 2131951645;
    public static final int AppTheme_MusicLight = 2131951646;
    public static final int AppTheme_NoDisplay = 2131951647;
    public static final int AppTheme_PopupOverlay = 2131951648;
    /**
     * Printed among the Base entries because 'P' sorts before '_'. Its value 2131951915 lies past
     * the whole Base_ block, which ends at 2131951914, and sits just before BottomSheetStyle at
     * 2131951916. Its numeric neighbours are therefore the fields after the Base_ block, not the
     * lines around it.
     */
    public static final int BasePreferenceThemeOverlay = 2131951915;
    /**
     * The 265 Base_ fields, from here through Base_Widget_MaterialComponents_TextView, take values
     * from 2131951650 to 2131951914. That range holds exactly 265 numbers.
     */
    public static final int Base_AlertDialog_AppCompat = 2131951650;
    public static final int Base_AlertDialog_AppCompat_Light = 2131951651;
    public static final int Base_Animation_AppCompat_Dialog = 2131951652;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131951653;
    public static final int Base_Animation_AppCompat_Tooltip = 2131951654;
    public static final int Base_CardView = 2131951655;
    /**
     * Printed ahead of Base_DialogWindowTitle_AppCompat because 'B' precedes '_'. It holds
     * 2131951657, one more than that field's 2131951656, which is the same crossing seen at the
     * top of the class.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131951657;
    public static final int Base_DialogWindowTitle_AppCompat = 2131951656;
    /**
     * The three Base_MaterialAlertDialog_MaterialComponents_Title_ fields hold 2131951658 to
     * 2131951660. They are separate from MaterialAlertDialog_MaterialComponents_Title_Icon and its
     * siblings further down, which start at 2131951966.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951658;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951659;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131951660;
    /**
     * The 57 Base_TextAppearance_ fields run from 2131951661 here to 2131951717 at
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title. The Material3 and MaterialComponents
     * entries sit between them, at 2131951706 to 2131951714, matching their alphabetical place in
     * the listing.
     */
    public static final int Base_TextAppearance_AppCompat = 2131951661;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131951662;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131951663;
    public static final int Base_TextAppearance_AppCompat_Button = 2131951664;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131951665;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131951666;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131951667;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131951668;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131951669;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131951670;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131951671;
    public static final int Base_TextAppearance_AppCompat_Large = 2131951672;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131951673;
    /**
     * Within Base_TextAppearance_AppCompat_, Light_Widget_PopupMenu_Large (2131951674) comes after
     * Large_Inverse (2131951673) and before Medium (2131951676). "Light" sorts between "Large" and
     * "Medium", and the values follow the same text order here.
     */
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951674;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951675;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131951676;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951677;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131951678;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131951679;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951680;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951681;
    public static final int Base_TextAppearance_AppCompat_Small = 2131951682;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131951683;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131951684;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951685;
    public static final int Base_TextAppearance_AppCompat_Title = 2131951686;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131951687;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131951688;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951689;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951690;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951691;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951692;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951693;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951694;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951695;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131951696;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951697;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951698;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951699;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951700;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951701;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951702;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951703;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131951704;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951705;
    /**
     * The Base_TextAppearance_Material3_ run holds five labels and titles at 2131951706 to
     * 2131951710. The TextAppearance_Material3_ fields with matching suffixes, such as LabelLarge
     * at 2131952186, are different constants, so swapping one prefix for the other changes the
     * value.
     */
    public static final int Base_TextAppearance_Material3_LabelLarge = 2131951706;
    public static final int Base_TextAppearance_Material3_LabelMedium = 2131951707;
    public static final int Base_TextAppearance_Material3_LabelSmall = 2131951708;
    public static final int Base_TextAppearance_Material3_TitleMedium = 2131951709;
    public static final int Base_TextAppearance_Material3_TitleSmall = 2131951710;
    public static final int Base_TextAppearance_MaterialComponents_Badge = 2131951711;
    public static final int Base_TextAppearance_MaterialComponents_Button = 2131951712;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131951713;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131951714;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951715;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951716;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951717;
    /**
     * Base_ThemeOverlay_ lines come before Base_Theme_ lines because 'O' sorts before '_', but the
     * values run the other way. Base_Theme_AppCompat is 2131951718, while this first overlay is
     * 2131951757, 39 higher. All sixteen overlays, through 2131951772, therefore follow the 39
     * Base_Theme_ values.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131951757;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131951758;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131951759;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951760;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131951761;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951762;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131951763;
    public static final int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2131951764;
    public static final int Base_ThemeOverlay_Material3_BottomSheetDialog = 2131951765;
    public static final int Base_ThemeOverlay_Material3_Dialog = 2131951766;
    public static final int Base_ThemeOverlay_Material3_TextInputEditText = 2131951767;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951768;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951769;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131951770;
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131951771;
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951772;
    /**
     * The 39 Base_Theme_ fields take 2131951718 to 2131951756, starting here. Because of the
     * crossing described above, the overlays printed before them hold larger numbers.
     */
    public static final int Base_Theme_AppCompat = 2131951718;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131951719;
    public static final int Base_Theme_AppCompat_Dialog = 2131951720;
    /**
     * Printed above Base_Theme_AppCompat_Dialog_Alert but holds 2131951724, after Dialog_Alert
     * (2131951721), Dialog_FixedSize (2131951722) and Dialog_MinWidth (2131951723). Among names
     * sharing the Dialog stem, the '_' continuations take the lower numbers and the letter
     * continuation the higher.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131951724;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131951721;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131951722;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131951723;
    public static final int Base_Theme_AppCompat_Light = 2131951725;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131951726;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131951727;
    /**
     * The same crossing as the non-Light DialogWhenLarge: this field holds 2131951731. The Light
     * Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth fields printed after it hold 2131951728
     * to 2131951730.
     */
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951731;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951728;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951729;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951730;
    /**
     * The six Base_Theme_Material3_ fields occupy 2131951732 to 2131951737, Dark before Light, in
     * listed order. They are distinct from the Base_V14_ and Base_V24_ Material3 fields, whose
     * values start at 2131951773 and 2131951808.
     */
    public static final int Base_Theme_Material3_Dark = 2131951732;
    public static final int Base_Theme_Material3_Dark_BottomSheetDialog = 2131951733;
    public static final int Base_Theme_Material3_Dark_Dialog = 2131951734;
    public static final int Base_Theme_Material3_Light = 2131951735;
    public static final int Base_Theme_Material3_Light_BottomSheetDialog = 2131951736;
    public static final int Base_Theme_Material3_Light_Dialog = 2131951737;
    /**
     * The Base_Theme_MaterialComponents_ run spans 2131951738 to 2131951756. The Bridge variants
     * take the next value after the name they extend, for example Base_Theme_MaterialComponents at
     * 2131951738 and Bridge at 2131951739.
     */
    public static final int Base_Theme_MaterialComponents = 2131951738;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131951739;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131951740;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131951741;
    /**
     * Holds 2131951746. The four Dialog_ variants printed after it, Alert, Bridge, FixedSize and
     * MinWidth, hold 2131951742 to 2131951745, so this is the third DialogWhenLarge field with the
     * same crossing.
     */
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951746;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131951742;
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131951743;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951744;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951745;
    public static final int Base_Theme_MaterialComponents_Light = 2131951747;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131951748;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951749;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951750;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131951751;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951756;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951752;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951753;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951754;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951755;
    /**
     * Another 'O' before '_' crossing. The five Base_V14_ThemeOverlay_ fields printed here hold
     * 2131951788 to 2131951792, above all fifteen Base_V14_Theme_ fields listed after them
     * (2131951773 to 2131951787).
     */
    public static final int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2131951788;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131951789;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951790;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951791;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131951792;
    /**
     * Start of the fifteen Base_V14_Theme_ values, 2131951773 to 2131951787. Each Bridge entry is
     * one above the name it extends, for example Base_V14_Theme_MaterialComponents at 2131951779
     * and its Bridge at 2131951780.
     */
    public static final int Base_V14_Theme_Material3_Dark = 2131951773;
    public static final int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2131951774;
    public static final int Base_V14_Theme_Material3_Dark_Dialog = 2131951775;
    public static final int Base_V14_Theme_Material3_Light = 2131951776;
    public static final int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2131951777;
    public static final int Base_V14_Theme_Material3_Light_Dialog = 2131951778;
    public static final int Base_V14_Theme_MaterialComponents = 2131951779;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131951780;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131951781;
    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131951782;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131951783;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951784;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951785;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951786;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131951787;
    /**
     * The three Base_V21_ThemeOverlay_ fields (2131951801 to 2131951803) are printed above the
     * eight Base_V21_Theme_ fields but follow them numerically; those run from 2131951793 to
     * 2131951800.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951801;
    public static final int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2131951802;
    public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131951803;
    public static final int Base_V21_Theme_AppCompat = 2131951793;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131951794;
    public static final int Base_V21_Theme_AppCompat_Light = 2131951795;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131951796;
    public static final int Base_V21_Theme_MaterialComponents = 2131951797;
    public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131951798;
    public static final int Base_V21_Theme_MaterialComponents_Light = 2131951799;
    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131951800;
    /**
     * The version-tagged Base_ groups follow the text order of their names, not numeric order. V14
     * starts at 2131951773, V21 at 2131951793, V22 at 2131951804, V23 at 2131951806, V24 at
     * 2131951808, V26 at 2131951812 and V28 at 2131951815. V7 comes last at 2131951817, because
     * the character '7' sorts after '1' and '2'.
     */
    public static final int Base_V22_Theme_AppCompat = 2131951804;
    public static final int Base_V22_Theme_AppCompat_Light = 2131951805;
    public static final int Base_V23_Theme_AppCompat = 2131951806;
    public static final int Base_V23_Theme_AppCompat_Light = 2131951807;
    public static final int Base_V24_Theme_Material3_Dark = 2131951808;
    public static final int Base_V24_Theme_Material3_Dark_Dialog = 2131951809;
    public static final int Base_V24_Theme_Material3_Light = 2131951810;
    public static final int Base_V24_Theme_Material3_Light_Dialog = 2131951811;
    public static final int Base_V26_Theme_AppCompat = 2131951812;
    public static final int Base_V26_Theme_AppCompat_Light = 2131951813;
    /**
     * Base_V26_Widget_AppCompat_Toolbar (2131951814) and Base_V7_Widget_AppCompat_Toolbar
     * (2131951824) differ only in the version tag, and both differ from
     * Base_Widget_AppCompat_Toolbar (2131951881). Choosing by tag means naming the exact field,
     * since no arithmetic links them.
     */
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131951814;
    public static final int Base_V28_Theme_AppCompat = 2131951815;
    public static final int Base_V28_Theme_AppCompat_Light = 2131951816;
    /**
     * Printed before Base_V7_Theme_AppCompat but holds 2131951821, after the four V7 themes at
     * 2131951817 to 2131951820. The V7 widget fields continue at 2131951822 to 2131951824.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951821;
    public static final int Base_V7_Theme_AppCompat = 2131951817;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131951818;
    public static final int Base_V7_Theme_AppCompat_Light = 2131951819;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131951820;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951822;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131951823;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951824;
    /**
     * The 90 Base_Widget_ fields run from 2131951825 here to 2131951914. Within that run, the
     * AppCompat fields (to 2131951882), one Design field (2131951883), the Material3 fields
     * (2131951884 to 2131951901) and the MaterialComponents fields (2131951902 to 2131951914)
     * follow one another in text order.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131951825;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131951826;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131951827;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131951828;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131951829;
    public static final int Base_Widget_AppCompat_ActionButton = 2131951830;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951831;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131951832;
    public static final int Base_Widget_AppCompat_ActionMode = 2131951833;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131951834;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131951835;
    public static final int Base_Widget_AppCompat_Button = 2131951836;
    /**
     * Printed before Base_Widget_AppCompat_Button_Borderless because 'B' sorts before '_', yet it
     * holds 2131951842. The five Button_ variants printed after it hold 2131951837 to 2131951841.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131951842;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951843;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131951837;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951838;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951839;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131951840;
    public static final int Base_Widget_AppCompat_Button_Small = 2131951841;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951844;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951845;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131951846;
    /**
     * DrawerArrowToggle (2131951847) and DrawerArrowToggle_Common (2131951848) are adjacent. Here
     * the name without a suffix takes the lower value, the same rule that puts AppTheme below its
     * AppTheme_ variants.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951847;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951848;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951849;
    public static final int Base_Widget_AppCompat_EditText = 2131951850;
    public static final int Base_Widget_AppCompat_ImageButton = 2131951851;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131951852;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951853;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951854;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951855;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951856;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951857;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131951858;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951859;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131951860;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131951861;
    public static final int Base_Widget_AppCompat_ListView = 2131951862;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131951863;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131951864;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131951865;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951866;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131951867;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131951868;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951869;
    public static final int Base_Widget_AppCompat_RatingBar = 2131951870;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131951871;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131951872;
    public static final int Base_Widget_AppCompat_SearchView = 2131951873;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131951874;
    public static final int Base_Widget_AppCompat_SeekBar = 2131951875;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131951876;
    public static final int Base_Widget_AppCompat_Spinner = 2131951877;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131951878;
    public static final int Base_Widget_AppCompat_TextView = 2131951879;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951880;
    public static final int Base_Widget_AppCompat_Toolbar = 2131951881;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951882;
    /**
     * The only Base_Widget_Design_ field. Its 2131951883 sits between the last
     * Base_Widget_AppCompat_ value (2131951882) and the first Base_Widget_Material3_ value
     * (2131951884), so the three families share one unbroken run.
     */
    public static final int Base_Widget_Design_TabLayout = 2131951883;
    /**
     * The eighteen Base_Widget_Material3_ fields hold 2131951884 to 2131951901 in listed order.
     * Their names end in the same words as many Widget_Material3_ fields later on, such as
     * Widget_Material3_CardView_Elevated at 2131952548, but their values are unrelated.
     */
    public static final int Base_Widget_Material3_ActionBar_Solid = 2131951884;
    public static final int Base_Widget_Material3_ActionMode = 2131951885;
    public static final int Base_Widget_Material3_CardView = 2131951886;
    public static final int Base_Widget_Material3_Chip = 2131951887;
    public static final int Base_Widget_Material3_CollapsingToolbar = 2131951888;
    public static final int Base_Widget_Material3_CompoundButton_CheckBox = 2131951889;
    public static final int Base_Widget_Material3_CompoundButton_RadioButton = 2131951890;
    public static final int Base_Widget_Material3_CompoundButton_Switch = 2131951891;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton = 2131951892;
    public static final int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2131951893;
    public static final int Base_Widget_Material3_FloatingActionButton = 2131951894;
    public static final int Base_Widget_Material3_FloatingActionButton_Large = 2131951895;
    public static final int Base_Widget_Material3_Light_ActionBar_Solid = 2131951896;
    public static final int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2131951897;
    public static final int Base_Widget_Material3_Snackbar = 2131951898;
    public static final int Base_Widget_Material3_TabLayout = 2131951899;
    public static final int Base_Widget_Material3_TabLayout_OnSurface = 2131951900;
    public static final int Base_Widget_Material3_TabLayout_Secondary = 2131951901;
    /**
     * The thirteen Base_Widget_MaterialComponents_ fields close the Base_ block at 2131951902 to
     * 2131951914. The next value, 2131951915, belongs to BasePreferenceThemeOverlay, printed far
     * above.
     */
    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131951902;
    public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131951903;
    public static final int Base_Widget_MaterialComponents_Chip = 2131951904;
    public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131951905;
    public static final int Base_Widget_MaterialComponents_PopupMenu = 2131951906;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131951907;
    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131951908;
    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131951909;
    public static final int Base_Widget_MaterialComponents_Slider = 2131951910;
    public static final int Base_Widget_MaterialComponents_Snackbar = 2131951911;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131951912;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131951913;
    public static final int Base_Widget_MaterialComponents_TextView = 2131951914;
    /**
     * BottomSheetStyle and BottomSheetTheme (2131951916, 2131951917) form one of several
     * Style/Theme pairs with Style one lower. The others are RoundBottomSheetStyle and
     * RoundBottomSheetTheme (2131952034, 2131952035) and TransparentBottomSheetStyle and
     * TransparentBottomSheetTheme (2131952429, 2131952430).
     */
    public static final int BottomSheetStyle = 2131951916;
    public static final int BottomSheetTheme = 2131951917;
    /**
     * Its 2131951918 is a separate constant from Base_CardView (2131951655) and
     * Base_Widget_Material3_CardView (2131951886). A shared word in two names does not make their
     * values related.
     */
    public static final int CardView = 2131951918;
    public static final int CardView_Dark = 2131951919;
    public static final int CardView_Light = 2131951920;
    public static final int CcCornerDialogAnimationStyle = 2131951921;
    /**
     * The trailing digit orders the pair: CountdownSeekbarStyle1 is 2131951922 and
     * CountdownSeekbarStyle2 is 2131951923.
     */
    public static final int CountdownSeekbarStyle1 = 2131951922;
    public static final int CountdownSeekbarStyle2 = 2131951923;
    /**
     * Bold and Normal variants of each tab-layout name come in adjacent pairs, Bold one lower. The
     * pairs are Coupon 2131951924 and 2131951925, Find 2131951930 and 2131951931, Message
     * 2131951974 and 2131951975, MineHead 2131951976 and 2131951977, Mine 2131951978 and
     * 2131951979, ScaleFind 2131952055 and 2131952056, TabLayout 2131952093 and 2131952094, and
     * WhiteFind 2131952431 and 2131952432.
     */
    public static final int CouponTabLayoutBoldTextSize = 2131951924;
    public static final int CouponTabLayoutNormalTextSize = 2131951925;
    public static final int DialogFragmentFullscreen_Dark = 2131951926;
    public static final int DropDownList = 2131951927;
    /**
     * EmptyTheme (2131951929) and Theme_AppCompat_Empty (2131952230) are unrelated constants
     * despite the shared word. A caller must name the one it wants.
     */
    public static final int EmptyTheme = 2131951929;
    public static final int FindTabLayoutBoldTextSize = 2131951930;
    public static final int FindTabLayoutNormalTextSize = 2131951931;
    /**
     * The eleven fields beginning with Game take 2131951932 to 2131951942 in listed order.
     * Uppercase letters compare by code, so GameBPMSeekbarStyle precedes
     * GameConnectVolumeSeekStyle ('B' before 'C').
     */
    public static final int GameBPMSeekbarStyle = 2131951932;
    public static final int GameConnectVolumeSeekStyle = 2131951933;
    public static final int GameContentProgressStyle = 2131951934;
    public static final int GameCourseItemRatingStyle = 2131951935;
    public static final int GameCourseVideoSeekbarStyle = 2131951936;
    public static final int GameMusicItemRatingStyle = 2131951937;
    public static final int GameMusicPerformStyle = 2131951938;
    public static final int GamePerformGuideSeekStyle = 2131951939;
    public static final int GamePerformProgressStyle = 2131951940;
    public static final int GameTaskVideoSeekbarStyle = 2131951941;
    public static final int GameVideoSeekbarStyle = 2131951942;
    /**
     * Line and its two '_' variants, Line_Thin and Line_Vertical, hold 2131951945 to 2131951947.
     */
    public static final int Line = 2131951945;
    /**
     * Printed between Line and Line_Thin, but holds 2131951948, above both Line_ variants. This is
     * another case where a name continuing with a capital letter takes a higher value than the '_'
     * continuations printed after it.
     */
    public static final int LineButton = 2131951948;
    public static final int Line_Thin = 2131951946;
    public static final int Line_Vertical = 2131951947;
    public static final int ListPopupWindow = 2131951949;
    /**
     * Loading (2131951950) is one below its two variants, Loading_Anim at 2131951951 and
     * Loading_ProgressBar at 2131951952.
     */
    public static final int Loading = 2131951950;
    public static final int Loading_Anim = 2131951951;
    public static final int Loading_ProgressBar = 2131951952;
    /**
     * The nine MaterialAlertDialog_Material3_ fields hold 2131951953 to 2131951961, and the ten
     * MaterialAlertDialog_MaterialComponents_ fields follow at 2131951962 to 2131951971. Each
     * CenterStacked variant is one above the name it extends, for example Title_Icon at 2131951956
     * and Title_Icon_CenterStacked at 2131951957.
     */
    public static final int MaterialAlertDialog_Material3 = 2131951953;
    public static final int MaterialAlertDialog_Material3_Body_Text = 2131951954;
    public static final int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2131951955;
    public static final int MaterialAlertDialog_Material3_Title_Icon = 2131951956;
    public static final int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2131951957;
    public static final int MaterialAlertDialog_Material3_Title_Panel = 2131951958;
    public static final int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2131951959;
    public static final int MaterialAlertDialog_Material3_Title_Text = 2131951960;
    public static final int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2131951961;
    public static final int MaterialAlertDialog_MaterialComponents = 2131951962;
    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131951963;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131951964;
    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131951965;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131951966;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131951967;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131951968;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131951969;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131951970;
    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131951971;
    public static final int Matisse_Dracula = 2131951972;
    public static final int Matisse_Zhihu = 2131951973;
    public static final int MessageTabLayoutBoldTextSize = 2131951974;
    public static final int MessageTabLayoutNormalTextSize = 2131951975;
    /**
     * MineHeadTabLayout sorts before MineTabLayout ('H' before 'T'), and its values 2131951976 and
     * 2131951977 are also below MineTabLayout's 2131951978 and 2131951979. Here listing order and
     * value order agree.
     */
    public static final int MineHeadTabLayoutBoldTextSize = 2131951976;
    public static final int MineHeadTabLayoutNormalTextSize = 2131951977;
    public static final int MineTabLayoutBoldTextSize = 2131951978;
    public static final int MineTabLayoutNormalTextSize = 2131951979;
    public static final int MyEditText = 2131951980;
    /**
     * NegativeButtonStyle (2131951981) and PositiveButtonStyle (2131952001) are twenty apart, and
     * no value links them. Code that picks between the two has to name each field.
     */
    public static final int NegativeButtonStyle = 2131951981;
    public static final int NoTextTabAppearance = 2131951982;
    /**
     * The fourteen Platform_ fields hold 2131951983 to 2131951996. Platform_V21_ (2131951992,
     * 2131951993) and Platform_V25_ (2131951994, 2131951995) follow the unversioned
     * Platform_ThemeOverlay_ entries in text order.
     */
    public static final int Platform_AppCompat = 2131951983;
    public static final int Platform_AppCompat_Light = 2131951984;
    public static final int Platform_MaterialComponents = 2131951985;
    public static final int Platform_MaterialComponents_Dialog = 2131951986;
    public static final int Platform_MaterialComponents_Light = 2131951987;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131951988;
    public static final int Platform_ThemeOverlay_AppCompat = 2131951989;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131951990;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131951991;
    public static final int Platform_V21_AppCompat = 2131951992;
    public static final int Platform_V21_AppCompat_Light = 2131951993;
    public static final int Platform_V25_AppCompat = 2131951994;
    public static final int Platform_V25_AppCompat_Light = 2131951995;
    public static final int Platform_Widget_AppCompat_Spinner = 2131951996;
    /**
     * Printed before the two Popup_ fields because 'M' sorts before '_', but holds 2131951999.
     * Those two Popup_ fields hold 2131951997 and 2131951998.
     */
    public static final int PopupMenuTextStyleLarge = 2131951999;
    public static final int PopupMenuTextStyleSmall = 2131952000;
    public static final int Popup_Dracula = 2131951997;
    public static final int Popup_Zhihu = 2131951998;
    public static final int PositiveButtonStyle = 2131952001;
    public static final int PractiseTabAppearance = 2131952002;
    /**
     * Preference (2131952003) is followed numerically by the 21 Preference_ fields (2131952004 to
     * 2131952024). The nine names that continue with a letter, PreferenceCategoryTitleTextStyle
     * through PreferenceThemeOverlay_v14_Material, come next at 2131952025 to 2131952033, although
     * they are printed first.
     */
    public static final int Preference = 2131952003;
    public static final int PreferenceCategoryTitleTextStyle = 2131952025;
    public static final int PreferenceFragment = 2131952026;
    /**
     * Printed before PreferenceFragment_Material but holds 2131952028, one above that field's
     * 2131952027. PreferenceFragment itself is 2131952026 and PreferenceFragmentList_Material is
     * 2131952029.
     */
    public static final int PreferenceFragmentList = 2131952028;
    public static final int PreferenceFragmentList_Material = 2131952029;
    public static final int PreferenceFragment_Material = 2131952027;
    public static final int PreferenceSummaryTextStyle = 2131952030;
    public static final int PreferenceThemeOverlay = 2131952031;
    /**
     * The lowercase v in _v14 is part of the name as written. PreferenceThemeOverlay (2131952031),
     * PreferenceThemeOverlay_v14 (2131952032) and PreferenceThemeOverlay_v14_Material (2131952033)
     * step up by one in that order.
     */
    public static final int PreferenceThemeOverlay_v14 = 2131952032;
    public static final int PreferenceThemeOverlay_v14_Material = 2131952033;
    /**
     * First of the 21 Preference_ fields. Each _Material variant is one above the name it extends,
     * for example Preference_Category at 2131952004 and Preference_Category_Material at
     * 2131952005.
     */
    public static final int Preference_Category = 2131952004;
    public static final int Preference_Category_Material = 2131952005;
    public static final int Preference_CheckBoxPreference = 2131952006;
    public static final int Preference_CheckBoxPreference_Material = 2131952007;
    public static final int Preference_DialogPreference = 2131952008;
    public static final int Preference_DialogPreference_EditTextPreference = 2131952009;
    public static final int Preference_DialogPreference_EditTextPreference_Material = 2131952010;
    public static final int Preference_DialogPreference_Material = 2131952011;
    public static final int Preference_DropDown = 2131952012;
    public static final int Preference_DropDown_Material = 2131952013;
    public static final int Preference_Information = 2131952014;
    public static final int Preference_Information_Material = 2131952015;
    public static final int Preference_Material = 2131952016;
    public static final int Preference_PreferenceScreen = 2131952017;
    public static final int Preference_PreferenceScreen_Material = 2131952018;
    public static final int Preference_SeekBarPreference = 2131952019;
    public static final int Preference_SeekBarPreference_Material = 2131952020;
    public static final int Preference_SwitchPreference = 2131952021;
    /**
     * Printed before Preference_SwitchPreference_Material, yet holds 2131952023, above that
     * field's 2131952022. Preference_SwitchPreference is 2131952021, and the Compat_Material
     * variant two lines down is 2131952024.
     */
    public static final int Preference_SwitchPreferenceCompat = 2131952023;
    public static final int Preference_SwitchPreferenceCompat_Material = 2131952024;
    public static final int Preference_SwitchPreference_Material = 2131952022;
    public static final int RoundBottomSheetStyle = 2131952034;
    public static final int RoundBottomSheetTheme = 2131952035;
    /**
     * The fifteen RtlOverlay_ fields span 2131952036 to 2131952050, and the two RtlUnderlay_
     * fields follow at 2131952051 and 2131952052.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131952036;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131952037;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131952038;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131952039;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131952040;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131952041;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131952042;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131952043;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131952044;
    /**
     * Printed before the Search_DropDown fields because 'V' sorts before '_', but holds
     * 2131952050, the top of the RtlOverlay_ range. Search_DropDown and its four variants hold
     * 2131952045 to 2131952049.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131952050;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131952045;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131952046;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131952047;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131952048;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131952049;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131952051;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131952052;
    public static final int RyDialogAnimation = 2131952053;
    public static final int SayBottomSheetTheme = 2131952054;
    public static final int ScaleFindTabLayoutBoldTextSize = 2131952055;
    public static final int ScaleFindTabLayoutNormalTextSize = 2131952056;
    /**
     * This unprefixed SearchView (2131952057) is a different constant from
     * Base_Widget_AppCompat_SearchView (2131951873) and Widget_AppCompat_SearchView (2131952494).
     */
    public static final int SearchView = 2131952057;
    /**
     * Printed before the ShapeAppearance_ fields, yet it and the twenty ShapeAppearanceOverlay_
     * fields hold 2131952069 to 2131952089. The eleven ShapeAppearance_ fields printed after them
     * hold 2131952058 to 2131952068.
     */
    public static final int ShapeAppearanceOverlay = 2131952069;
    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131952070;
    public static final int ShapeAppearanceOverlay_BottomRightCut = 2131952071;
    public static final int ShapeAppearanceOverlay_Cut = 2131952072;
    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131952073;
    public static final int ShapeAppearanceOverlay_Material3_Button = 2131952074;
    public static final int ShapeAppearanceOverlay_Material3_Chip = 2131952075;
    public static final int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2131952076;
    public static final int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2131952077;
    public static final int ShapeAppearanceOverlay_Material3_TextField_Filled = 2131952078;
    public static final int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2131952079;
    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131952080;
    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131952081;
    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131952082;
    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131952083;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952084;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131952085;
    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131952086;
    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131952087;
    public static final int ShapeAppearanceOverlay_TopLeftCut = 2131952088;
    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131952089;
    /**
     * First of the eleven ShapeAppearance_ fields (2131952058 to 2131952068). The Material3
     * entries come before the MaterialComponents entries, which start at 2131952063.
     */
    public static final int ShapeAppearance_Material3_LargeComponent = 2131952058;
    public static final int ShapeAppearance_Material3_MediumComponent = 2131952059;
    public static final int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2131952060;
    public static final int ShapeAppearance_Material3_SmallComponent = 2131952061;
    public static final int ShapeAppearance_Material3_Tooltip = 2131952062;
    public static final int ShapeAppearance_MaterialComponents = 2131952063;
    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131952064;
    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131952065;
    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131952066;
    public static final int ShapeAppearance_MaterialComponents_Test = 2131952067;
    public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131952068;
    /**
     * SmartRefreshStyle (2131952090) is the last value below StyleGameActivity (2131952092). The
     * two are printed next to each other, and no field here holds the number between them.
     */
    public static final int SmartRefreshStyle = 2131952090;
    public static final int StyleGameActivity = 2131952092;
    public static final int TabLayoutBoldTextSize = 2131952093;
    public static final int TabLayoutNormalTextSize = 2131952094;
    /**
     * The TestStyle and TestTheme names (2131952100 to 2131952105) are printed before the five
     * Test_ fields but follow them numerically. The Test_ fields hold 2131952095 to 2131952099.
     */
    public static final int TestStyleWithLineHeight = 2131952100;
    public static final int TestStyleWithLineHeightAppearance = 2131952101;
    public static final int TestStyleWithThemeLineHeightAttribute = 2131952102;
    /**
     * Follows TestStyleWithThemeLineHeightAttribute (2131952102) in both listing and value, since
     * uppercase 'T' sorts before lowercase 'o' in "Without".
     */
    public static final int TestStyleWithoutLineHeight = 2131952103;
    public static final int TestThemeWithLineHeight = 2131952104;
    public static final int TestThemeWithLineHeightDisabled = 2131952105;
    /**
     * First of the five Test_ fields, 2131952095 to 2131952099. They sit directly above the
     * TabLayout Bold and Normal pair at 2131952093 and 2131952094.
     */
    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131952095;
    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131952096;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131952097;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131952098;
    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952099;
    /**
     * TextAppearanceFree through TextAppearancePrice (2131952213 to 2131952216) are printed before
     * the 107 TextAppearance_ fields but come after them numerically. Those fields run from
     * 2131952106 to 2131952212.
     */
    public static final int TextAppearanceFree = 2131952213;
    public static final int TextAppearanceMedium = 2131952214;
    public static final int TextAppearanceMine = 2131952215;
    public static final int TextAppearancePrice = 2131952216;
    /**
     * First of the 107 TextAppearance_ fields, 2131952106 to 2131952212. The AppCompat entries run
     * to TextAppearance_AppCompat_Widget_TextView_SpinnerItem at 2131952153.
     */
    public static final int TextAppearance_AppCompat = 2131952106;
    public static final int TextAppearance_AppCompat_Body1 = 2131952107;
    public static final int TextAppearance_AppCompat_Body2 = 2131952108;
    public static final int TextAppearance_AppCompat_Button = 2131952109;
    public static final int TextAppearance_AppCompat_Caption = 2131952110;
    public static final int TextAppearance_AppCompat_Display1 = 2131952111;
    public static final int TextAppearance_AppCompat_Display2 = 2131952112;
    public static final int TextAppearance_AppCompat_Display3 = 2131952113;
    public static final int TextAppearance_AppCompat_Display4 = 2131952114;
    public static final int TextAppearance_AppCompat_Headline = 2131952115;
    public static final int TextAppearance_AppCompat_Inverse = 2131952116;
    public static final int TextAppearance_AppCompat_Large = 2131952117;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131952118;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952119;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952120;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952121;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952122;
    public static final int TextAppearance_AppCompat_Medium = 2131952123;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131952124;
    public static final int TextAppearance_AppCompat_Menu = 2131952125;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952126;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131952127;
    public static final int TextAppearance_AppCompat_Small = 2131952128;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131952129;
    public static final int TextAppearance_AppCompat_Subhead = 2131952130;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131952131;
    public static final int TextAppearance_AppCompat_Title = 2131952132;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131952133;
    public static final int TextAppearance_AppCompat_Tooltip = 2131952134;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952135;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952136;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952137;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952138;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952139;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952140;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952141;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952142;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952143;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131952144;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952145;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131952146;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952147;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131952148;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952149;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952150;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952151;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131952152;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952153;
    /**
     * The ten TextAppearance_Compat_Notification fields hold 2131952154 to 2131952163, after every
     * TextAppearance_AppCompat_ value. Each _Media variant is one above the name it extends, for
     * example Info at 2131952155 and Info_Media at 2131952156.
     */
    public static final int TextAppearance_Compat_Notification = 2131952154;
    public static final int TextAppearance_Compat_Notification_Info = 2131952155;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131952156;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952157;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952158;
    public static final int TextAppearance_Compat_Notification_Media = 2131952159;
    public static final int TextAppearance_Compat_Notification_Time = 2131952160;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131952161;
    public static final int TextAppearance_Compat_Notification_Title = 2131952162;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131952163;
    /**
     * The eleven TextAppearance_Design_ fields hold 2131952164 to 2131952174. Counter (2131952165)
     * is one below Counter_Overflow (2131952166).
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952164;
    public static final int TextAppearance_Design_Counter = 2131952165;
    public static final int TextAppearance_Design_Counter_Overflow = 2131952166;
    public static final int TextAppearance_Design_Error = 2131952167;
    public static final int TextAppearance_Design_HelperText = 2131952168;
    public static final int TextAppearance_Design_Hint = 2131952169;
    public static final int TextAppearance_Design_Placeholder = 2131952170;
    public static final int TextAppearance_Design_Prefix = 2131952171;
    public static final int TextAppearance_Design_Snackbar_Message = 2131952172;
    public static final int TextAppearance_Design_Suffix = 2131952173;
    public static final int TextAppearance_Design_Tab = 2131952174;
    /**
     * The eighteen TextAppearance_Material3_ fields hold 2131952175 to 2131952192. The seventeen
     * TextAppearance_MaterialComponents_ fields follow at 2131952193 to 2131952209, and three
     * TextAppearance_Widget_ fields finish the block at 2131952212.
     */
    public static final int TextAppearance_Material3_ActionBar_Subtitle = 2131952175;
    public static final int TextAppearance_Material3_ActionBar_Title = 2131952176;
    public static final int TextAppearance_Material3_BodyLarge = 2131952177;
    public static final int TextAppearance_Material3_BodyMedium = 2131952178;
    public static final int TextAppearance_Material3_BodySmall = 2131952179;
    public static final int TextAppearance_Material3_DisplayLarge = 2131952180;
    public static final int TextAppearance_Material3_DisplayMedium = 2131952181;
    public static final int TextAppearance_Material3_DisplaySmall = 2131952182;
    public static final int TextAppearance_Material3_HeadlineLarge = 2131952183;
    public static final int TextAppearance_Material3_HeadlineMedium = 2131952184;
    public static final int TextAppearance_Material3_HeadlineSmall = 2131952185;
    public static final int TextAppearance_Material3_LabelLarge = 2131952186;
    public static final int TextAppearance_Material3_LabelMedium = 2131952187;
    public static final int TextAppearance_Material3_LabelSmall = 2131952188;
    /**
     * TextAppearance_Material3_MaterialTimePicker_Title (2131952189) sorts after LabelSmall
     * (2131952188) and before TitleLarge (2131952190), since 'M' falls between 'L' and 'T'.
     */
    public static final int TextAppearance_Material3_MaterialTimePicker_Title = 2131952189;
    public static final int TextAppearance_Material3_TitleLarge = 2131952190;
    public static final int TextAppearance_Material3_TitleMedium = 2131952191;
    public static final int TextAppearance_Material3_TitleSmall = 2131952192;
    public static final int TextAppearance_MaterialComponents_Badge = 2131952193;
    public static final int TextAppearance_MaterialComponents_Body1 = 2131952194;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131952195;
    public static final int TextAppearance_MaterialComponents_Button = 2131952196;
    public static final int TextAppearance_MaterialComponents_Caption = 2131952197;
    public static final int TextAppearance_MaterialComponents_Chip = 2131952198;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131952199;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131952200;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131952201;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131952202;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131952203;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131952204;
    public static final int TextAppearance_MaterialComponents_Overline = 2131952205;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131952206;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131952207;
    public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2131952208;
    public static final int TextAppearance_MaterialComponents_Tooltip = 2131952209;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952210;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952211;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952212;
    /**
     * Printed ahead of every ThemeOverlay_ and Theme_ line, yet its 2131952415 is one past the top
     * of their combined range, 2131952217 to 2131952414. It is also one below ToolBar
     * (2131952416).
     */
    public static final int ThemeOverlayColorAccentRed = 2131952415;
    /**
     * First of the 97 ThemeOverlay_ fields, 2131952318 to 2131952414. They come numerically after
     * all 101 Theme_ fields printed below them, because 'O' sorts before '_' in the listing but
     * not in the numbering.
     */
    public static final int ThemeOverlay_AppCompat = 2131952318;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131952319;
    public static final int ThemeOverlay_AppCompat_Dark = 2131952320;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952321;
    /**
     * ThemeOverlay_AppCompat_DayNight (2131952322) and its ActionBar variant (2131952323) sit
     * between the Dark overlays (2131952320, 2131952321) and the Dialog overlays (2131952324,
     * 2131952325).
     */
    public static final int ThemeOverlay_AppCompat_DayNight = 2131952322;
    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131952323;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131952324;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131952325;
    public static final int ThemeOverlay_AppCompat_Light = 2131952326;
    public static final int ThemeOverlay_Design_TextInputEditText = 2131952327;
    public static final int ThemeOverlay_Material3 = 2131952328;
    public static final int ThemeOverlay_Material3_ActionBar = 2131952329;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView = 2131952330;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2131952331;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2131952332;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2131952333;
    public static final int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131952334;
    public static final int ThemeOverlay_Material3_BottomAppBar = 2131952335;
    public static final int ThemeOverlay_Material3_BottomSheetDialog = 2131952336;
    public static final int ThemeOverlay_Material3_Button = 2131952337;
    public static final int ThemeOverlay_Material3_Button_ElevatedButton = 2131952338;
    public static final int ThemeOverlay_Material3_Button_TextButton = 2131952339;
    public static final int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2131952340;
    public static final int ThemeOverlay_Material3_Button_TonalButton = 2131952341;
    public static final int ThemeOverlay_Material3_Chip = 2131952342;
    public static final int ThemeOverlay_Material3_Chip_Assist = 2131952343;
    public static final int ThemeOverlay_Material3_Dark = 2131952344;
    public static final int ThemeOverlay_Material3_Dark_ActionBar = 2131952345;
    public static final int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2131952346;
    public static final int ThemeOverlay_Material3_Dialog = 2131952347;
    public static final int ThemeOverlay_Material3_Dialog_Alert = 2131952348;
    public static final int ThemeOverlay_Material3_Dialog_Alert_Framework = 2131952349;
    /**
     * ThemeOverlay_Material3_DynamicColors_ holds 2131952350 to 2131952352 for Dark, DayNight and
     * Light. Theme_Material3_DynamicColors_ holds a separate trio at 2131952259 to 2131952261, so
     * the overlay and theme constants are not interchangeable.
     */
    public static final int ThemeOverlay_Material3_DynamicColors_Dark = 2131952350;
    public static final int ThemeOverlay_Material3_DynamicColors_DayNight = 2131952351;
    public static final int ThemeOverlay_Material3_DynamicColors_Light = 2131952352;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Primary = 2131952353;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2131952354;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Surface = 2131952355;
    public static final int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2131952356;
    public static final int ThemeOverlay_Material3_Light = 2131952357;
    public static final int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2131952358;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog = 2131952359;
    public static final int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2131952360;
    public static final int ThemeOverlay_Material3_MaterialCalendar = 2131952361;
    public static final int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2131952362;
    public static final int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2131952363;
    public static final int ThemeOverlay_Material3_MaterialTimePicker = 2131952364;
    public static final int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2131952365;
    public static final int ThemeOverlay_Material3_NavigationView = 2131952366;
    public static final int ThemeOverlay_Material3_Snackbar = 2131952367;
    public static final int ThemeOverlay_Material3_TextInputEditText = 2131952368;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2131952369;
    public static final int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2131952370;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2131952371;
    public static final int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2131952372;
    public static final int ThemeOverlay_Material3_Toolbar_Surface = 2131952373;
    public static final int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2131952374;
    /**
     * The forty ThemeOverlay_MaterialComponents_ fields run from 2131952375 here to
     * ThemeOverlay_MaterialComponents_Toolbar_Surface at 2131952414, the top of the ThemeOverlay_
     * block.
     */
    public static final int ThemeOverlay_MaterialComponents = 2131952375;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131952376;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131952377;
    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131952378;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131952379;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952380;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952381;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952382;
    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952383;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131952384;
    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131952385;
    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131952386;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131952387;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952388;
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131952389;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131952390;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952391;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131952392;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131952393;
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131952394;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131952395;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131952396;
    /**
     * The five Picker_Date fields (2131952397 to 2131952401) follow
     * ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered (2131952396). Header_Text_Day
     * (2131952400) is one above Header_Text (2131952399).
     */
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131952397;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131952398;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131952399;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131952400;
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131952401;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131952402;
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131952403;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952404;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952405;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952406;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952407;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952408;
    public static final int ThemeOverlay_MaterialComponents_TimePicker = 2131952409;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131952410;
    public static final int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2131952411;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2131952412;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131952413;
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131952414;
    /**
     * First of the 101 Theme_ fields, 2131952217 to 2131952317. Theme_AppCompat here is a
     * different constant from Base_Theme_AppCompat (2131951718) and Base_V21_Theme_AppCompat
     * (2131951793).
     */
    public static final int Theme_AppCompat = 2131952217;
    public static final int Theme_AppCompat_CompactMenu = 2131952218;
    public static final int Theme_AppCompat_DayNight = 2131952219;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131952220;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131952221;
    /**
     * Holds 2131952224. The three Theme_AppCompat_DayNight_Dialog variants before it hold
     * 2131952221 to 2131952223, and the same DialogWhenLarge crossing appears again: printed above
     * Dialog_Alert, numbered after Dialog_MinWidth.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952224;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131952222;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952223;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131952225;
    public static final int Theme_AppCompat_Dialog = 2131952226;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131952229;
    public static final int Theme_AppCompat_Dialog_Alert = 2131952227;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131952228;
    /**
     * Theme_AppCompat_Empty (2131952230) sits between the Dialog group, ending with
     * DialogWhenLarge at 2131952229, and Theme_AppCompat_Light at 2131952231.
     */
    public static final int Theme_AppCompat_Empty = 2131952230;
    public static final int Theme_AppCompat_Light = 2131952231;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131952232;
    public static final int Theme_AppCompat_Light_Dialog = 2131952233;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131952236;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131952234;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131952235;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131952237;
    public static final int Theme_AppCompat_NoActionBar = 2131952238;
    /**
     * The six Theme_Design fields hold 2131952239 to 2131952244. Theme_Design_Light_NoActionBar
     * (2131952243) is numbered before Theme_Design_NoActionBar (2131952244), matching 'L' before
     * 'N'.
     */
    public static final int Theme_Design = 2131952239;
    public static final int Theme_Design_BottomSheetDialog = 2131952240;
    public static final int Theme_Design_Light = 2131952241;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131952242;
    public static final int Theme_Design_Light_NoActionBar = 2131952243;
    public static final int Theme_Design_NoActionBar = 2131952244;
    /**
     * The 24 Theme_Material3_ fields hold 2131952245 to 2131952268: Dark, then DayNight, then
     * DynamicColors, then Light, in text order.
     */
    public static final int Theme_Material3_Dark = 2131952245;
    public static final int Theme_Material3_Dark_BottomSheetDialog = 2131952246;
    public static final int Theme_Material3_Dark_Dialog = 2131952247;
    public static final int Theme_Material3_Dark_DialogWhenLarge = 2131952250;
    public static final int Theme_Material3_Dark_Dialog_Alert = 2131952248;
    public static final int Theme_Material3_Dark_Dialog_MinWidth = 2131952249;
    public static final int Theme_Material3_Dark_NoActionBar = 2131952251;
    public static final int Theme_Material3_DayNight = 2131952252;
    public static final int Theme_Material3_DayNight_BottomSheetDialog = 2131952253;
    public static final int Theme_Material3_DayNight_Dialog = 2131952254;
    public static final int Theme_Material3_DayNight_DialogWhenLarge = 2131952257;
    public static final int Theme_Material3_DayNight_Dialog_Alert = 2131952255;
    public static final int Theme_Material3_DayNight_Dialog_MinWidth = 2131952256;
    public static final int Theme_Material3_DayNight_NoActionBar = 2131952258;
    public static final int Theme_Material3_DynamicColors_Dark = 2131952259;
    public static final int Theme_Material3_DynamicColors_DayNight = 2131952260;
    public static final int Theme_Material3_DynamicColors_Light = 2131952261;
    public static final int Theme_Material3_Light = 2131952262;
    public static final int Theme_Material3_Light_BottomSheetDialog = 2131952263;
    public static final int Theme_Material3_Light_Dialog = 2131952264;
    public static final int Theme_Material3_Light_DialogWhenLarge = 2131952267;
    public static final int Theme_Material3_Light_Dialog_Alert = 2131952265;
    public static final int Theme_Material3_Light_Dialog_MinWidth = 2131952266;
    public static final int Theme_Material3_Light_NoActionBar = 2131952268;
    /**
     * The 49 Theme_MaterialComponents_ fields run from 2131952269 here to 2131952317, the top of
     * the Theme_ block. Each Bridge variant is one above the name it extends, for example
     * Theme_MaterialComponents_DayNight at 2131952273 and its Bridge at 2131952275 only after
     * BottomSheetDialog at 2131952274, so the offset varies and is not a fixed rule.
     */
    public static final int Theme_MaterialComponents = 2131952269;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131952270;
    public static final int Theme_MaterialComponents_Bridge = 2131952271;
    public static final int Theme_MaterialComponents_CompactMenu = 2131952272;
    public static final int Theme_MaterialComponents_DayNight = 2131952273;
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131952274;
    public static final int Theme_MaterialComponents_DayNight_Bridge = 2131952275;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131952276;
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131952277;
    public static final int Theme_MaterialComponents_DayNight_Dialog = 2131952278;
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131952286;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131952279;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131952280;
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131952281;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131952282;
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131952283;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131952284;
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131952285;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131952287;
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131952288;
    public static final int Theme_MaterialComponents_Dialog = 2131952289;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131952297;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131952290;
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131952291;
    public static final int Theme_MaterialComponents_Dialog_Bridge = 2131952292;
    public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131952293;
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131952294;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131952295;
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131952296;
    public static final int Theme_MaterialComponents_Light = 2131952298;
    /**
     * Theme_MaterialComponents_Light_BarSize (2131952299) precedes Light_BottomSheetDialog
     * (2131952300), because lowercase 'a' sorts before 'o'.
     */
    public static final int Theme_MaterialComponents_Light_BarSize = 2131952299;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952300;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131952301;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131952302;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952303;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131952304;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952312;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131952305;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131952306;
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131952307;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131952308;
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131952309;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952310;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131952311;
    /**
     * Light_LargeTouch (2131952313) comes after Light_DialogWhenLarge (2131952312). The
     * Light_Dialog variants before that hold 2131952305 to 2131952311.
     */
    public static final int Theme_MaterialComponents_Light_LargeTouch = 2131952313;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131952314;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952315;
    public static final int Theme_MaterialComponents_NoActionBar = 2131952316;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131952317;
    /**
     * ToolBar with a capital B and Toolbar with a lowercase b are different Java names. All ten
     * ToolBar fields (2131952416 to 2131952425) come first because 'B' sorts before 'b'.
     * Class.getField("Toolbar") on this class throws NoSuchFieldException, since only ToolBar
     * exists as a whole name.
     */
    public static final int ToolBar = 2131952416;
    public static final int ToolBar_Back = 2131952417;
    public static final int ToolBar_BlackTransparent = 2131952418;
    public static final int ToolBar_Dark = 2131952419;
    public static final int ToolBar_HalfTransparent = 2131952420;
    public static final int ToolBar_Light = 2131952421;
    public static final int ToolBar_Menu = 2131952422;
    public static final int ToolBar_Title = 2131952423;
    public static final int ToolBar_Transparent = 2131952424;
    public static final int ToolBar_WhiteTransparent = 2131952425;
    /**
     * Printed before the two Toolbar_ fields but holds 2131952428, above their 2131952426 and
     * 2131952427.
     */
    public static final int ToolbarTitleAppearance = 2131952428;
    public static final int Toolbar_Dracula = 2131952426;
    public static final int Toolbar_Zhihu = 2131952427;
    /**
     * The Transparent bottom-sheet pair (2131952429, 2131952430) follows the Bold and Normal
     * pattern of the tab-layout names, with Style one below Theme.
     */
    public static final int TransparentBottomSheetStyle = 2131952429;
    public static final int TransparentBottomSheetTheme = 2131952430;
    public static final int WhiteFindTabLayoutBoldTextSize = 2131952431;
    public static final int WhiteFindTabLayoutNormalTextSize = 2131952432;
    /**
     * First of the 73 Widget_AppCompat_ fields, 2131952433 to 2131952505. Each shares a suffix
     * with a Base_Widget_AppCompat_ field, such as Base_Widget_AppCompat_ActionBar at 2131951825,
     * but the two sets of values are unrelated.
     */
    public static final int Widget_AppCompat_ActionBar = 2131952433;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131952434;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131952435;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131952436;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131952437;
    public static final int Widget_AppCompat_ActionButton = 2131952438;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131952439;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131952440;
    public static final int Widget_AppCompat_ActionMode = 2131952441;
    public static final int Widget_AppCompat_ActivityChooserView = 2131952442;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131952443;
    public static final int Widget_AppCompat_Button = 2131952444;
    /**
     * Printed before Widget_AppCompat_Button_Borderless but holds 2131952450. The five Button_
     * variants listed after it hold 2131952445 to 2131952449, the same crossing as in the
     * Base_Widget_ block.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131952450;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131952451;
    public static final int Widget_AppCompat_Button_Borderless = 2131952445;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131952446;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952447;
    public static final int Widget_AppCompat_Button_Colored = 2131952448;
    public static final int Widget_AppCompat_Button_Small = 2131952449;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131952452;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131952453;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131952454;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131952455;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131952456;
    public static final int Widget_AppCompat_EditText = 2131952457;
    public static final int Widget_AppCompat_ImageButton = 2131952458;
    public static final int Widget_AppCompat_Light_ActionBar = 2131952459;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131952460;
    /**
     * The Inverse variants step one above the name they extend. Light_ActionBar_Solid is
     * 2131952460 and Light_ActionBar_Solid_Inverse is 2131952461; TabBar is 2131952462 and
     * TabBar_Inverse is 2131952463.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952461;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131952462;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952463;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131952464;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952465;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131952466;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952467;
    public static final int Widget_AppCompat_Light_ActionButton = 2131952468;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952469;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131952470;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131952471;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131952472;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131952473;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952474;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131952475;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131952476;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131952477;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952478;
    public static final int Widget_AppCompat_Light_SearchView = 2131952479;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952480;
    public static final int Widget_AppCompat_ListMenuView = 2131952481;
    public static final int Widget_AppCompat_ListPopupWindow = 2131952482;
    public static final int Widget_AppCompat_ListView = 2131952483;
    public static final int Widget_AppCompat_ListView_DropDown = 2131952484;
    public static final int Widget_AppCompat_ListView_Menu = 2131952485;
    public static final int Widget_AppCompat_PopupMenu = 2131952486;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131952487;
    public static final int Widget_AppCompat_PopupWindow = 2131952488;
    public static final int Widget_AppCompat_ProgressBar = 2131952489;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131952490;
    public static final int Widget_AppCompat_RatingBar = 2131952491;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131952492;
    public static final int Widget_AppCompat_RatingBar_Small = 2131952493;
    public static final int Widget_AppCompat_SearchView = 2131952494;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131952495;
    public static final int Widget_AppCompat_SeekBar = 2131952496;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131952497;
    public static final int Widget_AppCompat_Spinner = 2131952498;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131952499;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952500;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131952501;
    public static final int Widget_AppCompat_TextView = 2131952502;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131952503;
    public static final int Widget_AppCompat_Toolbar = 2131952504;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131952505;
    /**
     * The two Widget_Compat_ fields (2131952506, 2131952507) sit between the last
     * Widget_AppCompat_ value (2131952505) and the first of eleven Widget_Design_ values
     * (2131952508 to 2131952518).
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131952506;
    public static final int Widget_Compat_NotificationActionText = 2131952507;
    public static final int Widget_Design_AppBarLayout = 2131952508;
    public static final int Widget_Design_BottomNavigationView = 2131952509;
    public static final int Widget_Design_BottomSheet_Modal = 2131952510;
    public static final int Widget_Design_CollapsingToolbar = 2131952511;
    public static final int Widget_Design_FloatingActionButton = 2131952512;
    public static final int Widget_Design_NavigationView = 2131952513;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131952514;
    public static final int Widget_Design_Snackbar = 2131952515;
    public static final int Widget_Design_TabLayout = 2131952516;
    public static final int Widget_Design_TextInputEditText = 2131952517;
    public static final int Widget_Design_TextInputLayout = 2131952518;
    /**
     * First of the 136 Widget_Material3_ fields, 2131952519 to 2131952654.
     */
    public static final int Widget_Material3_ActionBar_Solid = 2131952519;
    public static final int Widget_Material3_ActionMode = 2131952520;
    public static final int Widget_Material3_AppBarLayout = 2131952521;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox = 2131952522;
    public static final int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2131952523;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2131952524;
    public static final int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2131952525;
    public static final int Widget_Material3_Badge = 2131952526;
    public static final int Widget_Material3_BottomAppBar = 2131952527;
    public static final int Widget_Material3_BottomNavigationView = 2131952528;
    public static final int Widget_Material3_BottomNavigationView_ActiveIndicator = 2131952529;
    public static final int Widget_Material3_BottomSheet = 2131952530;
    public static final int Widget_Material3_BottomSheet_Modal = 2131952531;
    public static final int Widget_Material3_Button = 2131952532;
    public static final int Widget_Material3_Button_ElevatedButton = 2131952533;
    public static final int Widget_Material3_Button_ElevatedButton_Icon = 2131952534;
    public static final int Widget_Material3_Button_Icon = 2131952535;
    public static final int Widget_Material3_Button_IconButton = 2131952536;
    public static final int Widget_Material3_Button_OutlinedButton = 2131952537;
    public static final int Widget_Material3_Button_OutlinedButton_Icon = 2131952538;
    public static final int Widget_Material3_Button_TextButton = 2131952539;
    public static final int Widget_Material3_Button_TextButton_Dialog = 2131952540;
    public static final int Widget_Material3_Button_TextButton_Dialog_Flush = 2131952541;
    public static final int Widget_Material3_Button_TextButton_Dialog_Icon = 2131952542;
    public static final int Widget_Material3_Button_TextButton_Icon = 2131952543;
    public static final int Widget_Material3_Button_TextButton_Snackbar = 2131952544;
    public static final int Widget_Material3_Button_TonalButton = 2131952545;
    public static final int Widget_Material3_Button_TonalButton_Icon = 2131952546;
    public static final int Widget_Material3_Button_UnelevatedButton = 2131952547;
    public static final int Widget_Material3_CardView_Elevated = 2131952548;
    public static final int Widget_Material3_CardView_Filled = 2131952549;
    public static final int Widget_Material3_CardView_Outlined = 2131952550;
    public static final int Widget_Material3_CheckedTextView = 2131952551;
    /**
     * Printed before the ten Widget_Material3_Chip_ fields but holds 2131952562. Those fields,
     * Chip_Assist through Chip_Suggestion_Elevated, hold 2131952552 to 2131952561.
     */
    public static final int Widget_Material3_ChipGroup = 2131952562;
    public static final int Widget_Material3_Chip_Assist = 2131952552;
    public static final int Widget_Material3_Chip_Assist_Elevated = 2131952553;
    public static final int Widget_Material3_Chip_Filter = 2131952554;
    public static final int Widget_Material3_Chip_Filter_Elevated = 2131952555;
    public static final int Widget_Material3_Chip_Input = 2131952556;
    public static final int Widget_Material3_Chip_Input_Elevated = 2131952557;
    public static final int Widget_Material3_Chip_Input_Icon = 2131952558;
    public static final int Widget_Material3_Chip_Input_Icon_Elevated = 2131952559;
    public static final int Widget_Material3_Chip_Suggestion = 2131952560;
    public static final int Widget_Material3_Chip_Suggestion_Elevated = 2131952561;
    /**
     * The four Widget_Material3_CircularProgressIndicator fields hold 2131952563 to 2131952566,
     * with ExtraSmall, Medium and Small in text order rather than by size.
     */
    public static final int Widget_Material3_CircularProgressIndicator = 2131952563;
    public static final int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2131952564;
    public static final int Widget_Material3_CircularProgressIndicator_Medium = 2131952565;
    public static final int Widget_Material3_CircularProgressIndicator_Small = 2131952566;
    public static final int Widget_Material3_CollapsingToolbar = 2131952567;
    public static final int Widget_Material3_CollapsingToolbar_Large = 2131952568;
    public static final int Widget_Material3_CollapsingToolbar_Medium = 2131952569;
    public static final int Widget_Material3_CompoundButton_CheckBox = 2131952570;
    public static final int Widget_Material3_CompoundButton_RadioButton = 2131952571;
    public static final int Widget_Material3_CompoundButton_Switch = 2131952572;
    public static final int Widget_Material3_DrawerLayout = 2131952573;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2131952574;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2131952575;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2131952576;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2131952577;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Primary = 2131952578;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2131952579;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Surface = 2131952580;
    public static final int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2131952581;
    public static final int Widget_Material3_FloatingActionButton_Large_Primary = 2131952582;
    public static final int Widget_Material3_FloatingActionButton_Large_Secondary = 2131952583;
    public static final int Widget_Material3_FloatingActionButton_Large_Surface = 2131952584;
    public static final int Widget_Material3_FloatingActionButton_Large_Tertiary = 2131952585;
    public static final int Widget_Material3_FloatingActionButton_Primary = 2131952586;
    public static final int Widget_Material3_FloatingActionButton_Secondary = 2131952587;
    public static final int Widget_Material3_FloatingActionButton_Surface = 2131952588;
    public static final int Widget_Material3_FloatingActionButton_Tertiary = 2131952589;
    public static final int Widget_Material3_Light_ActionBar_Solid = 2131952590;
    public static final int Widget_Material3_LinearProgressIndicator = 2131952591;
    public static final int Widget_Material3_MaterialCalendar = 2131952592;
    public static final int Widget_Material3_MaterialCalendar_Day = 2131952593;
    /**
     * Printed before the three Day_ fields but holds 2131952597.
     * Widget_Material3_MaterialCalendar_Day is 2131952593 and Day_Invalid, Day_Selected and
     * Day_Today hold 2131952594 to 2131952596.
     */
    public static final int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2131952597;
    public static final int Widget_Material3_MaterialCalendar_DayTextView = 2131952598;
    public static final int Widget_Material3_MaterialCalendar_Day_Invalid = 2131952594;
    public static final int Widget_Material3_MaterialCalendar_Day_Selected = 2131952595;
    public static final int Widget_Material3_MaterialCalendar_Day_Today = 2131952596;
    public static final int Widget_Material3_MaterialCalendar_Fullscreen = 2131952599;
    public static final int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2131952600;
    public static final int Widget_Material3_MaterialCalendar_HeaderDivider = 2131952601;
    public static final int Widget_Material3_MaterialCalendar_HeaderLayout = 2131952602;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection = 2131952603;
    public static final int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2131952604;
    public static final int Widget_Material3_MaterialCalendar_HeaderTitle = 2131952605;
    public static final int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2131952606;
    public static final int Widget_Material3_MaterialCalendar_Item = 2131952607;
    public static final int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2131952608;
    public static final int Widget_Material3_MaterialCalendar_MonthTextView = 2131952609;
    public static final int Widget_Material3_MaterialCalendar_Year = 2131952610;
    /**
     * Printed before Year_Selected and Year_Today but holds 2131952613. Year is 2131952610 and its
     * two variants are 2131952611 and 2131952612.
     */
    public static final int Widget_Material3_MaterialCalendar_YearNavigationButton = 2131952613;
    public static final int Widget_Material3_MaterialCalendar_Year_Selected = 2131952611;
    public static final int Widget_Material3_MaterialCalendar_Year_Today = 2131952612;
    public static final int Widget_Material3_MaterialDivider = 2131952614;
    public static final int Widget_Material3_MaterialDivider_Heavy = 2131952615;
    public static final int Widget_Material3_MaterialTimePicker = 2131952616;
    public static final int Widget_Material3_MaterialTimePicker_Button = 2131952617;
    public static final int Widget_Material3_MaterialTimePicker_Clock = 2131952618;
    public static final int Widget_Material3_MaterialTimePicker_Display = 2131952619;
    public static final int Widget_Material3_MaterialTimePicker_Display_Divider = 2131952620;
    public static final int Widget_Material3_MaterialTimePicker_Display_HelperText = 2131952621;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2131952622;
    public static final int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2131952623;
    public static final int Widget_Material3_MaterialTimePicker_ImageButton = 2131952624;
    public static final int Widget_Material3_NavigationRailView = 2131952625;
    public static final int Widget_Material3_NavigationRailView_ActiveIndicator = 2131952626;
    public static final int Widget_Material3_NavigationView = 2131952627;
    public static final int Widget_Material3_PopupMenu = 2131952628;
    public static final int Widget_Material3_PopupMenu_ContextMenu = 2131952629;
    public static final int Widget_Material3_PopupMenu_ListPopupWindow = 2131952630;
    public static final int Widget_Material3_PopupMenu_Overflow = 2131952631;
    public static final int Widget_Material3_Slider = 2131952632;
    public static final int Widget_Material3_Snackbar = 2131952633;
    public static final int Widget_Material3_Snackbar_FullWidth = 2131952634;
    public static final int Widget_Material3_Snackbar_TextView = 2131952635;
    public static final int Widget_Material3_TabLayout = 2131952636;
    public static final int Widget_Material3_TabLayout_OnSurface = 2131952637;
    public static final int Widget_Material3_TabLayout_Secondary = 2131952638;
    public static final int Widget_Material3_TextInputEditText_FilledBox = 2131952639;
    public static final int Widget_Material3_TextInputEditText_FilledBox_Dense = 2131952640;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox = 2131952641;
    public static final int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2131952642;
    public static final int Widget_Material3_TextInputLayout_FilledBox = 2131952643;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense = 2131952644;
    public static final int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952645;
    public static final int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952646;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox = 2131952647;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2131952648;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952649;
    public static final int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952650;
    /**
     * The last Widget_Material3_ fields are the three Toolbar fields (2131952651 to 2131952653)
     * and Tooltip at 2131952654. The next value, 2131952655, starts Widget_MaterialComponents_.
     */
    public static final int Widget_Material3_Toolbar = 2131952651;
    public static final int Widget_Material3_Toolbar_OnSurface = 2131952652;
    public static final int Widget_Material3_Toolbar_Surface = 2131952653;
    public static final int Widget_Material3_Tooltip = 2131952654;
    /**
     * First of the 124 Widget_MaterialComponents_ fields, 2131952655 to 2131952778.
     */
    public static final int Widget_MaterialComponents_ActionBar_Primary = 2131952655;
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131952656;
    public static final int Widget_MaterialComponents_ActionBar_Solid = 2131952657;
    public static final int Widget_MaterialComponents_ActionBar_Surface = 2131952658;
    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131952659;
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131952660;
    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131952661;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131952662;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131952663;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131952664;
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131952665;
    public static final int Widget_MaterialComponents_Badge = 2131952666;
    public static final int Widget_MaterialComponents_BottomAppBar = 2131952667;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131952668;
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131952669;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131952670;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952671;
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131952672;
    public static final int Widget_MaterialComponents_BottomSheet = 2131952673;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131952674;
    public static final int Widget_MaterialComponents_Button = 2131952675;
    public static final int Widget_MaterialComponents_Button_Icon = 2131952676;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131952677;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952678;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131952679;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952680;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131952681;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952682;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131952683;
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131952684;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131952685;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952686;
    public static final int Widget_MaterialComponents_CardView = 2131952687;
    public static final int Widget_MaterialComponents_CheckedTextView = 2131952688;
    /**
     * Printed before the four Widget_MaterialComponents_Chip_ fields (2131952689 to 2131952692)
     * but holds 2131952693. This is the same Chip crossing as in Widget_Material3_.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2131952693;
    public static final int Widget_MaterialComponents_Chip_Action = 2131952689;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131952690;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131952691;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131952692;
    public static final int Widget_MaterialComponents_CircularProgressIndicator = 2131952694;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131952695;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131952696;
    public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131952697;
    public static final int Widget_MaterialComponents_CollapsingToolbar = 2131952698;
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131952699;
    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131952700;
    public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131952701;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131952702;
    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131952703;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131952704;
    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131952705;
    public static final int Widget_MaterialComponents_LinearProgressIndicator = 2131952706;
    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131952707;
    public static final int Widget_MaterialComponents_MaterialCalendar = 2131952708;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131952709;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2131952713;
    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131952714;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131952710;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131952711;
    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131952712;
    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131952715;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131952716;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131952717;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131952718;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131952719;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131952720;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131952721;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131952722;
    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131952723;
    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131952724;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131952725;
    public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131952726;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131952727;
    /**
     * Holds 2131952730, after Year_Selected (2131952728) and Year_Today (2131952729), which are
     * printed below it. This is the MaterialComponents counterpart of the crossing in the
     * Material3 calendar.
     */
    public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131952730;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131952728;
    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131952729;
    public static final int Widget_MaterialComponents_MaterialDivider = 2131952731;
    public static final int Widget_MaterialComponents_NavigationRailView = 2131952732;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2131952733;
    public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131952734;
    public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2131952735;
    public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131952736;
    public static final int Widget_MaterialComponents_NavigationView = 2131952737;
    public static final int Widget_MaterialComponents_PopupMenu = 2131952738;
    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131952739;
    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131952740;
    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131952741;
    public static final int Widget_MaterialComponents_ProgressIndicator = 2131952742;
    public static final int Widget_MaterialComponents_ShapeableImageView = 2131952743;
    public static final int Widget_MaterialComponents_Slider = 2131952744;
    public static final int Widget_MaterialComponents_Snackbar = 2131952745;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131952746;
    public static final int Widget_MaterialComponents_Snackbar_TextView = 2131952747;
    public static final int Widget_MaterialComponents_TabLayout = 2131952748;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131952749;
    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131952750;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131952751;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952752;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131952753;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952754;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952755;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952756;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131952757;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131952758;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952759;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131952760;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131952761;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131952762;
    public static final int Widget_MaterialComponents_TextView = 2131952763;
    public static final int Widget_MaterialComponents_TimePicker = 2131952764;
    public static final int Widget_MaterialComponents_TimePicker_Button = 2131952765;
    public static final int Widget_MaterialComponents_TimePicker_Clock = 2131952766;
    public static final int Widget_MaterialComponents_TimePicker_Display = 2131952767;
    public static final int Widget_MaterialComponents_TimePicker_Display_Divider = 2131952768;
    public static final int Widget_MaterialComponents_TimePicker_Display_HelperText = 2131952769;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131952770;
    public static final int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2131952771;
    public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2131952772;
    /**
     * Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance (2131952773) is one above
     * TimePicker_ImageButton (2131952772). The four Toolbar fields follow at 2131952774 to
     * 2131952777.
     */
    public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131952773;
    public static final int Widget_MaterialComponents_Toolbar = 2131952774;
    public static final int Widget_MaterialComponents_Toolbar_Primary = 2131952775;
    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131952776;
    public static final int Widget_MaterialComponents_Toolbar_Surface = 2131952777;
    public static final int Widget_MaterialComponents_Tooltip = 2131952778;
    /**
     * At 2131952779, the largest value of any field whose name starts with a capital letter.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131952779;
    /**
     * Names starting with a lowercase letter come after every capitalised name in the listing.
     * Their values, 2131952780 to 2131952792, are also above every capitalised name's value. The
     * five authsdk_ fields take 2131952780 to 2131952784.
     */
    public static final int authsdk_activity_dialog = 2131952780;
    public static final int authsdk_app_theme_day = 2131952781;
    public static final int authsdk_app_theme_light = 2131952782;
    public static final int authsdk_dialog = 2131952783;
    public static final int authsdk_loading_dialog = 2131952784;
    /**
     * dialog (2131952785) is a whole field name, distinct from updateDialog and from the many
     * names containing Dialog. Java names are case-sensitive, so only this exact spelling reaches
     * it.
     */
    public static final int dialog = 2131952785;
    /**
     * The five game_style_dialog fields hold 2131952786 to 2131952790 in listed order, with the
     * unsuffixed name lowest. Each suffix must be used exactly as written here.
     */
    public static final int game_style_dialog = 2131952786;
    public static final int game_style_dialog_asa = 2131952787;
    public static final int game_style_dialog_slide = 2131952788;
    public static final int game_style_dialog_trans = 2131952789;
    public static final int game_style_dialog_white_cornor = 2131952790;
    /**
     * Sorts after game_style_dialog_white_cornor because 'u' follows 'g', and holds 2131952791
     * accordingly.
     */
    public static final int updateDialog = 2131952791;
    /**
     * The largest value in the class. Every field lies in 2131951616 to 2131952792, so any two
     * differ by at most 1176 and subtracting one from another cannot overflow an int. The top
     * value is still 15530855 below Integer.MAX_VALUE, 2147483647.
     */
    public static final int zxing_CaptureTheme = 2131952792;
}
