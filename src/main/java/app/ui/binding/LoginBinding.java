/*
 * Holds the login screen's root and its eight named child views as typed fields, so screen code
 * reaches them without its own lookups. inflate builds the layout and passes its root to bind, and
 * bind can also be called on a view that is already built. bind resolves each child in a fixed
 * order and constructs the object only when all are found, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameTextClickView;

/**
 * <p>Provides access to every view with an ID in the given layout file.</p>
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final EditText phoneCodeEdit;

  @NonNull
  public final GameTextClickView phoneLoginBtn;

  @NonNull
  public final EditText phonePhoneEdit;

  @NonNull
  public final GameTextClickView phoneSendBtn;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final ImageView vImgLogo;

  @NonNull
  public final ImageView loadingImage;

  /**
   * Stores the references with no lookup or null check; bind is the path that verifies each view
   * first.
   */
  public LoginBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivProtocol,
      @NonNull EditText phoneCodeEdit, @NonNull GameTextClickView phoneLoginBtn,
      @NonNull EditText phonePhoneEdit, @NonNull GameTextClickView phoneSendBtn,
      @NonNull TextView tvProtocol, @NonNull ImageView vImgLogo, @NonNull ImageView loadingImage) {
    this.root = root;
    this.ivProtocol = ivProtocol;
    this.phoneCodeEdit = phoneCodeEdit;
    this.phoneLoginBtn = phoneLoginBtn;
    this.phonePhoneEdit = phonePhoneEdit;
    this.phoneSendBtn = phoneSendBtn;
    this.tvProtocol = tvProtocol;
    this.vImgLogo = vImgLogo;
    this.loadingImage = loadingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater create layout params while
    // addView stays under this method's control. A true attachToParent needs a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.screen_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed lookup jumps past the constructor to the error path with id still naming that view.
    // For example, if iv_protocol matched but phone_code_edit is absent, the message names
    // phone_code_edit.
    missingId: {
      id = R.id.iv_protocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.phone_code_edit;
      EditText phoneCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeEdit == null) {
        break missingId;
      }

      id = R.id.phone_login_btn;
      GameTextClickView phoneLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginBtn == null) {
        break missingId;
      }

      id = R.id.phone_phone_edit;
      EditText phonePhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phonePhoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_send_btn;
      GameTextClickView phoneSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneSendBtn == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.vImgLogo;
      ImageView vImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (vImgLogo == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, ivProtocol, phoneCodeEdit, phoneLoginBtn,
          phonePhoneEdit, phoneSendBtn, tvProtocol, vImgLogo, loadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
