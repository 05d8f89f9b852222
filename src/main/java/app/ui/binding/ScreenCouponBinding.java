/*
 * Binds the game_dialog_screen_coupon layout, a ConstraintLayout holding a close image and a
 * coupon image, both required. The one-argument inflate forwards to the three-argument form with
 * no parent, and that form hands the new tree to bind. All three entry points therefore end in the
 * same lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView vImgClose;

  @NonNull
  public final ImageView vImgCoupon;

  public ScreenCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vImgClose,
      @NonNull ImageView vImgCoupon) {
    this.rootView = rootView;
    this.vImgClose = vImgClose;
    this.vImgCoupon = vImgCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, the view is created detached and with no parent
    // to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the view reaches parent only through the addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_dialog_screen_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenCouponBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which goes into the error message.
    int id;
    // vImgClose is checked before vImgCoupon, so when both are absent the message names vImgClose.
    missingId: {
      id = R.id.vImgClose;
      ImageView vImgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vImgClose == null) {
        break missingId;
      }

      id = R.id.vImgCoupon;
      ImageView vImgCoupon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vImgCoupon == null) {
        break missingId;
      }

      return new ScreenCouponBinding((ConstraintLayout) rootView, vImgClose, vImgCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
