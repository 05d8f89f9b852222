/*
 * Binds one sub link list item from the game_item_sub_link_v2 layout. inflate builds the view tree
 * and calls bind. bind finds nine required children in a fixed order, from the progress view
 * through the index label, and returns them with the root in one binding. The first child that
 * cannot be found aborts binding with an exception naming its id, so every field of a returned
 * binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubLinkItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.bg, not from an id named after the field.
   */
  @NonNull
  public final GameProgressView progress;

  @NonNull
  public final FrameLayout containerAnimator;

  @NonNull
  public final ImageView halo;

  @NonNull
  public final ImageView star;

  @NonNull
  public final ImageView starShine;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Typed as plain View, so whatever view carries R.id.title_bg is accepted here.
   */
  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvIndex;

  public SubLinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull GameProgressView progress,
      @NonNull FrameLayout containerAnimator, @NonNull ImageView halo, @NonNull ImageView star,
      @NonNull ImageView starShine, @NonNull AppCompatImageView ivType,
      @NonNull AppCompatTextView title, @NonNull View titleBg, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.progress = progress;
    this.containerAnimator = containerAnimator;
    this.halo = halo;
    this.star = star;
    this.starShine = starShine;
    this.ivType = ivType;
    this.title = title;
    this.titleBg = titleBg;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that the inflater returns the item root itself, which
    // bind needs. Attaching is done afterward with addView, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.game_item_sub_link_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLinkItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The progress field takes this lookup even though the id is bg; renaming either side must
      // keep the pair matched.
      id = R.id.bg;
      GameProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.container_animator;
      FrameLayout containerAnimator = ViewBindings.findChildViewById(rootView, id);
      if (containerAnimator == null) {
        break missingId;
      }

      id = R.id.iv_halo;
      ImageView halo = ViewBindings.findChildViewById(rootView, id);
      if (halo == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.iv_star_shine;
      ImageView starShine = ViewBindings.findChildViewById(rootView, id);
      if (starShine == null) {
        break missingId;
      }

      id = R.id.ivType;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-id exception.
      return new SubLinkItemBinding((ConstraintLayout) rootView, progress, containerAnimator, halo,
          star, starShine, ivType, title, titleBg, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
