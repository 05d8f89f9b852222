/*
 * Fills the VIP purchase screen from five values on the base class: a coupon, a title, a flag, a
 * selected position and a VIP item. n takes a snapshot of the dirty bits under the lock. It then
 * derives text, colours, drawables and visibilities only for the groups whose bits are set, and
 * writes them to the views under the same bit masks. markDirty sets the one bit that every mask
 * includes, so the first pass after construction refreshes every view; z reports whether any bit
 * is still pending.
 */
package ladder.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.ViewIds;
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class VipPayBinding extends VipCenterBindingBase {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public final View loadingView;
   public long dirtyFlags;
   public final TextView titleText2;

   public VipPayBinding(final DataBindingComponent bindingComponent, View root) {
      // 33 must stay one more than the highest slot read below, bindings[32].
      this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, VIEW_IDS));
   }

   public VipPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent,
              root,
              0,
              (ConstraintLayout)bindings[13],
              (ImageView)bindings[24],
              (TextView)bindings[25],
              (ImageView)bindings[26],
              (TextView)bindings[27],
              (ImageView)bindings[28],
              (TextView)bindings[29],
              (ScrollView)bindings[21],
              (CcWidgetConstraintLayoutClickView)bindings[30],
              (CcWidgetImageClickView)bindings[17],
              (CcWidgetImageClickView)bindings[31],
              (CcWidgetTextClickView)bindings[6],
              (CcWidgetTextClickView)bindings[7],
              (CcWidgetTextClickView)bindings[8],
              (RoundedImageView)bindings[19],
              (CcWidgetConstraintLayoutClickView)bindings[3],
              (CcWidgetConstraintLayoutClickView)bindings[4],
              (CcWidgetConstraintLayoutClickView)bindings[5],
              (CcWidgetTextClickView)bindings[2],
              (CcWidgetTextClickView)bindings[18],
              (TextView)bindings[32],
              (ConstraintLayout)bindings[1],
              (View)bindings[15],
              (ConstraintLayout)bindings[0],
              (TextView)bindings[10],
              (TextView)bindings[11],
              (ConstraintLayout)bindings[16],
              (TextView)bindings[9],
              (TextView)bindings[23],
              (TextView)bindings[22],
              (TextView)bindings[20]
      );
      // markDirty replaces this value at the end of the constructor; until then every bit reads as
      // set.
      this.dirtyFlags = -1L;
      // Fifteen tags are cleared here, matching the fifteen slots 0 to 14 that have no entry in
      // VIEW_IDS.
      this.constraint.setTag(null);
      this.loadingView = (View)bindings[12];
      this.loadingView.setTag(null);
      this.titleText2 = (TextView)bindings[14];
      this.titleText2.setTag(null);
      this.cvVipHistoryCoin1a.setTag(null);
      this.btnVipTwo.setTag(null);
      this.btnVipFive.setTag(null);
      this.clExpiredContent1.setTag(null);
      this.clBodyContent1.setTag(null);
      this.clExpiredContent3.setTag(null);
      this.btnClose.setTag(null);
      this.llTextContent.setTag(null);
      this.content0.setTag(null);
      this.clTopText0.setTag(null);
      this.btnVipTwoText1.setTag(null);
      this.btnVipFiveText1.setTag(null);
      setRootTag(root);
      this.markDirty();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Sets only bit 5, the bit every mask in n includes, and replaces any pending bits, so the next
    * n recomputes every group.
    */
   public void markDirty() {
      synchronized(this) {
         this.dirtyFlags = 32L;
      }
      requestRebind();
   }

   // Dirty bits: 0 coupon, 1 title, 2 flag, 3 position, 4 vip, 5 everything.
   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Because the flags are copied and cleared under the lock, a value marked dirty while
         // this pass runs keeps its bit for the next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Each bound value is read once into a local, so the whole pass works from one consistent
      // set of values.
      CcMainBeans.CouponBean coupon = this.couponBean;
      String title = this.titleText;
      Boolean flag = this.selectedFlag;
      Integer position = this.selectedPosition;
      CcMainBeans.VipBean vip = this.vipBean;
      // Starts true and is cleared only inside the position branch. When that branch is skipped,
      // the position views are not written, so this initial value is never used.
      boolean offsetIsThree = true;
      String nameWithPrice;
      String payText;
      String priceText;
      int discountVisibility;
      // Mask 0x31 covers the coupon, VIP and full-refresh bits, which are the inputs of the pay
      // text. The discount and price are fetched only from non-null beans and stay null otherwise.
      if((dirtyFlags & 0x31L) != 0L) {
         Integer discountDesc = coupon != null ? coupon.getDiscount_desc() : null;
         Integer price;
         if(vip != null) {
            price = vip.getPrice();
         } else {
            price = null;
         }
         // Both values go through L before the subtraction, while the boxed price itself is used
         // for the two VIP texts.
         int discount = safeUnbox(discountDesc);
         int priceValue = safeUnbox(price);
         long couponDirty = dirtyFlags & 0x21L;
         if(couponDirty != 0L) {
            boolean noDiscount = discount == 0;
            if(couponDirty != 0L) {
               dirtyFlags |= noDiscount ? 2048L : 1024L;
            }
            // A discount of 0 gives GONE (8) for the discount views, and any other value gives
            // VISIBLE (0). When only the VIP bit is set, the value stays 0 and is not applied,
            // because the 0x21 guard below skips it.
            if(noDiscount) {
               discountVisibility = 8;
            } else {
               discountVisibility = 0;
            }
         } else {
            discountVisibility = 0;
         }
         // The amount shown is safeUnbox(price) minus safeUnbox(discount): with values of 30 and 5, the text ends
         // in 25.
         payText = "立即支付\u00a5" + (priceValue - discount);
         // Mask 0x30 is VIP or full refresh; a coupon change alone leaves these two texts null,
         // and they are not written.
         long vipDirty = dirtyFlags & 0x30L;
         if(vipDirty != 0L) {
            priceText = "\u00a5" + price;
         } else {
            priceText = null;
         }
         if(vipDirty != 0L) {
            String namePrefix = (vip != null ? vip.getName() : null) + " \u00a5";
            nameWithPrice = namePrefix + price;
         } else {
            nameWithPrice = null;
         }
      } else {
         payText = null;
         nameWithPrice = null;
         priceText = null;
         discountVisibility = 0;
      }
      // Mask 0x24 is the flag or full refresh; the three content views then share one visibility.
      long flagDirty = dirtyFlags & 0x24L;
      int contentVisibility;
      if(flagDirty != 0L) {
         boolean flagValue = safeUnbox(flag);
         if(flagDirty != 0L) {
            dirtyFlags |= flagValue ? 134217728L : 67108864L;
         }
         // When N returns false the content becomes INVISIBLE (4), which keeps its space in the
         // layout, rather than GONE.
         if(!flagValue) {
            contentVisibility = 4;
         } else {
            contentVisibility = 0;
         }
      } else {
         contentVisibility = 0;
      }
      long positionDirty = dirtyFlags & 0x28L;
      Drawable coupon1Background;
      Drawable purchaseBackground;
      Drawable rightVipBackground;
      int leftVipTextColor;
      Drawable coupon3Background;
      Drawable leftVipBackground;
      int rightVipTextColor;
      Drawable coupon2Background;
      int purchaseTextColor;
      // Mask 0x28 is the position or full refresh. A highlighted item gets bg2 or bg3 and brown1
      // text, and the others get bg1 or bg4 and text_color1.
      if(positionDirty != 0L) {
         int positionValue = safeUnbox(position);
         boolean isSecond = positionValue == 2;
         // The coupon choices test the position itself, while the VIP and purchase choices test
         // offset, which is one less. For example, position 7 gives offset 6, so the right VIP
         // button and coupon 3 (position 4 or more) are highlighted and nothing else is.
         int offset = positionValue - 1;
         boolean isFourthOrLater = positionValue >= 4;
         boolean isThird = positionValue == 3;
         if(positionDirty != 0L) {
            dirtyFlags |= isSecond ? 8388608L : 4194304L;
         }
         if((dirtyFlags & 0x28L) != 0L) {
            dirtyFlags |= isFourthOrLater ? 33554432L : 16777216L;
         }
         if((dirtyFlags & 0x28L) != 0L) {
            dirtyFlags |= isThird ? 512L : 256L;
         }
         coupon2Background = AppCompatResources.getDrawable(this.clBodyContent1.getContext(), isSecond ? DrawableResources.ic_vip_pay_bg2 : DrawableResources.ic_vip_pay_bg1);
         boolean offsetIsTwelve = offset == 12;
         boolean offsetIsSix = offset == 6;
         if(offset != 3) {
            offsetIsThree = false;
         }
         coupon3Background = AppCompatResources.getDrawable(this.clExpiredContent3.getContext(), isFourthOrLater ? DrawableResources.ic_vip_pay_bg2 : DrawableResources.ic_vip_pay_bg1);
         Context context;
         int background;
         // Position 3 selects coupon 1 and position 2 selects coupon 2, so the coupon layouts are
         // not matched in slot order.
         if(isThird) {
            context = this.clExpiredContent1.getContext();
            background = DrawableResources.ic_vip_pay_bg2;
         } else {
            context = this.clExpiredContent1.getContext();
            background = DrawableResources.ic_vip_pay_bg1;
         }
         coupon1Background = AppCompatResources.getDrawable(context, background);
         if((dirtyFlags & 0x28L) != 0L) {
            if(offsetIsTwelve) {
               dirtyFlags = dirtyFlags | 0x20000L | 2097152L;
            } else {
               dirtyFlags = dirtyFlags | 0x10000L | 1048576L;
            }
         }
         if((dirtyFlags & 0x28L) != 0L) {
            if(offsetIsSix) {
               dirtyFlags = dirtyFlags | 0x80L | 32768L;
            } else {
               dirtyFlags = dirtyFlags | 0x40L | 16384L;
            }
         }
         if((dirtyFlags & 0x28L) != 0L) {
            if(offsetIsThree) {
               dirtyFlags = dirtyFlags | 0x2000L | 524288L;
            } else {
               dirtyFlags = dirtyFlags | 0x1000L | 262144L;
            }
         }
         // Offset 12, which is position 13, is the only value that highlights the purchase button.
         purchaseTextColor = getColorFromResource(this.btnVipFive, offsetIsTwelve ? ColorRes.theme1_brown1 : ColorRes.theme1_text_color1);
         Context purchaseContext;
         int purchaseDrawable;
         if(offsetIsTwelve) {
            purchaseContext = this.btnVipFive.getContext();
            purchaseDrawable = DrawableResources.ic_vip_pay_bg3;
         } else {
            purchaseContext = this.btnVipFive.getContext();
            purchaseDrawable = DrawableResources.ic_vip_pay_bg4;
         }
         purchaseBackground = AppCompatResources.getDrawable(purchaseContext, purchaseDrawable);
         rightVipBackground = AppCompatResources.getDrawable(this.btnVipTwo.getContext(), offsetIsSix ? DrawableResources.ic_vip_pay_bg3 : DrawableResources.ic_vip_pay_bg4);
         CcWidgetTextClickView rightVipView;
         int rightVipColor;
         if(offsetIsSix) {
            rightVipView = this.btnVipTwo;
            rightVipColor = ColorRes.theme1_brown1;
         } else {
            rightVipView = this.btnVipTwo;
            rightVipColor = ColorRes.theme1_text_color1;
         }
         rightVipTextColor = getColorFromResource(rightVipView, rightVipColor);
         // Offset 3 is position 4, which also passes the coupon 3 test, so the left VIP button and
         // coupon 3 are highlighted together.
         leftVipTextColor = getColorFromResource(this.cvVipHistoryCoin1a, offsetIsThree ? ColorRes.theme1_brown1 : ColorRes.theme1_text_color1);
         if(offsetIsThree) {
            leftVipBackground = AppCompatResources.getDrawable(this.cvVipHistoryCoin1a.getContext(), DrawableResources.ic_vip_pay_bg3);
         } else {
            leftVipBackground = AppCompatResources.getDrawable(this.cvVipHistoryCoin1a.getContext(), DrawableResources.ic_vip_pay_bg4);
         }
      } else {
         leftVipBackground = null;
         coupon1Background = null;
         purchaseBackground = null;
         coupon2Background = null;
         rightVipBackground = null;
         coupon3Background = null;
         purchaseTextColor = 0;
         leftVipTextColor = 0;
         rightVipTextColor = 0;
      }

      // Each block below writes only the views whose inputs had their bits set, using the same
      // masks as the derivations above.
      if((dirtyFlags & 0x24L) != 0L) {
         this.constraint.setVisibility(contentVisibility);
         this.loadingView.setVisibility(contentVisibility);
         this.llTextContent.setVisibility(contentVisibility);
      }

      if((dirtyFlags & 0x22L) != 0L) {
         TextViewBindingAdapter.setText(this.titleText2, title);
      }

      // All six position-dependent views are written together, so any change of position restyles
      // each of them.
      if((dirtyFlags & 0x28L) != 0L) {
         ViewBindingAdapter.setBackground(this.cvVipHistoryCoin1a, leftVipBackground);
         this.cvVipHistoryCoin1a.setTextColor(leftVipTextColor);
         ViewBindingAdapter.setBackground(this.btnVipTwo, rightVipBackground);
         this.btnVipTwo.setTextColor(rightVipTextColor);
         ViewBindingAdapter.setBackground(this.btnVipFive, purchaseBackground);
         this.btnVipFive.setTextColor(purchaseTextColor);
         ViewBindingAdapter.setBackground(this.clExpiredContent1, coupon1Background);
         ViewBindingAdapter.setBackground(this.clBodyContent1, coupon2Background);
         ViewBindingAdapter.setBackground(this.clExpiredContent3, coupon3Background);
      }

      if((0x30L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.btnClose, nameWithPrice);
         TextViewBindingAdapter.setText(this.btnVipTwoText1, priceText);
      }

      // The pay text is rewritten on a coupon change as well as a VIP change, because it subtracts
      // the discount.
      if((0x31L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.clTopText0, payText);
      }

      // btnVipTwoText1 gets its text in the 0x30 block, but its visibility follows only the
      // coupon discount.
      if((dirtyFlags & 0x21L) != 0L) {
         this.btnVipTwoText1.setVisibility(discountVisibility);
         this.btnVipFiveText1.setVisibility(discountVisibility);
      }
   }

   /**
    * Returns true while any dirty bit is still pending, including the full-refresh bit set by
    * markDirty.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   static {
      // Only slots 15 to 32 come from these ids; the constructor also reads slots 0 to 14, which
      // have no entry here.
      VIEW_IDS.put(ViewIds.vLoading,15);
      VIEW_IDS.put(ViewIds.vTopBar,16);
      VIEW_IDS.put(ViewIds.vClose,17);
      VIEW_IDS.put(ViewIds.vInfo,18);
      VIEW_IDS.put(ViewIds.vImgAvatar,19);
      VIEW_IDS.put(ViewIds.vTxtUid,20);
      VIEW_IDS.put(ViewIds.vBottomLayout,21);
      VIEW_IDS.put(ViewIds.vTxtType,22);
      VIEW_IDS.put(ViewIds.vTxtPay,23);
      VIEW_IDS.put(ViewIds.pay1Img,24);
      VIEW_IDS.put(ViewIds.pay1Text,25);
      VIEW_IDS.put(ViewIds.pay2Img,26);
      VIEW_IDS.put(ViewIds.pay2Text,27);
      VIEW_IDS.put(ViewIds.pay3Img,28);
      VIEW_IDS.put(ViewIds.pay3Text,29);
      VIEW_IDS.put(ViewIds.vBtnPayNow,30);
      VIEW_IDS.put(ViewIds.vClose2,31);
      VIEW_IDS.put(ViewIds.vInfoText1,32);
   }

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
