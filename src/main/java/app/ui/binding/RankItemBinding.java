/*
 * Wraps the views of one ranking row so callers reach them as typed fields instead of repeated
 * lookups. The static bind method searches an already inflated root for five children by id, in a
 * fixed order. It either returns a binding holding all of them or throws naming the first id it
 * could not find. getRoot returns the same root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rankIndex;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView vip;

  public RankItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView name, @NonNull TextView rankIndex, @NonNull TextView time,
      @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.rankIndex = rankIndex;
    this.time = time;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind is this class's only factory, so the caller supplies an inflated root; that root must be
   * a ConstraintLayout or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so the lines after
    // the block run only when a child is missing.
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

      id = R.id.rank_index;
      TextView rankIndex = ViewBindings.findChildViewById(rootView, id);
      if (rankIndex == null) {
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

      return new RankItemBinding((ConstraintLayout) rootView, avatar, name, rankIndex, time, vip);
    }
    // getResourceName turns the int id into its full resource name for the message, so the
    // exception says which layout id was absent rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
