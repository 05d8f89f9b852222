/*
 * Binds a list layout with no variables. The constructor unpacks the refresh layout and recycler
 * view, and init schedules one pass that only clears the pending state.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RefreshListBindingImpl extends RefreshListBinding3 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the refresh layout and slot 2 the recycler view; slot 0 is the root.
        sViewsWithIds.put(ViewIds.swipe_refresh_layout, 1);
        sViewsWithIds.put(ViewIds.recycler_view, 2);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public RefreshListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    public RefreshListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 means no observed fields. Slot 2 is passed first because the parent takes the
        // recycler view before the refresh layout.
        super(component, root, 0,
                (CcVerticalRecyclerView) bindings[2],
                (SmartRefreshLayout) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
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
            // A single bit marks the one pass that is needed.
            mDirtyFlags = 1L;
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
            // No variables are bound, so a pass only clears the flags.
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
