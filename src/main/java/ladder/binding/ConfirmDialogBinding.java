/*
 * Binds a confirm dialog layout with a title, two divider lines and cancel and confirm text views,
 * with no data variables. Ids map to array slots through sViewsWithIds, the dialog views go to
 * PracticeReportBinding, and the root ConstraintLayout stays here. The single dirty bit 0x1 is
 * cleared by n() without writing to any view.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.drawable.ViewIds;

public class ConfirmDialogBinding extends PracticeReportBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.title, 1);
    sViewsWithIds.put(ViewIds.landScapeLine, 2);
    sViewsWithIds.put(ViewIds.portraitLine, 3);
    sViewsWithIds.put(ViewIds.tvCancel, 4);
    sViewsWithIds.put(ViewIds.tvConfirm, 5);
  }
  public long dirtyFlags = -1L;
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The 6 is the slot count: index 0 for the root layout plus indexes 1 to 5 from sViewsWithIds.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow PracticeReportBinding's parameter order, not slot order: slots 2 and 3 (the
    // two lines) come before the title in slot 1, then cancel 4 and confirm 5.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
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
