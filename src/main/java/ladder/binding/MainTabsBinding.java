/*
 * Binds a layout holding a tab layout and a ViewPager on a ConstraintLayout root. The views come
 * from the three-slot array built by ViewDataBinding.F, and the root stays in this class. The dirty flag
 * follows the same cycle as the other bindings: markDirtyAll sets 0x1, and n clears it without
 * updating any view.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.drawable.ViewIds;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainTabsBinding extends MainTabsBindingBase {
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        // The tab layout goes to slot 1 and the pager to slot 2; slot 0 is the root.
        viewIndexMap.put(ViewIds.mainTabLayout, 1);
        viewIndexMap.put(ViewIds.mainTabViewPager, 2);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public MainTabsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIndexMap));
    }

    public MainTabsBinding(DataBindingComponent component, View root, Object[] objects) {
        // The objects array must hold a TabLayout at slot 1 and a ViewPager at slot 2, or these
        // casts throw.
        super(component, root, 0
                , (com.google.android.material.tabs.TabLayout) objects[1]
                , (androidx.viewpager.widget.ViewPager) objects[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirtyAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Replaces any flags with 0x1 and calls K; z then returns true until n runs.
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
