/*
 * Binds one unskilled-practice step item to a CcLadderUnskilledActivity.StepModel, choosing the
 * iconImage indicator and the text, icon, colour and icon tint of stepButton. setStep stores the
 * model and sets dirty bit 0x1, while invalidateAll sets bit 0x4. n() copies and clears the flags
 * under the lock and expands bits 0x1 and 0x4 into derived bits that record which branch each
 * value takes. Views are written only at the end of n() and only when 0x1 or 0x4 was set;
 * setPosition stores a value but sets no bit.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.StringRes;

import renrevel.library.ai.MessyStep;

import com.fennonex.ladder_module.activity.practice.ui.CcLadderUnskilledActivity;
import com.google.android.material.button.MaterialButton;

public class UnskilledStepBinding extends StrangeStepItemBinding {

  /**
   * Null, so no extra ids are mapped; the three views are read from slots 0 to 2, matching the
   * count of 3 in the constructor call.
   */
  public static final SparseIntArray sViewsWithIds = null;
  // views
  public final com.google.android.material.button.MaterialButton stepButton;

  public UnskilledStepBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  public UnskilledStepBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.iconImage.setTag(null);
    this.stepButton = (com.google.android.material.button.MaterialButton) bindings[2];
    this.stepButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // n() treats 0x4 like 0x1 (both fall in mask 5), so the next pass recomputes every value
        // from the current step, even a null one.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  // Resolves the indicator drawable and the step button's text, icon and colour
  // from the step's status (1 = doing, 2 = finished, else prepared) and its hand type.
  @Override
  public void executeBindings() {
    long flags;
    // Copying and then clearing under the lock means a setStep that arrives during this pass sets
    // a fresh bit, which the next pass picks up.
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    CcLadderUnskilledActivity.StepModel stepModel = step;
    long stepDirty = flags & 5L;
    int bothHands = 0;
    int status;
    MessyStep stepType;
    int doing;
    int leftHand;
    if (stepDirty != 0L) {
      if (stepModel != null) {
        status = stepModel.getStatus();
        stepType = stepModel.getType();
      } else {
        stepType = null;
        status = 0;
      }
      if (status == 1) {
        doing = 1;
      } else {
        doing = 0;
      }
      if (stepType == MessyStep.LeftHandStep) {
        leftHand = 1;
      } else {
        leftHand = 0;
      }
      // 0x10/0x40 mark the doing case and 8/0x20 the not-doing case; bit 8 later selects the
      // finish-or-prepare text colour and bit 0x20 the finish-or-prepare indicator.
      if (stepDirty != 0L) {
        if (doing != 0) {
          flags = flags | 0x10L | 0x40L;
        } else {
          flags = flags | 8L | 0x20L;
        }
      }
      if ((flags & 5L) != 0L) {
        // 0x100/0x100000 mark a left-hand step; 0x80 (icon) and 0x80000 (text) mean both still
        // depend on the right-hand check below.
        if (leftHand != 0) {
          flags = flags | 0x100L | 0x100000L;
        } else {
          flags = flags | 0x80L | 0x80000L;
        }
      }
    } else {
      stepType = null;
      status = 0;
      leftHand = 0;
      doing = 0;
    }
    int rightHand;
    // Setting 0x800 or 0x8000 here means the step is not right-handed, so text and icon fall
    // through to the both-hands-or-rhythm choice.
    if ((flags & 0x80080L) != 0L) {
      if (stepModel != null) {
        stepType = stepModel.getType();
      }
      if (stepType == MessyStep.RightHandStep) {
        rightHand = 1;
      } else {
        rightHand = 0;
      }
      if ((flags & 0x80000L) != 0L) {
        if (rightHand != 0) {
          flags |= 0x1000L;
        } else {
          flags |= 0x800L;
        }
      }
      if ((flags & 0x80L) != 0L) {
        if (rightHand != 0) {
          flags |= 0x10000L;
        } else {
          flags |= 0x8000L;
        }
      }
    } else {
      rightHand = 0;
    }
    Drawable indicator;
    int textColor;
    // Only the not-doing path reaches here: status 2 selects the finish drawable and colour, and
    // any other status the prepared ones.
    if ((flags & 0x28L) != 0L) {
      int finished;
      if (status == 2) {
        finished = 1;
      } else {
        finished = 0;
      }
      if ((flags & 0x20L) != 0L) {
        flags |= finished != 0 ? 262144L : 131072L;
      }
      if ((flags & 8L) != 0L) {
        flags |= finished != 0 ? 4194304L : 2097152L;
      }
      indicator = (0x20L & flags) != 0L
          ? androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(),
          finished != 0 ? DrawableResources.shape_un_skilled_step_indicator_finish
          : DrawableResources.shape_un_skilled_step_indicator_prepared) : null;
      if ((8L & flags) != 0L) {
        MaterialButton button;
        int colorId;
        if (finished != 0) {
          button = stepButton;
          colorId = ColorRes.strange_step_finish;
        } else {
          button = stepButton;
          colorId = ColorRes.strange_step_prepare;
        }
        textColor = androidx.databinding.ViewDataBinding.getColorFromResource(button, colorId);
      } else {
        textColor = 0;
      }
    } else {
      indicator = null;
      textColor = 0;
    }
    // A doing step overrides both values with the doing colour and indicator. Without bit 1 or 4
    // both are reset, but no view is written in that case.
    if ((flags & 5L) != 0L) {
      if (doing != 0) {
        textColor = androidx.databinding.ViewDataBinding.getColorFromResource(stepButton, ColorRes.strange_step_doing);
      }
      if (doing != 0) {
        indicator = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), DrawableResources.shape_un_skilled_step_indicator_doing);
      }
    } else {
      indicator = null;
      textColor = 0;
    }
    Drawable typeIcon;
    String typeText;
    // Reached only for a step that is neither left- nor right-handed: BothHandsStep gives the
    // hands text and icon, and any other type, null included, gives rhythm.
    if ((0x8800L & flags) != 0L) {
      if (stepType == MessyStep.BothHandsStep) {
        bothHands = 1;
      }
      if ((flags & 0x8000L) != 0L) {
        flags |= bothHands != 0 ? 1024L : 512L;
      }
      if ((flags & 0x800L) != 0L) {
        flags |= bothHands != 0 ? 16384L : 8192L;
      }
      typeIcon = (flags & 0x8000L) != 0L
          ? androidx.appcompat.content.res.AppCompatResources.getDrawable(stepButton.getContext(),
          bothHands != 0 ? DrawableResources.ic_vector_unskill_type_hands : DrawableResources.ic_vector_unskill_type_rhythm) : null;
      typeText = (flags & 0x800L) != 0L
          ? stepButton.getResources().getString(bothHands != 0 ? StringRes.unskill_type_hands : StringRes.unskill_type_rhythm) : null;
    } else {
      typeIcon = null;
      typeText = null;
    }
    // Right-hand text replaces the hands/rhythm text. When 0x80000 is unset the step is
    // left-handed and the text is cleared, because the left-hand text is chosen below.
    if ((0x80000L & flags) != 0L) {
      if (rightHand != 0) {
        typeText = stepButton.getResources().getString(StringRes.unskill_type_right);
      }
    } else {
      typeText = null;
    }
    if ((0x80L & flags) != 0L) {
      if (rightHand != 0) {
        typeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(stepButton.getContext(), DrawableResources.ic_vector_unskill_type_right);
      }
    } else {
      typeIcon = null;
    }
    long bindDirty = flags & 5L;
    String buttonText;
    Drawable buttonIcon;
    if (bindDirty != 0L) {
      // Left hand wins over every other type. Example: status 2 with RightHandStep sets 8|0x20,
      // then 0x80|0x80000, then 0x1000 and 0x10000, so the button gets the finish colour, the
      // finish indicator and the right-hand text and icon.
      buttonIcon = leftHand != 0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(stepButton.getContext(), DrawableResources.ic_vector_unskill_type_left) : typeIcon;
      buttonText = leftHand != 0 ? stepButton.getResources().getString(StringRes.unskill_type_left) : typeText;
    } else {
      buttonText = null;
      buttonIcon = null;
    }
    if (bindDirty != 0L) {
      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(iconImage, indicator);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(stepButton, buttonText);
      stepButton.setTextColor(textColor);
      stepButton.setIcon(buttonIcon);
      // androidx.databinding.adapters.Converters.a receives the same textColor that was just set on the text.
      stepButton.setIconTint(androidx.databinding.adapters.Converters.convertColorToColorStateList(textColor));
    }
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setStep(CcLadderUnskilledActivity.StepModel Step) {
    // The model is stored before the dirty bit is set, so the next n() pass reads the new step.
    this.step = Step;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.step);
    super.requestRebind();
  }

  @Override
  public void setPosition(java.lang.Integer Position) {
    // Only stores the value: no dirty bit is set, so a position change alone never leads to the
    // views being rebound.
    this.position = Position;
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
