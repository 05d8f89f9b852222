/*
 * Binds an existing tree with a ConstraintLayout root to typed fields for its text, cover, corner
 * badge, rating and playback-toggle views. There is no inflate method, so the caller inflates the
 * tree and passes its root to bind. bind looks up the eight ids in a fixed order and builds the
 * object only if all are present, or else throws a NullPointerException naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SongCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView author;

  public final ImageView btnMusicToggle;

  public final RoundedImageView cover;

  public final ImageView coverCorner;

  public final ImageView coverCornerCollect;

  public final TextView name;

  public final RatingBar ratingBar;

  public final ImageView viewMusicPlaying;

  /**
   * Stores the eight children and the root as final fields, unchecked; bind is the path that
   * excludes nulls.
   */
  public SongCardBinding(ConstraintLayout rootView, TextView author,
      ImageView btnMusicToggle, RoundedImageView cover,
      ImageView coverCorner, ImageView coverCornerCollect,
      TextView name, RatingBar ratingBar,
      ImageView viewMusicPlaying) {
    this.rootView = rootView;
    this.author = author;
    this.btnMusicToggle = btnMusicToggle;
    this.cover = cover;
    this.coverCorner = coverCorner;
    this.coverCornerCollect = coverCornerCollect;
    this.name = name;
    this.ratingBar = ratingBar;
    this.viewMusicPlaying = viewMusicPlaying;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the ids in order and stops at the first failure; for a tree lacking cover_corner, the
   * error names cover_corner and later ids are never looked up.
   */
  public static SongCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.author;
      TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.btn_music_toggle;
      ImageView btnMusicToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMusicToggle == null) {
        break missingId;
      }

      id = R.id.cover;
      // cover must be a RoundedImageView; any other view under this id fails the cast with
      // ClassCastException.
      RoundedImageView cover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_corner;
      ImageView coverCorner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverCorner == null) {
        break missingId;
      }

      id = R.id.cover_corner_collect;
      ImageView coverCornerCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverCornerCollect == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.view_music_playing;
      ImageView viewMusicPlaying = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (viewMusicPlaying == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new SongCardBinding((ConstraintLayout) rootView, author, btnMusicToggle, cover,
          coverCorner, coverCornerCollect, name, ratingBar, viewMusicPlaying);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
