/*
 * Maps R.layout.screen_song_list_v2 to typed fields: a root ConstraintLayout, six child views and
 * a nested RetryBinding for the retry child. inflate creates the tree and hands it to bind. bind
 * resolves ids in order, builds the retry binding straight after finding its view, and throws a
 * NullPointerException naming the first id that is absent.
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

public final class SongListScreenBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final LinearLayout empty;

  public final RecyclerView recyclerView;

  /**
   * Nested binding for the retry child, built by RetryBinding.bind instead of stored as a single
   * view.
   */
  public final RetryBinding retry;

  public final TextView title;

  public final TextView tvEmpty;

  public final TextView tvEmptyDesc;

  public SongListScreenBinding(ConstraintLayout rootView, ImageView btnBack,
      LinearLayout empty, RecyclerView recyclerView, RetryBinding retry,
      TextView title, TextView tvEmpty, TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SongListScreenBinding inflate(LayoutInflater inflater) {
    // A null parent with false inflates the tree detached.
    return inflate(inflater, null, false);
  }

  public static SongListScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; parent, when non-null,
    // supplies layout params, and when attachToParent is true it must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.screen_song_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SongListScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      // retry is fetched as a plain View so that it can be handed to RetryBinding.bind.
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // The nested binding is built before title and the empty-state texts are checked, so any
      // exception from RetryBinding.bind surfaces before those ids are examined.
      RetryBinding binding_retry = RetryBinding.bind(retry);

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // Reached only when every lookup, including retry, has succeeded; the root must be a
      // ConstraintLayout.
      return new SongListScreenBinding((ConstraintLayout) rootView, btnBack, empty, recyclerView,
          binding_retry, title, tvEmpty, tvEmptyDesc);
    }
    // Reports the id left in id by the failed lookup as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
