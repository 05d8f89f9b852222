/*
 * Keeps the waterfall practice screen's views in step with a WaterfallPracticeState. setViewModel
 * and the change callback set bits in mDirtyFlags. n() later snapshots and clears those bits,
 * reads the state, and pushes texts, colors and drawables to the views. Each value is derived
 * through a chain of boolean tests, and extra flag bits are set so that a secondary test runs only
 * when the primary one does not already decide the result. All view writes happen together at the
 * end of n().
 */
package ladder.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import renrevel.library.ai.AiState;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;
import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import app.drawable.ViewIds;
import ladder.model.WaterfallPracticeState;
import app.settlement.ChoseMode;

public class WaterfallChoseBinding extends WaterfallLayoutBinding {

    /**
     * Maps view ids to fixed slots in the bindings array; the casts in the constructor rely on
     * slots 10 to 17 holding exactly these views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.vWfLeaveClass, 10);
        sViewsWithIds.put(ViewIds.vWfChoseFragment, 11);
        sViewsWithIds.put(ViewIds.vWfWuXianPu, 12);
        sViewsWithIds.put(ViewIds.vClWaterfall, 13);
        sViewsWithIds.put(ViewIds.vWfChoseModeLayout, 14);
        sViewsWithIds.put(ViewIds.vWfChoseModeAudition, 15);
        sViewsWithIds.put(ViewIds.vWfChoseModeNormal, 16);
        sViewsWithIds.put(ViewIds.vWfChoseModeChallenge, 17);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x2; the flags are read and cleared only while holding the instance lock.
     */
    public long mDirtyFlags = -1L;
    public final TextView tvStatusLabel;
    public final AppCompatTextView tvNavStatus;
    public final TextView tvPracticeNav;

    public WaterfallChoseBinding(
        androidx.databinding.DataBindingComponent component,
        View root
    ) {
        // 18 is the bindings array length, one slot past the highest index 17 used in
        // sViewsWithIds and in the casts below.
        this(
            component,
            root,
            androidx.databinding.ViewDataBinding.mapBindings(component, root, 18, null, sViewsWithIds)
        );
    }

