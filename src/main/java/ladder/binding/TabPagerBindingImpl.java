/*
 * Concrete tab pager binding that wires four view ids and the root layout from a five-slot
 * bindings array. It declares one local field, and G routes local field 0 to onChangeState as a
 * WaterfallPracticeState. Its n only clears the flags, so a flagged change never alters a view.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.google.android.material.tabs.TabLayout;

import app.drawable.BindingIds;
import app.drawable.ViewIds;

import androidx.databinding.DataBindingComponent;
import ladder.model.WaterfallPracticeState;

public class TabPagerBindingImpl extends TabPagerBinding {

    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.body, 1);
        viewsWithIds.put(ViewIds.tablayout, 2);
        viewsWithIds.put(ViewIds.view_pager, 3);
        viewsWithIds.put(ViewIds.vClose, 4);
    }
    public final ConstraintLayout rootLayout;

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }
    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 given as local field count matches the single case, field 0, handled in G.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[1]
            , (TabLayout) bindings[2]
            , (CcWidgetImageClickView) bindings[4]
            , (ViewPager2) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh and bit 0x1 marks a change of local field 0, so z
            // reports pending work after either one.
            dirtyFlags = 0x2L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeState((WaterfallPracticeState) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with BindingIds._all counts: it sets bit 0x1 and returns true, while
     * any other field id returns false and leaves the flags alone.
     */
    public final boolean onChangeState(WaterfallPracticeState state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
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
        synchronized (this) {
            dirtyFlags = -1L;
        }
        requestRebind();
    }
}
