/*
 * Concrete VIP payment dialog binding. Each setter stores its variable, ORs that variable's bit
 * into dirtyFlags and requests a rebind. executeBindings later copies and clears the flags under
 * the lock, then updates only the view groups whose bits are set. The constructor's markDirty sets
 * bit 0x20, and every group test includes it, so the first pass applies all groups even when every
 * variable is still null. Views come from a 41-slot array: ids in sViewsWithIds fill slots 23 to
 * 40, and slots 0 to 22 hold the views whose tags the constructor clears.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.DrawableResources;
import app.drawable.ColorRes;
import app.drawable.ViewIds;
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class VipPayDialogBindingImpl extends VipPayDialogBinding  {


    /**
     * Extra views that only this class binds: the divider follows the vip visibility, and
     * txtSubtitle shows subtitle.
     */
    public final View viewDivider;

    public final TextView txtSubtitle;

    /**
     * Pending-change bits as listed in the flag mapping at the end, always read and written under
     * this object's lock; -1 is replaced by 0x20 before construction finishes.
     */
    public long dirtyFlags = -1L;

    /**
     * Slots 23 to 40 here must match the indices cast in the constructor below, or a view lands in
     * the wrong field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.vLoading, 23);
        sViewsWithIds.put(ViewIds.vTopBar, 24);
        sViewsWithIds.put(ViewIds.vClose, 25);
        sViewsWithIds.put(ViewIds.vInfo, 26);
        sViewsWithIds.put(ViewIds.vImgAvatar, 27);
        sViewsWithIds.put(ViewIds.vTxtUid, 28);
        sViewsWithIds.put(ViewIds.vBottomLayout, 29);
        sViewsWithIds.put(ViewIds.vTxtType, 30);
        sViewsWithIds.put(ViewIds.vTxtPay, 31);
        sViewsWithIds.put(ViewIds.pay1Img, 32);
        sViewsWithIds.put(ViewIds.pay1Text, 33);
        sViewsWithIds.put(ViewIds.pay2Img, 34);
        sViewsWithIds.put(ViewIds.pay2Text, 35);
        sViewsWithIds.put(ViewIds.pay3Img, 36);
        sViewsWithIds.put(ViewIds.pay3Text, 37);
        sViewsWithIds.put(ViewIds.vBtnPayNow, 38);
        sViewsWithIds.put(ViewIds.vClose2, 39);
        sViewsWithIds.put(ViewIds.vInfoText1, 40);
    }

    public VipPayDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 41 is the array size, so every index the constructor reads must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }

    public VipPayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order; for example, slot 21 becomes layoutVip, slot
        // 0 becomes layoutRoot and slot 25 becomes btnClose.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[21], (ImageView) bindings[32], (TextView) bindings[33], (ImageView) bindings[34], (TextView) bindings[35]
            , (ImageView) bindings[36], (TextView) bindings[37], (ScrollView) bindings[29], (CcWidgetConstraintLayoutClickView) bindings[38], (CcWidgetImageClickView) bindings[25]
            , (CcWidgetImageClickView) bindings[39], (CcWidgetConstraintLayoutClickView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (CcWidgetConstraintLayoutClickView) bindings[9]
            , (TextView) bindings[10], (TextView) bindings[11], (CcWidgetConstraintLayoutClickView) bindings[12], (TextView) bindings[13], (TextView) bindings[14]
            , (RoundedImageView) bindings[27], (CcWidgetImageClickView) bindings[15], (CcWidgetConstraintLayoutClickView) bindings[3], (CcWidgetConstraintLayoutClickView) bindings[4], (CcWidgetConstraintLayoutClickView) bindings[5]
            , (CcWidgetTextClickView) bindings[2], (CcWidgetTextClickView) bindings[26], (TextView) bindings[40], (ConstraintLayout) bindings[1], (View) bindings[23]
            , (ConstraintLayout) bindings[0], (TextView) bindings[18], (TextView) bindings[19], (ConstraintLayout) bindings[24], (TextView) bindings[16]
            , (TextView) bindings[17], (TextView) bindings[31], (TextView) bindings[30], (TextView) bindings[28]
        );
        // Tags are cleared only after super returns, because the parent's final fields must
        // already be assigned before they can be used here.
        this.layoutVip.setTag(null);
        this.viewDivider = (View) bindings[20];
        this.viewDivider.setTag(null);
        this.txtSubtitle = (TextView) bindings[22];
        this.txtSubtitle.setTag(null);
        this.layoutPay1.setTag(null);
        this.txtPay1Name.setTag(null);
        this.txtPay1Price.setTag(null);
        this.layoutPay2.setTag(null);
        this.txtPay2Name.setTag(null);
        this.txtPay2Price.setTag(null);
        this.layoutPay3.setTag(null);
        this.txtPay3Name.setTag(null);
        this.txtPay3Price.setTag(null);
        this.imgVipInfo.setTag(null);
        this.layoutType1.setTag(null);
        this.layoutType2.setTag(null);
        this.layoutType3.setTag(null);
        this.txtPayTitle.setTag(null);
        this.layoutInfo.setTag(null);
        this.layoutRoot.setTag(null);
        this.txtPayNow.setTag(null);
        this.txtPrice.setTag(null);
        this.txtDiscountLabel.setTag(null);
        this.txtDiscount.setTag(null);
        // markDirty runs last, after every field is set, so the first executeBindings sees
        // complete views and exactly the 0x20 bit.
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind here.
    return false;
    }
    /**
     * Uses bit 0x1. The field is written outside the lock, and the next executeBindings reads
     * whatever value was set last; the coupon affects the discount group (0x21) and the pay-now
     * text (0x31).
     */
    @Override
    public void setCouponBean(CcMainBeans.CouponBean couponBean) {
        this.couponBean = couponBean;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.couponBean);
        super.requestRebind();
    }

    /**
     * Uses bit 0x10, which drives the title and price texts (0x30) and the pay-now amount (0x31).
     */
    @Override
    public void setVipBean(CcMainBeans.VipBean vipBean) {
        this.vipBean = vipBean;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.vipBean);
        super.requestRebind();
    }

    /**
     * Uses bit 0x2, which affects only txtSubtitle.
     */
    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    /**
     * Uses bit 0x4, which drives the visibility of layoutVip, viewDivider and layoutInfo.
     */
    @Override
    public void setVip(Boolean vip) {
        this.vip = vip;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.vip);
        super.requestRebind();
    }

    /**
     * Uses bit 0x8, which drives all six tile backgrounds and the six plan text colours.
     */
    @Override
    public void setPayType(Integer payType) {
        this.payType = payType;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.payType);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, so any pending bits are replaced by 0x20; nothing is lost, because
     * every group test also matches 0x20.
     */
    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit and gets its own rebind instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        CcMainBeans.CouponBean couponBean = this.couponBean;
        String subtitle = this.subtitle;
        Boolean vip = this.vip;
        Integer payType = this.payType;
        CcMainBeans.VipBean vipBean = this.vipBean;
        String txtPayNowText;
        String txtPriceText;
        String txtDiscountText;
        String txtPayTitleText;
        int discountVisibility;
        // Runs for a coupon change, a vipBean change or the initial pass. Both amounts are fetched
        // only when their bean is non-null.
        if ((dirtyFlags & 0x31L) != 0L) {
            Integer couponBeanDiscountDesc;
            if (couponBean != null) {
                // read couponBean.discount_desc
                couponBeanDiscountDesc = couponBean.getDiscount_desc();
            } else {
                couponBeanDiscountDesc = null;
            }
            Integer vipBeanPrice;
            if (vipBean != null) {
                // read vipBean.price
                vipBeanPrice = vipBean.getPrice();
            } else {
                vipBeanPrice = null;
            }
            int discountValue = ViewDataBinding.safeUnbox(couponBeanDiscountDesc);
            int priceValue = ViewDataBinding.safeUnbox(vipBeanPrice);
            long couponDirty = dirtyFlags & 0x21L;
            // Visibility is decided only on coupon or initial passes. On a vipBean-only pass it
            // stays 0, but it is not applied, because the 0x21 block below is skipped as well.
            if (couponDirty != 0L) {
                boolean noDiscount = discountValue == 0;
                if (couponDirty != 0L) {
                    dirtyFlags |= noDiscount ? 0x8000L : 0x4000L;
                }
                // hide the discount views when there is no discount
                if (noDiscount) {
                    // 8 is View.GONE: with a zero discount, the info icon, price, discount label
                    // and discount text are removed from the layout. Any nonzero discount, even a
                    // negative one, shows them with 0 (VISIBLE).
                    discountVisibility = 8;
                } else {
                    discountVisibility = 0;
                }
            } else {
                discountVisibility = 0;
            }
            // The pay-now text is the fixed prefix plus price minus discount. For example, price
            // 30 and discount 5 give the prefix followed by 25; with no coupon set, it shows the
            // full price.
            txtPayNowText = "立即支付¥" + (priceValue - discountValue);
            if ((dirtyFlags & 0x21L) != 0L) {
                // Built only when the coupon or initial bit is set; for example, discount 5 gives
                // "-¥5".
                txtDiscountText = "-¥" + couponBeanDiscountDesc;
            } else {
                txtDiscountText = null;
            }
            long vipBeanDirty = dirtyFlags & 0x30L;
            if (vipBeanDirty != 0L) {
                // For example, price 30 gives "¥30", which is shown in txtPrice.
                txtPriceText = "¥" + vipBeanPrice;
            } else {
                txtPriceText = null;
            }
            if (vipBeanDirty != 0L) {
                // The title joins the plan name, a space, ¥ and the price; for example, name A
                // with price 30 gives "A ¥30".
                String vipBeanNameText = (vipBean != null ? vipBean.getName() : null) + " ¥";
                txtPayTitleText = vipBeanNameText + vipBeanPrice;
            } else {
                txtPayTitleText = null;
            }
        } else {
            // No price-related bit is set, so these values are placeholders that are never
            // applied: every block below that uses them checks the same bits.
            txtDiscountText = null;
            txtPayTitleText = null;
            txtPayNowText = null;
            txtPriceText = null;
            discountVisibility = 0;
        }
        // The vip group runs when bit 0x4 or the initial bit is set.
        long vipDirty = dirtyFlags & 0x24L;
        int vipVisibility;
        if (vipDirty != 0L) {
            boolean isVip = ViewDataBinding.safeUnbox(vip);
            if (vipDirty != 0L) {
                dirtyFlags |= isVip ? 0x200000000L : 0x100000000L;
            }
            if (!isVip) {
                // 4 is View.INVISIBLE: for non-VIP users, layoutVip, the divider and layoutInfo
                // keep their space but are not drawn.
                vipVisibility = 4;
            } else {
                vipVisibility = 0;
            }
        } else {
            vipVisibility = 0;
        }
        long payTypeDirty = dirtyFlags & 0x28L;
        Drawable layoutPay3Background;
        int txtPay3PriceColor;
        Drawable layoutType1Background;
        Drawable layoutPay2Background;
        int txtPay1NameColor;
        int txtPay1PriceColor;
        int txtPay3NameColor;
        int txtPay2PriceColor;
        Drawable layoutPay1Background;
        Drawable layoutType3Background;
        int txtPay2NameColor;
        Drawable layoutType2Background;
        if (payTypeDirty != 0L) {
            // Each tile compares payType independently, so one value can highlight one tile in
            // each row at the same time.
            int payTypeValue = ViewDataBinding.safeUnbox(payType);
            boolean isPayType2 = payTypeValue == 2;
            int payTypeMinusOne = payTypeValue - 1;
            boolean isPayTypeAtLeast4 = payTypeValue >= 4;
            boolean isPayType3 = payTypeValue == 3;
            if (payTypeDirty != 0L) {
                dirtyFlags |= isPayType2 ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= isPayTypeAtLeast4 ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= isPayType3 ? 0x800L : 0x400L;
            }
            // In the type row, layoutType2 gets bg2 for payType 2, layoutType1 for 3 and
            // layoutType3 for 4 or more; every other tile gets bg1.
            layoutType2Background = AppCompatResources.getDrawable(this.layoutType2.getContext(), isPayType2 ? DrawableResources.ic_vip_pay_bg2 : DrawableResources.ic_vip_pay_bg1);
            // The plan row compares payType minus one with 12, 6 and 3, so payType 13, 7 and 4
            // highlight plans 3, 2 and 1 respectively.
            boolean isPayType13 = payTypeMinusOne == 12;
            boolean isPayType7 = payTypeMinusOne == 6;
            boolean isPayType4 = payTypeMinusOne == 3;
            layoutType3Background = AppCompatResources.getDrawable(this.layoutType3.getContext(), isPayTypeAtLeast4 ? DrawableResources.ic_vip_pay_bg2 : DrawableResources.ic_vip_pay_bg1);
            layoutType1Background = AppCompatResources.getDrawable(this.layoutType1.getContext(), isPayType3 ? DrawableResources.ic_vip_pay_bg2 : DrawableResources.ic_vip_pay_bg1);
            if ((dirtyFlags & 0x28L) != 0L) {
                if (isPayType13) {
                    dirtyFlags |= 0x2000L | 0x200000L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x100000L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                if (isPayType7) {
                    dirtyFlags |= 0x200L | 0x20000L | 0x800000L;
                } else {
                    dirtyFlags |= 0x100L | 0x10000L | 0x400000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0L) {
                if (isPayType4) {
                    dirtyFlags |= 0x80L | 0x80000L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x40L | 0x40000L | 0x1000000L;
                }
            }
            // A highlighted plan gets theme1_brown1 text on bg3, the others theme1_text_color1 on
            // bg4. For example, payType 4 highlights layoutPay1, and since 4 is at least 4 it also
            // gives layoutType3 bg2.
            txtPay3NameColor = ViewDataBinding.getColorFromResource(this.txtPay3Name, isPayType13 ? ColorRes.theme1_brown1 : ColorRes.theme1_text_color1);
            txtPay3PriceColor = ViewDataBinding.getColorFromResource(this.txtPay3Price, isPayType13 ? ColorRes.theme1_brown1 : ColorRes.theme1_text_color1);
            layoutPay3Background = AppCompatResources.getDrawable(this.layoutPay3.getContext(), isPayType13 ? DrawableResources.ic_vip_pay_bg3 : DrawableResources.ic_vip_pay_bg4);
            layoutPay2Background = AppCompatResources.getDrawable(this.layoutPay2.getContext(), isPayType7 ? DrawableResources.ic_vip_pay_bg3 : DrawableResources.ic_vip_pay_bg4);
            txtPay2PriceColor = ViewDataBinding.getColorFromResource(this.txtPay2Price, isPayType7 ? ColorRes.theme1_brown1 : ColorRes.theme1_text_color1);
            txtPay2NameColor = ViewDataBinding.getColorFromResource(this.txtPay2Name, isPayType7 ? ColorRes.theme1_brown1 : ColorRes.theme1_text_color1);
            txtPay1PriceColor = ViewDataBinding.getColorFromResource(this.txtPay1Price, isPayType4 ? ColorRes.theme1_brown1 : ColorRes.theme1_text_color1);
            txtPay1NameColor = ViewDataBinding.getColorFromResource(this.txtPay1Name, isPayType4 ? ColorRes.theme1_brown1 : ColorRes.theme1_text_color1);
            layoutPay1Background = AppCompatResources.getDrawable(this.layoutPay1.getContext(), isPayType4 ? DrawableResources.ic_vip_pay_bg3 : DrawableResources.ic_vip_pay_bg4);
        }
        else {
            // Placeholders only: the 0x28 block below, which alone reads them, is skipped on this
            // path.
            layoutPay1Background = null;
            layoutPay2Background = null;
            layoutType1Background = null;
            layoutPay3Background = null;
            layoutType2Background = null;
            layoutType3Background = null;
            txtPay1NameColor = 0;
            txtPay3NameColor = 0;
            txtPay1PriceColor = 0;
            txtPay3PriceColor = 0;
            txtPay2NameColor = 0;
            txtPay2PriceColor = 0;
        }
        // Each group is applied only under the same bits that computed its values, so a
        // placeholder never reaches a view.
        if ((dirtyFlags & 0x24L) != 0) {
            this.layoutVip.setVisibility(vipVisibility);
            this.viewDivider.setVisibility(vipVisibility);
            this.layoutInfo.setVisibility(vipVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // subtitle goes straight to the text adapter with no computation.
            TextViewBindingAdapter.setText(this.txtSubtitle, subtitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindingAdapter.setBackground(this.layoutPay1, layoutPay1Background);
            this.txtPay1Name.setTextColor(txtPay1NameColor);
            this.txtPay1Price.setTextColor(txtPay1PriceColor);
            ViewBindingAdapter.setBackground(this.layoutPay2, layoutPay2Background);
            this.txtPay2Name.setTextColor(txtPay2NameColor);
            this.txtPay2Price.setTextColor(txtPay2PriceColor);
            ViewBindingAdapter.setBackground(this.layoutPay3, layoutPay3Background);
            this.txtPay3Name.setTextColor(txtPay3NameColor);
            this.txtPay3Price.setTextColor(txtPay3PriceColor);
            ViewBindingAdapter.setBackground(this.layoutType1, layoutType1Background);
            ViewBindingAdapter.setBackground(this.layoutType2, layoutType2Background);
            ViewBindingAdapter.setBackground(this.layoutType3, layoutType3Background);
        }
        // txtPrice takes its visibility from the coupon group but its text from the vipBean group,
        // so both groups must run for a consistent price display.
        if ((0x21L & dirtyFlags) != 0) {
            this.imgVipInfo.setVisibility(discountVisibility);
            this.txtPrice.setVisibility(discountVisibility);
            this.txtDiscountLabel.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.txtDiscount, txtDiscountText);
            this.txtDiscount.setVisibility(discountVisibility);
        }
        if ((0x30L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.txtPayTitle, txtPayTitleText);
            TextViewBindingAdapter.setText(this.txtPrice, txtPriceText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs on coupon or vipBean changes, because the pay-now amount depends on both.
            TextViewBindingAdapter.setText(this.txtPayNow, txtPayNowText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the initial 0x20, counts as pending until executeBindings
        // clears the flags.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): couponBean
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): vip
        flag 3 (0x8L): payType
        flag 4 (0x10L): vipBean
        flag 5 (0x20L): markDirty
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = -1L;
        }
        requestRebind();
    }
}
