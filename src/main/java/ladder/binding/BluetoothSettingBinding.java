/*
 * Binds a Bluetooth setting row in which a count value and a Bluetooth bean drive a name text and
 * a checked status button. Each setter stores its value, sets its own bit in dirtyFlags under the
 * object lock, then calls f and K. n later takes and clears the flags in one locked step and
 * updates only the views whose inputs changed. Bit 1 stands for count, bit 2 for the bean and bit
 * 4 for the full refresh from invalidateAll. So mask 0x5 means count or everything changed, and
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
import f.a_2;
import v0.f_2;
import v0.o_2;
import w0.c_2;
import w0.d_2;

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

  public BluetoothSettingBinding(@NonNull f_2 bindingComponent, @NonNull View root) {
    // Requests three slots from o_2.F, and the next constructor reads indices 0, 1 and 2 of that
    // array.
    this(bindingComponent, root, o_2.F(bindingComponent, root, 3, null, viewIds));
  }

  public BluetoothSettingBinding(@NonNull f_2 bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatCheckedTextView) bindings[2]
        );
    container = (LinearLayout) bindings[0];
    container.setTag(null);
    nameText = (AppCompatTextView) bindings[1];
    nameText.setTag(null);
    checkedText.setTag(null);
    O(root);
    invalidateAll();
  }

  @Override
  public boolean G(int localFieldId, @Nullable Object object, int fieldId) {
    // Always returns false, since this row has no observed field.
    return false;
  }

  @Override
  public void setCount(@Nullable Integer Count) {
    this.count = Count;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    f(BindingIds.count);
    super.K();
  }

  @Override
  public void setBluetooth(@Nullable CcLadderPracticeBean.BluetoothBean bluetooth) {
    this.bluetooth = bluetooth;
    synchronized(this) {
      dirtyFlags |= 2L;
    }
    f(BindingIds.bluetooth);
    super.K();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 4L;
    }
    K();
  }

  @Override
  public boolean z() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void n() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Integer Count = this.count;
    CcLadderPracticeBean.BluetoothBean bluetooth = this.bluetooth;
    // A count change (bit 1) or a full refresh (bit 4) both recompute the status button.
    long countDirty = dirtyFlags & 0x5L;
    int countValue;
    boolean connected;
    boolean disconnected;
    int textColor;
    Drawable background;

    // count 1 means connected, -1 means not connected, 0 means connecting
    if (countDirty != 0) {
      countValue = o_2.L(Count);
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
          // Bit 0x20 is set only when count is not -1, and it alone gates the
          // connecting-or-connected text below.
          dirtyFlags = dirtyFlags | 0x20L;
        }
      }
      textColor = o_2.r(checkedText, connected ? ColorRes.white : ColorRes.theme1_green3);
      background = a_2.b(checkedText.getContext(), connected ? DrawableResources.dialog_setting_button_bg_blue : DrawableResources.dialog_setting_button_bg_green);
    } else {
      countValue = 0;
      textColor = 0;
      disconnected = false;
      background = null;
      connected = false;
    }
    // The name is read only when the bean or everything changed and the bean is non-null;
    // otherwise null goes to c_2.g for nameText.
    String bluetoothName = (dirtyFlags & 0x6L) != 0 && bluetooth != null ? bluetooth.getName() : null;
    long statusTextFlag = dirtyFlags & 0x20L;
    String statusText;
    if (statusTextFlag != 0) {
      // Example: count 0 selects the connecting text. Any other value that reaches here, such as 1
      // or 2, selects the connected text even though connected is true only for 1.
      boolean connecting = countValue == 0;
      if (statusTextFlag != 0) {
        dirtyFlags |= connecting ? 0x100L : 0x80L;
      }
      statusText = checkedText.getResources().getString(connecting ? StringRes.dialog_setting_toast_connecting : StringRes.dialog_setting_toast_connected);
    } else {
      statusText = null;
    }
    // If count is not dirty, statusText becomes null, but it is applied only under this same mask,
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
      c_2.g(nameText, bluetoothName);
    }
    // Background, checked state, text and colour are written together, so they always reflect the
    // same count.
    if (statusDirty != 0) {
      d_2.a(checkedText, background);
      checkedText.setChecked(connected);
      c_2.g(checkedText, statusText);
      checkedText.setTextColor(textColor);
    }
  }
}
