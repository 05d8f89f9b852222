/*
 * Concrete binding of WaterfallFragment: finds the views by id or binding_N tag and keeps the view model.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import renrevel.library.ai.AiWaterfallView;
import renrevel.library.quamedex.QuameDexView;
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import androidx.databinding.DataBindingComponent;
import app.drawable.R;
import ladder.model.WaterfallPracticeState;

public class WaterfallFragmentBinding extends PracticeScreenBinding2 {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, and
     * slots 11 and 24 to 26 have no id entry here, so those views are not found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.measureViewWf, 1);
        sViewsWithIds.put(R.id.vWfContent, 2);
        sViewsWithIds.put(R.id.vImgLeaveClass, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.vWfSheetInfo, 5);
        sViewsWithIds.put(R.id.vWfMode, 6);
        sViewsWithIds.put(R.id.vWfStartLadder, 7);
        sViewsWithIds.put(R.id.vWfChoseFragment, 8);
        sViewsWithIds.put(R.id.vWfKeepLadder, 9);
        sViewsWithIds.put(R.id.vWfPreEnd, 10);
        sViewsWithIds.put(R.id.vWfPlayPause, 12);
        sViewsWithIds.put(R.id.vWfRestart, 13);
        sViewsWithIds.put(R.id.vCoutDownMask, 14);
        sViewsWithIds.put(R.id.vWfWuXianPu, 15);
        sViewsWithIds.put(R.id.vWfMultiLineView, 16);
        sViewsWithIds.put(R.id.vWfPlayLast, 17);
        sViewsWithIds.put(R.id.vWfPlayNext, 18);
        sViewsWithIds.put(R.id.vImg_audition, 19);
        sViewsWithIds.put(R.id.vClWaterfall, 20);
        sViewsWithIds.put(R.id.vWfSetting, 21);
        sViewsWithIds.put(R.id.vBtnRight, 22);
        sViewsWithIds.put(R.id.vWfSingleLineView, 23);
        sViewsWithIds.put(R.id.pianoView, 27);
    }
    /**
     * Starts with every bit set, so a pending binding is reported from construction on.
     * invalidateAll then sets it to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public WaterfallFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 28 is the array length: slots 0 to 27, the highest being pianoView at 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private WaterfallFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the exact type the superclass constructor expects, in slot order,
        // so a layout view of another type fails here with a ClassCastException. The 0 after root
        // is the count of observed local fields.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[1], (ConstraintLayout) bindings[2], (CcWidgetImageClickView) bindings[3], (SeekBar) bindings[4], (ConstraintLayout) bindings[5], (CcWidgetTextClickView) bindings[6], (CcWidgetTextClickView) bindings[7], (CcWidgetTextClickView) bindings[8], (CcWidgetTextClickView) bindings[9], (CcWidgetTextClickView) bindings[10], (TextView) bindings[11], (CcWidgetImageClickView) bindings[12], (CcWidgetImageClickView) bindings[13], (View) bindings[14], (CcWidgetTextClickView) bindings[15], (QuameDexView) bindings[16], (CcWidgetImageClickView) bindings[17], (CcWidgetImageClickView) bindings[18], (CcWidgetImageClickView) bindings[19], (CcWidgetImageClickView) bindings[20], (CcWidgetImageClickView) bindings[21], (CcWidgetTextClickView) bindings[22], (QuameDexView) bindings[23], (CcWidgetImageClickView) bindings[24], (AiWaterfallView) bindings[25], (CcWidgetTextClickView) bindings[26], (CcPracticeWidgetPianoView) bindings[27]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and asks for one pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this object's lock: here, in
        // hasPendingBindings and in executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted, and its value must be a WaterfallPracticeState or the
        // cast throws. Any other id returns false to say it is not handled.
        if (app.drawable.BindingIds.viewModel == variableId) {
            setViewModel((WaterfallPracticeState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(WaterfallPracticeState viewModel) {
        // Only stores the model, with no dirty bit and no rebind, because executeBindings writes
        // nothing from it to the views.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the count passed to super is 0, so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does, so hasPendingBindings turns false after the first
        // pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
