/*
 * Holds the views and bound values for a VIP center layout. The constructor fixes more than thirty
 * final view references, and five public mutable fields keep a title, a selected position and
 * flag, a VIP bean and a coupon bean. The class shows no setters and no binding logic, so anything
 * that reads or changes those values lives in code outside it.
 */
package ladder.binding;

import android.view.View;

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.ViewDataBinding;

abstract public class VipCenterBindingBase extends ViewDataBinding {

    /**
     * These five fields are not final and the constructor never assigns them, so each starts as
     * null until something outside this class writes it. A Boolean or Integer read here can
     * therefore be null, and unboxing it without a check would throw.
     */
    public String titleText;
    public Integer selectedPosition;
    public Boolean selectedFlag;
    public CcMainBeans.VipBean vipBean;
    public CcMainBeans.CouponBean couponBean;
    /**
     * Every view field from here on is final and set exactly once, in the constructor, from the
     * matching parameter.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout content0;
    public final android.widget.ImageView ivVipTip;
    public final android.widget.TextView returnTip;
    public final android.widget.ImageView ivOpenVip;
    public final android.widget.TextView tvCloseTip2;
    public final android.widget.ImageView ivPurchasedVip;
    public final android.widget.TextView tvCloseTip;
    public final android.widget.ScrollView scrollView;
    /**
     * The click-view fields use the module's own widget types, so the subclass must supply views
     * of exactly these classes.
     */
    public final com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView btnOpenVip;
    public final com.fennonex.ladder_module.widget.CcWidgetImageClickView vidBack;
    public final com.fennonex.ladder_module.widget.CcWidgetImageClickView ivClose;
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView btnVipTwo;
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView btnVipFive;
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView btnClose;
    /**
     * ivHeadImg1 is typed as a RoundedImageView from the library imported above, not as a plain
     * ImageView.
     */
    public final RoundedImageView ivHeadImg1;
    public final com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView clExpiredContent1;
    public final com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView clBodyContent1;
    public final com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView clExpiredContent3;
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView cvVipHistoryCoin1a;
    public final com.fennonex.ladder_module.widget.CcWidgetTextClickView cvVipHistoryCoin1b;
    public final android.widget.TextView tvExpiredContent;
    public final androidx.constraintlayout.widget.ConstraintLayout llTextContent;
    public final android.view.View ivDivider1;
    public final androidx.constraintlayout.widget.ConstraintLayout constraint;
    public final android.widget.TextView btnVipTwoText1;
    public final android.widget.TextView btnVipFiveText1;
    public final androidx.constraintlayout.widget.ConstraintLayout clRightContent0;
    public final android.widget.TextView clTopText0;
    public final android.widget.TextView clBottomText0;
    public final android.widget.TextView cvCouplePrice1;
    public final android.widget.TextView cvCouple1;

    /**
     * The parameters follow the same order as the field declarations. Many share a type (TextView,
     * ConstraintLayout and the click widgets), so an argument passed in the wrong position still
     * compiles and quietly binds the wrong view.
     */
    public VipCenterBindingBase(Object component, View root, int localFieldCount,
                                androidx.constraintlayout.widget.ConstraintLayout content0,
                                android.widget.ImageView ivVipTip,
                                android.widget.TextView returnTip,
                                android.widget.ImageView ivOpenVip,
                                android.widget.TextView tvCloseTip2,
                                android.widget.ImageView ivPurchasedVip,
                                android.widget.TextView tvCloseTip,
                                android.widget.ScrollView scrollView,
                                com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView btnOpenVip,
                                com.fennonex.ladder_module.widget.CcWidgetImageClickView vidBack,
                                com.fennonex.ladder_module.widget.CcWidgetImageClickView ivClose,
                                com.fennonex.ladder_module.widget.CcWidgetTextClickView btnVipTwo,
                                com.fennonex.ladder_module.widget.CcWidgetTextClickView btnVipFive,
                                com.fennonex.ladder_module.widget.CcWidgetTextClickView btnClose,
                                RoundedImageView ivHeadImg1,
                                com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView clExpiredContent1,
                                com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView clBodyContent1,
                                com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView clExpiredContent3,
                                com.fennonex.ladder_module.widget.CcWidgetTextClickView cvVipHistoryCoin1a,
                                com.fennonex.ladder_module.widget.CcWidgetTextClickView cvVipHistoryCoin1b,
                                android.widget.TextView tvExpiredContent,
                                androidx.constraintlayout.widget.ConstraintLayout llTextContent,
                                android.view.View ivDivider1,
                                androidx.constraintlayout.widget.ConstraintLayout constraint,
                                android.widget.TextView btnVipTwoText1,
                                android.widget.TextView btnVipFiveText1,
                                androidx.constraintlayout.widget.ConstraintLayout clRightContent0,
                                android.widget.TextView clTopText0,
                                android.widget.TextView clBottomText0,
                                android.widget.TextView cvCouplePrice1,
                                android.widget.TextView cvCouple1) {
        // The superclass gets component, root and the count first; each view is then stored
        // without checks.
        super(component, root, localFieldCount);
        this.content0 = content0;
        this.ivVipTip = ivVipTip;
        this.returnTip = returnTip;
        this.ivOpenVip = ivOpenVip;
        this.tvCloseTip2 = tvCloseTip2;
        this.ivPurchasedVip = ivPurchasedVip;
        this.tvCloseTip = tvCloseTip;
        this.scrollView = scrollView;
        this.btnOpenVip = btnOpenVip;
        this.vidBack = vidBack;
        this.ivClose = ivClose;
        this.btnVipTwo = btnVipTwo;
        this.btnVipFive = btnVipFive;
        this.btnClose = btnClose;
        this.ivHeadImg1 = ivHeadImg1;
        this.clExpiredContent1 = clExpiredContent1;
        this.clBodyContent1 = clBodyContent1;
        this.clExpiredContent3 = clExpiredContent3;
        this.cvVipHistoryCoin1a = cvVipHistoryCoin1a;
        this.cvVipHistoryCoin1b = cvVipHistoryCoin1b;
        this.tvExpiredContent = tvExpiredContent;
        this.llTextContent = llTextContent;
        this.ivDivider1 = ivDivider1;
        this.constraint = constraint;
        this.btnVipTwoText1 = btnVipTwoText1;
        this.btnVipFiveText1 = btnVipFiveText1;
        this.clRightContent0 = clRightContent0;
        this.clTopText0 = clTopText0;
        this.clBottomText0 = clBottomText0;
        this.cvCouplePrice1 = cvCouplePrice1;
        this.cvCouple1 = cvCouple1;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
