/*
 * Binds dialog_teacher: the teacher's QR code and its close button (QrCodeDialog).
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennonex.game.R;

/**
 * Holds typed references to the two image views of dialog_teacher under its FrameLayout root.
 * inflate inflates unattached, attaches only on request and then calls bind, which finds iv_qrcode
 * and then iv_close. It builds the binding only when both exist and otherwise throws a
 * NullPointerException naming the first missing id.
 */
public final class DialogTeacherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivClose;

  private DialogTeacherBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivQrcode, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving the root free of any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogTeacherBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block bypasses the return and falls through to the throw, with id
    // set to the view not found.
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogTeacherBinding((FrameLayout) rootView, ivQrcode, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, taken from the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
