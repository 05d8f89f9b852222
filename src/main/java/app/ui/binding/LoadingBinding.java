/*
 * Binds game_layout_loading: the loading animation, its progress text and a back button (perform screen, sing lesson).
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennonex.game.R;
import org.libpag.PAGView;

/**
 * Three required views, looked up in this order: back button, animation, then text. The first one
 * missing is the one reported.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLoadingBack;

  @NonNull
  public final PAGView pagView;

  /**
   * Bound from tv_loading_content, not from an id named after progressText.
   */
  @NonNull
  public final TextView progressText;

  /**
   * Private, so every instance has passed all three lookups in bind.
   */
  private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLoadingBack, @NonNull PAGView pagView, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.btnLoadingBack = btnLoadingBack;
    this.pagView = pagView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the parent supply LayoutParams while the add is left
    // to the check below. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.game_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this labeled block without returning means a lookup failed, and id holds
    // that view's id. For example, it holds pag_view when the back button exists but the animation
    // does not.
    missingId: {
      id = R.id.btn_loading_back;
      ImageView btnLoadingBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadingBack == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_loading_content;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new LoadingBinding((ConstraintLayout) rootView, btnLoadingBack, pagView, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
