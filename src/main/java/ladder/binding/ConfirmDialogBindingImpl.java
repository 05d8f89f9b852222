/*
 * Binds a confirm dialog whose root ConstraintLayout is kept here and whose image, title, cancel
 * button and next button are handed to DialogBaseBinding. Only one dirty bit, 0x1, is used.
 * initDirtyFlags sets it, so z() reports pending work until the first n() call clears it, and
 * nothing in this class sets it again.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

public class ConfirmDialogBindingImpl extends DialogBaseBinding {
    /**
     * Each view id maps to the bindings slot that the second constructor casts: vImg to 1, vTitle
     * to 2, vBtnCancel to 3 and vBtnNext to 4, while slot 0 is the root layout.
     */
    public static final SparseIntArray sIdViews;
    static {
        sIdViews = new SparseIntArray();
        sIdViews.put(ViewIds.vImg, 1);
        sIdViews.put(ViewIds.vTitle, 2);
        sIdViews.put(ViewIds.vBtnCancel, 3);
        sIdViews.put(ViewIds.vBtnNext, 4);
    }
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIdViews));
    }

    public ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (CcWidgetTextClickView) bindings[3]
                , (CcWidgetTextClickView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout =  (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void initDirtyFlags() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing is bound in this layout; only the pending flags are cleared.
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        initDirtyFlags();
    }
}
