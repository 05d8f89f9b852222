/*
 * Binds dialog_perform_speed: the speed bar with its minus/plus buttons, the metronome toggle and the speed labels (SpeedDialog).
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennonex.game.R;

/**
 * Holds typed references to the seven views of dialog_perform_speed under its FrameLayout root: a
 * background view, a SeekBar, three image buttons and two labels. inflate inflates without
 * attaching, attaches only when asked, and passes the root to bind. bind checks the ids one after
 * another, in field order. It returns a binding only if all seven resolve. The first absent id
 * ends the search and is reported by its resource name in a NullPointerException.
 */
public final class DialogPerformSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class under view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * Although named progressBar, this is a SeekBar, so the view under progress_bar must be a
   * SeekBar or a subclass.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final ImageView btnSound;

  @NonNull
  public final ImageView btnMin;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedIndicatorText;

  private DialogPerformSpeedBinding(@NonNull FrameLayout rootView, @NonNull View viewBg, @NonNull SeekBar progressBar, @NonNull ImageView btnSound, @NonNull ImageView btnMin, @NonNull ImageView btnAdd, @NonNull TextView speedText, @NonNull TextView speedIndicatorText) {
    this.rootView = rootView;
    this.viewBg = viewBg;
    this.progressBar = progressBar;
    this.btnSound = btnSound;
    this.btnMin = btnMin;
    this.btnAdd = btnAdd;
    this.speedText = speedText;
    this.speedIndicatorText = speedIndicatorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerformSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the result's root has not been placed
    // in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerformSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and attachment
    // happens in the next step.
    View root = inflater.inflate(R.layout.dialog_perform_speed, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerformSpeedBinding bind(@NonNull View rootView) {
    // Records the id being looked up so the code after the block can name the missing view.
    int id;
    // Each break skips straight to the exception below; reaching the return means all seven views
    // were found.
    missingId: {
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btn_sound;
      ImageView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      id = R.id.btn_min;
      ImageView btnMin = ViewBindings.findChildViewById(rootView, id);
      if (btnMin == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tv_speed_indicator;
      TextView speedIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (speedIndicatorText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root of the layout is not a FrameLayout.
      return new DialogPerformSpeedBinding((FrameLayout) rootView, viewBg, progressBar, btnSound, btnMin, btnAdd, speedText, speedIndicatorText);
    }
    // Turns the failing numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
