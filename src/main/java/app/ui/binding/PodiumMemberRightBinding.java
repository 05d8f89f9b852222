/*
 * Binds the right-hand podium member layout, giving typed access to an avatar, a name, a time text
 * and a vip image. inflate creates the layout and hands its root to bind, which resolves all four
 * children by id and either builds the binding or throws naming the first id that was missing.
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

public final class PodiumMemberRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView vip;

  /**
   * Plain assignments with no checks; bind is the path that ensures each argument was found.
   */
  public PodiumMemberRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView name, @NonNull TextView time,
      @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.time = time;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodiumMemberRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root that bind casts and searches.
    // Attaching then happens by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.game_widget_podium_member_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodiumMemberRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order avatar, name, time, vip. If several are missing, the exception
      // names whichever comes first; for example, with avatar and vip both absent, it names
      // avatar.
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

      // The root is cast here, so a layout whose root is not a ConstraintLayout fails with
      // ClassCastException even after all four views were found.
      return new PodiumMemberRightBinding((ConstraintLayout) rootView, avatar, name, time, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
