/*
 * Binds the invite member widget, a RelativeLayout root with three named children, so callers hold
 * typed references. inflate builds the layout, and bind checks the children in order, throwing on
 * the first one that is missing and otherwise wrapping them with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>Provides access to every view with an ID in the given layout file.</p>
 */
public final class InviteMemberBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView complete;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView name;

  /**
   * Keeps the given references only; bind is where the presence of each view is checked.
   */
  public InviteMemberBinding2(@NonNull RelativeLayout root, @NonNull ImageView complete,
      @NonNull RoundedImageView cover, @NonNull TextView name) {
    this.root = root;
    this.complete = complete;
    this.cover = cover;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteMemberBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is attached through a
    // direct addView call.
    View root = inflater.inflate(R.layout.game_widget_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMemberBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.complete;
      ImageView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.cover;
      // The cover is typed as RoundedImageView, so a view of another class under cover fails this
      // assignment with ClassCastException.
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new InviteMemberBinding2((RelativeLayout) rootView, complete, cover, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
