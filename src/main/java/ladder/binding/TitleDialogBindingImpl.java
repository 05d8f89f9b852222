/*
 * Concrete title dialog binding that finds its views by id and has no bound variables, so a rebind
 * only clears a flag. The two-argument constructor maps the root's views into a six-slot array.
 * Slots 1 to 5 go to the parent's fields, and slot 0 is kept as the root layout.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.ViewIds;
import androidx.databinding.DataBindingComponent;

public class TitleDialogBindingImpl extends BaseTitleDialogBinding  {


    public final ConstraintLayout layoutRoot;

    public long dirtyFlags = -1L;

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is not listed
     * because it holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.landScapeLine, 2);
        sViewsWithIds.put(ViewIds.portraitLine, 3);
        sViewsWithIds.put(ViewIds.tvCancel, 4);
        sViewsWithIds.put(ViewIds.tvConfirm, 5);
    }

    public TitleDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public TitleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2], (View) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
        );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets the single flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings clears the flag.
        markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count passed up is 0), so this never asks for a
    // rebind.
    return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = -1L;
        }
        requestRebind();
    }
}
