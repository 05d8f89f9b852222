/*
 * Binds the music home screen's root and five children. One of these is an included retry layout,
 * which is exposed through its own RetryBinding rather than as a bare view. inflate builds the
 * layout and passes its root to bind, which finds each child in a fixed order and builds the
 * object only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;

import org.libpag.PAGView;

/**
 * <p>Provides access to every view with an ID in the given layout file.</p>
 */
public final class MusicHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PAGView vipButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding over the retry view; its own fields come from RetryBinding.bind, not from
   * this class.
   */
  @NonNull
  public final RetryBinding retryView;

  @NonNull
  public final TextView titleText;

  public MusicHomeBinding(@NonNull ConstraintLayout root, @NonNull PAGView vipButton,
      @NonNull ImageView searchButton, @NonNull RecyclerView recyclerView,
      @NonNull RetryBinding retryView, @NonNull TextView titleText) {
    this.root = root;
    this.vipButton = vipButton;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.retryView = retryView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's XML layout_ attributes unapplied until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_music_home_v3, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_open_vip;
      PAGView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      // The retry view is first checked for presence here, so a missing include is reported under
      // the id retry. Only then is RetryBinding.bind called, and any exception it throws passes
      // through unchanged, since nothing here catches it.
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      RetryBinding retryView = RetryBinding.bind(retry);

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws.
      return new MusicHomeBinding((ConstraintLayout) rootView, vipButton, searchButton, recyclerView,
          retryView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
