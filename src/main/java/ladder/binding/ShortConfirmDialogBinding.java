/*
 * Binds a shorter confirm dialog with only a title, one divider line and a confirm text view, and
 * no data variables. Ids map to slots 1 to 3, slot 0 is kept as the root ConstraintLayout, the
 * rest go to PracticeHeaderBinding, and the only dirty bit 0x1 is cleared by n() without changing
 * any view.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.drawable.ViewIds;

public class ShortConfirmDialogBinding extends PracticeHeaderBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.title, 1);
    sViewsWithIds.put(ViewIds.landScapeLine, 2);
    sViewsWithIds.put(ViewIds.tvConfirm, 3);
  }
  public long dirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ShortConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 plus the three mapped ids.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public ShortConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 (the line) is passed before slot 1 (the title) to fit PracticeHeaderBinding's
    // parameter order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
      return;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
