/*
 * Holds the views and bound data for a panel that shows coupon and VIP data. The data is two
 * coupon beans, a VIP list bean, two VIP beans and a selected index. Each value is set through an
 * abstract setter that a subclass must implement and is read back through a plain getter. The
 * constructor only keeps the ten views it receives, so every data field stays null until its
 * setter runs. The coupon views, the VIP price and description texts, the banner image and the
 * pager are final and fixed for the life of the binding.
 */
package ladder.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

public abstract class VipPanelBinding extends androidx.databinding.ViewDataBinding {
    public CcMainBeans.CouponBean mFirstCoupon;
    public CcMainBeans.CouponBean mSecondCoupon;
    public CcMainBeans.VipListBean mVipList;
    public CcMainBeans.VipBean mVipOne;
    public CcMainBeans.VipBean mVipTwo;
    public final CcWidgetConstraintLayoutClickView btnCoupon;
    public final TextView tvCouponTitle;
    public final TextView tvCouponPrice;
    public final TextView tvCouponDesc;
    public final CcWidgetConstraintLayoutClickView btnVipOne;
    public final TextView tvVipOnePrice;
    public final TextView tvVipOneDesc;
    public final TextView tvVipTwoPrice;
    /**
     * Boxed, so it starts as null rather than 0, and getSelectedIndex returns that null until a
     * subclass's setSelectedIndex has stored a value.
     */
    public Integer mSelectedIndex;
    public final CcWidgetImageClickView ivBanner;
    public final ViewPager2 pager;

    /**
     * Each view is stored by position, so swapping two TextView arguments still compiles but wires
     * the wrong view into the field.
     */
    public VipPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CcWidgetConstraintLayoutClickView btnCoupon, TextView tvCouponTitle
            , TextView tvCouponPrice, TextView tvCouponDesc
            , CcWidgetConstraintLayoutClickView btnVipOne, TextView tvVipOnePrice
            , TextView tvVipOneDesc, TextView tvVipTwoPrice, CcWidgetImageClickView ivBanner
            , ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCoupon = btnCoupon;
        this.tvCouponTitle = tvCouponTitle;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponDesc = tvCouponDesc;
        this.btnVipOne = btnVipOne;
        this.tvVipOnePrice = tvVipOnePrice;
        this.tvVipOneDesc = tvVipOneDesc;
        this.tvVipTwoPrice = tvVipTwoPrice;
        this.ivBanner = ivBanner;
        this.pager = pager;
    }

    public abstract void setFirstCoupon(CcMainBeans.CouponBean firstCoupon);

    public CcMainBeans.CouponBean getFirstCoupon() {
        return mFirstCoupon;
    }

    public abstract void setSecondCoupon(CcMainBeans.CouponBean secondCoupon);

    public CcMainBeans.CouponBean getSecondCoupon() {
        return mSecondCoupon;
    }

    public abstract void setVipList(CcMainBeans.VipListBean vipList);

    public CcMainBeans.VipListBean getVipList() {
        return mVipList;
    }

    public abstract void setVipOne(CcMainBeans.VipBean vipOne);

    public CcMainBeans.VipBean getVipOne() {
        return mVipOne;
    }

    public abstract void setVipTwo(CcMainBeans.VipBean vipTwo);

    public CcMainBeans.VipBean getVipTwo() {
        return mVipTwo;
    }

    public abstract void setSelectedIndex(Integer selectedIndex);

    public Integer getSelectedIndex() {
        return mSelectedIndex;
    }
}
