/*
 * Shows or hides the previous, centre and next image buttons of an image switcher from two Integer
 * inputs, the selected index and the page index. setSelectedIndex marks bit 0x2 and setPageIndex
 * marks bit 0x1. initDirtyFlags marks 0x4, which both masks in n() include, so the first pass sets
 * all three visibilities. n() takes and clears the flags under the lock and updates only the
 * buttons whose inputs changed. The view pager is kept as a field and receives no bound values
 * here.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.drawable.BindingIds;
import app.drawable.ViewIds;

import com.fennonex.ladder_module.widget.CcWidgetImageClickView;

public class ImageSwitchBindingImpl extends ImageSwitchBinding {
    public static final SparseIntArray sIdViews;
    static {
        sIdViews = new SparseIntArray();
        // Only the pager's id is mapped, to slot 4, which the second constructor casts to
        // ViewPager2.
        sIdViews.put(ViewIds.viewPager, 4);
    }
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public ImageSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIdViews));
    }

    public ImageSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (CcWidgetImageClickView) bindings[1]
                , (CcWidgetImageClickView) bindings[2]
                , (CcWidgetImageClickView) bindings[3]
                , (ViewPager2) bindings[4]
        );
        this.imgPrev.setTag(null);
        this.imgCenter.setTag(null);
        this.rootLayout =  (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.imgNext.setTag(null);
        setRootTag(root);
        initDirtyFlags();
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
    public void initDirtyFlags() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSelectedIndex(Integer SelectedIndex) {
        // The field is written before the bit is set, so a pass that sees 0x2 reads the new index.
        this.mSelectedIndex = SelectedIndex;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.selectedIndex);
        super.requestRebind();
    }
    @Override
    public void setPageIndex(Integer PageIndex) {
        this.mPageIndex = PageIndex;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.pageIndex);
        super.requestRebind();
    }

    // Recomputes the bound values for the dirty flags and pushes them to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer pageIndex = this.mPageIndex;
        Integer selectedIndex = this.mSelectedIndex;

        int imgPrevVisibility = 0;
        int imgCenterVisibility = 0;
        int imgNextVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {

            // Only selectedIndex feeds imgPrev, so this runs on bit 0x2 or 0x4 but not on a page
            // change alone. When the value read through androidx.databinding.ViewDataBinding.L is not 0 the button shows. At 0
            // it becomes INVISIBLE, which still keeps its space in the layout.
            if ((dirtyFlags & 0x6L) != 0) {
                // read unboxed selectedIndex != 0
                boolean selectedIndexNotZero = androidx.databinding.ViewDataBinding.safeUnbox(selectedIndex) != 0;
                if(selectedIndexNotZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                imgPrevVisibility = selectedIndexNotZero ? View.VISIBLE : View.INVISIBLE;
            }
                // read selectedIndex == pageIndex (compares the boxed values)
                boolean selectedIndexPageIndex = ((selectedIndex) == null ? (pageIndex) == null : (selectedIndex).equals(pageIndex));
            if((dirtyFlags & 0x7L) != 0) {
                if(selectedIndexPageIndex) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(selectedIndexPageIndex) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // When both fields hold equal values, imgNext shows and imgCenter
                // hides; otherwise the centre button shows and next hides. For example,
                // selectedIndex 2 with pageIndex holding a different value shows prev and centre
                // and hides next.
                imgNextVisibility = selectedIndexPageIndex ? View.VISIBLE : View.INVISIBLE;
                imgCenterVisibility = selectedIndexPageIndex ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgPrev.setVisibility(imgPrevVisibility);
        }
        // Both indexes feed these two buttons, so any of the three bits rewrites their visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            this.imgCenter.setVisibility(imgCenterVisibility);
            this.imgNext.setVisibility(imgNextVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        initDirtyFlags();
    }
}
