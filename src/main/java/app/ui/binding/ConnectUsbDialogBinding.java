/*
 * Binds the USB connection dialog: inflate builds the game_dialog_connect_usb layout and passes
 * its root to bind. bind looks up seven required children in a fixed order and wraps them, plus
 * the root, in one binding. The root is stored twice, as rootView and as rootContainer, both set
 * from the same cast. A null lookup stops binding and throws with the name of that id. The only
 * inflate takes the parent and attach flag explicitly.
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
import androidx.constraintlayout.widget.Guideline;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.CountDownProgressView;
import com.fennonex.game.ui.widget.GameImageClickView;
import com.github.mmin18.widget.RealtimeBlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConnectUsbDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountDownProgressView countProgress;

  /**
   * A ConstraintLayout Guideline is a View too, so it is looked up and required like any visible
   * child.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imageUsb;

  @NonNull
  public final GameImageClickView imgClose;

  /**
   * Always the same object as rootView, since bind fills both from a cast of the root.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final RealtimeBlurView viewBlur;

  public ConnectUsbDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownProgressView countProgress, @NonNull Guideline guideLine,
      @NonNull ImageView imageUsb, @NonNull GameImageClickView imgClose,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView title, @NonNull TextView title2,
      @NonNull RealtimeBlurView viewBlur) {
    this.rootView = rootView;
    this.countProgress = countProgress;
    this.guideLine = guideLine;
    this.imageUsb = imageUsb;
    this.imgClose = imgClose;
    this.rootContainer = rootContainer;
    this.title = title;
    this.title2 = title2;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectUsbDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the call returns the layout root, not the parent, then attaches
    // by hand. A caller asking to attach must pass a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.game_dialog_connect_usb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectUsbDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.vCountProgress;
      CountDownProgressView countProgress = ViewBindings.findChildViewById(rootView, id);
      if (countProgress == null) {
        break missingId;
      }

      id = R.id.vGuideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.vImageUsb;
      ImageView imageUsb = ViewBindings.findChildViewById(rootView, id);
      if (imageUsb == null) {
        break missingId;
      }

      id = R.id.vImgClose;
      GameImageClickView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // No lookup is needed for the root itself, so id is left at R.id.vImgClose. If the root is
      // not a ConstraintLayout, the cast throws ClassCastException here, after the first four
      // lookups have passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.vTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vTitle2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.view_blur;
      RealtimeBlurView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // Arguments are positional and title and title2 share a type, so swapping them would still
      // compile but bind each field to the other view.
      return new ConnectUsbDialogBinding((ConstraintLayout) rootView, countProgress, guideLine,
          imageUsb, imgClose, rootContainer, title, title2, viewBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
