/*
 * Binds the sixteen child views of the screen_content_practice layout to typed, non-null fields.
 * The inflate overloads create the tree, and the three-argument one optionally attaches it to a
 * parent. Both then pass the root to bind, which looks up every required id in a fixed order. bind
 * calls the constructor only when every id is found, and otherwise throws with the name of the
 * first missing id. The root has to be a ConstraintLayout, since both bind and getRoot rely on
 * that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.KeyboardWidget;
import com.fennonex.game.ui.widget.PracticeBPMBar;
import com.google.android.material.tabs.TabLayout;

public final class PracticeContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A ConstraintLayout Barrier; it positions other views rather than drawing anything, but bind
   * still requires it to be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgKeyboard;

  @NonNull
  public final TextView btnBeat;

  @NonNull
  public final TextView btnMusic;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final KeyboardWidget keyboard;

  /**
   * Looked up under the seek_bar id and typed as PracticeBPMBar, so the layout must place that
   * widget class there.
   */
  @NonNull
  public final PracticeBPMBar seekBar;

  /**
   * Despite its name, seekBarSong is a LinearLayout container found under seek_bar_song, not a
   * seek bar itself.
   */
  @NonNull
  public final LinearLayout seekBarSong;

  @NonNull
  public final View sheetBg;

  @NonNull
  public final FrameLayout quameDexContainer;

  @NonNull
  public final TabLayout tabLayoutTempo;

  @NonNull
  public final TextView title;

  /**
   * Filled from vKeyboardShadow, and titleShadow below from vTitleShadow; the v prefix is dropped
   * in both field names.
   */
  @NonNull
  public final AppCompatImageView keyboardShadow;

  @NonNull
  public final ImageView titleShadow;

  /**
   * Assigns the given views with no checks. Calling it directly bypasses the lookup in bind, so
   * the caller becomes responsible for passing non-null views from one tree.
   */
  public PracticeContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Barrier barrier, @NonNull View bgKeyboard, @NonNull TextView btnBeat,
      @NonNull TextView btnMusic, @NonNull AppCompatImageView btnPlay, @NonNull TextView btnRetry,
      @NonNull KeyboardWidget keyboard, @NonNull PracticeBPMBar seekBar,
      @NonNull LinearLayout seekBarSong, @NonNull View sheetBg,
      @NonNull FrameLayout quameDexContainer, @NonNull TabLayout tabLayoutTempo,
      @NonNull TextView title, @NonNull AppCompatImageView keyboardShadow,
      @NonNull ImageView titleShadow) {
    this.rootView = rootView;
    this.back = back;
    this.barrier = barrier;
    this.bgKeyboard = bgKeyboard;
    this.btnBeat = btnBeat;
    this.btnMusic = btnMusic;
    this.btnPlay = btnPlay;
    this.btnRetry = btnRetry;
    this.keyboard = keyboard;
    this.seekBar = seekBar;
    this.seekBarSong = seekBarSong;
    this.sheetBg = sheetBg;
    this.quameDexContainer = quameDexContainer;
    this.tabLayoutTempo = tabLayoutTempo;
    this.title = title;
    this.keyboardShadow = keyboardShadow;
    this.titleShadow = titleShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root that bind received, typed as ConstraintLayout instead of the View
    // declared by ViewBinding.
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters on the layout's root element are dropped and the
   * caller decides where the root goes.
   */
  @NonNull
  public static PracticeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the layout's own root; when a parent is given, it only
    // supplies the matching layout parameters.
    View root = inflater.inflate(R.layout.screen_content_practice, parent, false);
    // Adds the root only after inflation. parent must not be null here, and the view stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null, so with several children absent the
    // error names only the earliest id in the order.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg_keyboard;
      View bgKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (bgKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_beat;
      TextView btnBeat = ViewBindings.findChildViewById(rootView, id);
      if (btnBeat == null) {
        break missingId;
      }

      id = R.id.btn_music;
      TextView btnMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnMusic == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardWidget keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // findChildViewById returns whatever view holds seek_bar, and the assignment casts it; a
      // view of another class throws a ClassCastException, not a missing-view error.
      id = R.id.seek_bar;
      PracticeBPMBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_song;
      LinearLayout seekBarSong = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSong == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // From here the ids carry a v prefix that the field names do not, so a layout rename must
      // keep these id names.
      id = R.id.vKeyboardShadow;
      AppCompatImageView keyboardShadow = ViewBindings.findChildViewById(rootView, id);
      if (keyboardShadow == null) {
        break missingId;
      }

      id = R.id.vTitleShadow;
      ImageView titleShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleShadow == null) {
        break missingId;
      }

      // All sixteen children were found if execution gets here; the root is cast to
      // ConstraintLayout, which throws for any other root class.
      return new PracticeContentBinding((ConstraintLayout) rootView, back, barrier, bgKeyboard,
          btnBeat, btnMusic, btnPlay, btnRetry, keyboard, seekBar, seekBarSong, sheetBg,
          quameDexContainer, tabLayoutTempo, title, keyboardShadow, titleShadow);
    }
    // Turns the failing id into its resource name for the NullPointerException message, so a
    // layout mismatch names the exact child missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
