/*
 * Declares the previous, centre and next image buttons and the ViewPager2 of an image switcher,
 * plus two Integer inputs, a selected index and a page index. Subclasses set these inputs through
 * the abstract setters. Both fields are public and boxed, so they stay null until a setter or a
 * caller assigns them.
 */
package ladder.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

public abstract class ImageSwitchBinding extends androidx.databinding.ViewDataBinding {
    public final CcWidgetImageClickView imgPrev;
    public final CcWidgetImageClickView imgCenter;
    public final CcWidgetImageClickView imgNext;
    public Integer mSelectedIndex;
    public final ViewPager2 viewPager;
    public Integer mPageIndex;

    public ImageSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CcWidgetImageClickView imgPrev, CcWidgetImageClickView imgCenter
            , CcWidgetImageClickView imgNext, ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPrev = imgPrev;
        this.imgCenter = imgCenter;
        this.imgNext = imgNext;
        this.viewPager = viewPager;
    }

    public abstract void setSelectedIndex(Integer selectedIndex);

    public abstract void setPageIndex(Integer pageIndex);
}
