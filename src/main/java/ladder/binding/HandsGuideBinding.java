/*
 * Binds the hands-guide layout onto the fields of PracticeAiHandInLoopBinding from an eight-slot
 * view array. The root ConstraintLayout is read from slot 0, and the seven ids in sViewsWithIds
 * fill slots 1 to 7. markDirty sets the dirty mask to 2, and onChangeHandState ORs in 1 when the
 * WaterfallPracticeState observed at index 0 reports BindingIds.all. z reports any set bit and n
 * clears them all. setHandState only stores the state and leaves the mask untouched.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import ladder.model.WaterfallPracticeState;
import app.drawable.BindingIds;
import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HandsGuideBinding extends PracticeAiHandInLoopBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(ViewIds.vView_middle, 1);
        sViewsWithIds.put(ViewIds.tvHands, 2);
        sViewsWithIds.put(ViewIds.vImg_hands, 3);
        sViewsWithIds.put(ViewIds.tvLeftHand, 4);
        sViewsWithIds.put(ViewIds.vImg_hands_left, 5);
        sViewsWithIds.put(ViewIds.tvRightHand, 6);
        sViewsWithIds.put(ViewIds.vImg_hands_right, 7);
    }

    public HandsGuideBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    public HandsGuideBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots reach the superclass out of index order: the three layouts from 2, 4 and 6, then
        // the three images from 3, 5 and 7, then the middle view from 1.
        super(bindingComponent, view, 1, (ConstraintLayout) objArr[2], (ConstraintLayout) objArr[4], (ConstraintLayout) objArr[6], (CcWidgetImageClickView) objArr[3], (CcWidgetImageClickView) objArr[5], (CcWidgetImageClickView) objArr[7], (View) objArr[1]);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field index other than 0 is ignored and reported as false.
        return localFieldId != 0 ? false : onChangeHandState((WaterfallPracticeState) object, fieldId);
    }

    @Override
    public void setHandInLoop(WaterfallPracticeState waterfallPracticeState) {
        this.handInLoop = waterfallPracticeState;
    }

    public final boolean onChangeHandState(WaterfallPracticeState waterfallPracticeState, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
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
