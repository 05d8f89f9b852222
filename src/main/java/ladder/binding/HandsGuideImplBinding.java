/*
 * Binds the same eight-slot hands layout as HandsGuideBinding, but onto HandsBaseBinding, with
 * slot 1 cast to a Guideline instead of a plain View. The root ConstraintLayout stays in
 * mboundView0. markStarted sets the dirty mask to 2 during construction. The mask gains bit 1 when
 * the WaterfallPracticeState observed at field index 0 reports BindingIds.all, is tested by z and
 * cleared by n.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import ladder.model.WaterfallPracticeState;
import app.drawable.BindingIds;
import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HandsGuideImplBinding extends HandsBaseBinding {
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

    public HandsGuideImplBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    public HandsGuideImplBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Layouts come from slots 2, 4 and 6 and images from 3, 5 and 7, so each layoutN and
        // handImageN always come from neighbouring slots.
        super(bindingComponent, view, 1, (ConstraintLayout) objArr[2], (ConstraintLayout) objArr[4], (ConstraintLayout) objArr[6], (CcWidgetImageClickView) objArr[3], (CcWidgetImageClickView) objArr[5], (CcWidgetImageClickView) objArr[7], (Guideline) objArr[1]);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId != 0 ? false : onChangeHandState((WaterfallPracticeState) object, fieldId);
    }

    /**
     * There is no stored state here; the argument is only cast, not kept, so this method changes
     * the mask and nothing else.
     */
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
