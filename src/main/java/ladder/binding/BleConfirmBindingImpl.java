/*
 * Binds the confirmation layout, which has no variables. The constructor unpacks the views and
 * schedules one initial pass, and executeBindings only clears the pending state.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BleConfirmBindingImpl extends BleConfirmBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Gives the five id-located views slots 1 to 5; slot 0 holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.landScapeLine, 2);
        sViewsWithIds.put(ViewIds.portraitLine, 3);
        sViewsWithIds.put(ViewIds.tvConfirm, 4);
        sViewsWithIds.put(ViewIds.tvBle, 5);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public BleConfirmBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    public BleConfirmBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed. The slots are reordered to fit the
        // parent's parameters: 2 and 3 are the lines, 1 the title, 5 the Ble text and 4 the
        // confirm text.
        super(component, root, 0,
                (View) bindings[2],
                (View) bindings[3],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // init runs after setRootTag, so the pass it requests has the root link in place.
        init();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void init() {
        synchronized (this) {
            // A single bit is enough, because there is no variable to track separately.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to a variable, so a pass only marks the binding as up to date.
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
