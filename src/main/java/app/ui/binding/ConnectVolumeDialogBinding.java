/*
 * Binds the volume dialog from the game_dialog_connect_volume layout. inflate builds the tree and
 * calls bind, which finds eleven required children and returns them with the root in one binding.
 * The children form two parallel groups, one for media and one for midi, each with a SeekBar, a
 * background view and two text views. A close control, a title and a blur view complete the set.
 * The root is stored both as rootView and as rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameImageClickView;
import com.github.mmin18.widget.RealtimeBlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConnectVolumeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The media and midi groups have identical types field for field, so only the ids keep them
   * apart.
   */
  @NonNull
  public final SeekBar mediaSeekBar;

  /**
   * Held as plain View, so whatever view carries R.id.media_seek_bar_bg is accepted.
   */
  @NonNull
  public final View mediaSeekBarBg;

  @NonNull
  public final TextView mediaTv;

  @NonNull
  public final TextView mediaTv2;

  @NonNull
  public final SeekBar midiSeekBar;

  @NonNull
  public final View midiSeekBarBg;

  @NonNull
  public final TextView midiTv;

  @NonNull
  public final TextView midiTv2;

  @NonNull
  public final GameImageClickView vImgClose;

  /**
   * Same object as rootView, set from a cast instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RealtimeBlurView viewBlur;

  public ConnectVolumeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar mediaSeekBar, @NonNull View mediaSeekBarBg, @NonNull TextView mediaTv,
      @NonNull TextView mediaTv2, @NonNull SeekBar midiSeekBar, @NonNull View midiSeekBarBg,
      @NonNull TextView midiTv, @NonNull TextView midiTv2, @NonNull GameImageClickView vImgClose,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView title,
      @NonNull RealtimeBlurView viewBlur) {
    this.rootView = rootView;
    this.mediaSeekBar = mediaSeekBar;
    this.mediaSeekBarBg = mediaSeekBarBg;
    this.mediaTv = mediaTv;
    this.mediaTv2 = mediaTv2;
    this.midiSeekBar = midiSeekBar;
    this.midiSeekBarBg = midiSeekBarBg;
    this.midiTv = midiTv;
    this.midiTv2 = midiTv2;
    this.vImgClose = vImgClose;
    this.rootContainer = rootContainer;
    this.title = title;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectVolumeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off makes the call return the dialog root for bind. The root is then
    // added to parent by hand, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.game_dialog_connect_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectVolumeDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.media_seek_bar;
      SeekBar mediaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekBar == null) {
        break missingId;
      }

      id = R.id.media_seek_bar_bg;
      View mediaSeekBarBg = ViewBindings.findChildViewById(rootView, id);
      if (mediaSeekBarBg == null) {
        break missingId;
      }

      id = R.id.media_tv;
      TextView mediaTv = ViewBindings.findChildViewById(rootView, id);
      if (mediaTv == null) {
        break missingId;
      }

      id = R.id.media_tv2;
      TextView mediaTv2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaTv2 == null) {
        break missingId;
      }

      id = R.id.midi_seek_bar;
      SeekBar midiSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (midiSeekBar == null) {
        break missingId;
      }

      id = R.id.midi_seek_bar_bg;
      View midiSeekBarBg = ViewBindings.findChildViewById(rootView, id);
      if (midiSeekBarBg == null) {
        break missingId;
      }

      id = R.id.midi_tv;
      TextView midiTv = ViewBindings.findChildViewById(rootView, id);
      if (midiTv == null) {
        break missingId;
      }

      id = R.id.midi_tv2;
      TextView midiTv2 = ViewBindings.findChildViewById(rootView, id);
      if (midiTv2 == null) {
        break missingId;
      }

      id = R.id.vImgClose;
      GameImageClickView vImgClose = ViewBindings.findChildViewById(rootView, id);
      if (vImgClose == null) {
        break missingId;
      }

      // Taking the root needs no lookup, so id stays at R.id.vImgClose. A root of another type
      // throws ClassCastException here, after nine lookups have passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.vTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RealtimeBlurView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // The media and midi arguments are adjacent and typed alike, so swapping the two groups
      // would compile and bind each field to the other group's view.
      return new ConnectVolumeDialogBinding((ConstraintLayout) rootView, mediaSeekBar,
          mediaSeekBarBg, mediaTv, mediaTv2, midiSeekBar, midiSeekBarBg, midiTv, midiTv2, vImgClose,
          rootContainer, title, viewBlur);
    }
    // Reached only by a break. If R.id.midi_tv is missing, for instance, the media views and both
    // midi bar views were already found, and the message names midi_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
