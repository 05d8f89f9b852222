/*
 * Binds dialog_perform_sing_loading: title, progress bar, percentage of the sing-along audio download and close button (SongLoadingDialog).
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennonex.game.R;

/**
 * Holds typed references to the four views of dialog_perform_sing_loading under its FrameLayout
 * root. Both inflate overloads end in bind, and that inflate always inflates without attaching,
 * adding the root to parent only afterwards and only on request. bind looks up the ids in a fixed
 * order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id it missed.
 */
public final class DialogPerformSingLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView closeButton;

  private DialogPerformSingLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView progressText, @NonNull TextView titleText, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerformSingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so its own layout_width and
    // layout_height are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerformSingLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from that parent without
    // attaching, so attaching stays a separate step below.
    View root = inflater.inflate(R.layout.dialog_perform_sing_loading, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerformSingLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves the block past the return, and id still holds the lookup that failed.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogPerformSingLoadingBinding((FrameLayout) rootView, progressBar, progressText, titleText, closeButton);
    }
    // The resource name has the form package:id/entry, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
