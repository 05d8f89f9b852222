/*
 * Wraps the views of a two-button confirmation dialog, passing them on to TextButtonBarBinding and
 * keeping only the root layout itself. It binds no values: the flag word goes from 1 at
 * construction to 0 when n runs, so z reports pending work only until that first pass.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConfirmDialogBinding2 extends TextButtonBarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.body, 1);
        sViewsWithIds.put(ViewIds.vTitle, 2);
        sViewsWithIds.put(ViewIds.vBtnLayout, 3);
        sViewsWithIds.put(ViewIds.vBtnCancel, 4);
        sViewsWithIds.put(ViewIds.vBtnConfirm, 5);
        sViewsWithIds.put(ViewIds.vClose, 6);
    }

    public final ConstraintLayout dialogRoot;
    // Bits marking which bindings must be re-evaluated
    public long mDirtyFlags = -1L;

    public ConfirmDialogBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, as used by the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public ConfirmDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ConstraintLayout) objects[1], (CcWidgetTextClickView) objects[4],
                (CcWidgetTextClickView) objects[5], (LinearLayout) objects[3], (CcWidgetImageClickView) objects[6],
                (TextView) objects[2]);
        dialogRoot = (ConstraintLayout) objects[0];
        dialogRoot.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }

    public void initDirtyFlags() {
        synchronized (this) {
            // n clears the flags without reading them, so bit 1 only serves to make z return true
            // until the first pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects exist here, so every change notice is refused.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }
}
