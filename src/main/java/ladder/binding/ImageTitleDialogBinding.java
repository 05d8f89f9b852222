/*
 * Binds a dialog with an image, a title text and two click-text buttons. It sets no content during
 * binding. The constructors pass five views found through ViewDataBinding.F and viewIndexMap to the base
 * class, keep the root container here, and then mark the binding dirty. n clears that mark without
 * touching any view.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.drawable.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTitleDialogBinding extends ImageTitleDialogBindingBase {
    public static final SparseIntArray viewIndexMap;

    static {
        // Slots 1 to 4 hold the image, title and the two buttons; slot 0 is the root container
        // cast below.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(ViewIds.vImg, 1);
        viewIndexMap.put(ViewIds.vTitle, 2);
        viewIndexMap.put(ViewIds.vBtnCancel, 3);
        viewIndexMap.put(ViewIds.vBtnNext, 4);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * Initially -1 (every bit set); markDirtyAll at the end of construction overwrites it with
     * 0x1.
     */
    public long dirtyFlags = -1;

    public ImageTitleDialogBinding(DataBindingComponent component, View root) {
        // Five slots cover the root and the four mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIndexMap));
    }

    public ImageTitleDialogBinding(DataBindingComponent component, View root, Object[] objects) {
        // The buttons come from slots 3 and 4, and the image and title from slots 1 and 2,
        // matching the base constructor's parameter order.
        super(component, root, 0
                , (com.fennonex.ladder_module.widget.CcWidgetTextClickView) objects[3]
                , (com.fennonex.ladder_module.widget.CcWidgetTextClickView) objects[4]
                , (android.widget.ImageView) objects[1]
                , (android.widget.TextView) objects[2]
        );
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        markDirtyAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Assigns 0x1 under the lock and then calls K, which leaves z reporting pending work.
     */
    public void markDirtyAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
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

    @Override
    public void invalidateAll() {
        markDirtyAll();
    }
}
