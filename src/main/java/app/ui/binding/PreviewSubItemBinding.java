/*
 * Binds the four child views of the preview sub list item, whose root must be a ConstraintLayout.
 * inflate builds the item, optionally adds it to parent, and hands the root to bind, which stops
 * at the first missing id and throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreviewSubItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Held as a plain View, so the bg id may be any view type without breaking the binding.
   */
  public final View bg;

  public final ImageView containerRating;

  public final AppCompatTextView title;

  public final RoundedImageView titleBg;

  public PreviewSubItemBinding(ConstraintLayout root, View bg, ImageView containerRating,
      AppCompatTextView title, RoundedImageView titleBg) {
    this.root = root;
    this.bg = bg;
    this.containerRating = containerRating;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static PreviewSubItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_item_preview_sub_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreviewSubItemBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.bg;
      // No cast is applied here, unlike the other lookups, so only the absence of bg can fail this
      // step.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.container_rating;
      ImageView containerRating = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (containerRating == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RoundedImageView titleBg = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new PreviewSubItemBinding((ConstraintLayout) rootView, bg, containerRating,
          title, titleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
