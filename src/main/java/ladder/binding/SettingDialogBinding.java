/*
 * Wires the settings dialog layout into the AiSettingsBinding fields and tracks pending work in a
 * long bit mask. The short constructor passes the result of ViewDataBinding.F, given a size of 5 and
 * sViewsWithIds, to the long constructor. That constructor reads the root ScrollView from slot 0
 * and casts slots 1 to 4 into the superclass fields. markDirty seeds the mask with 8, and
 * onChangeSettings ORs in 1 when the observed PracticeViewModel reports BindingIds.all. z reports
 * whether any bit is set, and n clears them all, each under the instance lock.
 */
package ladder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.ai.FollowMode;

import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import app.drawable.BindingIds;
import app.drawable.ViewIds;
import app.settings.PracticeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingDialogBinding extends AiSettingsBinding {
    /**
     * Values are array slots 1 to 4; slot 0 is the root the constructor reads separately, which is
     * why the size passed to ViewDataBinding.F is 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;
    public final ScrollView mboundView0;

    static {
        sViewsWithIds.put(ViewIds.vDialogWfHandText, 1);
        sViewsWithIds.put(ViewIds.vSwitchDialogWfHand, 2);
        sViewsWithIds.put(ViewIds.cSettingGuideVideo, 3);
        sViewsWithIds.put(ViewIds.vImgTipsVideo, 4);
    }

    public SettingDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    public SettingDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (ConstraintLayout) objArr[3], (TextView) objArr[1], (CcWidgetTextClickView) objArr[4], (Switch) objArr[2]);
        this.mboundView0 = (ScrollView) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs, so a bit 1 set earlier by onChangeSettings is dropped before K is
     * called.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettings((PracticeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeSettings(PracticeViewModel practiceViewModel, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAiModel(FollowMode followMode) {
        // These setters only store their value; unlike onChangeSettings they set no dirty bit and
        // call nothing.
        this.aiModel = followMode;
    }

    @Override
    public void setSettings(PracticeViewModel practiceViewModel) {
        this.settings = practiceViewModel;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
