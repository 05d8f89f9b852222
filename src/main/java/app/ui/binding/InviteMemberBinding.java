/*
 * Binds the screen_invite_member layout: a ConstraintLayout root with a back button, three text
 * fields, an invite button and three GameInviteMemberWidget slots. inflate builds the tree and
 * always ends in bind. bind gathers the eight children in a fixed order and either returns them in
 * one holder or throws for the first one absent.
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

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.GameInviteMemberWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InviteMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView inviteBtn;

  @NonNull
  public final TextView title;

  /**
   * Each of the three member widgets is a separate required field, so the layout must define all
   * of user_1, user_2 and user_3 for bind to succeed.
   */
  @NonNull
  public final GameInviteMemberWidget user1;

  @NonNull
  public final GameInviteMemberWidget user2;

  @NonNull
  public final GameInviteMemberWidget user3;

  public InviteMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView desc, @NonNull TextView info, @NonNull TextView inviteBtn,
      @NonNull TextView title, @NonNull GameInviteMemberWidget user1,
      @NonNull GameInviteMemberWidget user2, @NonNull GameInviteMemberWidget user3) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.desc = desc;
    this.info = info;
    this.inviteBtn = inviteBtn;
    this.title = title;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view on its own, and parent, if any, only
    // supplies layout parameters. parent must not be null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.screen_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which goes into the error message.
    int id;
    // Each lookup result is cast to its field type before the null test. A view with the right id
    // but a different class therefore throws ClassCastException rather than being reported
    // missing.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      // The widget lookups come after the title, so a layout missing both title and user_2 reports
      // title.
      id = R.id.user_1;
      GameInviteMemberWidget user1 = (GameInviteMemberWidget) ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user_2;
      GameInviteMemberWidget user2 = (GameInviteMemberWidget) ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user_3;
      GameInviteMemberWidget user3 = (GameInviteMemberWidget) ViewBindings.findChildViewById(rootView, id);
      if (user3 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new InviteMemberBinding((ConstraintLayout) rootView, backBtn, desc, info, inviteBtn,
          title, user1, user2, user3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
