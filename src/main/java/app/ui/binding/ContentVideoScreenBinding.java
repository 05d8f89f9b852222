/*
 * Holds typed references to the root and fourteen children of R.layout.screen_content_video, among
 * them a SurfaceView, a ProgressBar, a Guideline and a nested ConstraintLayout. inflate creates
 * the tree and always routes it through bind. bind looks up each id in sequence, stops at the
 * first one it cannot find, and reports that id in a NullPointerException. Only when every lookup
 * succeeds is the constructor called, so a binding from bind never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentVideoScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View bgTitle;

  public final ConstraintLayout bottomMenu;

  public final AppCompatTextView btnSkip;

  public final Guideline guideline;

  public final AppCompatImageView imgControl;

  public final AppCompatImageView imgExit;

  public final AppCompatImageView imgRepeat;

  public final AppCompatImageView imgSettings;

  public final ProgressBar seekBar;

  public final View shadow;

  public final TextView tvDuration;

  public final TextView tvTitle;

  public final FrameLayout video;

  public final SurfaceView videoSurface;

  /**
   * Copies each argument into its final field with no checks; bind is what guarantees they are
   * non-null.
   */
  public ContentVideoScreenBinding(ConstraintLayout rootView, View bgTitle,
      ConstraintLayout bottomMenu, AppCompatTextView btnSkip,
      Guideline guideline, AppCompatImageView imgControl,
      AppCompatImageView imgExit, AppCompatImageView imgRepeat,
      AppCompatImageView imgSettings, ProgressBar seekBar, View shadow,
      TextView tvDuration, TextView tvTitle, FrameLayout video,
      SurfaceView videoSurface) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.bottomMenu = bottomMenu;
    this.btnSkip = btnSkip;
    this.guideline = guideline;
    this.imgControl = imgControl;
    this.imgExit = imgExit;
    this.imgRepeat = imgRepeat;
    this.imgSettings = imgSettings;
    this.seekBar = seekBar;
    this.shadow = shadow;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.video = video;
    this.videoSurface = videoSurface;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContentVideoScreenBinding inflate(LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ContentVideoScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and can go straight to bind; a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.screen_content_video, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentVideoScreenBinding bind(View rootView) {
    // id is updated before every lookup, so whichever id failed is still in it after the block is
    // left.
    int id;
    // Any null lookup breaks out of this block; for example, a missing img_repeat skips
    // img_settings through video_surface.
    missingId: {
      id = R.id.bg_title;
      // bg_title and shadow are taken as plain View, so they need no cast and accept any view
      // type.
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      ConstraintLayout bottomMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      AppCompatTextView btnSkip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline lookup goes through the same null check as a visible view, so the layout must
      // still declare guideline.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_control;
      AppCompatImageView imgControl = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgControl == null) {
        break missingId;
      }

      id = R.id.img_exit;
      AppCompatImageView imgExit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_repeat;
      AppCompatImageView imgRepeat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRepeat == null) {
        break missingId;
      }

      id = R.id.img_settings;
      AppCompatImageView imgSettings = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      ProgressBar seekBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video;
      FrameLayout video = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_surface;
      SurfaceView videoSurface = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeed; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new ContentVideoScreenBinding((ConstraintLayout) rootView, bgTitle, bottomMenu,
          btnSkip, guideline, imgControl, imgExit, imgRepeat, imgSettings, seekBar, shadow,
          tvDuration, tvTitle, video, videoSurface);
    }
    // Turns the numeric id into its resource name, so the exception text names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
