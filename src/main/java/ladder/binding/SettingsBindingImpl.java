/*
 * Binds three inputs onto a settings screen: a SettingItem view model, a FollowMode and a Boolean.
 * Each setter stores its value, sets its own dirty bit under the object lock, then calls f and K.
 * n() later takes a snapshot of the bits, clears them and redoes only the groups of view updates
 * whose input changed. Bit 0x1 drives the six option views and the modeText drawables, 0x2 drives
 * container visibility, and 0x4 drives the tips and mode visibility. The 0x8 bit set by
 * invalidateAll forces all three groups, and z() reports pending work while any bit is set.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.ai.FollowMode;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import androidx.appcompat.content.res.AppCompatResources;
import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.ViewIds;
import app.settings.SettingItem;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SettingsBindingImpl extends AiSettingsBinding2 {

    /**
     * Maps each view id to the slot in the bindings array that the constructor casts back. For
     * example, ViewIds.vSwitchTips lands in slot 17 and is passed up as a Switch. Slots 15 to 35
     * are filled this way.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.vCl_setting_tips, 15);
        sViewsWithIds.put(ViewIds.vTv_setting_tips, 16);
        sViewsWithIds.put(ViewIds.vSwitchTips, 17);
        sViewsWithIds.put(ViewIds.vSwitchProtectEyes, 18);
        sViewsWithIds.put(ViewIds.repeatTitle, 19);
        sViewsWithIds.put(ViewIds.vSwitchRepeat, 20);
        sViewsWithIds.put(ViewIds.blackKeyTitle, 21);
        sViewsWithIds.put(ViewIds.vSwitch4BlackKey, 22);
        sViewsWithIds.put(ViewIds.vImgSwitchCCenterCheck, 23);
        sViewsWithIds.put(ViewIds.handRythmTitle, 24);
        sViewsWithIds.put(ViewIds.vSwitchHandRythm, 25);
        sViewsWithIds.put(ViewIds.vTxtStarsAnimationFollow, 26);
        sViewsWithIds.put(ViewIds.vSwitchStarsAnimationFollow, 27);
        sViewsWithIds.put(ViewIds.vTxtCombAnimation, 28);
        sViewsWithIds.put(ViewIds.vSwitchCombAnimation, 29);
        sViewsWithIds.put(ViewIds.vTxtStartsAnimation, 30);
        sViewsWithIds.put(ViewIds.vSwitchStartAnimation, 31);
        sViewsWithIds.put(ViewIds.vTxtStarsAnimation, 32);
        sViewsWithIds.put(ViewIds.vSwitchStarsAnimation, 33);
        sViewsWithIds.put(ViewIds.cSettingGuideVideo, 34);
        sViewsWithIds.put(ViewIds.vImgTipsVideo, 35);
    }

    // dirty bits: 0x1 viewModel, 0x2 aiConfig, 0x4 checked, 0x8 invalidate all
    public long dirtyFlags = -1L;
    // views
    public final ScrollView scrollView;
    /**
     * Visible only when aiConfig is FollowMode.Follow, the same as containerBottom. It is hidden
     * for any other mode, including null.
     */
    public final ConstraintLayout containerTop;
    /**
     * Visible only when aiConfig is FollowMode.Stuck, the same as optionsLayout and
     * containerExtra.
     */
    public final ConstraintLayout containerMiddle;
    public final LinearLayout optionsLayout;
    /**
     * Shown only when checked unboxes to true. It is always the opposite of modeText and
     * switchFour.
     */
    public final TextView tipsText;
    /**
     * Its visibility follows checked being false, and its two side drawables are chosen from
     * tmpValue in n().
     */
    public final TextView modeText;
    public final ConstraintLayout containerBottom;
    public final ConstraintLayout containerExtra;

    /**
     * Builds the 36-slot view array from root with sViewsWithIds and hands it to the main
     * constructor. The 36 must cover the highest slot read there, which is 35.
     */
    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    /**
     * Passes views to the superclass by slot and keeps eight of them as its own fields. It clears
     * the tags on every view that n() writes to, then calls setRootTag(root) and invalidateAll. That way
     * the first n() pass fills every view.
     */
    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[21], (ConstraintLayout) bindings[34],
                (TextView) bindings[24], (TextView) bindings[19], (ConstraintLayout) bindings[15],
                (CcWidgetTextClickView) bindings[23], (CcWidgetTextClickView) bindings[35],
                (Switch) bindings[22], (Switch) bindings[29],
                (Switch) bindings[25], (Switch) bindings[4], (Switch) bindings[18],
                (Switch) bindings[20], (Switch) bindings[33], (Switch) bindings[27],
                (Switch) bindings[31], (Switch) bindings[17], (TextView) bindings[16],
                (CcWidgetTextClickView) bindings[13],
                (CcWidgetTextClickView) bindings[12], (CcWidgetTextClickView) bindings[14],
                (CcWidgetTextClickView) bindings[7], (CcWidgetTextClickView) bindings[6],
                (CcWidgetTextClickView) bindings[5], (TextView) bindings[28], (TextView) bindings[32],
                (TextView) bindings[26], (TextView) bindings[30]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.containerTop = (ConstraintLayout) bindings[1];
        this.containerTop.setTag(null);
        this.containerMiddle = (ConstraintLayout) bindings[10];
        this.containerMiddle.setTag(null);
        this.optionsLayout = (LinearLayout) bindings[11];
        this.optionsLayout.setTag(null);
        this.tipsText = (TextView) bindings[2];
        this.tipsText.setTag(null);
        this.modeText = (TextView) bindings[3];
        this.modeText.setTag(null);
        this.containerBottom = (ConstraintLayout) bindings[8];
        this.containerBottom.setTag(null);
        this.containerExtra = (ConstraintLayout) bindings[9];
        this.containerExtra.setTag(null);
        // These inherited views are updated by n(), so their tags are cleared along with this
        // class's own fields.
        this.switchFour.setTag(null);
        this.itemFive.setTag(null);
        this.itemSix.setTag(null);
        this.itemFour.setTag(null);
        this.itemOne.setTag(null);
        this.itemThree.setTag(null);
        this.itemTwo.setTag(null);
        setRootTag(root);
        // Runs last, after all fields are assigned, so the 0x8 bit it sets reaches views that
        // already exist.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onItemChange((SettingItem) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setAiConfig(FollowMode AiConfig) {
        this.aiConfig = AiConfig;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.aiConfig);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SettingItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Replaces the flags instead of OR-ing into them. 8 is part of every mask n() tests (0x9, 0xa,
     * 0xc), so all three groups run again.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Only a change reported for BindingIds.item marks the view model dirty. Returning true tells
     * the caller the change was taken; any other field id is dropped and returns false.
     */
    public final boolean onItemChange(SettingItem Item, int fieldId) {
        if (fieldId == BindingIds.item) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reads and zeros the flags inside one lock. A setter that runs during the rest of this
        // pass then sets its bit for a later pass instead of having it wiped here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Works on local copies, so each group uses one consistent value even if a setter replaces
        // a field mid-pass.
        SettingItem viewModel = this.viewModel;
        FollowMode aiConfig = this.aiConfig;
        Boolean checked = this.checked;

        // These defaults stand when a group is skipped. With a null viewModel, both values stay 0,
        // so option zero in each row shows as selected.
        int tmpValue = 0;
        int currentValue = 0;
        int stuckVisibility = 0;
        int followVisibility = 0;
        int checkedVisibility = 0;
        int uncheckedVisibility = 0;
        Drawable wuxianDrawable = null;
        Drawable jianpuDrawable = null;
        Drawable currentValueOneDrawable = null;
        Drawable currentValueZeroDrawable = null;
        Drawable currentValueTwoDrawable = null;
        Drawable tmpValueOneDrawable = null;
        Drawable tmpValueTwoDrawable = null;
        Drawable tmpValueZeroDrawable = null;
        int currentValueOneColor = 0;
        int currentValueZeroColor = 0;
        int currentValueTwoColor = 0;
        int tmpValueOneColor = 0;
        int tmpValueTwoColor = 0;
        int tmpValueZeroColor = 0;

        // 0x9 is the viewModel bit or the invalidate-all bit.
        if ((dirtyFlags & 0x9L) != 0) {
            if (viewModel != null) {
                tmpValue = viewModel.getTipsPianoMode();
                currentValue = viewModel.getOpernMode();
            }

            // Each row has three options indexed 0 to 2. A value outside that range leaves every
            // option in the row unselected.
            boolean tmpValueIs0 = (tmpValue) == (0);
            boolean tmpValueIs2 = (tmpValue) == (2);
            boolean tmpValueIs1 = (tmpValue) == (1);
            boolean tmpValueNot0 = (tmpValue) != (0);
            boolean currentValueIs0 = (currentValue) == (0);
            boolean currentValueIs2 = (currentValue) == (2);
            boolean currentValueIs1 = (currentValue) == (1);
            if ((dirtyFlags & 0x9L) != 0) {
                if (tmpValueIs0) {
                    dirtyFlags |= 0x800000L | 0x8000000000L;
                } else {
                    dirtyFlags |= 0x400000L | 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (tmpValueIs2) {
                    dirtyFlags |= 0x20L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x10L | 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (tmpValueIs1) {
                    dirtyFlags |= 0x80L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x40L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (tmpValueNot0) {
                    dirtyFlags |= 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (currentValueIs0) {
                    dirtyFlags |= 0x8000L | 0x2000000000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (currentValueIs2) {
                    dirtyFlags |= 0x200L | 0x200000L;
                } else {
                    dirtyFlags |= 0x100L | 0x100000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (currentValueIs1) {
                    dirtyFlags |= 0x80000L | 0x200000000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x100000000L;
                }
            }

            // An option gets ic_setting_selected and theme1_green1 when the value equals its
            // index, otherwise ic_setting_unselect and theme1_grey2. For example, tmpValue 2
            // highlights only itemThree and greys itemTwo and itemOne.
            tmpValueZeroDrawable = AppCompatResources.getDrawable(itemTwo.getContext(), tmpValueIs0 ? DrawableResources.ic_setting_selected : DrawableResources.ic_setting_unselect);
            tmpValueZeroColor = ViewDataBinding.getColorFromResource(itemTwo, tmpValueIs0 ? ColorRes.theme1_green1 : ColorRes.theme1_grey2);
            tmpValueTwoDrawable = tmpValueIs2 ? AppCompatResources.getDrawable(itemThree.getContext(), DrawableResources.ic_setting_selected) : AppCompatResources.getDrawable(itemThree.getContext(), DrawableResources.ic_setting_unselect);
            tmpValueTwoColor = tmpValueIs2 ? ViewDataBinding.getColorFromResource(itemThree, ColorRes.theme1_green1) : ViewDataBinding.getColorFromResource(itemThree, ColorRes.theme1_grey2);
            tmpValueOneDrawable = AppCompatResources.getDrawable(itemOne.getContext(), tmpValueIs1 ? DrawableResources.ic_setting_selected : DrawableResources.ic_setting_unselect);
            tmpValueOneColor = tmpValueIs1 ? ViewDataBinding.getColorFromResource(itemOne, ColorRes.theme1_green1) : ViewDataBinding.getColorFromResource(itemOne, ColorRes.theme1_grey2);
            // The two modeText drawables switch as a pair. With tmpValue 1, jianpu gets
            // ic_change_jianpu and wuxian gets ic_change_wuxian_off. With tmpValue 0, jianpu is
            // off and wuxian is on.
            jianpuDrawable = AppCompatResources.getDrawable(modeText.getContext(), tmpValueNot0 ? DrawableResources.ic_change_jianpu : DrawableResources.ic_change_jianpu_off);
            wuxianDrawable = AppCompatResources.getDrawable(modeText.getContext(), tmpValueNot0 ? DrawableResources.ic_change_wuxian_off : DrawableResources.ic_change_wuxian);
            // The currentValue row uses the same rule as the tmpValue row. For example,
            // currentValue 0 highlights itemSix only.
            currentValueZeroColor = currentValueIs0 ? ViewDataBinding.getColorFromResource(itemSix, ColorRes.theme1_green1) : ViewDataBinding.getColorFromResource(itemSix, ColorRes.theme1_grey2);
            currentValueZeroDrawable = AppCompatResources.getDrawable(itemSix.getContext(), currentValueIs0 ? DrawableResources.ic_setting_selected : DrawableResources.ic_setting_unselect);
            currentValueTwoDrawable = currentValueIs2 ? AppCompatResources.getDrawable(itemFour.getContext(), DrawableResources.ic_setting_selected) : AppCompatResources.getDrawable(itemFour.getContext(), DrawableResources.ic_setting_unselect);
            currentValueTwoColor = ViewDataBinding.getColorFromResource(itemFour, currentValueIs2 ? ColorRes.theme1_green1 : ColorRes.theme1_grey2);
            currentValueOneDrawable = currentValueIs1 ? AppCompatResources.getDrawable(itemFive.getContext(), DrawableResources.ic_setting_selected) : AppCompatResources.getDrawable(itemFive.getContext(), DrawableResources.ic_setting_unselect);
            currentValueOneColor = currentValueIs1 ? ViewDataBinding.getColorFromResource(itemFive, ColorRes.theme1_green1) : ViewDataBinding.getColorFromResource(itemFive, ColorRes.theme1_grey2);
        }
        // 0xa is the aiConfig bit or the invalidate-all bit. The checks use ==, so a null aiConfig
        // matches neither mode.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean isStuck = (aiConfig) == (FollowMode.Stuck);
            boolean isFollow = (aiConfig) == (FollowMode.Follow);
            if ((dirtyFlags & 0xaL) != 0) {
                if (isStuck) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (isFollow) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }

            // Stuck and Follow exclude each other, so at most one container set is visible. Any
            // other mode or null hides all five containers.
            stuckVisibility = isStuck ? View.VISIBLE : View.GONE;
            followVisibility = isFollow ? View.VISIBLE : View.GONE;
        }
        // 0xc is the checked bit or the invalidate-all bit.
        if ((dirtyFlags & 0xcL) != 0) {
            // The unboxed value picks which views are shown. tipsText versus modeText and
            // switchFour always get opposite visibility.
            boolean unboxedChecked = ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0xcL) != 0) {
                if (unboxedChecked) {
                    dirtyFlags |= 0x2000000L | 0x800000000L;
                } else {
                    dirtyFlags |= 0x1000000L | 0x400000000L;
                }
            }

            checkedVisibility = unboxedChecked ? View.VISIBLE : View.GONE;
            uncheckedVisibility = unboxedChecked ? View.GONE : View.VISIBLE;
        }
        // Views are written only when their group is dirty. Skipped groups keep default locals of
        // GONE-free 0 or null, and writing those would overwrite the views' current state.
        if ((dirtyFlags & 0xaL) != 0) {
            containerTop.setVisibility(followVisibility);
            containerMiddle.setVisibility(stuckVisibility);
            optionsLayout.setVisibility(stuckVisibility);
            containerBottom.setVisibility(followVisibility);
            containerExtra.setVisibility(stuckVisibility);
        }
        // tipsText shows for true, while modeText and switchFour show for false.
        if ((dirtyFlags & 0xcL) != 0) {
            tipsText.setVisibility(checkedVisibility);
            modeText.setVisibility(uncheckedVisibility);
            switchFour.setVisibility(uncheckedVisibility);
        }
        // modeText gets wuxianDrawable through TextViewBindingAdapter.b and jianpuDrawable through TextViewBindingAdapter.c. Each option
        // view then gets its drawable through TextViewBindingAdapter.d, followed by its text colour.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(modeText, wuxianDrawable);
            TextViewBindingAdapter.setDrawableLeft(modeText, jianpuDrawable);
            TextViewBindingAdapter.setDrawableRight(itemFive, currentValueOneDrawable);
            itemFive.setTextColor(currentValueOneColor);
            TextViewBindingAdapter.setDrawableRight(itemSix, currentValueZeroDrawable);
            itemSix.setTextColor(currentValueZeroColor);
            TextViewBindingAdapter.setDrawableRight(itemFour, currentValueTwoDrawable);
            itemFour.setTextColor(currentValueTwoColor);
            TextViewBindingAdapter.setDrawableRight(itemOne, tmpValueOneDrawable);
            itemOne.setTextColor(tmpValueOneColor);
            TextViewBindingAdapter.setDrawableRight(itemThree, tmpValueTwoDrawable);
            itemThree.setTextColor(tmpValueTwoColor);
            TextViewBindingAdapter.setDrawableRight(itemTwo, tmpValueZeroDrawable);
            itemTwo.setTextColor(tmpValueZeroColor);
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
