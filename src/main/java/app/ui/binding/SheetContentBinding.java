/*
 * Gives typed, direct references to every child view of the screen_sheet_content layout, so screen
 * code can reach them without repeated lookups. Both inflate methods build the view tree and pass
 * its root to bind. bind resolves forty-two required child ids in a fixed order and, only when
 * every one is found, calls the constructor that stores them in final fields. The first absent id
 * stops the lookup and causes an exception, so a returned binding never holds a null view. The
 * layout root must itself be a ConstraintLayout, because bind casts it before construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameSegmentProgressView;
import com.fennonex.game.ui.widget.GameSegmentTitleView;
import com.fennonex.game.ui.widget.KeyboardWidget;
import com.fennonex.game.ui.widget.PerformKeyIndicator;
import com.fennonex.game.ui.widget.PerformNoteIndicator;
import com.google.android.material.tabs.TabLayout;

import org.libpag.PAGView;

public final class SheetContentBinding implements ViewBinding {
  /**
   * The view that was passed to bind, kept after the cast; getRoot returns exactly this object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PAGView animatorContainer;

  @NonNull
  public final View bgKeyboard;

  /**
   * Barrier, Group and Guideline are ConstraintLayout helpers that shape layout rather than draw
   * content, but they are views with ids, so bind finds them like any other child.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ConstraintLayout bottomMenu;

  @NonNull
  public final TextView btnBeat;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final TextView centerCGuidance;

  @NonNull
  public final LinearLayout containerSpeed;

  @NonNull
  public final ConstraintLayout containerVideoPanel;

  /**
   * A Group pushes its visibility to every view it references, so changing groupKeyboard affects
   * all of its members in the layout, not one widget.
   */
  @NonNull
  public final Group groupKeyboard;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView imgExit;

  @NonNull
  public final TextView imgRepeat;

  @NonNull
  public final TextView imgSettings;

  @NonNull
  public final TextView imgSkip;

  @NonNull
  public final ConstraintLayout infoTipsContainer;

  @NonNull
  public final ImageView infoTipsImg;

  @NonNull
  public final TextView infoTipsOk;

  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final AppCompatImageView ivHeart0;

  @NonNull
  public final AppCompatImageView ivHeart1;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivTipsHeader;

  @NonNull
  public final KeyboardWidget keyboard;

  /**
   * Despite the name this field is a Group, not a RatingBar, so setting its visibility shows or
   * hides the views it references.
   */
  @NonNull
  public final Group ratingBar;

  @NonNull
  public final View shadow;

  @NonNull
  public final View shadow2;

  @NonNull
  public final View sheetBg;

  @NonNull
  public final FrameLayout quameDexContainer;

  @NonNull
  public final TabLayout tabLayoutTempo;

  @NonNull
  public final ScrollView tipsScrollContainer;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final GameSegmentTitleView tvTitle;

  /**
   * Several fields drop a prefix from their ids: vKeyboardShadow, vSegmentProgressBar, vTips and
   * vTitleShadow fill keyboardShadow, vSegmentProgressBar, vTips and titleShadow.
   */
  @NonNull
  public final AppCompatImageView keyboardShadow;

  @NonNull
  public final GameSegmentProgressView vSegmentProgressBar;

  @NonNull
  public final ImageView vTips;

  @NonNull
  public final ImageView titleShadow;

  /**
   * Typed as ImageView, so whatever the layout places under video_view must be an ImageView or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView videoView;

  /**
   * Filled from view_key_indicator, and noteIndicator below from view_note_indicator; the view_
   * prefix is not part of either field name.
   */
  @NonNull
  public final PerformKeyIndicator keyIndicator;

  @NonNull
  public final PerformNoteIndicator noteIndicator;

  /**
   * Stores its arguments without checking them. The non-null promise of the fields holds only when
   * the views come from bind, so anyone calling this directly must supply non-null views from one
   * inflated tree.
   */
  public SheetContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGView animatorContainer, @NonNull View bgKeyboard, @NonNull Barrier bottomBarrier,
      @NonNull ConstraintLayout bottomMenu, @NonNull TextView btnBeat,
      @NonNull AppCompatImageView btnPlay, @NonNull TextView centerCGuidance,
      @NonNull LinearLayout containerSpeed, @NonNull ConstraintLayout containerVideoPanel,
      @NonNull Group groupKeyboard, @NonNull Guideline guideline, @NonNull TextView imgExit,
      @NonNull TextView imgRepeat, @NonNull TextView imgSettings, @NonNull TextView imgSkip,
      @NonNull ConstraintLayout infoTipsContainer, @NonNull ImageView infoTipsImg,
      @NonNull TextView infoTipsOk, @NonNull ImageView ivConnection, @NonNull ImageView ivCopyright,
      @NonNull AppCompatImageView ivHeart0, @NonNull AppCompatImageView ivHeart1,
      @NonNull ImageView ivSpeed, @NonNull ImageView ivTipsHeader, @NonNull KeyboardWidget keyboard,
      @NonNull Group ratingBar, @NonNull View shadow, @NonNull View shadow2, @NonNull View sheetBg,
      @NonNull FrameLayout quameDexContainer, @NonNull TabLayout tabLayoutTempo,
      @NonNull ScrollView tipsScrollContainer, @NonNull AppCompatTextView tvProgress,
      @NonNull TextView tvSpeed, @NonNull GameSegmentTitleView tvTitle,
      @NonNull AppCompatImageView keyboardShadow, @NonNull GameSegmentProgressView vSegmentProgressBar,
      @NonNull ImageView vTips, @NonNull ImageView titleShadow, @NonNull ImageView videoView,
      @NonNull PerformKeyIndicator keyIndicator, @NonNull PerformNoteIndicator noteIndicator) {
    // Each field is written once here and, being final, never changes afterwards, so a binding
    // stays tied to the one tree it was built from.
    this.rootView = rootView;
    this.animatorContainer = animatorContainer;
    this.bgKeyboard = bgKeyboard;
    this.bottomBarrier = bottomBarrier;
    this.bottomMenu = bottomMenu;
    this.btnBeat = btnBeat;
    this.btnPlay = btnPlay;
    this.centerCGuidance = centerCGuidance;
    this.containerSpeed = containerSpeed;
    this.containerVideoPanel = containerVideoPanel;
    this.groupKeyboard = groupKeyboard;
    this.guideline = guideline;
    this.imgExit = imgExit;
    this.imgRepeat = imgRepeat;
    this.imgSettings = imgSettings;
    this.imgSkip = imgSkip;
    this.infoTipsContainer = infoTipsContainer;
    this.infoTipsImg = infoTipsImg;
    this.infoTipsOk = infoTipsOk;
    this.ivConnection = ivConnection;
    this.ivCopyright = ivCopyright;
    this.ivHeart0 = ivHeart0;
    this.ivHeart1 = ivHeart1;
    this.ivSpeed = ivSpeed;
    this.ivTipsHeader = ivTipsHeader;
    this.keyboard = keyboard;
    this.ratingBar = ratingBar;
    this.shadow = shadow;
    this.shadow2 = shadow2;
    this.sheetBg = sheetBg;
    this.quameDexContainer = quameDexContainer;
    this.tabLayoutTempo = tabLayoutTempo;
    this.tipsScrollContainer = tipsScrollContainer;
    this.tvProgress = tvProgress;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
    this.keyboardShadow = keyboardShadow;
    this.vSegmentProgressBar = vSegmentProgressBar;
    this.vTips = vTips;
    this.titleShadow = titleShadow;
    this.videoView = videoView;
    this.keyIndicator = keyIndicator;
    this.noteIndicator = noteIndicator;
  }

  /**
   * Returns the same object as the rootView field, with a narrower type than the View declared by
   * ViewBinding, so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element are not resolved
   * against any container; the caller attaches the returned root itself.
   */
  @NonNull
  public static SheetContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that LayoutInflater returns the layout's own root and not the
    // parent. A non-null parent is still used to create the root's layout parameters for that
    // container type.
    View root = inflater.inflate(R.layout.screen_sheet_content, parent, false);
    // Attaching happens by hand after inflation; with attachToParent true and a null parent,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached to parent when attachToParent was true, so if bind throws for a
    // missing id, the inflated view stays in parent.
    return bind(root);
  }

  @NonNull
  public static SheetContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // the child that was not found.
    int id;
    // Each step sets id before looking up the view, then breaks out on null. Because the checks
    // run in this order, when several children are absent only the first in the order is reported.
    missingId: {
      id = R.id.animator_container;
      // findChildViewById takes its return type from this assignment; if the view under this id is
      // of another class, the implicit cast throws a ClassCastException instead of yielding null.
      PAGView animatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (animatorContainer == null) {
        break missingId;
      }

      id = R.id.bg_keyboard;
      View bgKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (bgKeyboard == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      ConstraintLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_beat;
      TextView btnBeat = ViewBindings.findChildViewById(rootView, id);
      if (btnBeat == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.centerCGuidance;
      TextView centerCGuidance = ViewBindings.findChildViewById(rootView, id);
      if (centerCGuidance == null) {
        break missingId;
      }

      id = R.id.container_speed;
      LinearLayout containerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (containerSpeed == null) {
        break missingId;
      }

      id = R.id.container_video_panel;
      ConstraintLayout containerVideoPanel = ViewBindings.findChildViewById(rootView, id);
      if (containerVideoPanel == null) {
        break missingId;
      }

      id = R.id.group_keyboard;
      Group groupKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (groupKeyboard == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_exit;
      TextView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_repeat;
      TextView imgRepeat = ViewBindings.findChildViewById(rootView, id);
      if (imgRepeat == null) {
        break missingId;
      }

      id = R.id.img_settings;
      TextView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_skip;
      TextView imgSkip = ViewBindings.findChildViewById(rootView, id);
      if (imgSkip == null) {
        break missingId;
      }

      id = R.id.info_tips_container;
      ConstraintLayout infoTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoTipsContainer == null) {
        break missingId;
      }

      id = R.id.info_tips_img;
      ImageView infoTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (infoTipsImg == null) {
        break missingId;
      }

      id = R.id.info_tips_ok;
      TextView infoTipsOk = ViewBindings.findChildViewById(rootView, id);
      if (infoTipsOk == null) {
        break missingId;
      }

      id = R.id.iv_connection;
      ImageView ivConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivConnection == null) {
        break missingId;
      }

      id = R.id.iv_copyright;
      ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.iv_heart_0;
      AppCompatImageView ivHeart0 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart0 == null) {
        break missingId;
      }

      id = R.id.iv_heart_1;
      AppCompatImageView ivHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart1 == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.iv_tips_header;
      ImageView ivTipsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsHeader == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardWidget keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // rating_bar is read as a Group in this layout; each binding casts an id to its own declared
      // type, so the same id name can hold different classes in different layouts.
      id = R.id.rating_bar;
      Group ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.shadow2;
      View shadow2 = ViewBindings.findChildViewById(rootView, id);
      if (shadow2 == null) {
        break missingId;
      }

      id = R.id.sheet_bg;
      View sheetBg = ViewBindings.findChildViewById(rootView, id);
      if (sheetBg == null) {
        break missingId;
      }

      id = R.id.sheet_player_container;
      FrameLayout quameDexContainer = ViewBindings.findChildViewById(rootView, id);
      if (quameDexContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout_tempo;
      TabLayout tabLayoutTempo = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTempo == null) {
        break missingId;
      }

      id = R.id.tips_scroll_container;
      ScrollView tipsScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsScrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameSegmentTitleView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // From here on the resource ids differ from the field names they fill, so search for the id,
      // not the field, when editing the layout.
      id = R.id.vKeyboardShadow;
      AppCompatImageView keyboardShadow = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShadow == null) {
        break missingId;
      }

      id = R.id.vSegmentProgressBar;
      GameSegmentProgressView vSegmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vSegmentProgressBar == null) {
        break missingId;
      }

      id = R.id.vTips;
      ImageView vTips = ViewBindings.findChildViewById(rootView, id);
      if (vTips == null) {
        break missingId;
      }

      id = R.id.vTitleShadow;
      ImageView titleShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleShadow == null) {
        break missingId;
      }

      id = R.id.video_view;
      ImageView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_key_indicator;
      PerformKeyIndicator keyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (keyIndicator == null) {
        break missingId;
      }

      id = R.id.view_note_indicator;
      PerformNoteIndicator noteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (noteIndicator == null) {
        break missingId;
      }

      // Reached only after all forty-two lookups succeed. The root cast throws a
      // ClassCastException if the layout's root element is not a ConstraintLayout.
      return new SheetContentBinding((ConstraintLayout) rootView, animatorContainer, bgKeyboard,
          bottomBarrier, bottomMenu, btnBeat, btnPlay, centerCGuidance, containerSpeed,
          containerVideoPanel, groupKeyboard, guideline, imgExit, imgRepeat, imgSettings, imgSkip,
          infoTipsContainer, infoTipsImg, infoTipsOk, ivConnection, ivCopyright, ivHeart0, ivHeart1,
          ivSpeed, ivTipsHeader, keyboard, ratingBar, shadow, shadow2, sheetBg, quameDexContainer,
          tabLayoutTempo, tipsScrollContainer, tvProgress, tvSpeed, tvTitle, keyboardShadow,
          vSegmentProgressBar, vTips, titleShadow, videoView, keyIndicator, noteIndicator);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for the
    // message; an id unknown to these resources would raise Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the id name, so callers that
    // want to handle a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
