/*
 * Binds a practice screen's layout to three inputs: a WaterfallPracticeState view model, a
 * start-time Integer and an end-time Integer. The constructor collects the inflated views into a
 * slot array, hands most of them to AbstractPracticeBinding and keeps five itself, then calls init
 * to schedule a full first pass. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose inputs changed. View-model changes also arrive through
 * onFieldChange, but only for whole-object notifications.
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.quamedex.QuameDexView;

import com.fennonex.ladder_module.network.utils.CcVerticalRecyclerView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.drawable.BindingIds;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ladder.model.WaterfallPracticeState;

public class TryClassBindingImpl extends AbstractPracticeBinding {

    /**
     * Maps view ids to slots 10 to 23 of the bindings array. The constructor casts each slot back
     * to a view type, so a slot number changed here must also change there.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.vTryLoading, 10);
        sViewsWithIds.put(ViewIds.vMeasureView, 11);
        sViewsWithIds.put(ViewIds.vTryFinish, 12);
        sViewsWithIds.put(ViewIds.vTryLeftLayout, 13);
        sViewsWithIds.put(ViewIds.vTryLeftBackgroundView, 14);
        sViewsWithIds.put(ViewIds.vTryLeftMusic, 15);
        sViewsWithIds.put(ViewIds.vTrySmartRefresh, 16);
        sViewsWithIds.put(ViewIds.vTryRecyclerView, 17);
        sViewsWithIds.put(ViewIds.vTrySheetView, 18);
        sViewsWithIds.put(ViewIds.vTryClassStuck, 19);
        sViewsWithIds.put(ViewIds.vTryClassFollow, 20);
        sViewsWithIds.put(ViewIds.vFreeButton, 21);
        sViewsWithIds.put(ViewIds.vTryClassWaterFall, 22);
        sViewsWithIds.put(ViewIds.vTryMask, 23);
    }

    /**
     * Bit 0x1 marks the view model, 0x2 the start time, 0x4 the end time and 0x8 a full rebind.
     * Starting at -1 leaves every bit set until init replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final TextView tvLeftTitle;

    public final AppCompatTextView tvSvipTag;

    public final AppCompatTextView tvChangeNotation;

    public final AppCompatTextView tvListenAction;

    public TryClassBindingImpl(DataBindingComponent component, View root) {
        // Collects the root's views into a 24-slot array that the other constructor unpacks; slots
        // 10 to 23 are located through sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 24, null, sViewsWithIds));
    }

    public TryClassBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the local field count, since only the view model is observed, as field 0 in
        // setViewModel. Each cast must match the view actually in that slot, or construction fails
        // with a ClassCastException.
        super(component, root, 1,
                (CcWidgetImageClickView) bindings[21],
                (CcWidgetImageClickView) bindings[7],
                (CcWidgetImageClickView) bindings[3],
                (CcWidgetImageClickView) bindings[5],
                (View) bindings[11],
                (CcWidgetImageClickView) bindings[9],
                (CcWidgetImageClickView) bindings[20],
                (CcWidgetImageClickView) bindings[19],
                (CcWidgetImageClickView) bindings[22],
                (CcWidgetImageClickView) bindings[12],
                (View) bindings[14],
                (ConstraintLayout) bindings[13],
                (TextView) bindings[15],
                (View) bindings[10],
                (View) bindings[23],
                (CcVerticalRecyclerView) bindings[17],
                (ConstraintLayout) bindings[2],
                (QuameDexView) bindings[18],
                (SmartRefreshLayout) bindings[16]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each view's tag is cleared once its slot has been read.
        this.rootLayout.setTag(null);
        this.tvLeftTitle = (TextView) bindings[1];
        this.tvLeftTitle.setTag(null);
        this.tvSvipTag = (AppCompatTextView) bindings[4];
        this.tvSvipTag.setTag(null);
        this.tvChangeNotation = (AppCompatTextView) bindings[6];
        this.tvChangeNotation.setTag(null);
        this.tvListenAction = (AppCompatTextView) bindings[8];
        this.tvListenAction.setTag(null);
        this.mButtonPlay.setTag(null);
        this.mButtonPause.setTag(null);
        this.mButtonStop.setTag(null);
        this.mButtonRepeat.setTag(null);
        this.mLayoutBottom.setTag(null);
        // setRootTag links the root view to this binding. init runs last so that the rebind it
        // requests sees every field assigned.
        setRootTag(root);
        // Invalidate all the binding data!
        init();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the -1 left before init; only executeBindings
        // returns the flags to zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void init() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, so only 0x8 is set. Every mask in
            // executeBindings includes 0x8, so the first pass updates every bound view.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, registered by setViewModel, is observed; any other id returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((WaterfallPracticeState) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModel(WaterfallPracticeState ViewModel, int fieldId) {
        // Only a whole-object notification (BindingIds._all) marks the view model dirty. A change reported
        // for a single property returns false and leaves the views as they are.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setStepState(WaterfallPracticeState viewModel) {
        // Registers the new object as local field 0 before storing it, so its later change
        // notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mStepState = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setTotalSteps(Integer startTime) {
        this.mMeasuredHeight = startTime;
        synchronized(this) {
            // Start time uses bit 0x2, which the 0xa mask in executeBindings picks up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.startTime);
        super.requestRebind();
    }

    @Override
    public void setCurrentStep(Integer EndTime) {
        this.mCurrentStep = EndTime;
        synchronized(this) {
            // End time uses bit 0x4, which the 0xc mask in executeBindings picks up.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.endTime);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A setter called while the views are
            // being updated sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The inputs are read after the lock is released, from the fields the setters wrote.
        Integer startTime = mMeasuredHeight;
        Integer endTime = mCurrentStep;
        WaterfallPracticeState viewModel = mStepState;

        // startTime changed
        long startTimeDirty = dirtyFlags & 0xaL;
        boolean progressIsZero = true;
        Drawable repeatDrawable;
        int repeatVisibility;
        // 0xa is the start-time bit or the full-rebind bit. Start time 2 gives the ic_try_vip
        // drawable and a visible repeat button, and 1 gives ic_try_svip with the button hidden.
        // Any other value gives ic_try_svip with the button visible.
        if (startTimeDirty != 0L) {
            int startTimeValue = ViewDataBinding.safeUnbox(startTime);
            boolean startTimeIsTwo = startTimeValue == 2;
            boolean startTimeIsOne = startTimeValue == 1;
            if (startTimeDirty != 0L) {
                dirtyFlags |= startTimeIsTwo ? 512L : 256L;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                dirtyFlags |= startTimeIsOne ? 131072L : 65536L;
            }
            repeatDrawable = AppCompatResources.getDrawable(mButtonRepeat.getContext(),
                    startTimeIsTwo ? DrawableResources.ic_try_vip : DrawableResources.ic_try_svip);
            repeatVisibility = startTimeIsOne ? View.GONE : View.VISIBLE;
        } else {
            // These placeholders are never applied, because the block that writes the repeat
            // button tests the same 0xa mask.
            repeatVisibility = 0;
            repeatDrawable = null;
        }

        // endTime changed
        long endTimeDirty = dirtyFlags & 0xcL;
        boolean endTimeIsNull;
        // 0xc is the end-time bit or the full-rebind bit. A null end time is recorded so that the
        // title can fall back to 0.
        if (endTimeDirty != 0L) {
            endTimeIsNull = endTime == null;
            if (endTimeDirty != 0L) {
                dirtyFlags |= endTimeIsNull ? 2048L : 1024L;
            }
        } else {
            endTimeIsNull = false;
        }

        // viewModel changed
        long viewModelDirty = dirtyFlags & 9L;
        int controlsVisibility;
        Drawable pauseDrawable;
        String listenText;
        Drawable playDrawable;
        Drawable stopDrawable;
        String notationText;
        int waitVisibility;
        // Mask 9 is the view-model bit or the full-rebind bit. A null view model is treated as
        // inactive, not playing, with progress 0 and wait time 0, so every control shows.
        if (viewModelDirty != 0L) {
            boolean active;
            boolean playing;
            int progress;
            int waitTime;
            if (viewModel != null) {
                active = viewModel.getActive();
                waitTime = viewModel.getWaitTime();
                playing = viewModel.isPlaying();
                progress = viewModel.getProgress();
            } else {
                progress = 0;
                waitTime = 0;
                active = false;
                playing = false;
            }
            if (viewModelDirty != 0L) {
                dirtyFlags |= active ? 8192L : 4096L;
            }
            // An active state hides the notation text, the listen text, and the play and stop
            // buttons together.
            controlsVisibility = active ? View.GONE : View.VISIBLE;
            // Wait time -1 hides the tag and the pause button. Wait time 2 selects the finger-on
            // pause drawable, and any other value shows both views with finger-off.
            boolean waitTimeIsNone = waitTime == -1;
            boolean waitTimeIsStuck = waitTime == 2;
            boolean notPlaying = !playing;
            if (progress != 0) {
                progressIsZero = false;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= waitTimeIsNone ? 32768L : 16384L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= waitTimeIsStuck ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= notPlaying ? (0x80L | 2097152L) : (0x40L | 1048576L);
            }
            if ((dirtyFlags & 9L) != 0L) {
                dirtyFlags |= progressIsZero ? (0x20L | 524288L) : (0x10L | 262144L);
            }
            waitVisibility = waitTimeIsNone ? View.GONE : View.VISIBLE;
            pauseDrawable = AppCompatResources.getDrawable(mButtonPause.getContext(),
                    waitTimeIsStuck ? DrawableResources.cc_ic_ai_finger_on : DrawableResources.cc_ic_ai_finger_off);
            // When not playing, the listen text is main_navigation_listen and the play drawable is
            // ic_nav_listen_start. While playing, they become main_navigation_stop and
            // ic_nav_listen_stop.
            listenText = tvListenAction.getResources().getString(
                    notPlaying ? StringRes.main_navigation_listen : StringRes.main_navigation_stop);
            playDrawable = AppCompatResources.getDrawable(mButtonPlay.getContext(),
                    notPlaying ? DrawableResources.ic_nav_listen_start : DrawableResources.ic_nav_listen_stop);
            // Progress 0 picks ic_nav_wuxianpu and nav_change_jianpu. Any nonzero progress,
            // negative values included, picks ic_nav_jianpu and nav_change_wuxianpu.
            stopDrawable = progressIsZero
                    ? AppCompatResources.getDrawable(mButtonStop.getContext(), DrawableResources.ic_nav_wuxianpu)
                    : AppCompatResources.getDrawable(mButtonStop.getContext(), DrawableResources.ic_nav_jianpu);
            notationText = tvChangeNotation.getResources().getString(
                    progressIsZero ? StringRes.nav_change_jianpu : StringRes.nav_change_wuxianpu);
        } else {
            pauseDrawable = null;
            stopDrawable = null;
            notationText = null;
            listenText = null;
            controlsVisibility = 0;
            playDrawable = null;
            waitVisibility = 0;
        }

        long leftTitleDirty = dirtyFlags & 0xcL;
        String leftTitle;
        if (leftTitleDirty != 0L) {
            // Same 0xc mask as above, so endTimeIsNull is always assigned on this path. For end
            // time 5 the text is "(" + try_left_title_1 + "5" + try_left_title_2 + ")"; a null end
            // time shows 0.
            int count = endTimeIsNull ? 0 : endTime.intValue();
            String titleStart = "(" + tvLeftTitle.getResources().getString(StringRes.try_left_title_1) + count;
            String titleWithEnd = titleStart + tvLeftTitle.getResources().getString(StringRes.try_left_title_2);
            leftTitle = titleWithEnd + ")";
        } else {
            leftTitle = null;
        }
        if (leftTitleDirty != 0L) {
            TextViewBindingAdapter.setText(tvLeftTitle, leftTitle);
        }
        // All view-model outputs are written together. controlsVisibility drives four views and
        // waitVisibility drives two.
        if ((dirtyFlags & 9L) != 0L) {
            tvSvipTag.setVisibility(waitVisibility);
            TextViewBindingAdapter.setText(tvChangeNotation, notationText);
            tvChangeNotation.setVisibility(controlsVisibility);
            TextViewBindingAdapter.setText(tvListenAction, listenText);
            tvListenAction.setVisibility(controlsVisibility);
            ViewBindingAdapter.setBackground(mButtonPlay, playDrawable);
            mButtonPlay.setVisibility(controlsVisibility);
            ViewBindingAdapter.setBackground(mButtonPause, pauseDrawable);
            mButtonPause.setVisibility(waitVisibility);
            ViewBindingAdapter.setBackground(mButtonStop, stopDrawable);
            mButtonStop.setVisibility(controlsVisibility);
        }
        // The repeat button depends only on the start time, so it is rewritten only when bit 0x2
        // or 0x8 is set.
        if ((dirtyFlags & 0xaL) != 0L) {
            ViewBindingAdapter.setBackground(mButtonRepeat, repeatDrawable);
            mButtonRepeat.setVisibility(repeatVisibility);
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
