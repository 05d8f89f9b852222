/*
 * Binds a Bluetooth setting row in which a mCount value and a Bluetooth bean drive a name text and
 * a checked status button. Each setter stores its value, sets its own bit in dirtyFlags under the
 * object lock, then calls f and K. n later takes and clears the flags in one locked step and
 * updates only the views whose inputs changed. Bit 1 stands for mCount, bit 2 for the bean and bit
 * 4 for the full refresh from invalidateAll. So mask 0x5 means mCount or everything changed, and
 * mask 0x6 means bean or everything.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;

import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class BluetoothSettingBinding extends CheckedItemBinding {
  @Nullable
  public static final SparseIntArray viewIds = null;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Starts at -1 with every bit set, so any mask reads as dirty; the constructor's invalidateAll
   * then narrows it to 4.
   */
  public long dirtyFlags = -1;

  public BluetoothSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests three slots from ViewDataBinding.F, and the next constructor reads indices 0, 1 and 2 of that
    // array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  public BluetoothSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatCheckedTextView) bindings[2]
        );
    container = (LinearLayout) bindings[0];
    container.setTag(null);
    nameText = (AppCompatTextView) bindings[1];
    nameText.setTag(null);
    checkedText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Always returns false, since this row has no observed field.
    return false;
  }

  @Override
  public void setCount(@Nullable Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingIds.count);
    super.requestRebind();
  }

  @Override
  public void setBluetooth(@Nullable CcLadderPracticeBean.BluetoothBean bluetooth) {
    this.bluetooth = bluetooth;
    synchronized(this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(BindingIds.bluetooth);
    super.requestRebind();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 4L;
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
    Integer Count = this.mCount;
    CcLadderPracticeBean.BluetoothBean bluetooth = this.bluetooth;
    // A mCount change (bit 1) or a full refresh (bit 4) both recompute the status button.
    long countDirty = dirtyFlags & 0x5L;
    int countValue;
    boolean connected;
    boolean disconnected;
    int textColor;
    Drawable background;

    // mCount 1 means connected, -1 means not connected, 0 means connecting
    if (countDirty != 0) {
      countValue = ViewDataBinding.safeUnbox(Count);
      connected = countValue == 1;
      disconnected = countValue == -1;
      if (countDirty != 0) {
        if (connected) {
          dirtyFlags = dirtyFlags | 0x10L | 0x400L;
        } else {
          dirtyFlags = dirtyFlags | 0x8L | 0x200L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (disconnected) {
          dirtyFlags = dirtyFlags | 0x40L;
        } else {
          // Bit 0x20 is set only when mCount is not -1, and it alone gates the
          // connecting-or-connected text below.
          dirtyFlags = dirtyFlags | 0x20L;
        }
      }
      textColor = ViewDataBinding.getColorFromResource(checkedText, connected ? ColorRes.white : ColorRes.theme1_green3);
      background = AppCompatResources.getDrawable(checkedText.getContext(), connected ? DrawableResources.dialog_setting_button_bg_blue : DrawableResources.dialog_setting_button_bg_green);
    } else {
      countValue = 0;
      textColor = 0;
      disconnected = false;
      background = null;
      connected = false;
    }
    // The name is read only when the bean or everything changed and the bean is non-null;
    // otherwise null goes to TextViewBindingAdapter.g for nameText.
    String bluetoothName = (dirtyFlags & 0x6L) != 0 && bluetooth != null ? bluetooth.getName() : null;
    long statusTextFlag = dirtyFlags & 0x20L;
    String statusText;
    if (statusTextFlag != 0) {
      // Example: mCount 0 selects the connecting text. Any other value that reaches here, such as 1
      // or 2, selects the connected text even though connected is true only for 1.
      boolean connecting = countValue == 0;
      if (statusTextFlag != 0) {
        dirtyFlags |= connecting ? 0x100L : 0x80L;
      }
      statusText = checkedText.getResources().getString(connecting ? StringRes.dialog_setting_toast_connecting : StringRes.dialog_setting_toast_connected);
    } else {
      statusText = null;
    }
    // If mCount is not dirty, statusText becomes null, but it is applied only under this same mask,
    // so the button keeps its earlier state.
    long statusDirty = dirtyFlags & 0x5L;
    if (statusDirty != 0) {
      // Count -1 skipped the branch above, so this supplies the connect text on the green style.
      if (disconnected) {
        statusText = checkedText.getResources().getString(StringRes.dialog_setting_toast_connect);
      }
    } else {
      statusText = null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(nameText, bluetoothName);
    }
    // Background, checked state, text and colour are written together, so they always reflect the
    // same mCount.
    if (statusDirty != 0) {
      ViewBindingAdapter.setBackground(checkedText, background);
      checkedText.setChecked(connected);
      TextViewBindingAdapter.setText(checkedText, statusText);
      checkedText.setTextColor(textColor);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
