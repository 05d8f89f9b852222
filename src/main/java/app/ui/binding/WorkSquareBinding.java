/*
 * Binds the work square screen, holding its add button, back button and list. inflate creates the
 * layout and bind looks up the three ids in order, building the binding only when all of them
 * exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkSquareBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView addBtn;

  public final ImageView back;

  public final RecyclerView recyclerView;

  public WorkSquareBinding(ConstraintLayout root, ImageView addBtn, ImageView back,
      RecyclerView recyclerView) {
    this.root = root;
    this.addBtn = addBtn;
    this.back = back;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Creates the screen with no parent, leaving it unattached for the caller to place.
   */
  public static WorkSquareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static WorkSquareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_work_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WorkSquareBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      // This screen's back id is back, stored as back.
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new WorkSquareBinding((ConstraintLayout) rootView, addBtn, back,
          recyclerView);
    }
    // id still holds the lookup that failed, for example recycler_view when both buttons were
    // found; its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
