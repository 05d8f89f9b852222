/*
 * Binds the left podium member widget's root and four children so callers can use typed fields.
 * inflate builds the layout against an optional parent and passes the root to bind. bind checks
 * each child in a fixed order, and if one is absent it throws with that id's name before any
 * object is created.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>Provides access to every view with an ID in the given layout file.</p>
 */
public final class PodiumMemberLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as RoundedImageView, so the view under avatar must be of that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView vip;

  /**
   * Stores the references only; bind is where their presence is checked.
   */
  public PodiumMemberLeftBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView avatar,
      @NonNull TextView name, @NonNull TextView time, @NonNull ImageView vip) {
    this.root = root;
    this.avatar = avatar;
    this.name = name;
    this.time = time;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PodiumMemberLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView; when it is false, parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.game_widget_podium_member_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodiumMemberLeftBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If avatar and name are found but time is absent, the block exits with id equal to R.id.time
    // and the message names that resource; vip is never looked up.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PodiumMemberLeftBinding((ConstraintLayout) rootView, avatar, name, time, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
