/*
 * Binds the funny song list screen: a back button, a list, a title, an empty state and a nested
 * retry layout. inflate creates the screen and bind resolves seven ids in order, throwing on the
 * first one absent. The retry part is wrapped in its own RetryBinding, so its inner views are
 * reached through retry rather than through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FunnySongListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView backButton;

  public final LinearLayout emptyLayout;

  public final RecyclerView recyclerView;

  /**
   * Built from the view found at the retry id, not from this layout's root.
   */
  public final RetryBinding retry;

  public final TextView title;

  public final TextView emptyText;

  public final TextView emptyDescription;

  public FunnySongListBinding(ConstraintLayout root, ImageView backButton,
      LinearLayout emptyLayout, RecyclerView recyclerView, RetryBinding retry, TextView title,
      TextView emptyText, TextView emptyDescription) {
    this.root = root;
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.title = title;
    this.emptyText = emptyText;
    this.emptyDescription = emptyDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
   */
  public static FunnySongListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FunnySongListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_funny_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FunnySongListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      // The retry view is found first, so its absence is reported under the retry id before
      // RetryBinding.bind is reached.
      View retry_theme = ViewBindings.findChildViewById(rootView, id);
      if (retry_theme == null) {
        break missingId;
      }
      // Runs only on a non-null view, and whatever it does with the inner views happens before the
      // remaining ids here are checked.
      RetryBinding retry = RetryBinding.bind(retry_theme);

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView emptyDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast comes last.
      return new FunnySongListBinding((ConstraintLayout) rootView, backButton, emptyLayout,
          recyclerView, retry, title, emptyText, emptyDescription);
    }
    // The message names the first missing id, for example tv_empty when the list and retry exist
    // but the empty text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
