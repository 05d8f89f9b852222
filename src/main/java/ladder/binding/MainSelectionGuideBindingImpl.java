/*
 * Drives the main selection guide from a step number. setStep stores the value, sets dirty bit 1
 * under the lock and calls f and K. n then shows the guide layout for the current step and hides
 * the others. invalidateAll sets bit 2 as a full refresh, and the two bits together form the 0x3
 * mask that guards every computation and view write in n. Steps 0 to 3 each reveal one guide
 * layout, and step 3 also shows the done button, which is otherwise GONE.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class MainSelectionGuideBindingImpl extends MainSelectionGuideBinding {
  @Nullable
  public static final SparseIntArray viewIds;
  static {
    // Supplies slots 6 to 15 by view id. The constructor also reads slots 0 to 5 as the root, the
    // done button and the four guide layouts, and those slots are not listed in this map.
    viewIds = new SparseIntArray();
    viewIds.put(ViewIds.ic_guide_info_1, 6);
    viewIds.put(ViewIds.vImgGuideArrow_1, 7);
    viewIds.put(ViewIds.vBtn1, 8);
    viewIds.put(ViewIds.ic_guide_info_3_img, 9);
    viewIds.put(ViewIds.vImgGuideArrow3, 10);
    viewIds.put(ViewIds.vBtn3, 11);
    viewIds.put(ViewIds.ic_guide_info_2_img, 12);
    viewIds.put(ViewIds.vImgGuideArrow2, 13);
    viewIds.put(ViewIds.vBtn2, 14);
    viewIds.put(ViewIds.vBtn4, 15);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1;

  public MainSelectionGuideBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots, indices 0 to 15, cover the highest index read below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
  }

  public MainSelectionGuideBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order; for example, guideInfoIcon2
    // comes from slot 12 and guideInfoIcon3 from slot 9.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[12]
        , (ImageView) bindings[9]
        , (CcWidgetImageClickView) bindings[8]
        , (CcWidgetImageClickView) bindings[14]
        , (CcWidgetImageClickView) bindings[11]
        , (CcWidgetImageClickView) bindings[15]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[7]
        , (ImageView) bindings[13]
        , (ImageView) bindings[10]
        , (CcWidgetTextClickView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[5]
        );
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    // The views cleared here are the root plus exactly the five views that n writes to.
    guideLayout1.setTag(null);
    guideLayout2.setTag(null);
    doneButton.setTag(null);
    guideLayout3.setTag(null);
    guideLayout4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  public void setStep(@Nullable Integer Step) {
    this.step = Step;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingIds.step);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Integer Step = this.step;
    long stepDirty = dirtyFlags & 0x3L;
    // This starts at 0 because the else branch does not assign it, and that value is never applied
    // since writes need the same mask.
    int layout1Visibility = 0;
    int layout4Visibility;
    int doneVisibility;
    String doneText;
    Drawable doneBackground;
    int layout2Visibility;
    int layout3Visibility;

    if (stepDirty != 0) {
      // The int from ViewDataBinding.L is compared against 0 to 3. A value such as 5 matches none, which hides
      // all four guide layouts, makes the done button GONE and computes the skip text on gray.
      int stepValue = ViewDataBinding.safeUnbox(Step);
      boolean stepOne = stepValue == 1;
      boolean stepThree = stepValue == 3;
      boolean stepTwo = stepValue == 2;
      boolean stepZero = stepValue == 0;
      if (stepDirty != 0) {
        if (stepOne) {
          // The bits from 0x4 upward only record the branches taken; nothing in n reads them
          // afterwards.
          dirtyFlags = dirtyFlags | 0x20L;
        } else {
          dirtyFlags = dirtyFlags | 0x10L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (stepThree) {
          dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x2000L | 0x8000L;
        } else {
          dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L | 0x4000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (stepTwo) {
          dirtyFlags = dirtyFlags | 0x80L;
        } else {
          dirtyFlags = dirtyFlags | 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (stepZero) {
          dirtyFlags = dirtyFlags | 0x8L;
        } else {
          dirtyFlags = dirtyFlags | 0x4L;
        }
      }
      // INVISIBLE keeps hidden guide layouts taking up space in the layout, while the done button
      // uses GONE and gives its space up.
      layout1Visibility = stepOne ? View.VISIBLE : View.INVISIBLE;
      layout4Visibility = stepThree ? View.VISIBLE : View.INVISIBLE;
      doneVisibility = stepThree ? View.VISIBLE : View.GONE;
      // Step 3 gives the done text on the green rounded background. Every other step computes the
      // skip text on the gray background, though the button is then GONE.
      doneText = stepThree ? doneButton.getResources().getString(StringRes.main_selection_guide_done)
          : doneButton.getResources().getString(StringRes.main_selection_guide_skip);
      doneBackground = AppCompatResources.getDrawable(doneButton.getContext(), stepThree ? DrawableResources.bg_theme1_btn_green_32_radius : DrawableResources.class_selection_guide_skip_bg_gray);
      layout2Visibility = stepTwo ? View.VISIBLE : View.INVISIBLE;
      // Step 0 shows guideLayout3, so the field numbers do not follow the step order: steps 1, 2
      // and 3 show guideLayout1, guideLayout2 and guideLayout4.
      layout3Visibility = stepZero ? View.VISIBLE : View.INVISIBLE;
    } else {
      doneText = null;
      doneBackground = null;
      layout3Visibility = 0;
      layout4Visibility = 0;
      layout2Visibility = 0;
      doneVisibility = 0;
    }
    // Example: step 2 makes guideLayout2 visible, leaves the other three INVISIBLE and the done
    // button GONE.
    if ((dirtyFlags & 0x3L) != 0) {
      guideLayout1.setVisibility(layout1Visibility);
      guideLayout2.setVisibility(layout2Visibility);
      ViewBindingAdapter.setBackground(doneButton, doneBackground);
      TextViewBindingAdapter.setText(doneButton, doneText);
      doneButton.setVisibility(doneVisibility);
      guideLayout3.setVisibility(layout3Visibility);
      guideLayout4.setVisibility(layout4Visibility);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
