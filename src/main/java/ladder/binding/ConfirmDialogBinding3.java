/*
 * Binds a dialog layout with a title, two line views and cancel and confirm texts. Its binding
 * pass only clears state and sets no view content. The first constructor gathers the six views
 * through ViewDataBinding.F and viewIndexMap, and the second casts them into base-class fields. markDirtyAll
 * sets the single dirty bit, and n clears it again. Afterwards z reports no pending work.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConfirmDialogBinding3 extends ConfirmDialogBindingBase {
    /**
     * Maps five view ids to slots 1 to 5 of the objects array, and slot 0 is cast to the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(ViewIds.title, 1);
        viewIndexMap.put(ViewIds.landScapeLine, 2);
        viewIndexMap.put(ViewIds.portraitLine, 3);
        viewIndexMap.put(ViewIds.tvCancel, 4);
        viewIndexMap.put(ViewIds.tvConfirm, 5);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, but the constructor's markDirtyAll replaces it with 0x1 before any pass.
     */
    public long dirtyFlags = -1;

    public ConfirmDialogBinding3(DataBindingComponent component, View root) {
        // The count 6 is the size of the objects array: the root plus the five mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIndexMap));
    }

    public ConfirmDialogBinding3(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0
                , (View) objects[2]
                , (View) objects[3]
                , (AppCompatTextView) objects[4]
                , (AppCompatTextView) objects[5]
                , (AppCompatTextView) objects[1]
        );
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after every field is assigned. It sets 0x1, so z returns true until n runs.
        markDirtyAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void markDirtyAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirtyAll();
    }
}
