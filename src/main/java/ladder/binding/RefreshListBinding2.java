/*
 * Binds a refreshable list layout: a root ConstraintLayout, a SmartRefreshLayout and a
 * CcVerticalRecyclerView. The short constructor has androidx.databinding.ViewDataBinding.F fill a 3-slot array from sViewIds,
 * and the long one casts the slots into the parent's fields. Construction ends by setting the
 * flags to 1 and calling requestRebind(). No data is bound, so G declines every notification and n() only
 * clears the flags.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;

import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshListBinding2 extends AbstractRefreshListBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Slot 1 is the refresh layout and slot 2 the recycler, but the parent takes the recycler
        // first, so the constructor reads slot 2 before slot 1.
        sViewIds.put(ViewIds.swipe_refresh_layout, 1);
        sViewIds.put(ViewIds.recycler_view, 2);
    }
    public final ConstraintLayout mboundView0;
    // pending rebind flags; 0 means nothing is left to bind
    public long mDirtyFlags = -1L;

    public RefreshListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 covers slot 0 for the root plus slots 1 and 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    public RefreshListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CcVerticalRecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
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
            // Overwrites the initial -1 with the single bit 1, which z() reports until n() zeroes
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
