/*
 * Binds a confirm dialog layout. The short constructor has androidx.databinding.ViewDataBinding.F fill a 6-slot array using
 * sViewIds. The long one casts slots 1 to 5 into the parent's title, divider and button fields and
 * keeps slot 0, the root ConstraintLayout, locally. No data variables exist, so G declines every
 * change, and n() only clears the flags that markDirtyAndRebind sets to 1 at the end of
 * construction.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

public class ConfirmDialogBinding5 extends AbstractConfirmDialogBinding  {

    /**
     * Slots run from 1 to 5, with 0 kept for the root, giving the array size 6 used below.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.title, 1);
        sViewIds.put(ViewIds.landScapeLine, 2);
        sViewIds.put(ViewIds.portraitLine, 3);
        sViewIds.put(ViewIds.tvCancel, 4);
        sViewIds.put(ViewIds.tvConfirm, 5);
    }
    public final ConstraintLayout mboundView0;
    // pending rebind flags; 0 means nothing is left to bind
    public long mDirtyFlags = -1L;

    public ConfirmDialogBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
    }
    public ConfirmDialogBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 go to the landscape and portrait dividers and slot 1 to the title,
        // matching the parent's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (CcWidgetTextClickView) bindings[4]
            , (CcWidgetTextClickView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        markDirtyAndRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            // Only one bit is used, so 1 is the full-rebind value; z() stays true until n() zeroes
            // it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
