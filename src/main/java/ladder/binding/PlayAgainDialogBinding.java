/*
 * Holds the views of a play-again dialog, a root frame with a close image and a middle container,
 * and hands them to OverlayBinding. Nothing is bound: n only clears the flag word that
 * initDirtyFlags set to 1, and G refuses every change notice.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlayAgainDialogBinding extends OverlayBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.vImg_play_again_close, 1);
        sViewsWithIds.put(ViewIds.vMiddleContainer, 2);
    }

    // Bits marking which bindings must be re-evaluated
    public long mDirtyFlags = -1L;

    public PlayAgainDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root frame, and indexes 1 and 2 come from the id table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public PlayAgainDialogBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (FrameLayout) objects[0], (CcWidgetImageClickView) objects[1],
                (ConstraintLayout) objects[2]);
        // The root frame is the only view here whose tag is cleared.
        contentFrame.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }

    public void initDirtyFlags() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
