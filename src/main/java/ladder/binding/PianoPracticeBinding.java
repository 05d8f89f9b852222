/*
 * Binds the piano practice layout to PracticePianoBinding from an eleven-slot view array. The
 * constructor reads the root ConstraintLayout from slot 0 and casts slots 1 to 10, numbered as in
 * sViewsWithIds, into superclass arguments. Nothing is observed, so G always returns false. The
 * dirty mask changes only through markStarted, which sets it to 1, and n, which clears it; z
 * reports whether it is nonzero.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PianoPracticeBinding extends PracticePianoBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.vMeasureView, 1);
        sViewsWithIds.put(ViewIds.vCl_main_top_bar, 2);
        sViewsWithIds.put(ViewIds.vImgLeaveClass, 3);
        sViewsWithIds.put(ViewIds.vImgQuestion, 4);
        sViewsWithIds.put(ViewIds.vImgSkip, 5);
        sViewsWithIds.put(ViewIds.vDebugStatus1, 6);
        sViewsWithIds.put(ViewIds.vDebugStatus2, 7);
        sViewsWithIds.put(ViewIds.vDebugStatus3, 8);
        sViewsWithIds.put(ViewIds.vDebugStatus4, 9);
        sViewsWithIds.put(ViewIds.pianoView, 10);
    }

    public PianoPracticeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    public PianoPracticeBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Argument order differs from slot order. The piano view at 10 comes first, and the four
        // debug-status views at 6 to 9 come before the leave, question and skip images at 3 to 5.
        // The measure view at 1 comes last.
        super(bindingComponent, view, 0, (CcPracticeWidgetPianoView) objArr[10], (ConstraintLayout) objArr[2], (CcWidgetImageClickView) objArr[6], (CcWidgetImageClickView) objArr[7], (CcWidgetImageClickView) objArr[8], (CcWidgetImageClickView) objArr[9], (CcWidgetImageClickView) objArr[3], (CcWidgetImageClickView) objArr[4], (CcWidgetImageClickView) objArr[5], (View) objArr[1]);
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
