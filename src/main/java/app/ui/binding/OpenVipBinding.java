/*
 * Binds the open VIP screen: a ConstraintLayout root with eighteen named children. These include a
 * ViewPager2 banner with a LinePageIndicator, a purchase button, a RecyclerView, two inner
 * ConstraintLayouts and a set of coupon and countdown text views. inflate builds the layout and
 * passes its root to bind, which resolves the children one at a time in a fixed order. The object
 * is built only when all eighteen are present, so screen code holding it can use every field
 * without a null check, and the first absent id aborts the whole bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fennonex.game.R;
import com.fennonex.game.ui.widget.pageindicator.LinePageIndicator;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

/**
 * <p>Provides access to every view with an ID in the given layout file.</p>
 */
public final class OpenVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ViewPager2 banner;

  @NonNull
  public final CcWidgetTextClickView buyBtn;

  /**
   * The guideline is looked up and held like any other child, so a layout without it makes bind
   * fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinePageIndicator indicator;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView infoText;

  /**
   * Held as a ConstraintLayout although its id is tv_info_2; the view in the layout must be a
   * ConstraintLayout, or the assignment in bind throws.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView coupon1;

  @NonNull
  public final TextView coupon2;

  @NonNull
  public final TextView coupon3;

  /**
   * couponHour, couponMinute and couponSeconds are three separate TextViews; this class only holds
   * them and sets no text.
   */
  @NonNull
  public final TextView couponHour;

  @NonNull
  public final TextView couponMinute;

  @NonNull
  public final TextView couponSeconds;

  @NonNull
  public final ImageView vipImage;

  /**
   * Nineteen parameters, stored in the same order that bind passes them; the constructor itself
   * checks nothing.
   */
  public OpenVipBinding(@NonNull ConstraintLayout root, @NonNull ImageView backBtn,
      @NonNull ViewPager2 banner, @NonNull CcWidgetTextClickView buyBtn,
      @NonNull Guideline guideline, @NonNull LinePageIndicator indicator,
      @NonNull TextView protocolText, @NonNull RecyclerView recyclerView,
      @NonNull TextView infoText, @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView titleText,
      @NonNull TextView coupon1, @NonNull TextView coupon2, @NonNull TextView coupon3,
      @NonNull TextView couponHour, @NonNull TextView couponMinute, @NonNull TextView couponSeconds,
      @NonNull ImageView vipImage) {
    this.root = root;
    this.backBtn = backBtn;
    this.banner = banner;
    this.buyBtn = buyBtn;
    this.guideline = guideline;
    this.indicator = indicator;
    this.protocolText = protocolText;
    this.recyclerView = recyclerView;
    this.infoText = infoText;
    this.infoLayout = infoLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.coupon1 = coupon1;
    this.coupon2 = coupon2;
    this.coupon3 = coupon3;
    this.couponHour = couponHour;
    this.couponMinute = couponMinute;
    this.couponSeconds = couponSeconds;
    this.vipImage = vipImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater derive layout params while this
    // method decides whether to attach. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.screen_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenVipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Eighteen lookups run in a row, each overwriting id before it runs, and the block exits at
    // the first null. So a layout missing both vTxtCoupon2 and vip_img is reported only for
    // vTxtCoupon2, the one tried first.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner;
      // The banner and the indicator are found as separate views; bind does not connect them to
      // each other.
      ViewPager2 banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      CcWidgetTextClickView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.vBottomLayout2;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.vTitle1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vTxtCoupon1;
      TextView coupon1 = ViewBindings.findChildViewById(rootView, id);
      if (coupon1 == null) {
        break missingId;
      }

      id = R.id.vTxtCoupon2;
      TextView coupon2 = ViewBindings.findChildViewById(rootView, id);
      if (coupon2 == null) {
        break missingId;
      }

      id = R.id.vTxtCoupon3;
      TextView coupon3 = ViewBindings.findChildViewById(rootView, id);
      if (coupon3 == null) {
        break missingId;
      }

      id = R.id.vTxtCouponHour;
      TextView couponHour = ViewBindings.findChildViewById(rootView, id);
      if (couponHour == null) {
        break missingId;
      }

      // The id here is vTxtCouponMin while the field is couponMinute; searches of the layout need
      // the id form.
      id = R.id.vTxtCouponMin;
      TextView couponMinute = ViewBindings.findChildViewById(rootView, id);
      if (couponMinute == null) {
        break missingId;
      }

      id = R.id.vTxtCouponSeconds;
      TextView couponSeconds = ViewBindings.findChildViewById(rootView, id);
      if (couponSeconds == null) {
        break missingId;
      }

      id = R.id.vip_img;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The argument order must match the
      // constructor's parameter order, because many arguments share the TextView type and a swap
      // would still compile.
      return new OpenVipBinding((ConstraintLayout) rootView, backBtn, banner, buyBtn,
          guideline, indicator, protocolText, recyclerView, infoText, infoLayout, bottomLayout,
          titleText, coupon1, coupon2, coupon3, couponHour, couponMinute, couponSeconds, vipImage);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
