/*
 * Binds a purchase screen with two VIP offers, a coupon for each, and six selectable background
 * cards, and rewrites only the views whose inputs changed. Each setter stores its value, sets one
 * dirty bit under the object's lock, then calls f with a BindingIds id and K. Later n takes and
 * clears the bits, derives texts, visibilities and drawables from the stored fields, and writes
 * only the views whose bits were set. The second coupon and mVipTwo drive the tvVipTwo views and
 * tvSecondDesc1, the first coupon and mVipOne drive the tvVipOne views and tvSecondDesc2, and
 * mSelectedIndex drives the cards.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.drawable.BindingIds;
import app.drawable.DrawableResources;
import app.drawable.ViewIds;

import com.fennonex.ladder_module.activity.main.bean.CcMainBeans;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class VipPurchaseBinding extends VipPanelBinding {

    /**
     * Maps view ids to slots in the objects array. The pager and the three click views go to
     * indices 15 to 18, and the array constructor casts them from there.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(ViewIds.vViewPager, 15);
        viewIndexMap.put(ViewIds.vBtnLeft, 16);
        viewIndexMap.put(ViewIds.vBtnRight, 17);
        viewIndexMap.put(ViewIds.vTryFinish, 18);
    }

    public final ConstraintLayout rootLayout;
    public final View bgCardA;
    public final TextView tvSecondDesc1;
    public final TextView tvSecondDesc2;
    public final View bgCardB;
    public final View bgCardC;
    public final View bgCardD;
    public final View bgCardE;
    public final View bgCardF;
    /**
     * Starts at -1, which has every bit set, but the constructor's markDirtyAll replaces it with
     * 0x40. It is read and written only inside synchronized (this).
     */
    public long dirtyFlags = -1;

    public VipPurchaseBinding(DataBindingComponent component, View root) {
        // Builds the 19-slot objects array from root with ViewDataBinding.F and viewIndexMap, then hands it to
        // the array constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, null, viewIndexMap));
    }

    /**
     * Slots 7 to 12 and 15 to 18 go to the base class, and slots 0 to 6, 13 and 14 become the
     * fields below. Each cast must match the view actually in that slot, or construction fails
     * with a ClassCastException.
     */
    public VipPurchaseBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0
                , (CcWidgetConstraintLayoutClickView) objects[16]
                , (TextView) objects[7]
                , (TextView) objects[8]
                , (TextView) objects[9]
                , (CcWidgetConstraintLayoutClickView) objects[17]
                , (TextView) objects[10]
                , (TextView) objects[11]
                , (TextView) objects[12]
                , (CcWidgetImageClickView) objects[18]
                , (ViewPager2) objects[15]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        // Clears the tag on every bound view, including the six name and price text views
        // inherited from the base class.
        this.rootLayout.setTag(null);
        this.bgCardA = (View) objects[1];
        this.bgCardA.setTag(null);
        this.tvSecondDesc1 = (TextView) objects[13];
        this.tvSecondDesc1.setTag(null);
        this.tvSecondDesc2 = (TextView) objects[14];
        this.tvSecondDesc2.setTag(null);
        this.bgCardB = (View) objects[2];
        this.bgCardB.setTag(null);
        this.bgCardC = (View) objects[3];
        this.bgCardC.setTag(null);
        this.bgCardD = (View) objects[4];
        this.bgCardD.setTag(null);
        this.bgCardE = (View) objects[5];
        this.bgCardE.setTag(null);
        this.bgCardF = (View) objects[6];
        this.bgCardF.setTag(null);
        this.tvCouponTitle.setTag(null);
        this.tvCouponPrice.setTag(null);
        this.tvCouponDesc.setTag(null);
        this.tvVipOnePrice.setTag(null);
        this.tvVipOneDesc.setTag(null);
        this.tvVipTwoPrice.setTag(null);
        // Marking everything dirty comes last, once every view field that n writes has been
        // assigned.
        setRootTag(root);
        markDirtyAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFirstCoupon(CcMainBeans.CouponBean mFirstCoupon) {
        this.mFirstCoupon = mFirstCoupon;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.firstCoupon);
        super.requestRebind();
    }

    @Override
    public void setSecondCoupon(CcMainBeans.CouponBean mSecondCoupon) {
        this.mSecondCoupon = mSecondCoupon;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.secondCoupon);
        super.requestRebind();
    }

    @Override
    public void setVipList(CcMainBeans.VipListBean mVipList) {
        this.mVipList = mVipList;
    }

    @Override
    public void setVipOne(CcMainBeans.VipBean mVipOne) {
        this.mVipOne = mVipOne;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.vipOne);
        super.requestRebind();
    }

    @Override
    public void setVipTwo(CcMainBeans.VipBean mVipTwo) {
        this.mVipTwo = mVipTwo;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.vipTwo);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(Integer mSelectedIndex) {
        this.mSelectedIndex = mSelectedIndex;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.selectedIndex);
        super.requestRebind();
    }

    /**
     * Assigns 0x40 rather than OR-ing it in, which drops any pending single bits. Every mask n
     * tests includes 0x40, so the next pass rewrites all views anyway.
     */
    public void markDirtyAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Bit masks combine the single bits: 0x52 is second coupon, mVipTwo or all, and 0x64 is first
     * coupon, mVipOne or all. Extra bits are ORed into the local copy as branches are taken, and
     * later steps test some of them.
     */
    @Override
    public void executeBindings() {
        // Dirty bits: 0x2 second coupon, 0x4 vip one, 0x8 selected index, 0x10 vip two, 0x20 first coupon, 0x40 all
        long dirtyFlags;
        // Reads and clears the flags in one locked step. A setter that runs during this pass then
        // leaves its bit for the next pass instead of having it wiped here.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CcMainBeans.CouponBean mSecondCoupon = this.mSecondCoupon;
        CcMainBeans.VipBean mVipOne = this.mVipOne;
        Integer mSelectedIndex = this.mSelectedIndex;
        CcMainBeans.VipBean mVipTwo = this.mVipTwo;
        CcMainBeans.CouponBean mFirstCoupon = this.mFirstCoupon;
        int selectedIsOne = 0;
        String vipTwoOriginalPriceText = null;
        Integer vipTwoPrice;
        int vipTwoPriceIsZero;
        String vipTwoSecondDesc;
        boolean vipTwoNameIsEmpty;
        int secondCouponVisibility;
        String vipTwoName;
        String vipTwoFinalPriceText;
        // This block covers mVipTwo. The final price is price minus discount; for example, int
        // values 128 and 20 give the text ¥108.
        if ((dirtyFlags & 0x52L) != 0L) {
            Integer secondCouponDiscount = mSecondCoupon != null ? mSecondCoupon.getDiscount_desc() : null;
            if (mVipTwo != null) {
                vipTwoPrice = mVipTwo.getPrice();
            } else {
                vipTwoPrice = null;
            }
            // The int results of ViewDataBinding.L, not the raw Integer fields, feed every zero test and
            // subtraction below.
            int secondCouponDiscountValue = ViewDataBinding.safeUnbox(secondCouponDiscount);
            int vipTwoPriceValue = ViewDataBinding.safeUnbox(vipTwoPrice);
            long secondCouponFlags = dirtyFlags & 0x42L;
            if (secondCouponFlags != 0L) {
                int secondCouponIsZero = secondCouponDiscountValue == 0 ? 1 : 0;
                if (secondCouponFlags != 0L) {
                    dirtyFlags |= secondCouponIsZero != 0 ? 1073741824L : 536870912L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so a zero discount hides mVipTwo's second
                // description and original price.
                secondCouponVisibility = secondCouponIsZero != 0 ? 8 : 0;
            } else {
                secondCouponVisibility = 0;
            }
            long vipTwoPriceFlags = dirtyFlags & 0x50L;
            if (vipTwoPriceFlags != 0L) {
                // A zero mVipTwo price sets 0x10000 and any other price sets 0x8000. Only 0x8000 is
                // tested later, to build the numeric original-price text.
                vipTwoPriceIsZero = vipTwoPriceValue == 0 ? 1 : 0;
                if (vipTwoPriceFlags != 0L) {
                    if (vipTwoPriceIsZero != 0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                vipTwoPriceIsZero = 0;
            }
            // Built whenever this block runs, even when only the coupon bit is set. A discount
            // above the price gives a negative amount; for example, 10 minus 20 shows ¥-10.
            vipTwoFinalPriceText = "¥" + (vipTwoPriceValue - secondCouponDiscountValue);
            long vipTwoDescFlags = dirtyFlags & 0x50L;
            if (vipTwoDescFlags != 0L) {
                if (mVipTwo != null) {
                    vipTwoSecondDesc = mVipTwo.getSecond_desc();
                    vipTwoName = mVipTwo.getName();
                } else {
                    vipTwoName = null;
                    vipTwoSecondDesc = null;
                }
                // An empty or null name makes the code substitute a fixed fallback name further
                // down.
                vipTwoNameIsEmpty = TextUtils.isEmpty(vipTwoName);
                if (vipTwoDescFlags != 0L) {
                    dirtyFlags |= vipTwoNameIsEmpty ? 1024L : 512L;
                }
            } else {
                vipTwoNameIsEmpty = false;
                vipTwoName = null;
                vipTwoSecondDesc = null;
            }
        } else {
            // None of these defaults reaches a view, because every later write of these values
            // sits behind a mask that this block would have matched.
            secondCouponVisibility = 0;
            vipTwoNameIsEmpty = false;
            vipTwoPriceIsZero = 0;
            vipTwoFinalPriceText = null;
            vipTwoName = null;
            vipTwoSecondDesc = null;
            vipTwoPrice = null;
        }
        int vipOnePriceIsZero;
        boolean vipOneNameIsEmpty;
        Integer vipOnePrice;
        String vipOneFinalPriceText;
        String vipOneName;
        String vipOneSecondDesc;
        int firstCouponVisibility;
        // Mirrors the mVipTwo block for mVipOne, paired with the first coupon (0x20) instead of the
        // second.
        if ((dirtyFlags & 0x64L) != 0L) {
            if (mVipOne != null) {
                vipOnePrice = mVipOne.getPrice();
            } else {
                vipOnePrice = null;
            }
            Integer firstCouponDiscount = mFirstCoupon != null ? mFirstCoupon.getDiscount_desc() : null;
            int vipOnePriceValue = ViewDataBinding.safeUnbox(vipOnePrice);
            int firstCouponDiscountValue = ViewDataBinding.safeUnbox(firstCouponDiscount);
            long vipOnePriceFlags = dirtyFlags & 0x44L;
            if (vipOnePriceFlags != 0L) {
                // A zero mVipOne price sets 0x4000 and any other price sets 0x2000. The 0x2000 bit
                // later decides whether the numeric original-price text is built.
                vipOnePriceIsZero = vipOnePriceValue == 0 ? 1 : 0;
                if (vipOnePriceFlags != 0L) {
                    if (vipOnePriceIsZero != 0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                vipOnePriceIsZero = 0;
            }
            vipOneFinalPriceText = "¥" + (vipOnePriceValue - firstCouponDiscountValue);
            long firstCouponFlags = dirtyFlags & 0x60L;
            if (firstCouponFlags != 0L) {
                int firstCouponIsZero = firstCouponDiscountValue == 0 ? 1 : 0;
                if (firstCouponFlags != 0L) {
                    dirtyFlags |= firstCouponIsZero != 0 ? 256L : 128L;
                }
                // A zero first-coupon discount gives View.GONE for tvSecondDesc2 and
                // tvVipTwoPrice.
                firstCouponVisibility = firstCouponIsZero != 0 ? 8 : 0;
            } else {
                firstCouponVisibility = 0;
            }
            long vipOneDescFlags = dirtyFlags & 0x44L;
            if (vipOneDescFlags != 0L) {
                if (mVipOne != null) {
                    vipOneSecondDesc = mVipOne.getSecond_desc();
                    vipOneName = mVipOne.getName();
                } else {
                    vipOneName = null;
                    vipOneSecondDesc = null;
                }
                vipOneNameIsEmpty = TextUtils.isEmpty(vipOneName);
                if (vipOneDescFlags != 0L) {
                    dirtyFlags |= vipOneNameIsEmpty ? 4096L : 2048L;
                }
            } else {
                vipOneNameIsEmpty = false;
                vipOneName = null;
                vipOneSecondDesc = null;
            }
        } else {
            firstCouponVisibility = 0;
            vipOneNameIsEmpty = false;
            vipOnePriceIsZero = 0;
            vipOneName = null;
            vipOneFinalPriceText = null;
            vipOneSecondDesc = null;
            vipOnePrice = null;
        }
        // Only 0x8 or 0x40 recompute the backgrounds. A card gets the white circle when
        // mSelectedIndex equals its position (A is 0 through F is 5) and the grey one otherwise.
        // Index 2 makes only bgCardC white, and any index outside 0 to 5 leaves all six grey.
        long selectedFlags = dirtyFlags & 0x48L;
        Drawable bgCardFDrawable;
        Drawable bgCardEDrawable;
        Drawable bgCardADrawable;
        Drawable bgCardCDrawable;
        Drawable bgCardDDrawable;
        Drawable bgCardBDrawable;
        if (selectedFlags != 0L) {
            int index = ViewDataBinding.safeUnbox(mSelectedIndex);
            int selectedIsZero = index == 0 ? 1 : 0;
            int selectedIsFour = index == 4 ? 1 : 0;
            int selectedIsThree = index == 3 ? 1 : 0;
            int selectedIsFive = index == 5 ? 1 : 0;
            int selectedIsTwo = index == 2 ? 1 : 0;
            if (index == 1) {
                selectedIsOne = 1;
            }
            if (selectedFlags != 0L) {
                dirtyFlags |= selectedIsZero != 0 ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= selectedIsFour != 0 ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= selectedIsThree != 0 ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= selectedIsFive != 0 ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= selectedIsTwo != 0 ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= selectedIsOne != 0 ? 67108864L : 33554432L;
            }
            // AppCompatResources.b receives each card's own context and the chosen drawable resource id. Its
            // results are passed with their cards to ViewBindingAdapter.a further down.
            bgCardADrawable = AppCompatResources.getDrawable(bgCardA.getContext(), selectedIsZero != 0
                    ? DrawableResources.bg_vip_purcahse_circle_white : DrawableResources.bg_vip_purcahse_circle_grey);
            bgCardEDrawable = AppCompatResources.getDrawable(bgCardE.getContext(), selectedIsFour != 0
                    ? DrawableResources.bg_vip_purcahse_circle_white : DrawableResources.bg_vip_purcahse_circle_grey);
            bgCardDDrawable = AppCompatResources.getDrawable(bgCardD.getContext(), selectedIsThree != 0
                    ? DrawableResources.bg_vip_purcahse_circle_white : DrawableResources.bg_vip_purcahse_circle_grey);
            bgCardFDrawable = AppCompatResources.getDrawable(bgCardF.getContext(), selectedIsFive != 0
                    ? DrawableResources.bg_vip_purcahse_circle_white : DrawableResources.bg_vip_purcahse_circle_grey);
            bgCardCDrawable = AppCompatResources.getDrawable(bgCardC.getContext(), selectedIsTwo != 0
                    ? DrawableResources.bg_vip_purcahse_circle_white : DrawableResources.bg_vip_purcahse_circle_grey);
            bgCardBDrawable = AppCompatResources.getDrawable(bgCardB.getContext(), selectedIsOne != 0
                    ? DrawableResources.bg_vip_purcahse_circle_white : DrawableResources.bg_vip_purcahse_circle_grey);
        } else {
            bgCardCDrawable = null;
            bgCardBDrawable = null;
            bgCardEDrawable = null;
            bgCardDDrawable = null;
            bgCardFDrawable = null;
            bgCardADrawable = null;
        }
        String vipOnePriceValueText;
        // 0x2000 is set only when mVipOne's price int is non-zero. So the string form of
        // vipOnePrice is built exactly when the fixed amount is not used.
        if ((dirtyFlags & 0x2000L) != 0L) {
            vipOnePriceValueText = "" + vipOnePrice;
        } else {
            vipOnePriceValueText = null;
        }
        long vipTwoTextFlags = dirtyFlags & 0x50L;
        String vipTwoNameText;
        if (vipTwoTextFlags != 0L) {
            // Uses a fixed name when mVipTwo's name is empty or null.
            vipTwoNameText = vipTwoNameIsEmpty ? "年卡" : vipTwoName;
        } else {
            vipTwoNameText = null;
        }
        long vipOneTextFlags = dirtyFlags & 0x44L;
        // Reuses vipOneName, replacing it with a fixed name only when the name is empty or null.
        if (vipOneTextFlags != 0L) {
            if (vipOneNameIsEmpty) {
                vipOneName = "五年VIP";
            }
        } else {
            vipOneName = null;
        }
        String vipTwoPriceValueText;
        if ((dirtyFlags & 0x8000L) != 0L) {
            vipTwoPriceValueText = "" + vipTwoPrice;
        } else {
            vipTwoPriceValueText = null;
        }
        // Without a price the default amounts are shown
        String vipOneOriginalPriceText;
        // Puts ¥ before the Integer's own text. For example, price 300 shows ¥300, with no coupon
        // subtracted, unlike the final price.
        if (vipOneTextFlags != 0L) {
            vipOneOriginalPriceText = "¥" + (vipOnePriceIsZero != 0 ? "268" : vipOnePriceValueText);
        } else {
            vipOneOriginalPriceText = null;
        }
        if (vipTwoTextFlags != 0L) {
            vipTwoOriginalPriceText = "¥" + (vipTwoPriceIsZero != 0 ? "99" : vipTwoPriceValueText);
        }
        // Applies all six backgrounds together, so exactly one card, or none, carries the white
        // drawable.
        if ((dirtyFlags & 0x48L) != 0L) {
            ViewBindingAdapter.setBackground(bgCardA, bgCardADrawable);
            ViewBindingAdapter.setBackground(bgCardB, bgCardBDrawable);
            ViewBindingAdapter.setBackground(bgCardC, bgCardCDrawable);
            ViewBindingAdapter.setBackground(bgCardD, bgCardDDrawable);
            ViewBindingAdapter.setBackground(bgCardE, bgCardEDrawable);
            ViewBindingAdapter.setBackground(bgCardF, bgCardFDrawable);
        }
        // tvSecondDesc1 receives mVipTwo's second description, and tvSecondDesc2 below receives
        // mVipOne's.
        if (vipTwoTextFlags != 0L) {
            TextViewBindingAdapter.setText(tvSecondDesc1, vipTwoSecondDesc);
            TextViewBindingAdapter.setText(tvCouponTitle, vipTwoNameText);
            TextViewBindingAdapter.setText(tvCouponDesc, vipTwoOriginalPriceText);
        }
        // Visibility follows only the coupon bits. A mVipTwo change alone rewrites the texts but
        // keeps the visibility the second coupon last set.
        if ((dirtyFlags & 0x42L) != 0L) {
            tvSecondDesc1.setVisibility(secondCouponVisibility);
            tvCouponDesc.setVisibility(secondCouponVisibility);
        }
        if (vipOneTextFlags != 0L) {
            TextViewBindingAdapter.setText(tvSecondDesc2, vipOneSecondDesc);
            TextViewBindingAdapter.setText(tvVipOnePrice, vipOneName);
            TextViewBindingAdapter.setText(tvVipTwoPrice, vipOneOriginalPriceText);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            tvSecondDesc2.setVisibility(firstCouponVisibility);
            tvVipTwoPrice.setVisibility(firstCouponVisibility);
        }
        // The final price is rewritten when either the price source or the coupon changed, since
        // it depends on both.
        if ((0x52L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvCouponPrice, vipTwoFinalPriceText);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(tvVipOneDesc, vipOneFinalPriceText);
        }
    }

    /**
     * Reports pending work: true while any dirty bit remains, from construction onward, until n
     * clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirtyAll();
    }
}
