/*
 * Binds the notify dialog layout to QuestionDialogBinding from a five-slot view array. The root
 * ConstraintLayout comes from slot 0 and the four ids from sViewsWithIds fill slots 1 to 4. No
 * field is observed, so G always returns false, and the dirty mask only moves between 1 after
 * markStarted and 0 after n.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NotifyDialogBinding extends QuestionDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.vTitleLayout, 1);
        sViewsWithIds.put(ViewIds.notify1, 2);
        sViewsWithIds.put(ViewIds.vText2, 3);
        sViewsWithIds.put(ViewIds.vText3, 4);
    }

    public NotifyDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    public NotifyDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // rootLayout gets the layout at slot 1 (ViewIds.vTitleLayout), not the root view, which
        // stays in mboundView0. Slots 2 to 4 go to the first icon, the message text and the second
        // icon.
        super(bindingComponent, view, 0, (ImageView) objArr[2], (TextView) objArr[3], (ImageView) objArr[4], (ConstraintLayout) objArr[1]);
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
