/*
 * Binds a confirm dialog layout with a title, two divider views and cancel and confirm labels, and
 * carries no variables. Its views are fetched once into fixed slots, and its binding pass only
 * clears the pending flag.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;

public class ConfirmDialogBinding6 extends ThreeLabelBinding {

    /**
     * Slots 1 to 5 come from these ids; slot 0 is the root ConstraintLayout assigned in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.landScapeLine, 2);
        sViewsWithIds.put(ViewIds.portraitLine, 3);
        sViewsWithIds.put(ViewIds.tvCancel, 4);
        sViewsWithIds.put(ViewIds.tvConfirm, 5);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ConfirmDialogBinding6(
        androidx.databinding.DataBindingComponent component,
        View root
    ) {
        // The array has 6 slots: index 0 for the root plus indices 1 to 5 from sViewsWithIds.
        this(
            component,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds)
        );
    }

    public ConfirmDialogBinding6(
        androidx.databinding.DataBindingComponent component,
        View root,
        Object[] bindings
    ) {
        super(
            component,
            root,
            0,
            (View) bindings[2],
            (View) bindings[3],
            (AppCompatTextView) bindings[1],
            (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used; z reports it as pending until n() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change callback reports false.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no values to derive, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
