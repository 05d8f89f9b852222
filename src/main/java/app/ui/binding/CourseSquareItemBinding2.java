/*
 * Binds the course square list item layout: a background view, a rounded cover image and a name
 * label, all under a ConstraintLayout root. inflate builds the layout and hands its root to bind,
 * which looks up the three children and throws with the missing id's name if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CourseSquareItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id bg.
   */
  @NonNull
  public final View background;

  /**
   * The same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView nameText;

  public CourseSquareItemBinding2(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ConstraintLayout container, @NonNull RoundedImageView cover,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.cover = cover;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this parent-taking overload exists here; parent may be null only when attachToParent is
   * false, since addView is otherwise called on it.
   */
  @NonNull
  public static CourseSquareItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_item_course_square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSquareItemBinding2 bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root, so id keeps its previous value; only the
      // three real lookups can end the block.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new CourseSquareItemBinding2((ConstraintLayout) rootView, background, container,
          cover, nameText);
    }
    // Names the first failed lookup by its resource name, then throws instead of returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
