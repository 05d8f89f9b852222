/*
 * Binds a layout of a container, an image and a text view that has no bound variables. The
 * superclass receives the four views by slot, and only bodyLayout's tag is cleared. G ignores
 * every field change. invalidateAll sets one bit, so z() reports pending work until n() clears it,
 * and n() itself touches no views.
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

public class MusicItemBindingImpl extends CardLayoutBinding {

    /**
     * Maps the container, image and text ids to slots 1 to 3. Slot 0 is cast to a ConstraintLayout
     * in the constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.vClContainer, 1);
        sViewsWithIds.put(ViewIds.vImg_music, 2);
        sViewsWithIds.put(ViewIds.textView, 3);
    }

    public long dirtyFlags = -1L;

    public MusicItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 4 slots, enough for index 3, the highest one read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public MusicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[2]);
        this.bodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is refused.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Only clears the flags, which makes z() return false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
