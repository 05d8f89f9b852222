/*
 * Shows which of three options is active by restyling three CcWidgetTextClickView buttons from a
 * WaterfallPracticeState's progress: the matching button gets the selected drawable and green
 * text, and the other two get the unselected drawable and grey text. mDirtyFlags decides when that
 * work runs. The constructor seeds bit 0x2, and G and onChangeViewModel set bit 0x1 when the
 * mViewModel field changes. n() takes and clears the bits and restyles the buttons when either bit
 * is set, while z() reports whether any bit is still pending.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.ViewIds;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.appcompat.content.res.AppCompatResources;
import ladder.model.WaterfallPracticeState;

public class SettingsOptionBinding extends FeedbackDialogBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.mainView, 4);
    }
    /**
     * Starts at -1 because field initializers run before the constructor body; initDirtyFlags then
     * narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public SettingsOptionBinding(androidx.databinding.DataBindingComponent bindings, View root) {
        // The count 5 matches slots 0 to 4, which the next constructor casts; viewIdMap only keys
        // mainView, to slot 4.
        this(bindings, root, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 5, null, viewIdMap));
    }
    public SettingsOptionBinding(androidx.databinding.DataBindingComponent bindings, View root, Object[] bindingComponents) {
        // The three CcWidgetTextClickView slots share a type, so reordering them still compiles
        // but styles the wrong buttons.
        super(bindings, root, 1
            , (ConstraintLayout) bindingComponents[4]
            , (FrameLayout) bindingComponents[0]
            , (CcWidgetTextClickView) bindingComponents[3]
            , (CcWidgetTextClickView) bindingComponents[2]
            , (CcWidgetTextClickView) bindingComponents[1]
            );
        this.bottomFrame.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(root);
        initDirtyFlags();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((WaterfallPracticeState) object, fieldId);
        }
        return false;
    }
    public void initDirtyFlags() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * BindingIds.viewModel and BindingIds._all (sent by notifyChange) set bit 0x1, and it is ORed in,
     * so a pending 0x2 survives.
     */
    public final boolean onChangeViewModel(WaterfallPracticeState ViewModel, int fieldId) {
        if (fieldId == BindingIds.viewModel || fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a change that arrives while the views
        // are updated sets bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WaterfallPracticeState ViewModel = mViewModel;
        // Stays 0 when mViewModel is null, so a null model marks the more button as selected.
        int ViewModelProgress = 0;
        boolean ViewModelProgress1 = false;
        boolean ViewModelProgress2 = false;
        boolean ViewModelProgress3 = false;
        Drawable cancelButtonDrawable = null;
        int cancelButtonColor = 0;
        Drawable moreButtonDrawable = null;
        Drawable confirmButtonDrawable = null;
        int confirmButtonColor = 0;
        int moreButtonColor = 0;

        // Mask 0x3 covers both the initial bit and the view-model bit; with neither set, none of
        // the drawable or color calls run and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModel != null) {
                    ViewModelProgress = ViewModel.getProgress();
                }

                // Example: progress 1 makes only ViewModelProgress1 true, so confirm gets
                // ic_setting_selected and theme1_green1 while cancel and more get
                // ic_setting_unselect and theme1_grey2; a progress outside 0 to 2 leaves all three
                // unselected.
                ViewModelProgress3 = ViewModelProgress == 2;
                ViewModelProgress2 = ViewModelProgress == 0;
                ViewModelProgress1 = ViewModelProgress == 1;
            if((dirtyFlags & 0x3L) != 0) {
                if(ViewModelProgress3) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ViewModelProgress2) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(ViewModelProgress1) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
                // progress 2 marks the cancel button, 0 the more button and 1 the confirm button as selected
                cancelButtonDrawable = AppCompatResources.getDrawable(cancelButton.getContext(), ViewModelProgress3 ? DrawableResources.ic_setting_selected : DrawableResources.ic_setting_unselect);
                cancelButtonColor = androidx.databinding.ViewDataBinding.getColorFromResource(cancelButton, ViewModelProgress3 ? ColorRes.theme1_green1 : ColorRes.theme1_grey2);
                moreButtonColor = androidx.databinding.ViewDataBinding.getColorFromResource(moreButton, ViewModelProgress2 ? ColorRes.theme1_green1 : ColorRes.theme1_grey2);
                moreButtonDrawable = AppCompatResources.getDrawable(moreButton.getContext(), ViewModelProgress2 ? DrawableResources.ic_setting_selected : DrawableResources.ic_setting_unselect);
                confirmButtonDrawable = AppCompatResources.getDrawable(confirmButton.getContext(), ViewModelProgress1 ? DrawableResources.ic_setting_selected : DrawableResources.ic_setting_unselect);
                confirmButtonColor = androidx.databinding.ViewDataBinding.getColorFromResource(confirmButton, ViewModelProgress1 ? ColorRes.theme1_green1 : ColorRes.theme1_grey2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.confirmButton, confirmButtonDrawable);
            this.confirmButton.setTextColor(confirmButtonColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.cancelButton, cancelButtonDrawable);
            this.cancelButton.setTextColor(cancelButtonColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.moreButton, moreButtonDrawable);
            this.moreButton.setTextColor(moreButtonColor);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first n(), and again after each view-model change until
        // n() clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }
}
