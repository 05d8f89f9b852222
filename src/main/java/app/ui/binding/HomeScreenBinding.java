/*
 * Binds the home screen from the screen_home layout: inflate builds the tree and calls bind. bind
 * resolves twenty-one required children by id and wraps them, plus the root, in one binding. The
 * root is kept twice, as rootView and as rootContainer. The retry area is wrapped in a nested
 * RetryBinding, and the guide area is held as a ViewStub that bind does not inflate. Lookups run
 * in a fixed order and the first null ends binding with an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.fennonex.game.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.libpag.PAGView;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerUser;

  /**
   * Same object as rootView; bind sets it from a cast of the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
   * stub. bind must run before that happens for the lookup by R.id.guide_stub to find it.
   */
  @NonNull
  public final ViewStub guideStub;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivConnection;

  @NonNull
  public final AppCompatImageView person;

  @NonNull
  public final ImageView userVip;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the included retry layout, built by RetryBinding.bind from the view found under
   * R.id.retry.
   */
  @NonNull
  public final RetryBinding retry;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userVipState;

  @NonNull
  public final PAGView vImgBuyVip;

  /**
   * Found under R.id.vImgCouponBg2 but held only as View.
   */
  @NonNull
  public final View couponBg2;

  @NonNull
  public final ConstraintLayout vLayoutCoupon;

  @NonNull
  public final ImageView vTeacherQr;

  /**
   * txtCoupon1 to txtCoupon5 each map to their own id, vTxtCoupon1 to vTxtCoupon5, and all five
   * are required.
   */
  @NonNull
  public final TextView txtCoupon1;

  @NonNull
  public final TextView txtCoupon2;

  @NonNull
  public final TextView txtCoupon3;

  @NonNull
  public final TextView txtCoupon4;

  @NonNull
  public final TextView txtCoupon5;

  @NonNull
  public final View avatarBg;

  public HomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerUser, @NonNull ConstraintLayout rootContainer,
      @NonNull ViewStub guideStub, @NonNull Guideline guideline, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivConnection, @NonNull AppCompatImageView person,
      @NonNull ImageView userVip, @NonNull RecyclerView recyclerView, @NonNull RetryBinding retry,
      @NonNull TextView userName, @NonNull TextView userVipState, @NonNull PAGView vImgBuyVip,
      @NonNull View couponBg2, @NonNull ConstraintLayout vLayoutCoupon,
      @NonNull ImageView vTeacherQr, @NonNull TextView txtCoupon1, @NonNull TextView txtCoupon2,
      @NonNull TextView txtCoupon3, @NonNull TextView txtCoupon4, @NonNull TextView txtCoupon5,
      @NonNull View avatarBg) {
    this.rootView = rootView;
    this.containerUser = containerUser;
    this.rootContainer = rootContainer;
    this.guideStub = guideStub;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivConnection = ivConnection;
    this.person = person;
    this.userVip = userVip;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.userName = userName;
    this.userVipState = userVipState;
    this.vImgBuyVip = vImgBuyVip;
    this.couponBg2 = couponBg2;
    this.vLayoutCoupon = vLayoutCoupon;
    this.vTeacherQr = vTeacherQr;
    this.txtCoupon1 = txtCoupon1;
    this.txtCoupon2 = txtCoupon2;
    this.txtCoupon3 = txtCoupon3;
    this.txtCoupon4 = txtCoupon4;
    this.txtCoupon5 = txtCoupon5;
    this.avatarBg = avatarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the screen root for bind. Attaching is done
    // manually and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.screen_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.container_user;
      ConstraintLayout containerUser = ViewBindings.findChildViewById(rootView, id);
      if (containerUser == null) {
        break missingId;
      }

      // The cast comes after only the first lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException here before the remaining ids are checked. id is not reassigned
      // because nothing is looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.guide_stub;
      ViewStub guideStub = ViewBindings.findChildViewById(rootView, id);
      if (guideStub == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_connection;
      ImageView ivConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivConnection == null) {
        break missingId;
      }

      id = R.id.iv_person;
      AppCompatImageView person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView userVip = ViewBindings.findChildViewById(rootView, id);
      if (userVip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // Exceptions from RetryBinding.bind leave this method unchanged, bypassing the missing-id
      // message below.
      RetryBinding binding_retry = RetryBinding.bind(retry);

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_user_vip_state;
      TextView userVipState = ViewBindings.findChildViewById(rootView, id);
      if (userVipState == null) {
        break missingId;
      }

      // The buy control is a libpag PAGView, bound like any other required child.
      id = R.id.vImgBuyVip;
      PAGView vImgBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (vImgBuyVip == null) {
        break missingId;
      }

      id = R.id.vImgCouponBg2;
      View couponBg2 = ViewBindings.findChildViewById(rootView, id);
      if (couponBg2 == null) {
        break missingId;
      }

      id = R.id.vLayoutCoupon;
      ConstraintLayout vLayoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutCoupon == null) {
        break missingId;
      }

      id = R.id.vTeacherQr;
      ImageView vTeacherQr = ViewBindings.findChildViewById(rootView, id);
      if (vTeacherQr == null) {
        break missingId;
      }

      id = R.id.vTxtCoupon1;
      TextView txtCoupon1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon1 == null) {
        break missingId;
      }

      id = R.id.vTxtCoupon2;
      TextView txtCoupon2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon2 == null) {
        break missingId;
      }

      id = R.id.vTxtCoupon3;
      TextView txtCoupon3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon3 == null) {
        break missingId;
      }

      id = R.id.vTxtCoupon4;
      TextView txtCoupon4 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon4 == null) {
        break missingId;
      }

      id = R.id.vTxtCoupon5;
      TextView txtCoupon5 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon5 == null) {
        break missingId;
      }

      id = R.id.view_avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      // The constructor is positional and many arguments share TextView or ImageView types, so a
      // reordering here would compile yet wire fields to the wrong views. Keep this list in the
      // constructor's parameter order.
      return new HomeScreenBinding((ConstraintLayout) rootView, containerUser, rootContainer,
          guideStub, guideline, ivAvatar, ivConnection, person, userVip, recyclerView, binding_retry,
          userName, userVipState, vImgBuyVip, couponBg2, vLayoutCoupon, vTeacherQr, txtCoupon1,
          txtCoupon2, txtCoupon3, txtCoupon4, txtCoupon5, avatarBg);
    }
    // Reached only by a break, so id holds the first missing id. For example, if only
    // R.id.vTxtCoupon3 is absent, the message names it, and the later coupon texts and ivAvatar
    // background are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
