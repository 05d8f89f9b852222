/*
 * Binds the screen_invite_code layout, whose ConstraintLayout root holds a back button, an
 * optional scan button, a code input, a code image, an invite button and a title. inflate creates
 * the views and passes the root to bind. bind collects each child and throws on the first required
 * one that is absent.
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

import com.fennonex.game.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InviteCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * May be null, since bind stores whatever the btn_scan lookup returns without checking it.
   * Callers must test it before use.
   */
  @Nullable
  public final ImageView btnScan;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final ImageView codeImg;

  @NonNull
  public final TextView inviteBtn;

  @NonNull
  public final TextView title;

  public InviteCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @Nullable ImageView btnScan, @NonNull EditText codeEdit, @NonNull ImageView codeImg,
      @NonNull TextView inviteBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnScan = btnScan;
    this.codeEdit = codeEdit;
    this.codeImg = codeImg;
    this.inviteBtn = inviteBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it does not attach the view itself. Attaching happens below and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The scan button is optional in this layout.
      ImageView btnScan = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_scan);

      // id is reassigned only for required views, so after the scan button lookup it still names
      // back_btn until this line moves it on.
      id = R.id.code_edit;
      EditText codeEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.code_img;
      ImageView codeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (codeImg == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      TextView inviteBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new InviteCodeBinding((ConstraintLayout) rootView, backBtn, btnScan, codeEdit, codeImg,
          inviteBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
