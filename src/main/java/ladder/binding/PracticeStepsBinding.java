/*
 * Binds a WaterfallPracticeState to a practice-steps layout: the state's skill icon goes to an
 * image view, and its skill level decides whether the footer layout is shown or gone. setStepState
 * stores the state in the parent's sheet field, sets dirty bit 0 and calls requestRebind(). G forwards
 * notifications on local field 0 to onChangeStepState, which sets the same bit. n() takes and
 * clears the flags under the lock, then writes both views. Construction sets the full-rebind bit,
 * so the first n() writes the views even before any state is set.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.BindingIds;
import app.drawable.ViewIds;

import renrevel.library.quamedex.QuameDexView;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

import ladder.model.WaterfallPracticeState;

public class PracticeStepsBinding extends QuameDexBinding  {

    /**
     * Slots 0, 1 and 2 (the root, the LinearLayout and the ImageView read in the constructor) are
     * absent from this table. The 9 passed to F covers slots 0 to 8.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(ViewIds.vLoading, 3);
        sViewIds.put(ViewIds.vMeasureView, 4);
        sViewIds.put(ViewIds.vQuameDexView, 5);
        sViewIds.put(ViewIds.vLayoutTop, 6);
        sViewIds.put(ViewIds.vImgLeaveClass, 7);
        sViewIds.put(ViewIds.step_recycler_view, 8);
    }
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView2;
    // bit 0: step state changed, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public PracticeStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }
    public PracticeStepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 lines up with the single local field id 0, which setStepState passes to R and G
        // handles.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[1]
            , (CcWidgetImageClickView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[3]
            , (View) bindings[4]
            , (QuameDexView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.footerLayout.setTag(null);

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
            // Overwrites the initial -1 with bit 1 alone, which n() treats exactly like a state
            // change because both fall inside its 0x3 mask.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the step state handed to R in setStepState; any other id returns
                // false.
                return onChangeStepState((WaterfallPracticeState) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStepState(WaterfallPracticeState StepState, int fieldId) {
        // Only the catch-all field id marks the state dirty; a notification for a single property
        // returns false and leaves the flags unchanged.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void bindSheet(WaterfallPracticeState StepState) {
        updateRegistration(0, StepState);
        this.sheet = StepState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.stepState);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing happen under one lock, so bits set by a setter during this pass
        // survive for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int StepStateSkillLevel0 = 0;
        int footerLayoutVISIBILITYFooterLayoutViewVISIBLEViewGONE = 0;
        Drawable stepStateSkillIcon = null;
        WaterfallPracticeState stepState = sheet;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null state the icon stays null and the level stays 0, so the footer ends
                // up GONE.
                if (stepState != null) {
                    // read stepState.getSkillIcon()
                    stepStateSkillIcon = stepState.getSkillIcon();
                    // read stepState.getSkillLevel()
                    StepStateSkillLevel0 = stepState.getSkillLevel();
                }


                // read (stepState.getSkillLevel()) == (0)
                boolean stepStateSkillLevelEquals0 = (StepStateSkillLevel0) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(stepStateSkillLevelEquals0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (stepState.getSkillLevel()) == (0) ? View.GONE : View.VISIBLE
                footerLayoutVISIBILITYFooterLayoutViewVISIBLEViewGONE = ((StepStateSkillLevel0) == (0)) ? View.GONE : View.VISIBLE;
        }
        // Example: a skill level of 3 makes the footer VISIBLE, and a level of 0 makes it GONE.
        // The icon is passed to androidx.databinding.adapters.ImageViewBindingAdapter.a with mboundView2 in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, stepStateSkillIcon);
            this.footerLayout.setVisibility(footerLayoutVISIBILITYFooterLayoutViewVISIBLEViewGONE);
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
