/*
 * Declares the views and bound variables of the VIP payment dialog, so callers can reach every
 * view by field and feed the dialog data through setters. The views are fixed at construction. The
 * five variables are plain public fields, but their setters are abstract, and the subclass uses
 * them to mark the affected views for a rebind. The getters return the stored field, so they show
 * the last value set, not necessarily what is already drawn on screen.
 */
package ladder.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class VipPayDialogBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final ConstraintLayout layoutVip;
    public final ImageView imgPay1;
    public final TextView txtPay1;
    public final ImageView imgPay2;
    public final TextView txtPay2;
    public final ImageView imgPay3;
    public final TextView txtPay3;
    public final ScrollView scrollBottom;
    public final CcWidgetConstraintLayoutClickView btnPayNow;
    public final CcWidgetImageClickView btnClose;
    public final CcWidgetImageClickView btnClose2;
    /**
     * layoutPay1 to layoutPay3, each with its name and price texts, form the plan row; the
     * subclass swaps their backgrounds and text colours according to payType.
     */
    public final CcWidgetConstraintLayoutClickView layoutPay1;
    public final TextView txtPay1Name;
    public final TextView txtPay1Price;
    public final CcWidgetConstraintLayoutClickView layoutPay2;
    public final TextView txtPay2Name;
    public final TextView txtPay2Price;
    public final CcWidgetConstraintLayoutClickView layoutPay3;
    public final TextView txtPay3Name;
    public final TextView txtPay3Price;
    public final RoundedImageView imgAvatar;
    public final CcWidgetImageClickView imgVipInfo;
    /**
     * layoutType1 to layoutType3 form a second row, whose backgrounds the subclass also picks from
     * payType.
     */
    public final CcWidgetConstraintLayoutClickView layoutType1;
    public final CcWidgetConstraintLayoutClickView layoutType2;
    public final CcWidgetConstraintLayoutClickView layoutType3;
    public final CcWidgetTextClickView txtPayTitle;
    public final CcWidgetTextClickView txtInfo;
    public final TextView txtInfoText1;
    public final ConstraintLayout layoutInfo;
    public final View viewLoading;
    public final ConstraintLayout layoutRoot;
    public final TextView txtPayNow;
    public final TextView txtPrice;
    public final ConstraintLayout layoutTopBar;
    public final TextView txtDiscountLabel;
    public final TextView txtDiscount;
    public final TextView txtPay;
    public final TextView txtType;
    public final TextView txtUid;
    // variables
    public String subtitle;
    /**
     * Write these through the setters below: assigning a field directly does not mark it dirty, so
     * the views would not be refreshed.
     */
    public CcMainBeans.CouponBean couponBean;
    public CcMainBeans.VipBean vipBean;
    /**
     * Kept as a nullable wrapper; the subclass unboxes it to decide whether the VIP-only views are
     * visible. Protected, as payType: the sheet toggles both, and Kotlin's binding.vip then goes
     * through the setter, which marks it dirty.
     */
    protected Boolean vip;
    /**
     * The subclass compares this with 2, 3, 4-or-more, 4, 7 and 13 to choose which tiles are
     * highlighted.
     */
    protected Integer payType;

    /**
     * Views arrive in a fixed parameter order that the subclass must match when casting entries of
     * its mapped array; two swapped views of the same type land in the wrong fields without any
     * error.
     */
    public VipPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layoutVip, ImageView imgPay1, TextView txtPay1, ImageView imgPay2, TextView txtPay2, ImageView imgPay3, TextView txtPay3
        , ScrollView scrollBottom, CcWidgetConstraintLayoutClickView btnPayNow, CcWidgetImageClickView btnClose, CcWidgetImageClickView btnClose2, CcWidgetConstraintLayoutClickView layoutPay1, TextView txtPay1Name
        , TextView txtPay1Price, CcWidgetConstraintLayoutClickView layoutPay2, TextView txtPay2Name, TextView txtPay2Price, CcWidgetConstraintLayoutClickView layoutPay3, TextView txtPay3Name, TextView txtPay3Price
        , RoundedImageView imgAvatar, CcWidgetImageClickView imgVipInfo, CcWidgetConstraintLayoutClickView layoutType1, CcWidgetConstraintLayoutClickView layoutType2, CcWidgetConstraintLayoutClickView layoutType3
        , CcWidgetTextClickView txtPayTitle, CcWidgetTextClickView txtInfo, TextView txtInfoText1, ConstraintLayout layoutInfo, View viewLoading
        , ConstraintLayout layoutRoot, TextView txtPayNow, TextView txtPrice, ConstraintLayout layoutTopBar, TextView txtDiscountLabel
        , TextView txtDiscount, TextView txtPay, TextView txtType, TextView txtUid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutVip = layoutVip;
        this.imgPay1 = imgPay1;
        this.txtPay1 = txtPay1;
        this.imgPay2 = imgPay2;
        this.txtPay2 = txtPay2;
        this.imgPay3 = imgPay3;
        this.txtPay3 = txtPay3;
        this.scrollBottom = scrollBottom;
        this.btnPayNow = btnPayNow;
        this.btnClose = btnClose;
        this.btnClose2 = btnClose2;
        this.layoutPay1 = layoutPay1;
        this.txtPay1Name = txtPay1Name;
        this.txtPay1Price = txtPay1Price;
        this.layoutPay2 = layoutPay2;
        this.txtPay2Name = txtPay2Name;
        this.txtPay2Price = txtPay2Price;
        this.layoutPay3 = layoutPay3;
        this.txtPay3Name = txtPay3Name;
        this.txtPay3Price = txtPay3Price;
        this.imgAvatar = imgAvatar;
        this.imgVipInfo = imgVipInfo;
        this.layoutType1 = layoutType1;
        this.layoutType2 = layoutType2;
        this.layoutType3 = layoutType3;
        this.txtPayTitle = txtPayTitle;
        this.txtInfo = txtInfo;
        this.txtInfoText1 = txtInfoText1;
        this.layoutInfo = layoutInfo;
        this.viewLoading = viewLoading;
        this.layoutRoot = layoutRoot;
        this.txtPayNow = txtPayNow;
        this.txtPrice = txtPrice;
        this.layoutTopBar = layoutTopBar;
        this.txtDiscountLabel = txtDiscountLabel;
        this.txtDiscount = txtDiscount;
        this.txtPay = txtPay;
        this.txtType = txtType;
        this.txtUid = txtUid;
    }

    /**
     * The coupon drives the discount views and the pay-now amount in the subclass.
     */
    public abstract void setCouponBean(CcMainBeans.CouponBean couponBean);

    public CcMainBeans.CouponBean getCouponBean() {
        return couponBean;
    }

    /**
     * The plan's price and name feed the title text, the price text and the pay-now amount.
     */
    public abstract void setVipBean(CcMainBeans.VipBean vipBean);

    public CcMainBeans.VipBean getVipBean() {
        return vipBean;
    }

    /**
     * There is no getter for subtitle; read the public field if the last value is needed.
     */
    public abstract void setSubtitle(String subtitle);

    /**
     * When this unboxes to false, the subclass makes the VIP-only views invisible.
     */
    public abstract void setVip(Boolean vip);

    public Boolean getVip() {
        return vip;
    }

    /**
     * Changing this makes the subclass restyle every plan tile and type tile together.
     */
    public abstract void setPayType(Integer payType);

    public Integer getPayType() {
        return payType;
    }
}
