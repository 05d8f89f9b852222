/*
 * Holds typed references to the root ConstraintLayout of R.layout.screen_course_list and its back
 * button, RecyclerView and title. inflate creates the tree and always passes it to bind, which
 * resolves the three ids in order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backBtn;

  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  public CourseListScreenBinding(ConstraintLayout rootView, ImageView backBtn,
      RecyclerView recyclerView, TextView tvTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CourseListScreenBinding inflate(LayoutInflater inflater) {
    // A null parent and false leave the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static CourseListScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.screen_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CourseListScreenBinding bind(View rootView) {
    int id;
    // The first null lookup breaks out of this block; id then still holds the failing id.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a ConstraintLayout or
      // the cast throws.
      return new CourseListScreenBinding((ConstraintLayout) rootView, backBtn, recyclerView,
          tvTitle);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
