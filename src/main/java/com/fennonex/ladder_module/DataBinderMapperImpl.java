/*
 * Maps this module's inflated layouts to their data-binding classes. A layout resource id enters
 * through b, is turned by the static layoutIds table into a local index from 1 to 65, and that
 * index is sent in blocks of 50 to createBindingFor1To50 or createBindingFor51To65. Those methods
 * check the root view's tag and build the matching binding. d works the other way, turning a tag
 * string into a layout resource id through InnerLayoutIdLookup.sKeys, and a supplies one more
 * mapper from the androidx data-binding base adapters. Every table is static, filled once when the
 * class loads and only read afterward, so the constants, both tables and the switch cases must
 * stay in step.
 */
package com.fennonex.ladder_module;

import android.util.SparseIntArray;
import android.view.View;

import app.drawable.LayoutRes;

import ladder.binding.AdjustSpeedDialogBinding;
import ladder.binding.AlbumDetailBinding2;
import ladder.binding.AnimStartBindingImpl;
import ladder.binding.BleConfirmBindingImpl;
import ladder.binding.BluetoothSettingBinding;
import ladder.binding.ConfirmDialogBinding;
import ladder.binding.ConfirmDialogBinding2;
import ladder.binding.ConfirmDialogBinding3;
import ladder.binding.ConfirmDialogBinding4;
import ladder.binding.ConfirmDialogBinding5;
import ladder.binding.ConfirmDialogBinding6;
import ladder.binding.ConfirmDialogBindingImpl;
import ladder.binding.UsbBleDialogBindingImpl;
import ladder.binding.DialogFeedbackBinding;
import ladder.binding.DialogSettingBinding;
import ladder.binding.FeedbackDetailBinding;
import ladder.binding.FragmentPracticeNavBinding;
import ladder.binding.HandsGuideBinding;
import ladder.binding.HandsGuideImplBinding;
import ladder.binding.HandsStepBindingImpl;
import ladder.binding.ImageContentBindingImpl;
import ladder.binding.ImageSwitchBindingImpl;
import ladder.binding.ImageTitleDialogBinding;
import ladder.binding.MainSelectionGuideBindingImpl;
import ladder.binding.MainTabsBinding;
import ladder.binding.MusicDetailBinding;
import ladder.binding.MusicItemBinding;
import ladder.binding.MusicItemBindingImpl;
import ladder.binding.NotifyDialogBinding;
import ladder.binding.OpernDetailItemBindingImpl;
import ladder.binding.PianoPracticeBinding;
import ladder.binding.PlayAgainBinding;
import ladder.binding.PlayAgainDialogBinding;
import ladder.binding.PlayAgainDialogBinding2;
import ladder.binding.PracticeActivityBinding;
import ladder.binding.PracticeNavigationBinding;
import ladder.binding.PracticeResultBinding;
import ladder.binding.PracticeResultBindingImpl;
import ladder.binding.PracticeScreenBindingImpl;
import ladder.binding.PracticeStepsBinding;
import ladder.binding.QrCodeDialogBinding;
import ladder.binding.RefreshListBinding2;
import ladder.binding.RefreshListBindingImpl;
import ladder.binding.RefreshRecyclerBinding;
import ladder.binding.ScanDialogBinding;
import ladder.binding.SearchingBinding;
import ladder.binding.SettingDialogBinding;
import ladder.binding.SettingsBindingImpl;
import ladder.binding.SettingsOptionBinding;
import ladder.binding.ShortConfirmDialogBinding;
import ladder.binding.SingleImageBindingImpl;
import ladder.binding.TabPagerBindingImpl;
import ladder.binding.TipsDialogBindingImpl;
import ladder.binding.TitleDialogBindingImpl;
import ladder.binding.TryClassBindingImpl;
import ladder.binding.TryItemBindingImpl;
import ladder.binding.UnskilledStepBinding;
import ladder.binding.VipHintBinding;
import ladder.binding.VipPayBinding;
import ladder.binding.VipPayDialogBindingImpl;
import ladder.binding.VipPurchaseBinding;
import ladder.binding.WaterfallChoseBinding;
import ladder.binding.WaterfallFragmentBinding;
import ladder.binding.WaterfallVipDialogBindingImpl;
import ladder.binding.WfHandDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no instance state: every lookup goes through the static layoutIds and
 * InnerLayoutIdLookup.sKeys tables. Adding a layout takes four coordinated edits: a new index
 * constant, a layoutIds entry, a case in the right factory method, and an sKeys entry for the tag.
 * If any one is missing, that layout either gets null from b or fails in the tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. b
   * reads 0 as "not one of this module's layouts", so no real layout may use index 0.
   */
  private static final int LAYOUT_ACTIVITYCCLADDERCCENTER = 1;

  private static final int LAYOUT_ACTIVITYCCLADDERPRACTICE = 2;

  private static final int LAYOUT_ACTIVITYCCLADDERPRACTICEREPORT = 3;

  private static final int LAYOUT_ACTIVITYCCLADDERWATERFALL = 4;

  private static final int LAYOUT_ACTIVITYCCMAINNEWSELECTION = 5;

  /**
   * Indexes follow the alphabetical order of the layout names, with no gaps. Each value is both a
   * switch case label and the number that b divides by 50, so renumbering moves layouts between
   * factory groups.
   */
  private static final int LAYOUT_ACTIVITYCCMAINTRYVIPPURCHASE = 6;

  private static final int LAYOUT_ACTIVITYCCPURCHASEVIPPAYNEWDIALOG = 7;

  private static final int LAYOUT_ACTIVITYCCUNSKILLEDLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYTRYMAINPAGE = 9;

  private static final int LAYOUT_ANIMENDLAYOUT = 10;

  private static final int LAYOUT_ANIMSTARTLAYOUT = 11;

  private static final int LAYOUT_CCCHANGEJIANPUVIEW = 12;

  private static final int LAYOUT_CCDIALOGAIBLUETOOTHDISCONNECTUSB = 13;

  private static final int LAYOUT_CCDIALOGAIBLUETOOTHDISCONNECTVOICE = 14;

  private static final int LAYOUT_CCDIALOGAICONNECTHELP = 15;

  private static final int LAYOUT_CCDIALOGAIGPSHELP = 16;

  private static final int LAYOUT_CCDIALOGAINOAVAILABLEBLUETOOTH = 17;

  private static final int LAYOUT_CCDIALOGAISCANBLELIST = 18;

  private static final int LAYOUT_CCDIALOGBLEUSBCHANGEONLY = 19;

  private static final int LAYOUT_CCDIALOGBLUETOOTHUSBLAYOUT = 20;

  private static final int LAYOUT_CCDIALOGCONNECTINGUSB = 21;

  private static final int LAYOUT_CCDIALOGCORNERLAYOUT = 22;

  private static final int LAYOUT_CCDIALOGOPENUSBORBLUETOOTHHELP = 23;

  private static final int LAYOUT_CCITEMAIPROCESSBLUETOOTH = 24;

  /**
   * Indexes 1 to 50 all fall in the first factory group, because (index - 1) / 50 is 0 for each of
   * them. This constant and the ones around it must stay at or below 50 to be handled by
   * createBindingFor1To50.
   */
  private static final int LAYOUT_DIALOGNONEOFCONNECTEDLAYOUT = 25;

  private static final int LAYOUT_DIALOGOTHERPURCHASEVIPNEWLAYOUT = 26;

  private static final int LAYOUT_DIALOGPURCHASEVIPPAYLAYOUT = 27;

  private static final int LAYOUT_DIALOGQUESTION = 28;

  private static final int LAYOUT_DIALOGSETTINGLAYOUT = 29;

  private static final int LAYOUT_DIALOGSETTINGPERMISSIONS = 30;

  private static final int LAYOUT_DIALOGTHEME1LAYOUT = 31;

  private static final int LAYOUT_DIALOGUNSKILLEDMESSYALLFINISH = 32;

  private static final int LAYOUT_DIALOGUNSKILLEDNEXTSTEP = 33;

  private static final int LAYOUT_DIALOGWATERFALLCONNECTTIPSLAYOUT = 34;

  private static final int LAYOUT_DIALOGWATERFALLPURCHASEVIPLAYOUT = 35;

  private static final int LAYOUT_DIALOGWATERFALLPURCHASEVIPNEWLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTSETTINGBLUETOOTHUSBLAYOUT = 37;

  private static final int LAYOUT_FRAGMENTSETTINGFEEDBACKLAYOUT = 38;

  private static final int LAYOUT_FRAGMENTSETTINGSWITCHJIANPULAYOUT = 39;

  private static final int LAYOUT_FRAGMENTSETTINGWATERFALLLAYOUT = 40;

  private static final int LAYOUT_ITEMLISTCOLLECTION = 41;

  private static final int LAYOUT_ITEMLISTPRACTICE = 42;

  private static final int LAYOUT_ITEMLISTSTRANGESTEP = 43;

  private static final int LAYOUT_ITEMLISTTEXTBOOK = 44;

  private static final int LAYOUT_ITEMLISTTRYOPERN = 45;

  private static final int LAYOUT_MAINSELECTIONDIALOGLISTLAYOUT = 46;

  private static final int LAYOUT_MAINSELECTIONFRAGMENTALBUMMATERIALLAYOUT = 47;

  private static final int LAYOUT_MAINSELECTIONFRAGMENTCOLLECTIONLAYOUT = 48;

  private static final int LAYOUT_MAINSELECTIONFRAGMENTPRACTICELAYOUT = 49;

  /**
   * Index 50 is the last one routed to createBindingFor1To50: (50 - 1) / 50 = 0. The next
   * constant, 51, gives (51 - 1) / 50 = 1 and goes to the second group.
   */
  private static final int LAYOUT_MAINSELECTIONGUIDEPAGELAYOUT = 50;

  /**
   * First index of the second group, handled by createBindingFor51To65 because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_MAINSELECTIONLISTITEM = 51;

  private static final int LAYOUT_MIANSELECTIONITEMTEXTBOOK = 52;

  private static final int LAYOUT_PRACTICEAIHANDINLOOPLAYOUT = 53;

  /**
   * The v2 hand-in-loop layout has its own index, tag and binding class, separate from index 53.
   * The two variants never share a case, even though their names differ only by the suffix.
   */
  private static final int LAYOUT_PRACTICEAIHANDINLOOPLAYOUTV2 = 54;

  private static final int LAYOUT_PRACTICEAIHANDMODELAYOUT = 55;

  private static final int LAYOUT_PRACTICEDIALOGADJUSTSPEEDLAYOUT = 56;

  private static final int LAYOUT_PRACTICEDIALOGEXPLAINLAYOUT = 57;

  private static final int LAYOUT_PRACTICEDIALOGGUIDELAYOUT = 58;

  private static final int LAYOUT_PRACTICEDIALOGPLAYAGAINLAYOUT = 59;

  private static final int LAYOUT_PRACTICEDIALOGSCOREGOODTYPEONELAYOUT = 60;

  private static final int LAYOUT_PRACTICEDIALOGSCOREGOODTYPETWOLAYOUT = 61;

  private static final int LAYOUT_PRACTICEITEMGUIDEVIEW = 62;

  private static final int LAYOUT_TRYVIPVIEWPAGERITEMLAYOUT = 63;

  private static final int LAYOUT_UTILPRACTICEACTIVITYLAYOUT = 64;

  /**
   * Highest index in use. It equals the count of 65 layouts and the initial capacity of both
   * lookup tables. Going past 100 would give (101 - 1) / 50 = 2, which the switch in b has no case
   * for, so such a layout would get null.
   */
  private static final int LAYOUT_UTILWAFTERFALLLAYOUT = 65;

  /**
   * Keys are layout resource ids and values are the local indexes above. Because SparseIntArray
   * keeps keys sorted and looks them up by binary search, a lookup costs about log2(65), roughly 7
   * comparisons. The capacity of 65 lets every entry fit without the arrays growing. The field is
   * public and mutable, so any later put would change what b dispatches.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(65);

  static {
    // Runs once when the class is initialized, before b can read the table. Each put ties one
    // resource id to exactly one index. If two resource ids were equal, the later put would
    // replace the earlier value.
    layoutIds.put(LayoutRes.activity_cc_ladder_ccenter, LAYOUT_ACTIVITYCCLADDERCCENTER);
    layoutIds.put(LayoutRes.activity_cc_ladder_practice, LAYOUT_ACTIVITYCCLADDERPRACTICE);
    layoutIds.put(LayoutRes.activity_cc_ladder_practice_report, LAYOUT_ACTIVITYCCLADDERPRACTICEREPORT);
    layoutIds.put(LayoutRes.activity_cc_ladder_water_fall, LAYOUT_ACTIVITYCCLADDERWATERFALL);
    layoutIds.put(LayoutRes.activity_cc_main_new_selection, LAYOUT_ACTIVITYCCMAINNEWSELECTION);
    layoutIds.put(LayoutRes.activity_cc_main_try_vip_purchase, LAYOUT_ACTIVITYCCMAINTRYVIPPURCHASE);
    layoutIds.put(LayoutRes.activity_cc_purchase_vip_pay_new_dialog, LAYOUT_ACTIVITYCCPURCHASEVIPPAYNEWDIALOG);
    layoutIds.put(LayoutRes.activity_cc_un_skilled_layout, LAYOUT_ACTIVITYCCUNSKILLEDLAYOUT);
    layoutIds.put(LayoutRes.activity_try_main_page, LAYOUT_ACTIVITYTRYMAINPAGE);
    layoutIds.put(LayoutRes.anim_end_layout, LAYOUT_ANIMENDLAYOUT);
    layoutIds.put(LayoutRes.anim_start_layout, LAYOUT_ANIMSTARTLAYOUT);
    layoutIds.put(LayoutRes.cc_change_jianpu_view, LAYOUT_CCCHANGEJIANPUVIEW);
    layoutIds.put(LayoutRes.cc_dialog_ai_bluetooth_disconnect_usb, LAYOUT_CCDIALOGAIBLUETOOTHDISCONNECTUSB);
    layoutIds.put(LayoutRes.cc_dialog_ai_bluetooth_disconnect_voice, LAYOUT_CCDIALOGAIBLUETOOTHDISCONNECTVOICE);
    layoutIds.put(LayoutRes.cc_dialog_ai_connect_help, LAYOUT_CCDIALOGAICONNECTHELP);
    layoutIds.put(LayoutRes.cc_dialog_ai_gps_help, LAYOUT_CCDIALOGAIGPSHELP);
    layoutIds.put(LayoutRes.cc_dialog_ai_no_available_bluetooth, LAYOUT_CCDIALOGAINOAVAILABLEBLUETOOTH);
    layoutIds.put(LayoutRes.cc_dialog_ai_scan_ble_list, LAYOUT_CCDIALOGAISCANBLELIST);
    layoutIds.put(LayoutRes.cc_dialog_ble_usb_change_only, LAYOUT_CCDIALOGBLEUSBCHANGEONLY);
    layoutIds.put(LayoutRes.cc_dialog_bluetooth_usb_layout, LAYOUT_CCDIALOGBLUETOOTHUSBLAYOUT);
    layoutIds.put(LayoutRes.cc_dialog_connecting_usb, LAYOUT_CCDIALOGCONNECTINGUSB);
    layoutIds.put(LayoutRes.cc_dialog_corner_layout, LAYOUT_CCDIALOGCORNERLAYOUT);
    layoutIds.put(LayoutRes.cc_dialog_open_usb_or_bluetooth_help, LAYOUT_CCDIALOGOPENUSBORBLUETOOTHHELP);
    layoutIds.put(LayoutRes.cc_item_ai_process_bluetooth, LAYOUT_CCITEMAIPROCESSBLUETOOTH);
    layoutIds.put(LayoutRes.dialog_none_of_connected_layout, LAYOUT_DIALOGNONEOFCONNECTEDLAYOUT);
    layoutIds.put(LayoutRes.dialog_other_purchase_vip_new_layout, LAYOUT_DIALOGOTHERPURCHASEVIPNEWLAYOUT);
    layoutIds.put(LayoutRes.dialog_purchase_vip_pay_layout, LAYOUT_DIALOGPURCHASEVIPPAYLAYOUT);
    layoutIds.put(LayoutRes.dialog_question, LAYOUT_DIALOGQUESTION);
    layoutIds.put(LayoutRes.dialog_setting_layout, LAYOUT_DIALOGSETTINGLAYOUT);
    layoutIds.put(LayoutRes.dialog_setting_permissions, LAYOUT_DIALOGSETTINGPERMISSIONS);
    layoutIds.put(LayoutRes.dialog_theme1_layout, LAYOUT_DIALOGTHEME1LAYOUT);
    layoutIds.put(LayoutRes.dialog_unskilled_messy_all_finish, LAYOUT_DIALOGUNSKILLEDMESSYALLFINISH);
    layoutIds.put(LayoutRes.dialog_unskilled_next_step, LAYOUT_DIALOGUNSKILLEDNEXTSTEP);
    layoutIds.put(LayoutRes.dialog_waterfall_connect_tips_layout, LAYOUT_DIALOGWATERFALLCONNECTTIPSLAYOUT);
    layoutIds.put(LayoutRes.dialog_waterfall_purchase_vip_layout, LAYOUT_DIALOGWATERFALLPURCHASEVIPLAYOUT);
    layoutIds.put(LayoutRes.dialog_waterfall_purchase_vip_new_layout, LAYOUT_DIALOGWATERFALLPURCHASEVIPNEWLAYOUT);
    layoutIds.put(LayoutRes.fragment_setting_bluetooth_usb_layout, LAYOUT_FRAGMENTSETTINGBLUETOOTHUSBLAYOUT);
    layoutIds.put(LayoutRes.fragment_setting_feedback_layout, LAYOUT_FRAGMENTSETTINGFEEDBACKLAYOUT);
    layoutIds.put(LayoutRes.fragment_setting_switch_jianpu_layout, LAYOUT_FRAGMENTSETTINGSWITCHJIANPULAYOUT);
    layoutIds.put(LayoutRes.fragment_setting_water_fall_layout, LAYOUT_FRAGMENTSETTINGWATERFALLLAYOUT);
    layoutIds.put(LayoutRes.item_list_collection, LAYOUT_ITEMLISTCOLLECTION);
    layoutIds.put(LayoutRes.item_list_practice, LAYOUT_ITEMLISTPRACTICE);
    layoutIds.put(LayoutRes.item_list_strange_step, LAYOUT_ITEMLISTSTRANGESTEP);
    layoutIds.put(LayoutRes.item_list_text_book, LAYOUT_ITEMLISTTEXTBOOK);
    layoutIds.put(LayoutRes.item_list_try_opern, LAYOUT_ITEMLISTTRYOPERN);
    layoutIds.put(LayoutRes.main_selection_dialog_list_layout, LAYOUT_MAINSELECTIONDIALOGLISTLAYOUT);
    layoutIds.put(LayoutRes.main_selection_fragment_album_material_layout, LAYOUT_MAINSELECTIONFRAGMENTALBUMMATERIALLAYOUT);
    layoutIds.put(LayoutRes.main_selection_fragment_collection_layout, LAYOUT_MAINSELECTIONFRAGMENTCOLLECTIONLAYOUT);
    layoutIds.put(LayoutRes.main_selection_fragment_practice_layout, LAYOUT_MAINSELECTIONFRAGMENTPRACTICELAYOUT);
    layoutIds.put(LayoutRes.main_selection_guide_page_layout, LAYOUT_MAINSELECTIONGUIDEPAGELAYOUT);
    layoutIds.put(LayoutRes.main_selection_list_item, LAYOUT_MAINSELECTIONLISTITEM);
    layoutIds.put(LayoutRes.mian_selection_item_text_book, LAYOUT_MIANSELECTIONITEMTEXTBOOK);
    layoutIds.put(LayoutRes.practice_ai_hand_in_loop_layout, LAYOUT_PRACTICEAIHANDINLOOPLAYOUT);
    layoutIds.put(LayoutRes.practice_ai_hand_in_loop_layout_v2, LAYOUT_PRACTICEAIHANDINLOOPLAYOUTV2);
    layoutIds.put(LayoutRes.practice_ai_hand_mode_layout, LAYOUT_PRACTICEAIHANDMODELAYOUT);
    layoutIds.put(LayoutRes.practice_dialog_adjust_speed_layout, LAYOUT_PRACTICEDIALOGADJUSTSPEEDLAYOUT);
    layoutIds.put(LayoutRes.practice_dialog_explain_layout, LAYOUT_PRACTICEDIALOGEXPLAINLAYOUT);
    layoutIds.put(LayoutRes.practice_dialog_guide_layout, LAYOUT_PRACTICEDIALOGGUIDELAYOUT);
    layoutIds.put(LayoutRes.practice_dialog_play_again_layout, LAYOUT_PRACTICEDIALOGPLAYAGAINLAYOUT);
    layoutIds.put(LayoutRes.practice_dialog_score_good_type_one_layout, LAYOUT_PRACTICEDIALOGSCOREGOODTYPEONELAYOUT);
    layoutIds.put(LayoutRes.practice_dialog_score_good_type_two_layout, LAYOUT_PRACTICEDIALOGSCOREGOODTYPETWOLAYOUT);
    layoutIds.put(LayoutRes.practice_item_guide_view, LAYOUT_PRACTICEITEMGUIDEVIEW);
    layoutIds.put(LayoutRes.try_vip_viewpager_item_layout, LAYOUT_TRYVIPVIEWPAGERITEMLAYOUT);
    layoutIds.put(LayoutRes.util_practice_activity_layout, LAYOUT_UTILPRACTICEACTIVITYLAYOUT);
    // Last of the 65 entries. Any layout whose resource id is not put here makes layoutIds.get
    // return 0, so b returns null for it without ever looking at its tag.
    layoutIds.put(LayoutRes.util_wafter_fall_layout, LAYOUT_UTILWAFTERFALLLAYOUT);
  }

  /**
   * Returns the other mappers to consult alongside this one. Here that is a single fresh instance
   * of the androidx base-adapters mapper, built on every call rather than cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The layout id is turned into a local index, the
   * view's tag must be non-null, and the index picks a factory group. That factory checks the
   * exact tag string and constructs the binding class for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Absent keys yield 0, which marks a layout from outside this module.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive indexes belong to this mapper. For any other layout the method skips the tag
    // check and falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so unknown
      // layouts never throw here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding class, so it
      // fails at once with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 layouts per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers indexes 1 through 50. The factory returns a binding, or throws if the tag
        // is not the one expected for that layout.
        case 0: {
          return createBindingFor1To50(component, view, localizedLayoutId, tag);
        }
        // Group 1 covers indexes 51 through 65. Indexes 66 to 100 would also land here, but the
        // factory has no case for them and would return null.
        case 1: {
          return createBindingFor51To65(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts not in layoutIds, and for an index whose group has no case in the
    // switch.
    return null;
  }

  /**
   * The array form used when one layout gives several root views. The views argument is checked,
   * the layout looked up, and the first view's tag required when the layout is known, but this
   * mapper builds no binding here. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched, so that read can never go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as b, so 0 again means a layout this mapper does not know.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. Tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether the layout is known or not.
    return null;
  }

  /**
   * Turns a view tag string into its layout resource id, the reverse of the tag checks in the
   * factory methods. For example, "layout/dialog_question_0" gives LayoutRes.dialog_question,
   * which layoutIds then maps to index 28.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so a null key never reaches the lookup.
    if (tag == null) {
      return 0;
    }
    // Only exact keys match. A tag with a different suffix, such as "_1" in place of "_0", is
    // absent and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, since unboxing a missing entry would throw a
    // NullPointerException. Unknown tags yield 0, never an exception.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles local indexes 1 to 50. Each case compares the tag with the single string accepted for
   * that layout and returns a new binding built on the given component and view. Any other tag
   * throws. The method expects the non-null tag that b has already checked.
   */
  public final ViewDataBinding createBindingFor1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the index constants, so their values, not their order here, decide which
    // case runs.
    switch(localizedLayoutId) {
      // The literal is the receiver of equals, so a tag that is not a String, or a differently
      // spelled one, compares false and reaches the throw instead of failing with a
      // ClassCastException.
      case  LAYOUT_ACTIVITYCCLADDERCCENTER: {
        // Only the "_0" form of each layout's tag is accepted. A view carrying any other variant
        // suffix for the same layout is rejected by the throw below.
        if ("layout/activity_cc_ladder_ccenter_0".equals(tag)) {
          return new PianoPracticeBinding(component, view);
        }
        // A known layout with a wrong tag is treated as an error, not skipped, so a mismatched
        // view never gets a binding meant for another layout. The received tag is put into the
        // message through its toString.
        throw new IllegalArgumentException("The tag for activity_cc_ladder_ccenter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCCLADDERPRACTICE: {
        if ("layout/activity_cc_ladder_practice_0".equals(tag)) {
          return new PracticeNavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cc_ladder_practice is invalid. Received: " + tag);
      }
      // Every case follows the same pattern of one index, one tag string and one binding class.
      // The class name need not match the layout name, so the binding for each layout must be read
      // from its case.
      case  LAYOUT_ACTIVITYCCLADDERPRACTICEREPORT: {
        if ("layout/activity_cc_ladder_practice_report_0".equals(tag)) {
          return new PracticeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cc_ladder_practice_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCCLADDERWATERFALL: {
        if ("layout/activity_cc_ladder_water_fall_0".equals(tag)) {
          return new WaterfallFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cc_ladder_water_fall is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCCMAINNEWSELECTION: {
        if ("layout/activity_cc_main_new_selection_0".equals(tag)) {
          return new PracticeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cc_main_new_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCCMAINTRYVIPPURCHASE: {
        if ("layout/activity_cc_main_try_vip_purchase_0".equals(tag)) {
          return new VipPurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cc_main_try_vip_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCCPURCHASEVIPPAYNEWDIALOG: {
        if ("layout/activity_cc_purchase_vip_pay_new_dialog_0".equals(tag)) {
          return new VipPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cc_purchase_vip_pay_new_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCCUNSKILLEDLAYOUT: {
        if ("layout/activity_cc_un_skilled_layout_0".equals(tag)) {
          return new PracticeStepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cc_un_skilled_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRYMAINPAGE: {
        if ("layout/activity_try_main_page_0".equals(tag)) {
          return new TryClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_try_main_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ANIMENDLAYOUT: {
        if ("layout/anim_end_layout_0".equals(tag)) {
          return new PracticeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anim_end_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ANIMSTARTLAYOUT: {
        if ("layout/anim_start_layout_0".equals(tag)) {
          return new AnimStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for anim_start_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CCCHANGEJIANPUVIEW: {
        if ("layout/cc_change_jianpu_view_0".equals(tag)) {
          return new SettingsOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_change_jianpu_view is invalid. Received: " + tag);
      }
      // The confirm-dialog binding classes with numbered names are spread over several unrelated
      // layouts, so each is reachable only through its own index and tag.
      case  LAYOUT_CCDIALOGAIBLUETOOTHDISCONNECTUSB: {
        if ("layout/cc_dialog_ai_bluetooth_disconnect_usb_0".equals(tag)) {
          return new ConfirmDialogBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_ai_bluetooth_disconnect_usb is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGAIBLUETOOTHDISCONNECTVOICE: {
        if ("layout/cc_dialog_ai_bluetooth_disconnect_voice_0".equals(tag)) {
          return new TitleDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_ai_bluetooth_disconnect_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGAICONNECTHELP: {
        if ("layout/cc_dialog_ai_connect_help_0".equals(tag)) {
          return new WfHandDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_ai_connect_help is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGAIGPSHELP: {
        if ("layout/cc_dialog_ai_gps_help_0".equals(tag)) {
          return new TipsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_ai_gps_help is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGAINOAVAILABLEBLUETOOTH: {
        if ("layout/cc_dialog_ai_no_available_bluetooth_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_ai_no_available_bluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGAISCANBLELIST: {
        if ("layout/cc_dialog_ai_scan_ble_list_0".equals(tag)) {
          return new ScanDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_ai_scan_ble_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGBLEUSBCHANGEONLY: {
        if ("layout/cc_dialog_ble_usb_change_only_0".equals(tag)) {
          return new UsbBleDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_ble_usb_change_only is invalid. Received: " + tag);
      }
      // Index 20 stays in the first group: (20 - 1) / 50 = 0.
      case  LAYOUT_CCDIALOGBLUETOOTHUSBLAYOUT: {
        if ("layout/cc_dialog_bluetooth_usb_layout_0".equals(tag)) {
          return new ConfirmDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_bluetooth_usb_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGCONNECTINGUSB: {
        if ("layout/cc_dialog_connecting_usb_0".equals(tag)) {
          return new SearchingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_connecting_usb is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGCORNERLAYOUT: {
        if ("layout/cc_dialog_corner_layout_0".equals(tag)) {
          return new ConfirmDialogBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_corner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CCDIALOGOPENUSBORBLUETOOTHHELP: {
        if ("layout/cc_dialog_open_usb_or_bluetooth_help_0".equals(tag)) {
          return new BleConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_dialog_open_usb_or_bluetooth_help is invalid. Received: " + tag);
      }
      case  LAYOUT_CCITEMAIPROCESSBLUETOOTH: {
        if ("layout/cc_item_ai_process_bluetooth_0".equals(tag)) {
          return new BluetoothSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cc_item_ai_process_bluetooth is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNONEOFCONNECTEDLAYOUT: {
        if ("layout/dialog_none_of_connected_layout_0".equals(tag)) {
          return new DialogFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_none_of_connected_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOTHERPURCHASEVIPNEWLAYOUT: {
        if ("layout/dialog_other_purchase_vip_new_layout_0".equals(tag)) {
          return new QrCodeDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_other_purchase_vip_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPURCHASEVIPPAYLAYOUT: {
        if ("layout/dialog_purchase_vip_pay_layout_0".equals(tag)) {
          return new VipPayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_purchase_vip_pay_layout is invalid. Received: " + tag);
      }
      // The tag checked here is the same string that d maps back to LayoutRes.dialog_question.
      // Both directions must use the same spelling.
      case  LAYOUT_DIALOGQUESTION: {
        if ("layout/dialog_question_0".equals(tag)) {
          return new NotifyDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_question is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTINGLAYOUT: {
        if ("layout/dialog_setting_layout_0".equals(tag)) {
          return new TabPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTINGPERMISSIONS: {
        if ("layout/dialog_setting_permissions_0".equals(tag)) {
          return new ShortConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_setting_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTHEME1LAYOUT: {
        if ("layout/dialog_theme1_layout_0".equals(tag)) {
          return new ConfirmDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_theme1_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNSKILLEDMESSYALLFINISH: {
        if ("layout/dialog_unskilled_messy_all_finish_0".equals(tag)) {
          return new ConfirmDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unskilled_messy_all_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNSKILLEDNEXTSTEP: {
        if ("layout/dialog_unskilled_next_step_0".equals(tag)) {
          return new ImageTitleDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unskilled_next_step is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWATERFALLCONNECTTIPSLAYOUT: {
        if ("layout/dialog_waterfall_connect_tips_layout_0".equals(tag)) {
          return new ConfirmDialogBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_waterfall_connect_tips_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWATERFALLPURCHASEVIPLAYOUT: {
        if ("layout/dialog_waterfall_purchase_vip_layout_0".equals(tag)) {
          return new VipHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_waterfall_purchase_vip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWATERFALLPURCHASEVIPNEWLAYOUT: {
        if ("layout/dialog_waterfall_purchase_vip_new_layout_0".equals(tag)) {
          return new WaterfallVipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_waterfall_purchase_vip_new_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGBLUETOOTHUSBLAYOUT: {
        if ("layout/fragment_setting_bluetooth_usb_layout_0".equals(tag)) {
          return new DialogSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_bluetooth_usb_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGFEEDBACKLAYOUT: {
        if ("layout/fragment_setting_feedback_layout_0".equals(tag)) {
          return new FeedbackDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_feedback_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGSWITCHJIANPULAYOUT: {
        if ("layout/fragment_setting_switch_jianpu_layout_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_switch_jianpu_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGWATERFALLLAYOUT: {
        if ("layout/fragment_setting_water_fall_layout_0".equals(tag)) {
          return new SettingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_water_fall_layout is invalid. Received: " + tag);
      }
      // The item layouts from index 41 to 45 each get their own binding class, checked against
      // their own tag like the activity and dialog layouts.
      case  LAYOUT_ITEMLISTCOLLECTION: {
        if ("layout/item_list_collection_0".equals(tag)) {
          return new MusicDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTPRACTICE: {
        if ("layout/item_list_practice_0".equals(tag)) {
          return new OpernDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTSTRANGESTEP: {
        if ("layout/item_list_strange_step_0".equals(tag)) {
          return new UnskilledStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_strange_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTEXTBOOK: {
        if ("layout/item_list_text_book_0".equals(tag)) {
          return new AlbumDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_text_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTTRYOPERN: {
        if ("layout/item_list_try_opern_0".equals(tag)) {
          return new TryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_try_opern is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINSELECTIONDIALOGLISTLAYOUT: {
        if ("layout/main_selection_dialog_list_layout_0".equals(tag)) {
          return new MainTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_selection_dialog_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINSELECTIONFRAGMENTALBUMMATERIALLAYOUT: {
        if ("layout/main_selection_fragment_album_material_layout_0".equals(tag)) {
          return new RefreshRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_selection_fragment_album_material_layout is invalid. Received: " + tag);
      }
      // The three main-selection fragment layouts, indexes 47 to 49, map to three different
      // binding classes, so changing one does not affect the others.
      case  LAYOUT_MAINSELECTIONFRAGMENTCOLLECTIONLAYOUT: {
        if ("layout/main_selection_fragment_collection_layout_0".equals(tag)) {
          return new RefreshListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for main_selection_fragment_collection_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINSELECTIONFRAGMENTPRACTICELAYOUT: {
        if ("layout/main_selection_fragment_practice_layout_0".equals(tag)) {
          return new RefreshListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_selection_fragment_practice_layout is invalid. Received: " + tag);
      }
      // Last case of the first group. Its index, 50, is the highest that b sends here.
      case  LAYOUT_MAINSELECTIONGUIDEPAGELAYOUT: {
        if ("layout/main_selection_guide_page_layout_0".equals(tag)) {
          return new MainSelectionGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_selection_guide_page_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when the index is outside 1 to 50, which b never passes, so normal use of this
    // method returns a binding or throws.
    return null;
  }

  /**
   * Handles local indexes 51 to 65 with the same tag-check-then-construct pattern as
   * createBindingFor1To50. It relies on b having already rejected a null tag.
   */
  public final ViewDataBinding createBindingFor51To65(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Indexes from the first group have no case here and would fall through to null, so callers
    // must follow the grouping used in b.
    switch(localizedLayoutId) {
      // Index 51 is the first one here: (51 - 1) / 50 = 1 sends it from b to this method.
      case  LAYOUT_MAINSELECTIONLISTITEM: {
        if ("layout/main_selection_list_item_0".equals(tag)) {
          return new MusicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_selection_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MIANSELECTIONITEMTEXTBOOK: {
        if ("layout/mian_selection_item_text_book_0".equals(tag)) {
          return new MusicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mian_selection_item_text_book is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEAIHANDINLOOPLAYOUT: {
        if ("layout/practice_ai_hand_in_loop_layout_0".equals(tag)) {
          return new HandsGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_ai_hand_in_loop_layout is invalid. Received: " + tag);
      }
      // Worked path: the tag "layout/practice_ai_hand_in_loop_layout_v2_0" gives
      // LayoutRes.practice_ai_hand_in_loop_layout_v2 through d. Through layoutIds that id becomes
      // 54, and (54 - 1) / 50 = 1 sends it here, where this case returns a HandsGuideImplBinding.
      case  LAYOUT_PRACTICEAIHANDINLOOPLAYOUTV2: {
        if ("layout/practice_ai_hand_in_loop_layout_v2_0".equals(tag)) {
          return new HandsGuideImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_ai_hand_in_loop_layout_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEAIHANDMODELAYOUT: {
        if ("layout/practice_ai_hand_mode_layout_0".equals(tag)) {
          return new HandsStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_ai_hand_mode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEDIALOGADJUSTSPEEDLAYOUT: {
        if ("layout/practice_dialog_adjust_speed_layout_0".equals(tag)) {
          return new AdjustSpeedDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_dialog_adjust_speed_layout is invalid. Received: " + tag);
      }
      // The explain and play-again layouts, indexes 57 and 59, use different play-again binding
      // classes, so the tag is what separates them.
      case  LAYOUT_PRACTICEDIALOGEXPLAINLAYOUT: {
        if ("layout/practice_dialog_explain_layout_0".equals(tag)) {
          return new PlayAgainDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_dialog_explain_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEDIALOGGUIDELAYOUT: {
        if ("layout/practice_dialog_guide_layout_0".equals(tag)) {
          return new ImageSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_dialog_guide_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEDIALOGPLAYAGAINLAYOUT: {
        if ("layout/practice_dialog_play_again_layout_0".equals(tag)) {
          return new PlayAgainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_dialog_play_again_layout is invalid. Received: " + tag);
      }
      // The two score dialogs, indexes 60 and 61, are told apart only by the "one" and "two" parts
      // of their tags and map to different bindings.
      case  LAYOUT_PRACTICEDIALOGSCOREGOODTYPEONELAYOUT: {
        if ("layout/practice_dialog_score_good_type_one_layout_0".equals(tag)) {
          return new PlayAgainDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_dialog_score_good_type_one_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEDIALOGSCOREGOODTYPETWOLAYOUT: {
        if ("layout/practice_dialog_score_good_type_two_layout_0".equals(tag)) {
          return new PracticeResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_dialog_score_good_type_two_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRACTICEITEMGUIDEVIEW: {
        if ("layout/practice_item_guide_view_0".equals(tag)) {
          return new ImageContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for practice_item_guide_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TRYVIPVIEWPAGERITEMLAYOUT: {
        if ("layout/try_vip_viewpager_item_layout_0".equals(tag)) {
          return new SingleImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for try_vip_viewpager_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_UTILPRACTICEACTIVITYLAYOUT: {
        if ("layout/util_practice_activity_layout_0".equals(tag)) {
          return new FragmentPracticeNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for util_practice_activity_layout is invalid. Received: " + tag);
      }
      // Last case, index 65, matching the highest constant. A 66th layout would need a new case
      // here as well as its constant and table entries.
      case  LAYOUT_UTILWAFTERFALLLAYOUT: {
        if ("layout/util_wafter_fall_layout_0".equals(tag)) {
          return new WaterfallChoseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for util_wafter_fall_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for indexes outside 51 to 65. b would pass such an index only for 66 to 100,
    // and none are defined.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * A nested static holder, so sKeys is filled only when the class is first used, which happens on
   * the first call to d. The tables used by b do not depend on it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the full tag strings and values the layout resource ids, the reverse of the tag
     * comparisons in the factory methods. With the default load factor of 0.75, a capacity of 65
     * rounds up to a table of 128 buckets with a threshold of 96, so the 65 entries never trigger
     * a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key must match, character for character, the literal checked in the corresponding
      // factory case. A mismatch would let d find a layout whose binding creation then throws, or
      // make d return 0 for a tag the factory would accept.
      sKeys.put("layout/activity_cc_ladder_ccenter_0", LayoutRes.activity_cc_ladder_ccenter);
      sKeys.put("layout/activity_cc_ladder_practice_0", LayoutRes.activity_cc_ladder_practice);
      sKeys.put("layout/activity_cc_ladder_practice_report_0", LayoutRes.activity_cc_ladder_practice_report);
      sKeys.put("layout/activity_cc_ladder_water_fall_0", LayoutRes.activity_cc_ladder_water_fall);
      sKeys.put("layout/activity_cc_main_new_selection_0", LayoutRes.activity_cc_main_new_selection);
      sKeys.put("layout/activity_cc_main_try_vip_purchase_0", LayoutRes.activity_cc_main_try_vip_purchase);
      sKeys.put("layout/activity_cc_purchase_vip_pay_new_dialog_0", LayoutRes.activity_cc_purchase_vip_pay_new_dialog);
      sKeys.put("layout/activity_cc_un_skilled_layout_0", LayoutRes.activity_cc_un_skilled_layout);
      sKeys.put("layout/activity_try_main_page_0", LayoutRes.activity_try_main_page);
      sKeys.put("layout/anim_end_layout_0", LayoutRes.anim_end_layout);
      sKeys.put("layout/anim_start_layout_0", LayoutRes.anim_start_layout);
      sKeys.put("layout/cc_change_jianpu_view_0", LayoutRes.cc_change_jianpu_view);
      sKeys.put("layout/cc_dialog_ai_bluetooth_disconnect_usb_0", LayoutRes.cc_dialog_ai_bluetooth_disconnect_usb);
      sKeys.put("layout/cc_dialog_ai_bluetooth_disconnect_voice_0", LayoutRes.cc_dialog_ai_bluetooth_disconnect_voice);
      sKeys.put("layout/cc_dialog_ai_connect_help_0", LayoutRes.cc_dialog_ai_connect_help);
      sKeys.put("layout/cc_dialog_ai_gps_help_0", LayoutRes.cc_dialog_ai_gps_help);
      sKeys.put("layout/cc_dialog_ai_no_available_bluetooth_0", LayoutRes.cc_dialog_ai_no_available_bluetooth);
      sKeys.put("layout/cc_dialog_ai_scan_ble_list_0", LayoutRes.cc_dialog_ai_scan_ble_list);
      sKeys.put("layout/cc_dialog_ble_usb_change_only_0", LayoutRes.cc_dialog_ble_usb_change_only);
      sKeys.put("layout/cc_dialog_bluetooth_usb_layout_0", LayoutRes.cc_dialog_bluetooth_usb_layout);
      sKeys.put("layout/cc_dialog_connecting_usb_0", LayoutRes.cc_dialog_connecting_usb);
      sKeys.put("layout/cc_dialog_corner_layout_0", LayoutRes.cc_dialog_corner_layout);
      sKeys.put("layout/cc_dialog_open_usb_or_bluetooth_help_0", LayoutRes.cc_dialog_open_usb_or_bluetooth_help);
      sKeys.put("layout/cc_item_ai_process_bluetooth_0", LayoutRes.cc_item_ai_process_bluetooth);
      sKeys.put("layout/dialog_none_of_connected_layout_0", LayoutRes.dialog_none_of_connected_layout);
      sKeys.put("layout/dialog_other_purchase_vip_new_layout_0", LayoutRes.dialog_other_purchase_vip_new_layout);
      sKeys.put("layout/dialog_purchase_vip_pay_layout_0", LayoutRes.dialog_purchase_vip_pay_layout);
      sKeys.put("layout/dialog_question_0", LayoutRes.dialog_question);
      sKeys.put("layout/dialog_setting_layout_0", LayoutRes.dialog_setting_layout);
      sKeys.put("layout/dialog_setting_permissions_0", LayoutRes.dialog_setting_permissions);
      sKeys.put("layout/dialog_theme1_layout_0", LayoutRes.dialog_theme1_layout);
      sKeys.put("layout/dialog_unskilled_messy_all_finish_0", LayoutRes.dialog_unskilled_messy_all_finish);
      sKeys.put("layout/dialog_unskilled_next_step_0", LayoutRes.dialog_unskilled_next_step);
      sKeys.put("layout/dialog_waterfall_connect_tips_layout_0", LayoutRes.dialog_waterfall_connect_tips_layout);
      sKeys.put("layout/dialog_waterfall_purchase_vip_layout_0", LayoutRes.dialog_waterfall_purchase_vip_layout);
      sKeys.put("layout/dialog_waterfall_purchase_vip_new_layout_0", LayoutRes.dialog_waterfall_purchase_vip_new_layout);
      sKeys.put("layout/fragment_setting_bluetooth_usb_layout_0", LayoutRes.fragment_setting_bluetooth_usb_layout);
      sKeys.put("layout/fragment_setting_feedback_layout_0", LayoutRes.fragment_setting_feedback_layout);
      sKeys.put("layout/fragment_setting_switch_jianpu_layout_0", LayoutRes.fragment_setting_switch_jianpu_layout);
      sKeys.put("layout/fragment_setting_water_fall_layout_0", LayoutRes.fragment_setting_water_fall_layout);
      sKeys.put("layout/item_list_collection_0", LayoutRes.item_list_collection);
      sKeys.put("layout/item_list_practice_0", LayoutRes.item_list_practice);
      sKeys.put("layout/item_list_strange_step_0", LayoutRes.item_list_strange_step);
      sKeys.put("layout/item_list_text_book_0", LayoutRes.item_list_text_book);
      sKeys.put("layout/item_list_try_opern_0", LayoutRes.item_list_try_opern);
      sKeys.put("layout/main_selection_dialog_list_layout_0", LayoutRes.main_selection_dialog_list_layout);
      sKeys.put("layout/main_selection_fragment_album_material_layout_0", LayoutRes.main_selection_fragment_album_material_layout);
      sKeys.put("layout/main_selection_fragment_collection_layout_0", LayoutRes.main_selection_fragment_collection_layout);
      sKeys.put("layout/main_selection_fragment_practice_layout_0", LayoutRes.main_selection_fragment_practice_layout);
      sKeys.put("layout/main_selection_guide_page_layout_0", LayoutRes.main_selection_guide_page_layout);
      sKeys.put("layout/main_selection_list_item_0", LayoutRes.main_selection_list_item);
      sKeys.put("layout/mian_selection_item_text_book_0", LayoutRes.mian_selection_item_text_book);
      sKeys.put("layout/practice_ai_hand_in_loop_layout_0", LayoutRes.practice_ai_hand_in_loop_layout);
      sKeys.put("layout/practice_ai_hand_in_loop_layout_v2_0", LayoutRes.practice_ai_hand_in_loop_layout_v2);
      sKeys.put("layout/practice_ai_hand_mode_layout_0", LayoutRes.practice_ai_hand_mode_layout);
      sKeys.put("layout/practice_dialog_adjust_speed_layout_0", LayoutRes.practice_dialog_adjust_speed_layout);
      sKeys.put("layout/practice_dialog_explain_layout_0", LayoutRes.practice_dialog_explain_layout);
      sKeys.put("layout/practice_dialog_guide_layout_0", LayoutRes.practice_dialog_guide_layout);
      sKeys.put("layout/practice_dialog_play_again_layout_0", LayoutRes.practice_dialog_play_again_layout);
      sKeys.put("layout/practice_dialog_score_good_type_one_layout_0", LayoutRes.practice_dialog_score_good_type_one_layout);
      sKeys.put("layout/practice_dialog_score_good_type_two_layout_0", LayoutRes.practice_dialog_score_good_type_two_layout);
      sKeys.put("layout/practice_item_guide_view_0", LayoutRes.practice_item_guide_view);
      sKeys.put("layout/try_vip_viewpager_item_layout_0", LayoutRes.try_vip_viewpager_item_layout);
      sKeys.put("layout/util_practice_activity_layout_0", LayoutRes.util_practice_activity_layout);
      // Last of the 65 entries, in the same order as layoutIds. Order has no effect on HashMap
      // lookups, but it makes each table easy to check against the other.
      sKeys.put("layout/util_wafter_fall_layout_0", LayoutRes.util_wafter_fall_layout);
    }
  }
}
