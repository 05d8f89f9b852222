/*
 * Binds an existing view tree whose root is a ConstraintLayout to typed references for a more
 * button, a RecyclerView and a title. There is no inflate method, so the caller inflates the tree
 * and calls bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListSectionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView moreBtn;

  public final RecyclerView recyclerView;

  public final TextView title;

  public ListSectionBinding(ConstraintLayout rootView, TextView moreBtn,
      RecyclerView recyclerView, TextView title) {
    this.rootView = rootView;
    this.moreBtn = moreBtn;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the three ids in order and stops at the first missing one, so a tree lacking both
   * more_btn and title reports only more_btn.
   */
  public static ListSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.more_btn;
      TextView moreBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ListSectionBinding((ConstraintLayout) rootView, moreBtn, recyclerView, title);
    }
    // Reached only through a break, with id still holding the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
