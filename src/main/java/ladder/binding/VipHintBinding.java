/*
 * Binds a VIP hint layout whose root is a FrameLayout. The short constructor has androidx.databinding.ViewDataBinding.F fill a
 * 4-slot array from sViewIds, and the long one casts slots 3, 2 and 1 into the parent's close
 * image, content image and inner layout. Construction ends by setting the flags to 1 and calling
 * requestRebind(). No data is bound, so G declines every notification and n() only clears the flags.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;

public class VipHintBinding extends AbstractVipHintBinding  {

    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Slot 1 is the inner ConstraintLayout, slot 2 the content image and slot 3 the close
        // image. The constructor reads them in reverse (3, 2, 1) to match the parent's parameters.
        sViewIds.put(ViewIds.rootVipHint, 1);
        sViewIds.put(ViewIds.ivContent, 2);
        sViewIds.put(ViewIds.ivClose, 3);
    }
    public final FrameLayout mboundView0;
    // pending rebind flags; 0 means nothing is left to bind
    public long mDirtyFlags = -1L;

    public VipHintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 covers slot 0 for the FrameLayout root plus slots 1 to 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    public VipHintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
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
            // The single bit 1 replaces the initial -1, so z() stays true until n() runs.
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
