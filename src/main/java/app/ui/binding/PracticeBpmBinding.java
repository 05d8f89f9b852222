/*
 * Binds the game_layout_practice_bpm layout: a FrameLayout root holding a TextView, a LinearLayout
 * and a SeekBar, all three required. inflate builds the view tree and hands it to bind. bind looks
 * the children up in a fixed order and either returns the filled holder or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PracticeBpmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bpmTv;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final SeekBar seekBar;

  public PracticeBpmBinding(@NonNull FrameLayout rootView, @NonNull TextView bpmTv,
      @NonNull LinearLayout indicator, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.bpmTv = bpmTv;
    this.indicator = indicator;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply only layout parameters. The view joins
    // parent through addView just below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.game_layout_practice_bpm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeBpmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which goes into the error message.
    int id;
    // Lookups run in the order bpm_tv, indicator, seek_bar, and id always holds the one being
    // tried, so the first missing view is the one named. For example, if bpm_tv is found but
    // indicator is not, the message names indicator and seek_bar is never looked up.
    missingId: {
      id = R.id.bpm_tv;
      TextView bpmTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bpmTv == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // were found.
      return new PracticeBpmBinding((FrameLayout) rootView, bpmTv, indicator, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
