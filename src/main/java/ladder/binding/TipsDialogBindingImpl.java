/*
 * Concrete tips-dialog binding with no bound variables; it only maps six view ids to array slots
 * and keeps the root layout. Its n has nothing to apply and only clears dirtyFlags, so the 0x1 set
 * by markDirty at construction just makes z report true until that call.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;

import androidx.databinding.DataBindingComponent;

public class TipsDialogBindingImpl extends TipsDialogBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry and is read as
     * rootLayout, so the size 7 passed to F covers slots 0 to 6.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.title, 1);
        viewsWithIds.put(ViewIds.tvTips, 2);
        viewsWithIds.put(ViewIds.landScapeLine, 3);
        viewsWithIds.put(ViewIds.portraitLine, 4);
        viewsWithIds.put(ViewIds.tvConfirm, 5);
        viewsWithIds.put(ViewIds.tvOpen, 6);
    }
    public final ConstraintLayout rootLayout;

    public TipsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }
    public TipsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value of dirtyFlags with 0x1, because field initializers
        // run before this part of the constructor body.
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any local field id, matching the local field count of 0 passed to the
        // super constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
}
