/*
 * Collects typed references to the views of the Bluetooth connect dialog layout, built through
 * inflate or bind. bind resolves eight child ids in a fixed order and passes the root in twice, so
 * rootView and container always hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.CountDownProgressView;
import com.fennonex.game.ui.widget.GameImageClickView;
import com.github.mmin18.widget.RealtimeBlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BluetoothDialogBinding implements ViewBinding {
  /**
   * Same object as container whenever the binding comes from bind.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final CountDownProgressView countProgress;

  public final GameImageClickView vImgClose;

  public final RealtimeBlurView blurView;

  public final RecyclerView vRecycler;

  public final TextView vTitle2;

  public final TextView title;

  public final ImageView vImageUsb;

  public final Guideline guideline;

  /**
   * Parameters follow the order in which bind finds the views, not the field order, so a new
   * caller has to match positions with care; rootView and container are separate parameters even
   * though bind passes one view to both.
   */
  public BluetoothDialogBinding(ConstraintLayout rootView, CountDownProgressView countProgress,
      Guideline guideline, ImageView vImageUsb, GameImageClickView vImgClose,
      RecyclerView vRecycler, ConstraintLayout container, TextView title, TextView vTitle2,
      RealtimeBlurView blurView) {
    this.rootView = rootView;
    this.container = container;
    this.countProgress = countProgress;
    this.vImgClose = vImgClose;
    this.blurView = blurView;
    this.vRecycler = vRecycler;
    this.vTitle2 = vTitle2;
    this.title = title;
    this.vImageUsb = vImageUsb;
    this.guideline = guideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BluetoothDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView after inflation, so parent must be non-null when attachToParent
    // is true; there is no overload without a parent.
    View root = inflater.inflate(R.layout.game_dialog_connect_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BluetoothDialogBinding bind(View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.vCountProgress;
      CountDownProgressView countProgress = (CountDownProgressView) ViewBindings.findChildViewById(rootView, id);
      if (countProgress == null) {
        break missingId;
      }

      id = R.id.vGuideLine;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.vImageUsb;
      ImageView vImageUsb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vImageUsb == null) {
        break missingId;
      }

      id = R.id.vImgClose;
      GameImageClickView vImgClose = (GameImageClickView) ViewBindings.findChildViewById(rootView, id);
      if (vImgClose == null) {
        break missingId;
      }

      id = R.id.vRecycler;
      RecyclerView vRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vRecycler == null) {
        break missingId;
      }

      // The root is taken as the container without a lookup, so this step never breaks out; a root
      // that is not a ConstraintLayout throws ClassCastException here, before vTitle and later ids
      // are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.vTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vTitle2;
      TextView vTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vTitle2 == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RealtimeBlurView blurView = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // container fills both the first and the seventh argument.
      return new BluetoothDialogBinding(container, countProgress, guideline, vImageUsb,
          vImgClose, vRecycler, container, title, vTitle2, blurView);
    }
    // id names the first failed lookup, for example vTitle2 when vTitle was found but the vTitle2
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
