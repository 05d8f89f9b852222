/*
 * Binds the podium top-member widget: a rounded avatar, champion and VIP badge images, and name
 * and time labels under a ConstraintLayout root. inflate passes the new root to bind, which
 * resolves the five children by id in a fixed order and builds the binding only when all are
 * present.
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

public final class PodiumMemberTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Bound from id champion.
   */
  @NonNull
  public final ImageView champion;

  /**
   * Bound from id name; timeText below comes from id time.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Bound from id vip.
   */
  @NonNull
  public final ImageView vip;

  public PodiumMemberTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView champion,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.champion = champion;
    this.nameText = nameText;
    this.timeText = timeText;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodiumMemberTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the widget root itself; parent only supplies
    // layout params here, and must be non-null when attachToParent is true because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.game_widget_podium_member_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodiumMemberTopBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so the break leaves the failing id for the message;
    // with avatar and vip both missing, avatar is reported because it is checked first.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.champion;
      ImageView champion = ViewBindings.findChildViewById(rootView, id);
      if (champion == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when all children are found.
      return new PodiumMemberTopBinding((ConstraintLayout) rootView, avatar, champion,
          nameText, timeText, vip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