    public WaterfallChoseBinding(
        androidx.databinding.DataBindingComponent component,
        View root,
        Object[] bindings
    ) {
        // The argument order must match the superclass constructor exactly, and each cast assumes
        // the view type found at that slot, so a layout that puts a different view type in a slot
        // fails here with ClassCastException.
        super(
            component,
            root,
            1,
            (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[1],
            (CcWidgetImageClickView) bindings[13],
            (CcWidgetImageClickView) bindings[8],
            (CcWidgetImageClickView) bindings[6],
            (CcWidgetTextClickView) bindings[2],
            (CcWidgetTextClickView) bindings[3],
            (CcWidgetTextClickView) bindings[11],
            (CcWidgetImageClickView) bindings[15],
            (CcWidgetImageClickView) bindings[17],
            (ConstraintLayout) bindings[14],
            (CcWidgetImageClickView) bindings[16],
            (CcWidgetImageClickView) bindings[10],
            (CcWidgetTextClickView) bindings[5],
            (CcWidgetTextClickView) bindings[12]
        );
        this.topLayout.setTag(null);
        // Slots 4, 7 and 9 are held only by this subclass; n() writes the sheet title, the
        // connection status text and the audition label to them.
        this.tvStatusLabel = (TextView) bindings[4];
        this.tvStatusLabel.setTag(null);
        this.tvNavStatus = (AppCompatTextView) bindings[7];
        this.tvNavStatus.setTag(null);
        this.tvPracticeNav = (TextView) bindings[9];
        this.tvPracticeNav.setTag(null);
        this.bottomLayout.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        // Setting 0x2 marks a full pass as pending, so the first n() updates every view even
        // before a view model is set; with a null view model it shows the BLE status text and the
        // ladder mode text and icon.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x2 alone is enough because n() tests the mask 0x3, so
            // a pending 0x1 does not need to be kept.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((WaterfallPracticeState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(WaterfallPracticeState ViewModel) {
        // Registers the state as local field 0, the id G dispatches on, before storing it in
        // this.viewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is set before the calls below so that the next n() pass treats the whole
            // view model as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeItem(WaterfallPracticeState ViewModel, int fieldId) {
        // Only a whole-object change notification marks the state dirty; a change to a single
        // named property returns false and sets no bit.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // Bit 0x1 marks a view model change and bit 0x2 a full rebind; the higher bits
    // record which branches of the conditional expressions still have to be evaluated.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen together under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WaterfallPracticeState viewModel = this.viewModel;
        // Bits 0x1 and 0x2 both mean the state must be read again; when neither is set, every
        // derived value keeps its default and no view is written at the end.
        long viewModelDirty = dirtyFlags & 0x3L;
        int bottomBackgroundColor;
        boolean connectionBle;
        boolean modeSelection;
        String auditionText;
        String sheetTitle;
        Drawable auditionIcon;
        AiState playerState;
        int connectionType;
        int rhythmTextColor;
        int handsTextColor;
        String handsLabel;
        Drawable handsIcon;
        ChoseMode selectionState;
        boolean playerStarted;
        if (viewModelDirty != 0L) {
            boolean recording;
            boolean resultVisible;
            int handMode;
            // A null view model yields zeros, false and nulls; connection type 0 then counts as
            // BLE, and a null selection counts as neither initial selection nor normal mode.
            if (viewModel != null) {
                playerState = viewModel.getPlayerState();
                sheetTitle = viewModel.getSheetTitle();
                handsIcon = viewModel.getHandsIcon();
                selectionState = viewModel.getSelectionState();
                // getRetryCount serves as the connection type: 0 picks the BLE status, 1 the USB
                // one and 2 the voice one, as the comparisons below show.
                connectionType = viewModel.getRetryCount();
                resultVisible = viewModel.getResultVisible();
                handsLabel = viewModel.getHandsLabel();
                recording = viewModel.isRecording();
                handMode = viewModel.getHandMode();
            }
            else {
                connectionType = 0;
                handMode = 0;
                resultVisible = false;
                recording = false;
                selectionState = null;
                playerState = null;
                handsLabel = null;
                sheetTitle = null;
                handsIcon = null;
            }
            playerStarted = playerState == AiState.Started;
            modeSelection = selectionState == ChoseMode.INIT_SELECTION;
            connectionBle = connectionType == 0;
            boolean notRecording = !recording;
            boolean handModeTwo = handMode == 2;
            if (viewModelDirty != 0L) {
                // Each boolean records its branch as bits, and the bits for the false branch drive
                // the secondary checks below; for example, a state that is not Started sets 0x4
                // and 0x4000000000, which enable the rhythm highlight lookup.
                dirtyFlags |= playerStarted ? (0x8L|0x8000000000L|0x800000000000L) : (0x4L|0x4000000000L|0x400000000000L);
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                dirtyFlags |= playerStarted ? (0x200000000L) : (0x100000000L);
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // Outside initial selection, 0x10000 and 0x4000000 request the audition check that
                // decides the mode icon and mode text.
                dirtyFlags |= modeSelection ? (0x20000L|0x8000000L) : (0x10000L|0x4000000L);
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // For any type other than 0, bits 0x100000 and 0x1000000 request the USB and voice
                // checks for the connect icon and the status text.
                dirtyFlags |= connectionBle ? (0x200000L|0x2000000L) : (0x100000L|0x1000000L);
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= resultVisible ? (0x800000000L) : (0x400000000L);
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= notRecording ? (0x80L|0x8000L) : (0x40L|0x4000L);
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= handModeTwo ? (0x20000000000L) : (0x10000000000L);
            }
            // The rhythm button text is grey5 while the player state is Started and white
            // otherwise; the bottom layout turns transparent only while the result is visible.
            rhythmTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.textTwo, playerStarted ? (ColorRes.theme1_grey5) : (ColorRes.white));
            bottomBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.bottomLayout, resultVisible ? (ColorRes.transparent) : (ColorRes.white));
            // While recording, the audition control shows the stop text and stop icon; otherwise
            // it shows the listen text and play icon.
            if (notRecording) {
                auditionText = this.tvPracticeNav.getResources().getString(StringRes.practice_navigation_listen);
            }
            else {
                auditionText = this.tvPracticeNav.getResources().getString(StringRes.practice_navigation_stop);
            }
            if (notRecording) {
                auditionIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageTwo.getContext(), DrawableResources.ic_wf_audition_play);
            }
            else {
                auditionIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageTwo.getContext(), DrawableResources.ic_wf_audition_stop);
            }
            // The hands text is white only when hand mode equals 2, and grey5 for every other
            // value, including the null-model default 0.
            handsTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.textOne, handModeTwo ?
                    (ColorRes.white) : (ColorRes.theme1_grey5));
        }
        else {
            handsTextColor = 0;
            rhythmTextColor = 0;
            playerStarted = false;
            modeSelection = false;
            connectionBle = false;
            bottomBackgroundColor = 0;
            connectionType = 0;
            auditionIcon = null;
            sheetTitle = null;
            handsIcon = null;
            auditionText = null;
            playerState = null;
            handsLabel = null;
            selectionState = null;
        }
        boolean playerRunning;
        boolean connectionUsb;
        // Entered only when the mode or connection checks were requested above, that is when the
        // state is not in initial selection or the connection type is not 0.
        if ((dirtyFlags & 0x5110000L) != 0L) {
            long modeDirty = dirtyFlags & 0x4010000L;
            if (modeDirty != 0L) {
                if (viewModel != null) {
                    // A running player rules out audition mode; otherwise bit 0x100 asks for the
                    // loop check below.
                    playerRunning = viewModel.isPlayerStarted();
                }
                else {
                    playerRunning = false;
                }
                if (modeDirty != 0L) {
                    if (playerRunning) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            else {
                playerRunning = false;
            }
            if ((dirtyFlags & 0x1100000L) != 0L) {
                // Reads the type again when a view model is present; with a null view model the
                // earlier default of 0 stays.
                connectionType = viewModel != null ? viewModel.getRetryCount() : connectionType;
                connectionUsb = connectionType == 1;
                if ((dirtyFlags & 0x1000000L) != 0L) {
                    if (connectionUsb) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x100000L) != 0L) {
                    if (connectionUsb) {
                        dirtyFlags |= 0x80000000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            }
            else {
                connectionUsb = false;
            }
        }
        else {
            connectionUsb = false;
            playerRunning = false;
        }
        boolean connectionVoice;
        String navStatusText;
        // Reached when the type is neither 0 nor 1; connectionVoice is true for type 2, and then
        // bit 0x20000000 sends the connect icon down the voice path.
        if ((dirtyFlags & 0x40000000400L) != 0L) {
            connectionVoice = connectionType == 2;
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                if (connectionVoice) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (connectionVoice) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (connectionVoice) {
                    navStatusText = this.tvNavStatus.getResources().getString(StringRes.nav_status_voice);
                }
                else {
                    navStatusText = this.tvNavStatus.getResources().getString(StringRes.nav_status_none);
                }
            }
            else {
                navStatusText = null;
            }
        }
        else {
            connectionVoice = false;
            navStatusText = null;
        }
        boolean notAuditionMode;
        if ((dirtyFlags & 0x100L) != 0L) {
            // With the player not running, an enabled loop means audition mode, so notAuditionMode
            // is the negated loop flag.
            notAuditionMode = !(viewModel != null ? viewModel.isLoopEnabled() : false);
        }
        else {
            notAuditionMode = false;
        }
        // Example: selection CHOSE_MODE_MORMAL, player not running and loop off give
        // notAuditionMode true, so 0x80000 and 0x800000 select the normal mode text and icon; with
        // the loop on it is false and the audition text and icon are used instead.
        if ((dirtyFlags & 0x4010000L) != 0L) {
            if (playerRunning) {
                notAuditionMode = true;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (notAuditionMode) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (notAuditionMode) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        else {
            notAuditionMode = false;
        }
        // For type 1 the USB text replaces the voice text; for type 0 no request bit is set, so
        // the value is cleared and the BLE branch below decides.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (connectionUsb) {
                navStatusText = this.tvNavStatus.getResources().getString(StringRes.nav_status_usb);
            }
        }
        else {
            navStatusText = null;
        }
        long bleDirty = dirtyFlags & 0x3L;
        // For type 0 the BLE text wins; the else branch is reached only when no full pass is
        // pending, and then nothing is written anyway.
        if (bleDirty != 0L) {
            if (connectionBle) {
                navStatusText = this.tvNavStatus.getResources().getString(StringRes.nav_status_ble);
            }
        }
        else {
            navStatusText = null;
        }
        Drawable connectIcon;
        String modeText;
        Drawable modeIcon;
        if ((dirtyFlags & 0x20880000L) != 0L) {
            if ((dirtyFlags & 0x20000000L) != 0L) {
                // Reached only on the voice path: a Started player state chooses the voice connect
                // icon and any other state the listener icon.
                playerStarted = (viewModel != null ? viewModel.getPlayerState() : playerState) == AiState.Started;
                if (bleDirty != 0L) {
                    if (playerStarted) {
                        dirtyFlags |= 0x8L|0x8000000000L|0x800000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4L|0x4000000000L|0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0x20000000L) != 0L) {
                    if (playerStarted) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                connectIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageThree.getContext(),
                        playerStarted ? DrawableResources.ic_wf_connect_voice : DrawableResources.ic_wf_connect_listener);
            }
            else {
                connectIcon = null;
            }
            if ((dirtyFlags & 0x880000L) != 0L) {
                if (viewModel != null) {
                    selectionState = viewModel.getSelectionState();
                }
                // Any selection other than CHOSE_MODE_MORMAL, including null, falls through to the
                // ladder text and icon.
                boolean modeNormal = selectionState == ChoseMode.CHOSE_MODE_MORMAL;
                if ((dirtyFlags & 0x80000L) != 0L) {
                    if (modeNormal) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x800000L) != 0L) {
                    if (modeNormal) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                if ((dirtyFlags & 0x80000L) != 0L) {
                    if (modeNormal) {
                        modeText = this.textFour.getResources().getString(StringRes.wf_nav_mode_normal);
                    }
                    else {
                        modeText = this.textFour.getResources().getString(StringRes.wf_nav_mode_ladder);
                    }
                }
                else {
                    modeText = null;
                }
                if ((dirtyFlags & 0x800000L) != 0L) {
                    if (modeNormal) {
                        modeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textFour.getContext(), DrawableResources.ic_wf_mode_normal);
                    }
                    else {
                        modeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textFour.getContext(), DrawableResources.ic_wf_mode_ladder);
                    }
                }
                else {
                    modeIcon = null;
                }
            }
            else {
                modeIcon = null;
                modeText = null;
            }
        }
        else {
            modeIcon = null;
            modeText = null;
            connectIcon = null;
        }
        // Precedence for the mode label, from lowest to highest: normal or ladder, then audition
        // when notAuditionMode is false, then initial selection, which overrides both.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            if (!notAuditionMode) {
                modeText = this.textFour.getResources().getString(StringRes.wf_nav_mode_audition);
            }
        }
        else {
            modeText = null;
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (!notAuditionMode) {
                modeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textFour.getContext(), DrawableResources.ic_wf_mode_audition);
            }
        }
        else {
            modeIcon = null;
        }
        // Types that are neither voice nor USB show the listener icon.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (!connectionVoice) {
                connectIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageThree.getContext(), DrawableResources.ic_wf_connect_listener);
            }
        }
        else {
            connectIcon = null;
        }
        long selectionDirty = dirtyFlags & 0x3L;
        if (selectionDirty != 0L) {
            if (modeSelection) {
                modeIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textFour.getContext(), DrawableResources.ic_wf_mode_selection);
            }
            if (modeSelection) {
                modeText = this.textFour.getResources().getString(StringRes.wf_nav_mode_selection);
            }
        }
        else {
            modeIcon = null;
            modeText = null;
        }
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (connectionUsb) {
                connectIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageThree.getContext(), DrawableResources.ic_wf_connect_usb);
            }
        }
        else {
            connectIcon = null;
        }
        // Final connect icon: the BLE icon for type 0, otherwise the icon chosen along the USB,
        // voice or listener path.
        Drawable connectStatusIcon = selectionDirty != 0L
                ? (connectionBle ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageThree.getContext(), DrawableResources.ic_wf_connect_ble) : connectIcon)
                : null;
        int rhythmLabelColor;
        Drawable rhythmIcon;
        if ((dirtyFlags & 0x4000000004L) != 0L) {
            // Evaluated only when the player state is not Started, because a Started player forces
            // the disabled rhythm icon and the grey5 label color below.
            boolean rhythmHighlighted = viewModel != null ? viewModel.getMetronomeOn() : false;
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                if (rhythmHighlighted) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x4L) != 0L) {
                if (rhythmHighlighted) {
                    dirtyFlags |= 0x200000000000L;
                }
                else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            if ((dirtyFlags & 0x4000000000L) != 0L) {
                rhythmLabelColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.tvStatusLabel,
                        rhythmHighlighted ? ColorRes.white : ColorRes.theme1_green5);
            }
            else {
                rhythmLabelColor = 0;
            }
            if ((dirtyFlags & 0x4L) != 0L) {
                if (rhythmHighlighted) {
                    rhythmIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textTwo.getContext(), DrawableResources.ic_wf_rythme_high_light);
                }
                else {
                    rhythmIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textTwo.getContext(), DrawableResources.ic_wf_rythme);
                }
            }
            else {
                rhythmIcon = null;
            }
        }
        else {
            rhythmLabelColor = 0;
            rhythmIcon = null;
        }
        long bindDirty = dirtyFlags & 0x3L;
        Drawable rhythmButtonIcon;
        int statusLabelColor;
        if (bindDirty != 0L) {
            // Example: a Started player state gives the rythme_unable icon and a grey5 title color
            // whatever metronomeOn holds; otherwise metronomeOn true gives the
            // highlight icon and a white title, and false gives the plain icon and a green5 title.
            rhythmButtonIcon = playerStarted ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textTwo.getContext(), DrawableResources.ic_wf_rythme_unable) : rhythmIcon;
            statusLabelColor = playerStarted ? androidx.databinding.ViewDataBinding.getColorFromResource(this.tvStatusLabel, ColorRes.theme1_grey5) : rhythmLabelColor;
        }
        else {
            statusLabelColor = 0;
            rhythmButtonIcon = null;
        }
        // Every view write happens in this one block, so a pass with no pending 0x1 or 0x2 bit
        // leaves all views as they were.
        if (bindDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusLabel, sheetTitle);
            this.tvStatusLabel.setTextColor(statusLabelColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNavStatus, navStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPracticeNav, auditionText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bottomBackgroundColor));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageTwo, auditionIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageThree, connectStatusIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textOne, handsIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, handsLabel);
            this.textOne.setTextColor(handsTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textTwo, rhythmButtonIcon);
            this.textTwo.setTextColor(rhythmTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.textFour, modeIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFour, modeText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
