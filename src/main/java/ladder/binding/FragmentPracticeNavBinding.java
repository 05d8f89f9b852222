/*
 * Concrete binding of FragmentPracticeNav: finds the views by id or binding_N tag and keeps the view model.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import androidx.databinding.DataBindingComponent;
import app.drawable.R;
import ladder.model.WaterfallPracticeState;

public class FragmentPracticeNavBinding extends UtilPracticeActivityBinding {

    /**
     * Maps layout view ids to slots of the bindings array, so mapBindings puts the view with
     * R.id.tipText into slot 20. Views not listed here are found by their binding_N tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parentHand, 1);
        sViewsWithIds.put(R.id.mainView, 4);
        sViewsWithIds.put(R.id.bodyMain, 7);
        sViewsWithIds.put(R.id.tvHands, 9);
        sViewsWithIds.put(R.id.tvLeftHand, 11);
        sViewsWithIds.put(R.id.tvRightHand, 12);
        sViewsWithIds.put(R.id.optionThreeButton, 13);
        sViewsWithIds.put(R.id.tipText, 20);
        sViewsWithIds.put(R.id.noteText, 21);
        sViewsWithIds.put(R.id.resultText, 22);
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor then sets it to 1, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentPracticeNavBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 23 slots, indexes 0 to 22, and the private constructor
        // casts them slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private FragmentPracticeNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, and slot 0 is passed twice. A slot
        // holding a view of a different type fails its cast with ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (CcWidgetImageClickView) bindings[2], (ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (ConstraintLayout) bindings[7], (CcWidgetImageClickView) bindings[8], (CcWidgetImageClickView) bindings[9], (CcWidgetTextClickView) bindings[10], (CcWidgetImageClickView) bindings[11], (CcWidgetImageClickView) bindings[12], (CcWidgetImageClickView) bindings[13], (CcWidgetImageClickView) bindings[14], (CcWidgetImageClickView) bindings[15], (CcWidgetImageClickView) bindings[16], (CcWidgetImageClickView) bindings[17], (CcWidgetImageClickView) bindings[18], (CcWidgetImageClickView) bindings[19], (CcWidgetTextClickView) bindings[20], (CcWidgetTextClickView) bindings[21], (CcWidgetTextClickView) bindings[22]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag reads and writes hold this binding's lock, so a call from another thread and the
        // rebind pass see one value.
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
        // Only the viewModel id is handled. Any other id returns false, telling the caller nothing
        // was set, and a value of the wrong type throws ClassCastException.
        if (app.drawable.BindingIds.viewModel == variableId) {
            setViewModel((WaterfallPracticeState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(WaterfallPracticeState viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so this returns false and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the view model here; the pass only clears the dirty flags,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
