/*
 * Keeps final references to a tab pager layout: a body layout, a TabLayout, a ViewPager2 and a
 * close view. TabPagerBindingImpl fills them from its bindings array and forwards a local field
 * count of 1 to ViewDataBinding.
 */
package ladder.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final ConstraintLayout bodyLayout;
    public final TabLayout tabLayout;
    public final CcWidgetImageClickView closeView;
    public final ViewPager2 viewPager;

    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bodyLayout, TabLayout tabLayout, CcWidgetImageClickView closeView,
        ViewPager2 viewPager) {
        // The view fields are assigned only after ViewDataBinding's constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyLayout = bodyLayout;
        this.tabLayout = tabLayout;
        this.closeView = closeView;
        this.viewPager = viewPager;
    }
}
