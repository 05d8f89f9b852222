/*
 * Binds screen_course_video: the video surface in its frame, the title bar and the play/seek controls (CourseVideoScreen).
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennonex.game.R;

/**
 * Eight required views, looked up in this order: back_btn, tv_title, video, video_surface,
 * img_control, seek_bar, tv_progress, tv_duration. A NullPointerException names the first one
 * missing.
 */
public final class ScreenCourseVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Bound from tv_title, not from an id named after titleText.
   */
  @NonNull
  public final TextView titleText;

  /**
   * video is the FrameLayout and videoSurface the SurfaceView. Each is looked up on its own below
   * the root, so bind does not check that the surface sits inside the frame.
   */
  @NonNull
  public final FrameLayout video;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final ImageView imgControl;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Bound from tv_progress, while durationText is bound from tv_duration. The two TextViews differ
   * only by id, so swapping the ids in the layout swaps what each field holds without any error.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView durationText;

  /**
   * Private, so every instance comes from bind with all eight views found.
   */
  private ScreenCourseVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull TextView titleText, @NonNull FrameLayout video, @NonNull SurfaceView videoSurface, @NonNull ImageView imgControl, @NonNull SeekBar seekBar, @NonNull TextView progressText, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleText = titleText;
    this.video = video;
    this.videoSurface = videoSurface;
    this.imgControl = imgControl;
    this.seekBar = seekBar;
    this.progressText = progressText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenCourseVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the parent supply LayoutParams. The add is left to the
    // branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_course_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenCourseVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The id video matches the field name, as back_btn and seek_bar nearly do; title, progress
      // and duration use tv_ ids instead.
      id = R.id.video;
      FrameLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_surface;
      SurfaceView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      id = R.id.img_control;
      ImageView imgControl = ViewBindings.findChildViewById(rootView, id);
      if (imgControl == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eight
      // lookups have passed.
      return new ScreenCourseVideoBinding((ConstraintLayout) rootView, backBtn, titleText, video, videoSurface, imgControl, seekBar, progressText, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
