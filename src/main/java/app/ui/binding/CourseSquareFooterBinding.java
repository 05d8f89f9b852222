/*
 * Binds the course square footer layout: inflate creates it, and bind looks up its two required
 * children, with the root itself serving as itemTopWeek.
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

public final class CourseSquareFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgContent;

  @NonNull
  public final ConstraintLayout itemTopWeek;

  @NonNull
  public final TextView tvName;

  /**
   * Stores references only; bind passes the same root object as both rootView and itemTopWeek.
   */
  public CourseSquareFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgContent, @NonNull ConstraintLayout itemTopWeek, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.itemTopWeek = itemTopWeek;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here. parent must be non-null when attachToParent is true,
   * since addView is called on it.
   */
  @NonNull
  public static CourseSquareFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_item_course_square_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSquareFooterBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view, the break leaves id holding that view's id, which the error path below
    // turns into a resource name.
    missingId: {
      id = R.id.bg_content;
      View bgContent = ViewBindings.findChildViewById(rootView, id);
      if (bgContent == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException after bg_content was already found.
      ConstraintLayout itemTopWeek = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CourseSquareFooterBinding((ConstraintLayout) rootView, bgContent, itemTopWeek,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
