/*
 * Binds a dialog layout to BaseDialogBinding from a six-slot view array. The root ConstraintLayout
 * is read from slot 0, and slots 1 to 5, numbered as in sViewsWithIds, are cast into the title,
 * two divider lines and two buttons. Nothing is observed, so G always returns false. markStarted
 * sets the dirty mask to 1 during construction, n clears it and z tests it.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WfHandDialogBinding extends BaseDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.landScapeLine, 2);
        sViewsWithIds.put(ViewIds.portraitLine, 3);
        sViewsWithIds.put(ViewIds.tvConfirm, 4);
        sViewsWithIds.put(ViewIds.tvBle, 5);
    }

    public WfHandDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    public WfHandDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The slot numbers used here must match the values in sViewsWithIds; renumbering one side
        // alone binds the wrong view or fails a cast.
        super(bindingComponent, view, 0, (View) objArr[2], (View) objArr[3], (AppCompatTextView) objArr[1], (CcWidgetTextClickView) objArr[5], (CcWidgetTextClickView) objArr[4]);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        markStarted();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markStarted() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
