/*
 * Holds a tab layout and the ViewPager it sits beside, assigned once by a subclass after
 * component, root and the count reach the ViewDataBinding constructor.
 */
package ladder.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class MainTabsBindingBase extends ViewDataBinding {
    public final com.google.android.material.tabs.TabLayout mainTabLayoutTitle0;
    public final androidx.viewpager.widget.ViewPager mainTabViewPagerTitle0;

    public MainTabsBindingBase(Object component, View root, int localFieldCount,
                               com.google.android.material.tabs.TabLayout mainTabLayoutTitle0,
                               androidx.viewpager.widget.ViewPager mainTabViewPagerTitle0
    ) {
        super(component, root, localFieldCount);
        this.mainTabLayoutTitle0 = mainTabLayoutTitle0;
        this.mainTabViewPagerTitle0 = mainTabViewPagerTitle0;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
