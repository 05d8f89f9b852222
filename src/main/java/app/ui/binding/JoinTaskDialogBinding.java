/*
 * Binds the game_dialog_join_task layout to its background view, button text, description and
 * icon. inflate creates the tree, and bind resolves the four ids in order. It returns a binding
 * only when all of them exist; otherwise it throws a NullPointerException with the name of the
 * first missing id.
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

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JoinTaskDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bg is typed as a plain View, so any view class can carry the bg id in the layout without
   * breaking the lookup.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  public JoinTaskDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView btn, @NonNull TextView desc, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.bg = bg;
    this.btn = btn;
    this.desc = desc;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, which leaves placement of
    // the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still lets the inflater build LayoutParams for the root
    // from it.
    View root = inflater.inflate(R.layout.game_dialog_join_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinTaskDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new JoinTaskDialogBinding((ConstraintLayout) rootView, bg, btn, desc, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
