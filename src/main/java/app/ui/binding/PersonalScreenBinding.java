/*
 * Holds typed references to the twenty views of the personal screen layout under a
 * ConstraintLayout root, covering the avatar, nickname and name editor, ID and account rows, the
 * VIP panel and the account-cancel text. inflate builds the layout and passes its root to bind,
 * and bind can also be called on a view already inflated from that layout. bind looks up every
 * child id in a fixed order and constructs the binding only after all are found, so every field is
 * non-null once an instance exists.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class PersonalScreenBinding implements ViewBinding {
  /**
   * The layout root itself rather than a child; bind casts the given view to ConstraintLayout, so
   * a root of another type throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgLeft;

  @NonNull
  public final ImageView bgRight;

  @NonNull
  public final TextView btnAvatarEdit;

  @NonNull
  public final ImageView btnOpenVip;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView editNameOption;

  @NonNull
  public final ImageView ivVipCorner;

  @NonNull
  public final TextView nickName;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAccount;

  @NonNull
  public final TextView titleId;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvId;

  /**
   * Bound from id vTxtCancelAccount, whose name differs from this field's.
   */
  @NonNull
  public final TextView vTxtCancelAccount;

  @NonNull
  public final TextView vipInfo;

  @NonNull
  public final ImageView vipInfoBg;

  @NonNull
  public final ImageView vipPanelTag;

  public PersonalScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgLeft,
      @NonNull ImageView bgRight, @NonNull TextView btnAvatarEdit, @NonNull ImageView btnOpenVip,
      @NonNull TextView confirmButton, @NonNull RoundedImageView cover, @NonNull EditText editName,
      @NonNull ImageView editNameOption, @NonNull ImageView ivVipCorner, @NonNull TextView nickName,
      @NonNull View shadow, @NonNull TextView title, @NonNull TextView titleAccount,
      @NonNull TextView titleId, @NonNull TextView tvAccount, @NonNull TextView tvId,
      @NonNull TextView vTxtCancelAccount, @NonNull TextView vipInfo, @NonNull ImageView vipInfoBg,
      @NonNull ImageView vipPanelTag) {
    this.rootView = rootView;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.btnAvatarEdit = btnAvatarEdit;
    this.btnOpenVip = btnOpenVip;
    this.confirmButton = confirmButton;
    this.cover = cover;
    this.editName = editName;
    this.editNameOption = editNameOption;
    this.ivVipCorner = ivVipCorner;
    this.nickName = nickName;
    this.shadow = shadow;
    this.title = title;
    this.titleAccount = titleAccount;
    this.titleId = titleId;
    this.tvAccount = tvAccount;
    this.tvId = tvId;
    this.vTxtCancelAccount = vTxtCancelAccount;
    this.vipInfo = vipInfo;
    this.vipInfoBg = vipInfoBg;
    this.vipPanelTag = vipPanelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller adds the returned root itself.
   */
  @NonNull
  public static PersonalScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so that it returns the layout root, which bind needs, instead of
   * the parent; parent still supplies layout params for the root. The root is then added by hand,
   * so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static PersonalScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalScreenBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Each step stores id before its lookup, so a null result breaks out with id holding exactly
    // that missing id; because lookups run in this order, if bg_left and title are both missing
    // only bg_left is reported.
    missingId: {
      id = R.id.bg_left;
      // A null means no view with this id lies below rootView; a view of another class fails this
      // typed assignment with ClassCastException.
      ImageView bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.bg_right;
      ImageView bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
        break missingId;
      }

      id = R.id.btn_avatar_edit;
      TextView btnAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatarEdit == null) {
        break missingId;
      }

      id = R.id.btn_open_vip;
      ImageView btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_name_option;
      ImageView editNameOption = ViewBindings.findChildViewById(rootView, id);
      if (editNameOption == null) {
        break missingId;
      }

      id = R.id.iv_vip_corner;
      ImageView ivVipCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCorner == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_account;
      TextView titleAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleAccount == null) {
        break missingId;
      }

      id = R.id.title_id;
      TextView titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.vTxtCancelAccount;
      TextView vTxtCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (vTxtCancelAccount == null) {
        break missingId;
      }

      id = R.id.vip_info;
      TextView vipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      id = R.id.vip_info_bg;
      ImageView vipInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoBg == null) {
        break missingId;
      }

      id = R.id.vip_panel_tag;
      ImageView vipPanelTag = ViewBindings.findChildViewById(rootView, id);
      if (vipPanelTag == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded, so no argument is null.
      return new PersonalScreenBinding((ConstraintLayout) rootView, bgLeft, bgRight, btnAvatarEdit,
          btnOpenVip, confirmButton, cover, editName, editNameOption, ivVipCorner, nickName, shadow,
          title, titleAccount, titleId, tvAccount, tvId, vTxtCancelAccount, vipInfo, vipInfoBg,
          vipPanelTag);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return contract, so a layout mismatch
    // surfaces at bind time instead of on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
