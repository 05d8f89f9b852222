/*
 * Holds the views of a music list item. ViewDataBinding.F fills a four-slot array, and the constructor passes
 * the text view, container, root layout and image to ConnectionSession. No data is bound
 * afterwards, and mDirtyFlags only marks the first pass, which n clears without touching any view.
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

public class MusicItemBinding extends GuideStepBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.vClContainer, 1);
        sViewsWithIds.put(ViewIds.vImg_music, 2);
        sViewsWithIds.put(ViewIds.textView, 3);
    }

    public MusicItemBinding(DataBindingComponent _bindingComponent,
            View _root) {
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
    }

    public MusicItemBinding(DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        super(_bindingComponent, _root, 0, (TextView) _bindings[3], (ConstraintLayout) _bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0], (ImageView) _bindings[2]);
    this.footerLayout.setTag(null);
        this.setRootTag(_root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // Replaces the initial -1 with the single bit 0x1, so z stays true until n runs.
            mDirtyFlags = 0x1L;
        }
        this.requestRebind();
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, every local field id falls to default and returns false.
        switch (localFieldId) {
            default:
                return false;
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
