/*
 * Holds direct references to the views of the game_item_sub_link_v3 layout, so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout and passes its root
 * to bind. bind looks up each of the nine required children by id and constructs the binding only
 * when all of them are present. A missing view ends binding with a NullPointerException naming its
 * id, so callers get either a fully populated object or nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubLinkItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bg is resolved from the id bg rather than an id matching its name, so editing the bg
   * view in the layout changes what this field points to.
   */
  @NonNull
  public final GameProgressView bg;

  @NonNull
  public final FrameLayout containerRating;

  @NonNull
  public final ImageView ivHalo;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RoundedImageView titleBg;

  @NonNull
  public final View viewClick;

  public SubLinkItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull GameProgressView bg, @NonNull FrameLayout containerRating,
      @NonNull ImageView ivHalo, @NonNull ImageView ivStar,
      @NonNull AppCompatImageView ivType, @NonNull RatingBar ratingBar,
      @NonNull AppCompatTextView title, @NonNull RoundedImageView titleBg,
      @NonNull View viewClick) {
    this.rootView = rootView;
    this.bg = bg;
    this.containerRating = containerRating;
    this.ivHalo = ivHalo;
    this.ivStar = ivStar;
    this.ivType = ivType;
    this.ratingBar = ratingBar;
    this.title = title;
    this.titleBg = titleBg;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLinkItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so parent supplies LayoutParams only;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.game_item_sub_link_v3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLinkItemBinding2 bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id being searched. Lookups run in a fixed order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.bg;
      GameProgressView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.container_rating;
      FrameLayout containerRating = ViewBindings.findChildViewById(rootView, id);
      if (containerRating == null) {
        break missingId;
      }

      id = R.id.iv_halo;
      ImageView ivHalo = ViewBindings.findChildViewById(rootView, id);
      if (ivHalo == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivType;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RoundedImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here even when every child was found.
      return new SubLinkItemBinding2((ConstraintLayout) rootView, bg, containerRating,
          ivHalo, ivStar, ivType, ratingBar, title, titleBg, viewClick);
    }
    // getResourceName gives the full name of the id, so a missing title view yields a message
    // ending in the name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
