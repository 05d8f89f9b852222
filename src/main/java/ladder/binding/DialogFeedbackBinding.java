/*
 * Concrete binding for a feedback dialog with no bound variables. It takes five views out of the
 * array built by ViewDataBinding.F, hands four of them to the Tremolo superclass and keeps the root layout
 * itself. Its dirty flag only tracks the first pass, so n just clears it and G never reports a
 * handled change.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFeedbackBinding extends LadderItemBinding {

    /**
     * Maps view ids to slots 1 to 4 of the bindings array; slot 0 is read separately as
     * rootLayout5.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.body, 1);
        sViewsWithIds.put(ViewIds.vTitle, 2);
        sViewsWithIds.put(ViewIds.vBtn, 3);
        sViewsWithIds.put(ViewIds.vClose, 4);
    }

    public DialogFeedbackBinding(DataBindingComponent _bindingComponent,
            View _root) {
        // 5 gives room for slots 0 through 4, the highest index the other constructor reads.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
    }

    public DialogFeedbackBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0, (androidx.constraintlayout.widget.ConstraintLayout) _bindings[1], (com.fennonex.ladder_module.widget.CcWidgetTextClickView) _bindings[3], (CcWidgetImageClickView) _bindings[4], (TextView) _bindings[2]);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
    this.rootLayout5.setTag(null);
        this.setRootTag(_root);
        // Leaves exactly bit 0x1 set, replacing the initial -1, so z reports pending work until n
        // clears it.
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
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
