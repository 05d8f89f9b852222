/*
 * Holds typed references to every view of the perform screen layout, so screen code can reach its
 * buttons, panels, indicators and texts without repeated lookups. The static inflate methods
 * create the layout and pass its root to bind. bind looks up each required child by id in a fixed
 * order, then either builds the binding from the results or throws naming the first id it could
 * not find. The constructor only stores what bind passes in. rootView and container end up as the
 * same ConstraintLayout, and the loading area is wrapped in its own nested LoadingBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.PerformKeyIndicator;
import com.fennonex.game.ui.widget.PerformNoteIndicator;
import com.fennonex.game.ui.widget.TouchDownFrameLayout;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.tabs.TabLayout;

import org.libpag.PAGView;

public final class PerformScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind sets it by casting the view it was
   * given, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RealtimeBlurView bgModelSelected;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnHandsDouble;

  @NonNull
  public final TextView btnHandsLeft;

  @NonNull
  public final ImageView btnHandsMode;

  @NonNull
  public final TextView btnHandsRight;

  @NonNull
  public final TextView btnHidePanel;

  @NonNull
  public final PAGView btnOpenVip;

  @NonNull
  public final TabLayout btnPerformMode;

  @NonNull
  public final ImageView btnSelectionMode;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final ImageView btnShowPanel;

  @NonNull
  public final TextView btnSpeed;

  @NonNull
  public final ImageView btnToggle;

  /**
   * Not looked up by id: bind assigns the same root object here, so container and rootView are
   * always the same instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerCountDown;

  @NonNull
  public final ConstraintLayout containerModelSelected;

  @NonNull
  public final ConstraintLayout containerPanel;

  @NonNull
  public final ConstraintLayout containerPopHands;

  @NonNull
  public final TouchDownFrameLayout containerSheet;

  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final ImageView ivHandsCorner;

  @NonNull
  public final ImageView ivMode1;

  @NonNull
  public final ImageView ivMode2;

  @NonNull
  public final ImageView ivMode3;

  @NonNull
  public final View ivTitleBg;

  /**
   * A nested binding rather than a view: bind wraps the view found under layout_loading with
   * LoadingBinding.bind, so the loading area's children are reached through this object.
   */
  @NonNull
  public final LoadingBinding layoutLoading;

  /**
   * Still the stub itself: ViewStub.inflate swaps the stub out of its parent for the inflated
   * layout, so afterwards this field refers to a detached view, and a second inflate call on it
   * fails.
   */
  @NonNull
  public final ViewStub stubSpeedGuide;

  @NonNull
  public final ImageView tvCopyright;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownDesc;

  @NonNull
  public final TextView tvHandsMode;

  @NonNull
  public final TextView tvNoteTips;

  @NonNull
  public final TextView tvPerformMode;

  @NonNull
  public final TextView tvSelectionMode;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView videoView;

  @NonNull
  public final PAGView viewFollowSplashPag;

  @NonNull
  public final View viewHandsPopBg;

  @NonNull
  public final PerformKeyIndicator viewKeyIndicator;

  @NonNull
  public final PerformNoteIndicator viewNoteIndicator;

  @NonNull
  public final View viewNoteTipsShadow;

  @NonNull
  public final View viewPanelBg;

  @NonNull
  public final ImageView viewPanelTop;

  @NonNull
  public final View viewShadow;

  public PerformScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RealtimeBlurView bgModelSelected, @NonNull ImageView btnBack,
      @NonNull TextView btnHandsDouble, @NonNull TextView btnHandsLeft,
      @NonNull ImageView btnHandsMode, @NonNull TextView btnHandsRight,
      @NonNull TextView btnHidePanel, @NonNull PAGView btnOpenVip,
      @NonNull TabLayout btnPerformMode, @NonNull ImageView btnSelectionMode,
      @NonNull ImageView btnSettings, @NonNull ImageView btnShowPanel, @NonNull TextView btnSpeed,
      @NonNull ImageView btnToggle, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerCountDown,
      @NonNull ConstraintLayout containerModelSelected, @NonNull ConstraintLayout containerPanel,
      @NonNull ConstraintLayout containerPopHands, @NonNull TouchDownFrameLayout containerSheet,
      @NonNull ImageView ivConnection, @NonNull ImageView ivHandsCorner,
      @NonNull ImageView ivMode1, @NonNull ImageView ivMode2, @NonNull ImageView ivMode3,
      @NonNull View ivTitleBg, @NonNull LoadingBinding layoutLoading,
      @NonNull ViewStub stubSpeedGuide, @NonNull ImageView tvCopyright,
      @NonNull TextView tvCountDown, @NonNull TextView tvCountDownDesc,
      @NonNull TextView tvHandsMode, @NonNull TextView tvNoteTips,
      @NonNull TextView tvPerformMode, @NonNull TextView tvSelectionMode,
      @NonNull TextView tvSettings, @NonNull TextView tvTips, @NonNull ImageView videoView,
      @NonNull PAGView viewFollowSplashPag, @NonNull View viewHandsPopBg,
      @NonNull PerformKeyIndicator viewKeyIndicator,
      @NonNull PerformNoteIndicator viewNoteIndicator, @NonNull View viewNoteTipsShadow,
      @NonNull View viewPanelBg, @NonNull ImageView viewPanelTop, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.bgModelSelected = bgModelSelected;
    this.btnBack = btnBack;
    this.btnHandsDouble = btnHandsDouble;
    this.btnHandsLeft = btnHandsLeft;
    this.btnHandsMode = btnHandsMode;
    this.btnHandsRight = btnHandsRight;
    this.btnHidePanel = btnHidePanel;
    this.btnOpenVip = btnOpenVip;
    this.btnPerformMode = btnPerformMode;
    this.btnSelectionMode = btnSelectionMode;
    this.btnSettings = btnSettings;
    this.btnShowPanel = btnShowPanel;
    this.btnSpeed = btnSpeed;
    this.btnToggle = btnToggle;
    this.container = container;
    this.containerCountDown = containerCountDown;
    this.containerModelSelected = containerModelSelected;
    this.containerPanel = containerPanel;
    this.containerPopHands = containerPopHands;
    this.containerSheet = containerSheet;
    this.ivConnection = ivConnection;
    this.ivHandsCorner = ivHandsCorner;
    this.ivMode1 = ivMode1;
    this.ivMode2 = ivMode2;
    this.ivMode3 = ivMode3;
    this.ivTitleBg = ivTitleBg;
    this.layoutLoading = layoutLoading;
    this.stubSpeedGuide = stubSpeedGuide;
    this.tvCopyright = tvCopyright;
    this.tvCountDown = tvCountDown;
    this.tvCountDownDesc = tvCountDownDesc;
    this.tvHandsMode = tvHandsMode;
    this.tvNoteTips = tvNoteTips;
    this.tvPerformMode = tvPerformMode;
    this.tvSelectionMode = tvSelectionMode;
    this.tvSettings = tvSettings;
    this.tvTips = tvTips;
    this.videoView = videoView;
    this.viewFollowSplashPag = viewFollowSplashPag;
    this.viewHandsPopBg = viewHandsPopBg;
    this.viewKeyIndicator = viewKeyIndicator;
    this.viewNoteIndicator = viewNoteIndicator;
    this.viewNoteTipsShadow = viewNoteTipsShadow;
    this.viewPanelBg = viewPanelBg;
    this.viewPanelTop = viewPanelTop;
    this.viewShadow = viewShadow;
  }

  /**
   * Returns the layout root that was given to bind; this is the view callers attach or display,
   * and it is the same object as container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot
   * resolve the root's layout_ attributes, so the caller must supply layout params when adding the
   * root later.
   */
  @NonNull
  public static PerformScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is then
   * called on it directly.
   */
  @NonNull
  public static PerformScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout's own root rather than parent. Parent is
    // still given, so the root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.screen_perform, parent, false);
    // Attaching by hand after inflation keeps root as the value passed to bind, which needs the
    // layout root to cast and to search.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView before building anything, so a binding is either
   * complete or not returned at all. The first missing id in lookup order aborts with a
   * NullPointerException whose message names that id.
   */
  @NonNull
  public static PerformScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each search, so after a break it
    // names exactly the view that was absent.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error path below. Success returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.bg_model_selected;
      // findChildViewById searches the views under rootView and takes its return type from the
      // local variable. A view that has the id but a different class throws ClassCastException
      // here instead of taking the missing-view path.
      RealtimeBlurView bgModelSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgModelSelected == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_hands_double;
      TextView btnHandsDouble = ViewBindings.findChildViewById(rootView, id);
      if (btnHandsDouble == null) {
        break missingId;
      }

      id = R.id.btn_hands_left;
      TextView btnHandsLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnHandsLeft == null) {
        break missingId;
      }

      id = R.id.btn_hands_mode;
      ImageView btnHandsMode = ViewBindings.findChildViewById(rootView, id);
      if (btnHandsMode == null) {
        break missingId;
      }

      id = R.id.btn_hands_right;
      TextView btnHandsRight = ViewBindings.findChildViewById(rootView, id);
      if (btnHandsRight == null) {
        break missingId;
      }

      id = R.id.btn_hide_panel;
      TextView btnHidePanel = ViewBindings.findChildViewById(rootView, id);
      if (btnHidePanel == null) {
        break missingId;
      }

      id = R.id.btn_open_vip;
      PAGView btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.btn_perform_mode;
      TabLayout btnPerformMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPerformMode == null) {
        break missingId;
      }

      id = R.id.btn_selection_mode;
      ImageView btnSelectionMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectionMode == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_show_panel;
      ImageView btnShowPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPanel == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      // The root itself is reused instead of searched for. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the fourteen lookups above have already succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.container_count_down;
      ConstraintLayout containerCountDown = ViewBindings.findChildViewById(rootView, id);
      if (containerCountDown == null) {
        break missingId;
      }

      id = R.id.container_model_selected;
      ConstraintLayout containerModelSelected = ViewBindings.findChildViewById(rootView, id);
      if (containerModelSelected == null) {
        break missingId;
      }

      id = R.id.container_panel;
      ConstraintLayout containerPanel = ViewBindings.findChildViewById(rootView, id);
      if (containerPanel == null) {
        break missingId;
      }

      id = R.id.container_pop_hands;
      ConstraintLayout containerPopHands = ViewBindings.findChildViewById(rootView, id);
      if (containerPopHands == null) {
        break missingId;
      }

      id = R.id.container_sheet;
      TouchDownFrameLayout containerSheet = ViewBindings.findChildViewById(rootView, id);
      if (containerSheet == null) {
        break missingId;
      }

      id = R.id.iv_connection;
      ImageView ivConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivConnection == null) {
        break missingId;
      }

      id = R.id.iv_hands_corner;
      ImageView ivHandsCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivHandsCorner == null) {
        break missingId;
      }

      id = R.id.iv_mode_1;
      ImageView ivMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode1 == null) {
        break missingId;
      }

      id = R.id.iv_mode_2;
      ImageView ivMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode2 == null) {
        break missingId;
      }

      id = R.id.iv_mode_3;
      ImageView ivMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMode3 == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      View ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Kept as a plain View because it is wrapped, not stored directly.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Hands the loading area's own child lookups to LoadingBinding.bind. Whatever that call
      // throws propagates from here, before the remaining lookups run.
      LoadingBinding binding_layoutLoading = LoadingBinding.bind(layoutLoading);

      id = R.id.stub_speed_guide;
      // Only checks that the stub is present in the tree; nothing is inflated here, so the speed
      // guide layout is not built until a caller inflates the stub.
      ViewStub stubSpeedGuide = ViewBindings.findChildViewById(rootView, id);
      if (stubSpeedGuide == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      ImageView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_desc;
      TextView tvCountDownDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownDesc == null) {
        break missingId;
      }

      id = R.id.tv_hands_mode;
      TextView tvHandsMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHandsMode == null) {
        break missingId;
      }

      id = R.id.tv_note_tips;
      TextView tvNoteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTips == null) {
        break missingId;
      }

      id = R.id.tv_perform_mode;
      TextView tvPerformMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformMode == null) {
        break missingId;
      }

      id = R.id.tv_selection_mode;
      TextView tvSelectionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionMode == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.video_view;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_follow_splash_pag;
      PAGView viewFollowSplashPag = ViewBindings.findChildViewById(rootView, id);
      if (viewFollowSplashPag == null) {
        break missingId;
      }

      id = R.id.view_hands_pop_bg;
      View viewHandsPopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHandsPopBg == null) {
        break missingId;
      }

      id = R.id.view_key_indicator;
      PerformKeyIndicator viewKeyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyIndicator == null) {
        break missingId;
      }

      id = R.id.view_note_indicator;
      PerformNoteIndicator viewNoteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteIndicator == null) {
        break missingId;
      }

      id = R.id.view_note_tips_shadow;
      View viewNoteTipsShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteTipsShadow == null) {
        break missingId;
      }

      id = R.id.view_panel_bg;
      View viewPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelBg == null) {
        break missingId;
      }

      id = R.id.view_panel_top;
      ImageView viewPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPanelTop == null) {
        break missingId;
      }

      // Last lookup. A new required view needs its own block like this one, plus a field, a
      // constructor parameter and an argument in the call below, all in matching positions.
      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all 45 lookups succeeded. The root appears twice in the argument list:
      // once cast as rootView and once as container.
      return new PerformScreenBinding((ConstraintLayout) rootView, bgModelSelected, btnBack,
          btnHandsDouble, btnHandsLeft, btnHandsMode, btnHandsRight, btnHidePanel, btnOpenVip,
          btnPerformMode, btnSelectionMode, btnSettings, btnShowPanel, btnSpeed, btnToggle,
          container, containerCountDown, containerModelSelected, containerPanel, containerPopHands,
          containerSheet, ivConnection, ivHandsCorner, ivMode1, ivMode2, ivMode3, ivTitleBg,
          binding_layoutLoading, stubSpeedGuide, tvCopyright, tvCountDown, tvCountDownDesc,
          tvHandsMode, tvNoteTips, tvPerformMode, tvSelectionMode, tvSettings, tvTips, videoView,
          viewFollowSplashPag, viewHandsPopBg, viewKeyIndicator, viewNoteIndicator,
          viewNoteTipsShadow, viewPanelBg, viewPanelTop, viewShadow);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing tv_tips, for example, yields a message ending in
    // id/tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws instead of returning, the @NonNull return of bind always holds; a caller
    // whose layout lacks one of these views must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
