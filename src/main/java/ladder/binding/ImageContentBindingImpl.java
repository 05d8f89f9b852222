/*
 * Binds an image-only layout with no variables. The constructor unpacks the image view and
 * schedules one pass that only clears the pending state.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageContentBindingImpl extends ImageContentBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the image view; slot 0 is the root frame.
        sViewsWithIds.put(ViewIds.ivContent, 1);
    }

    public long mDirtyFlags = -1L;
    public final FrameLayout rootFrame;

    public ImageContentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    public ImageContentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 means no fields are observed.
        super(component, root, 0,
                (AppCompatImageView) bindings[1]);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        setRootTag(root);
        // init comes after setRootTag, so the requested pass runs with the root linked to this
        // binding.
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
            // One bit marks the single pass needed.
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
            // Nothing is bound, so the flags are simply cleared.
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
