/*
 * Maps an already inflated song row onto typed, non-null fields for its nine child views. It has
 * only bind, with no inflate, so the caller inflates the row layout, for example in a list
 * adapter, and passes its root view. bind checks each id in a fixed order, stops at the first
 * absent one and throws; otherwise it builds the binding around the root, cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SongItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView btnMusicToggle;

  /**
   * RoundedImageView comes from the roundedimageview library; the cover id must resolve to that
   * class or a subclass, or bind's cast fails.
   */
  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView coverCorner;

  @NonNull
  public final ImageView coverCornerCollect;

  @NonNull
  public final TextView name;

  /**
   * Here rating_bar is a real RatingBar, unlike layouts that use the same id for another class;
   * the type is fixed by this binding's cast.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tagDifficult;

  @NonNull
  public final ImageView viewMusicPlaying;

  /**
   * Keeps the given views as they are; only views obtained through bind are sure to be non-null
   * and to belong to the row's root.
   */
  public SongItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull ImageView btnMusicToggle, @NonNull RoundedImageView cover,
      @NonNull ImageView coverCorner, @NonNull ImageView coverCornerCollect, @NonNull TextView name,
      @NonNull RatingBar ratingBar, @NonNull TextView tagDifficult,
      @NonNull ImageView viewMusicPlaying) {
    this.rootView = rootView;
    this.author = author;
    this.btnMusicToggle = btnMusicToggle;
    this.cover = cover;
    this.coverCorner = coverCorner;
    this.coverCornerCollect = coverCornerCollect;
    this.name = name;
    this.ratingBar = ratingBar;
    this.tagDifficult = tagDifficult;
    this.viewMusicPlaying = viewMusicPlaying;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to build this binding: rootView must be the row's root, a ConstraintLayout, with
   * all nine children present below it.
   */
  @NonNull
  public static SongItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup so that a null result can break out with the id
    // still naming the missing child.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.btn_music_toggle;
      ImageView btnMusicToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicToggle == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_corner;
      ImageView coverCorner = ViewBindings.findChildViewById(rootView, id);
      if (coverCorner == null) {
        break missingId;
      }

      id = R.id.cover_corner_collect;
      ImageView coverCornerCollect = ViewBindings.findChildViewById(rootView, id);
      if (coverCornerCollect == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // The assignment decides the cast; a view of another class under rating_bar throws a
      // ClassCastException here rather than breaking out.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tag_difficult;
      TextView tagDifficult = ViewBindings.findChildViewById(rootView, id);
      if (tagDifficult == null) {
        break missingId;
      }

      id = R.id.view_music_playing;
      ImageView viewMusicPlaying = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicPlaying == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out; the root cast throws if the row's
      // root element is not a ConstraintLayout.
      return new SongItemBinding((ConstraintLayout) rootView, author, btnMusicToggle, cover,
          coverCorner, coverCornerCollect, name, ratingBar, tagDifficult, viewMusicPlaying);
    }
    // getResourceName gives the readable id name for the message; the thrown NullPointerException
    // means no partly filled binding ever reaches a caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
