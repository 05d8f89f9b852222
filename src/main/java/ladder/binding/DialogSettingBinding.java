/*
 * Binds a settings dialog whose three connection buttons reflect a BluetoothState mModel. setModel
 * registers the mModel with R as local field 0, stores it, sets dirty bit 1 and calls f and K.
 * Notifications for that field arrive through G, which forwards them to onStateChanged. When bit 1
 * or the full-refresh bit 2 is set, n restyles all three buttons from the state number. The
 * matching button gets the connected text, white text and blue background; the others get the
 * connect text, green text and green background.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BluetoothState;
import app.drawable.BindingIds;
import app.drawable.ColorRes;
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

public class DialogSettingBinding extends ResultLayoutBinding {
  @Nullable
  public static final SparseIntArray viewIds;
  static {
    // Supplies slots 4 to 9 by view id. The constructor also reads slots 0 to 3 as the root and
    // the three buttons, and those slots are not listed in this map.
    viewIds = new SparseIntArray();
    viewIds.put(ViewIds.body, 4);
    viewIds.put(ViewIds.title, 5);
    viewIds.put(ViewIds.vTv_setting_change_jianpu_mode, 6);
    viewIds.put(ViewIds.bodyBle, 7);
    viewIds.put(ViewIds.bodyUsb, 8);
    viewIds.put(ViewIds.vClose, 9);
  }

  @NonNull
  public final ConstraintLayout rootLayout4;

  /**
   * Starts at -1; the constructor's invalidateAll sets it to 2.
   */
  public long dirtyFlags = -1;

  public DialogSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, indices 0 to 9, match the reads in the next constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
  }

  public DialogSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // A local field count of 1 matches the single observed field, the mModel at id 0 in G and
    // setModel.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (CcWidgetImageClickView) bindings[9]
        , (CcWidgetTextClickView) bindings[2]
        , (CcWidgetTextClickView) bindings[3]
        , (CcWidgetTextClickView) bindings[1]
        , (TextView) bindings[6]
        );
    rootLayout4 = (ConstraintLayout) bindings[0];
    rootLayout4.setTag(null);
    leftButton.setTag(null);
    centerButton.setTag(null);
    rightButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch(localFieldId) {
      case 0: {
        return onStateChanged((BluetoothState) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public void setModel(@Nullable BluetoothState Model) {
    // Uses local field id 0, the same id that G switches on.
    updateRegistration(0, Model);
    super.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingIds.model);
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

  public final boolean onStateChanged(BluetoothState StateVal, int fieldId) {
    // Only the catch-all id marks the mModel dirty. A notification for any other field id returns
    // false and sets no bit.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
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
    BluetoothState StateVal = this.mModel;
    long stateDirty = dirtyFlags & 0x3L;
    String centerText;
    int centerColor;
    Drawable centerBackground;
    String leftText;
    Drawable leftBackground;
    int rightColor;
    Drawable rightBackground;
    String rightText;
    // Only leftColor gets an initial value, because the else branch below does not assign it.
    int leftColor = 0;

    if (stateDirty != 0) {
      int state;
      // A null mModel counts as state 0, so the left button shows connected.
      if (StateVal != null) {
        state = StateVal.getState();
      } else {
        state = 0;
      }
      // state 0, 1 or 2 marks the left, center or right button as connected
      boolean centerConnected = state == 1;
      boolean leftConnected = state == 0;
      boolean rightConnected = state == 2;
      if (stateDirty != 0) {
        if (centerConnected) {
          // These higher bits only record which branch was taken; n reads nothing beyond mask 0x3
          // afterwards.
          dirtyFlags = dirtyFlags | 0x8L | 0x80L | 0x20000L;
        } else {
          dirtyFlags = dirtyFlags | 0x4L | 0x40L | 0x10000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (leftConnected) {
          dirtyFlags = dirtyFlags | 0x800L | 0x2000L | 0x8000L;
        } else {
          dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x4000L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (rightConnected) {
          dirtyFlags = dirtyFlags | 0x20L | 0x200L | 0x80000L;
        } else {
          dirtyFlags = dirtyFlags | 0x10L | 0x100L | 0x40000L;
        }
      }
      // A state of 3 or any other unmatched value leaves all three buttons on the connect text,
      // green colour and green background.
      centerText = centerButton.getResources().getString(centerConnected ? StringRes.dialog_setting_toast_connected : StringRes.dialog_setting_toast_connect);
      centerColor = ViewDataBinding.getColorFromResource(centerButton, centerConnected ? ColorRes.white : ColorRes.theme1_green3);
      centerBackground = AppCompatResources.getDrawable(centerButton.getContext(), centerConnected ? DrawableResources.dialog_setting_button_bg_blue : DrawableResources.dialog_setting_button_bg_green);
      leftText = leftButton.getResources().getString(leftConnected ? StringRes.dialog_setting_toast_connected : StringRes.dialog_setting_toast_connect);
      leftColor = ViewDataBinding.getColorFromResource(leftButton, leftConnected ? ColorRes.white : ColorRes.theme1_green3);
      leftBackground = AppCompatResources.getDrawable(leftButton.getContext(), leftConnected ? DrawableResources.dialog_setting_button_bg_blue : DrawableResources.dialog_setting_button_bg_green);
      rightColor = ViewDataBinding.getColorFromResource(rightButton, rightConnected ? ColorRes.white : ColorRes.theme1_green3);
      if (rightConnected) {
        rightBackground = AppCompatResources.getDrawable(rightButton.getContext(), DrawableResources.dialog_setting_button_bg_blue);
      } else {
        rightBackground = AppCompatResources.getDrawable(rightButton.getContext(), DrawableResources.dialog_setting_button_bg_green);
      }
      rightText = rightButton.getResources().getString(rightConnected ? StringRes.dialog_setting_toast_connected : StringRes.dialog_setting_toast_connect);
    } else {
      centerText = null;
      rightBackground = null;
      rightText = null;
      centerBackground = null;
      leftText = null;
      leftBackground = null;
      centerColor = 0;
      rightColor = 0;
    }
    // Writes sit under the same mask as the computation, so the null and zero defaults from the
    // else branch are never applied. Example: state 2 makes only the right button white on blue.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(leftButton, leftBackground);
      TextViewBindingAdapter.setText(leftButton, leftText);
      leftButton.setTextColor(leftColor);
      ViewBindingAdapter.setBackground(centerButton, centerBackground);
      TextViewBindingAdapter.setText(centerButton, centerText);
      centerButton.setTextColor(centerColor);
      ViewBindingAdapter.setBackground(rightButton, rightBackground);
      TextViewBindingAdapter.setText(rightButton, rightText);
      rightButton.setTextColor(rightColor);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
