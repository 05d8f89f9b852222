/*
 * Binds a WaterfallPracticeState to the practice screen's navigation bar: the hands selector,
 * listen button, connection status, hint figure, area, repeat, settings, speed and lock-piano
 * controls, the pre-end button and the title texts. setState registers the state as observable
 * slot 0 and marks dirty bit 0. onFieldChange and onChangeState mark the same bit when the state
 * reports a change to all of its fields, and invalidateAll marks bit 3 for a full pass.
 * executeBindings takes and clears both dirty words under the object lock, reads the state's
 * getters and resolves icons, strings and colors. It then applies them to the views in one block
 * whenever bit 0 or bit 3 was set.
 */
package ladder.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.drawable.BindingIds;
import app.drawable.ColorRes;
import app.drawable.DrawableResources;
import app.drawable.StringRes;
import app.drawable.ViewIds;

import renrevel.library.ai.FollowMode;
import renrevel.library.quamedex.QuameDexView;

import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetAdjustSpeedView;
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetPianoView;
import com.fennonex.ladder_module.widget.CcWidgetConstraintLayoutClickView;
import com.fennonex.ladder_module.widget.CcWidgetImageClickView;
import com.fennonex.ladder_module.widget.CcWidgetTextClickView;

import ladder.model.WaterfallPracticeState;
import org.libpag.PAGView;

public class PracticeNavigationBinding extends PracticeBaseBinding {

    /**
     * Maps view ids to slot indexes 26 to 55 of the bindings array built by mapBindings; the
     * static block fills it and both constructors rely on it.
     */
    public static final SparseIntArray viewsWithIds;

    // Pending rebind bits: bit 0 marks a state change, bit 3 a full rebind.
    public long dirtyFlags = -1L;

    /**
     * Second word of pending bits. It starts at -1 and invalidateAll sets it to 0. executeBindings
     * copies it into a local and resets it, and the branch bits that pass sets on the copy are
     * never written back.
     */
    public long dirtyFlagsExtra = -1L;

    /**
     * Label of the repeat control. Its color follows settingsEnabled, and it shares the repeat
     * icon's visibility, which is VISIBLE only in FollowMode.Stuck.
     */
    public final AppCompatTextView repeatText;

    /**
     * Label of the area control. It is active-colored only when settingsEnabled is true in
     * executeBindings.
     */
    public final AppCompatTextView areaText;

    /**
     * Shows the connection text chosen from the state's retry count: 0 gives the BLE string, 1
     * USB, 2 voice and any other value the "none" string.
     */
    public final AppCompatTextView connectStatusText;

    /**
     * Label of the speed control. It is hidden (GONE) in Stuck mode and uses the inactive color
     * when the speed control is disabled.
     */
    public final TextView speedALabel;

    /**
     * Shows the listen string while not recording and the stop string while recording.
     */
    public final TextView listenText;

    /**
     * Its color is active while not recording and inactive while recording, and it changes
     * together with listenText and the listen icon.
     */
    public final AppCompatTextView listenLabel;

    // The other tagged views (slots 1 to 25) under the names executeBindings uses.
    public final CcWidgetImageClickView startButton;
    public final ConstraintLayout navLayout;
    public final CcWidgetImageClickView lockPianoIcon;
    public final CcWidgetImageClickView lockPianoFrame;
    public final CcWidgetImageClickView handsIcon;
    public final AppCompatTextView handsText;
    public final CcWidgetImageClickView listenIcon;
    public final CcWidgetImageClickView repeatIcon;
    public final CcWidgetImageClickView areaIcon;
    public final AppCompatTextView figureButton;
    public final CcWidgetImageClickView connectStatusIcon;
    public final CcWidgetTextClickView preEndButton;
    public final AppCompatTextView sheetTitleText;
    public final CcWidgetImageClickView speedAIcon;
    public final TextView speedAText;
    public final CcWidgetImageClickView settingIcon;
    public final CcWidgetTextClickView notationText;
    public final TextView settingText;
    public final CcWidgetImageClickView lockPianoLabel;

    /**
     * Only slot 0, the state registered by setState, is observed. Any other slot, or a state
     * change for a field id other than BindingIds._all, returns false and requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return localFieldId == 0 && onChangeState((WaterfallPracticeState) object, fieldId);
    }

    /**
     * Replaces the bound state and schedules a state-driven pass; a null state is allowed, and
     * executeBindings then falls back to zeros, false and null.
     */
    @Override
    public void setHandState(WaterfallPracticeState state) {
        // Moves the change listener from the old state to the new one, so later changes to this
        // object reach onFieldChange with slot 0.
        updateRegistration(0, state);
        this.handState = state;
        // Bit 0 is ORed in rather than assigned, so a pending full rebind (bit 3) is kept.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.state);
        super.requestRebind();
    }

    /**
     * Schedules a pass that rebuilds every view, including the start button, which is set only
     * when bit 3 is present.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: a pending bit 0 is dropped, which is harmless because
            // every state-driven step tests the mask 9, and that mask includes bit 3.
            this.dirtyFlags = 8L;
            this.dirtyFlagsExtra = 0L;
        }
        requestRebind();
    }

    /**
     * Returns true only for the all-fields notification, and in that case marks bit 0.
     * Notifications naming a single field are ignored and leave the views unchanged.
     */
    public final boolean onChangeState(WaterfallPracticeState state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the pending changes in one pass. Conditions on the state are resolved first, and the
     * side each one took is recorded as a bit in the local flags or flagsExtra. Later steps test
     * those bits to decide which drawables, strings and colors to load, and the view setters at
     * the end run only when bit 0 or bit 3 was pending. Views are touched only on this pass, not
     * in setState.
     */
    @Override
    public void executeBindings() {
        long flagsExtra;
        long flags;
        // Both words are read and reset while holding the lock, so a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            flagsExtra = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0L;
        }
        WaterfallPracticeState state = this.handState;
        // Nonzero when the state changed (bit 0) or a full rebind was requested (bit 3). Every
        // state-derived value below is computed only in that case.
        long stateDirty = flags & 9L;
        Drawable noDrawable = null;
        boolean followHandOff = false;
        int waitTime;
        int backgroundColor;
        int bothHands;
        int notStuckVisibility;
        int stuckVisibility;
        int notStuck;
        String listenString;
        int hintEnabled;
        int pendingRefreshFlag;
        String notationString;
        int retryCountZero;
        boolean notPendingRefresh;
        boolean pendingRefresh;
        int currentSpeedIndex;
        String preEndString;
        int sheetTitleNull;
        boolean recording;
        int waitTimeNotTwo;
        int stuck;
        int hintMode;
        String sheetTitle;
        FollowMode stuckState;
        Drawable listenDrawable;
        Drawable lockPianoDrawable;
        boolean notRecording;
        int retryCount;
        int figureTextColor;
        int listenLabelColor;
        if (stateDirty != 0L) {
            int progress;
            Integer bestScore;
            boolean resultVisible;
            // With a null state every getter result falls back to 0, false or null, so the views
            // bind to an empty-looking bar instead of throwing.
            if (state != null) {
                currentSpeedIndex = state.getCurrentSpeedIndex();
                bestScore = state.getBestScore();
                pendingRefresh = state.getPendingRefresh();
                sheetTitle = state.getSheetTitle();
                progress = state.getProgress();
                stuckState = state.getStuckState();
                resultVisible = state.getResultVisible();
                recording = state.isRecording();
                retryCount = state.getRetryCount();
                hintMode = state.getHintMode();
                waitTime = state.getWaitTime();
            } else {
                stuckState = null;
                bestScore = null;
                sheetTitle = null;
                resultVisible = false;
                waitTime = 0;
                currentSpeedIndex = 0;
                pendingRefresh = false;
                progress = 0;
                recording = false;
                retryCount = 0;
                hintMode = 0;
            }
            // A speed index of -1 selects both hands. Later code treats 1 as the left hand and any
            // other value as the right hand, so 0 shows the right-hand icon and text.
            if (currentSpeedIndex == -1) {
                bothHands = 1;
            } else {
                bothHands = 0;
            }
            // safeUnbox turns a null best score into 0, so a missing score leaves the piano
            // unlocked (pianoLocked is 0).
            int bestScoreValue = ViewDataBinding.safeUnbox(bestScore);
            notPendingRefresh = !pendingRefresh;
            if (pendingRefresh) {
                pendingRefreshFlag = 1;
            } else {
                pendingRefreshFlag = 0;
            }
            if (sheetTitle == null) {
                sheetTitleNull = 1;
            } else {
                sheetTitleNull = 0;
            }
            int progressZero;
            if (progress == 0) {
                progressZero = 1;
            } else {
                progressZero = 0;
            }
            // notStuck, stuck and free are compared by identity against the FollowMode constants.
            // A null stuckState therefore counts as notStuck and is neither stuck nor free.
            FollowMode stuckMode = FollowMode.Stuck;
            if (stuckState != stuckMode) {
                notStuck = 1;
            } else {
                notStuck = 0;
            }
            if (stuckState == stuckMode) {
                stuck = 1;
            } else {
                stuck = 0;
            }
            int free;
            if (stuckState == FollowMode.Free) {
                free = 1;
            } else {
                free = 0;
            }
            int resultVisibleFlag;
            if (resultVisible) {
                resultVisibleFlag = 1;
            } else {
                resultVisibleFlag = 0;
            }
            notRecording = !recording;
            if (retryCount == 0) {
                retryCountZero = 1;
            } else {
                retryCountZero = 0;
            }
            if (hintMode > 0) {
                hintEnabled = 1;
            } else {
                hintEnabled = 0;
            }
            // Both-hands mode gives the enabled hands icon and text color only when waitTime is
            // exactly 2. Any other value, including the null-state default 0, disables them.
            if (waitTime != 2) {
                waitTimeNotTwo = 1;
            } else {
                waitTimeNotTwo = 0;
            }
            // Records the hands choice: 0x80 and 0x800 for both hands, 0x40 and 0x400 for a single
            // hand. The leftHand step tests 0x440, the hand-drawable step 0x3000000000000 and the
            // both-hands drawable step 0x80.
            if (stateDirty != 0L) {
                if (bothHands != 0) {
                    flags = flags | 0x80L | 0x800L;
                } else {
                    flags = flags | 0x40L | 0x400L;
                }
            }
            long stateFlags = flags & 9L;
            if (stateFlags != 0L) {
                if (notPendingRefresh) {
                    flagsExtra |= 0x20L;
                } else {
                    flagsExtra |= 0x10L;
                }
            }
            if (stateFlags != 0L) {
                flagsExtra |= pendingRefreshFlag != 0 ? 2L : 1L;
            }
            if (stateFlags != 0L) {
                flagsExtra |= sheetTitleNull != 0 ? 8589934592L : 4294967296L;
            }
            if (stateFlags != 0L) {
                flagsExtra |= progressZero != 0 ? 134217728L : 67108864L;
            }
            if ((flags & 0x40000000089L) != 0L) {
                if (notStuck != 0) {
                    flagsExtra |= 0x80000L;
                } else {
                    flagsExtra |= 0x40000L;
                }
            }
            if (stateFlags != 0L) {
                flagsExtra |= notStuck != 0 ? 8388608L : 4194304L;
            }
            if ((flags & 0x1000000000L) != 0L) {
                if (stuck != 0) {
                    flags |= 0x20L;
                } else {
                    flags |= 0x10L;
                }
            }
            if ((flags & 9L) != 0L) {
                if (stuck != 0) {
                    flags |= 0x200L;
                    flagsExtra |= 0x80000000L;
                } else {
                    flags |= 0x100L;
                    flagsExtra |= 0x40000000L;
                }
            }
            if ((flags & 9L) != 0L) {
                flags |= free != 0 ? 32768L : 16384L;
            }
            if ((flags & 9L) != 0L) {
                flags |= resultVisibleFlag != 0 ? 2097152L : 1048576L;
            }
            if ((flags & 9L) != 0L) {
                if (notRecording) {
                    flags = flags | 0x80000L | 0x800000000L | 0x80000000000000L;
                    flagsExtra |= 8L;
                } else {
                    flags = flags | 0x40000L | 0x400000000L | 0x40000000000000L;
                    flagsExtra |= 4L;
                }
            }
            if ((flags & 9L) != 0L) {
                if (retryCountZero != 0) {
                    flags |= 0x200000000000L;
                    flagsExtra |= 0x2000000L;
                } else {
                    flags |= 0x100000000000L;
                    flagsExtra |= 0x1000000L;
                }
            }
            if ((flags & 9L) != 0L) {
                if (hintEnabled != 0) {
                    flags |= 0x2000000L;
                    flagsExtra |= 0x80L;
                } else {
                    flags |= 0x1000000L;
                    flagsExtra |= 0x40L;
                }
            }
            if ((flags & 9L) != 0L) {
                flags |= waitTimeNotTwo != 0 ? 8796093022208L : 4398046511104L;
            }
            // Example: bestScore 1 selects ic_lock_piano_start; null (unboxed to 0) or any other
            // score selects ic_lock_piano_stop.
            int pianoLocked;
            if (bestScoreValue == 1) {
                pianoLocked = 1;
            } else {
                pianoLocked = 0;
            }
            // A progress of exactly 0 selects the nav_change_jianpu string, and any nonzero
            // progress, negative included, selects nav_change_wuxianpu.
            if (progressZero != 0) {
                notationString = notationText.getResources().getString(StringRes.nav_change_jianpu);
            } else {
                notationString = notationText.getResources().getString(StringRes.nav_change_wuxianpu);
            }
            // 0 is View.VISIBLE and 8 is View.GONE. These visibilities are taken before notStuck
            // is reused further down, so they reflect only whether stuckState is Stuck.
            notStuckVisibility = notStuck != 0 ? 0 : 8;
            stuckVisibility = stuck != 0 ? 0 : 8;
            if (free != 0) {
                preEndString = preEndButton.getResources().getString(StringRes.practice_navigation_preend_grading);
            } else {
                preEndString = preEndButton.getResources().getString(StringRes.practice_navigation_preend);
            }
            // Transparent while the result is visible, white otherwise. The resource id is turned
            // into a color here and into a drawable when navLayout is bound.
            ConstraintLayout layout;
            int backgroundRes;
            if (resultVisibleFlag != 0) {
                layout = navLayout;
                backgroundRes = ColorRes.transparent;
            } else {
                layout = navLayout;
                backgroundRes = ColorRes.white;
            }
            backgroundColor = ViewDataBinding.getColorFromResource(layout, backgroundRes);
            // Recording state picks the listen text, icon and label color together, so all three
            // always change at once.
            if (notRecording) {
                listenString = listenText.getResources().getString(StringRes.practice_navigation_listen);
            } else {
                listenString = listenText.getResources().getString(StringRes.practice_navigation_stop);
            }
            if (notRecording) {
                listenDrawable = AppCompatResources.getDrawable(listenIcon.getContext(), DrawableResources.ic_nav_listen_start);
            } else {
                listenDrawable = AppCompatResources.getDrawable(listenIcon.getContext(), DrawableResources.ic_nav_listen_stop);
            }
            if (notRecording) {
                listenLabelColor = ViewDataBinding.getColorFromResource(listenLabel, ColorRes.theme1_text_active_black_color);
            } else {
                listenLabelColor = ViewDataBinding.getColorFromResource(listenLabel, ColorRes.theme1_text_un_active_black_color);
            }
            // Example: hintMode 1 or 2 keeps the figure button's normal text color, while 0 or a
            // negative mode greys it with theme1_grey4 and later forces the ic_nav_figure_unable
            // icon.
            if (hintEnabled != 0) {
                figureTextColor = ViewDataBinding.getColorFromResource(figureButton, ColorRes.basicPracticePage_icon_text_color);
            } else {
                figureTextColor = ViewDataBinding.getColorFromResource(figureButton, ColorRes.theme1_grey4);
            }
            if ((flags & 9L) != 0L) {
                flagsExtra |= pianoLocked != 0 ? 512L : 256L;
            }
            Context context;
            int lockPianoRes;
            if (pianoLocked != 0) {
                context = lockPianoIcon.getContext();
                lockPianoRes = DrawableResources.ic_lock_piano_start;
            } else {
                context = lockPianoIcon.getContext();
                lockPianoRes = DrawableResources.ic_lock_piano_stop;
            }
            lockPianoDrawable = AppCompatResources.getDrawable(context, lockPianoRes);
        } else {
            // With nothing dirty, every value is neutral; the view setters below are skipped
            // anyway because they share the same mask.
            listenString = null;
            listenDrawable = null;
            lockPianoDrawable = null;
            stuckState = null;
            notationString = null;
            sheetTitle = null;
            preEndString = null;
            currentSpeedIndex = 0;
            figureTextColor = 0;
            listenLabelColor = 0;
            notStuckVisibility = 0;
            stuckVisibility = 0;
            hintMode = 0;
            bothHands = 0;
            waitTime = 0;
            waitTimeNotTwo = 0;
            notRecording = false;
            stuck = 0;
            pendingRefresh = false;
            recording = false;
            retryCount = 0;
            notPendingRefresh = false;
            pendingRefreshFlag = 0;
            sheetTitleNull = 0;
            notStuck = 0;
            retryCountZero = 0;
            backgroundColor = 0;
            hintEnabled = 0;
        }
        int retryCountOne;
        boolean stuckNotRecording;
        // Entered when the recording, stuck or retry-count branches recorded a need for recording,
        // pending-refresh or retry-count-one values. Otherwise those values stay false or zero.
        if ((flags & 0x100000000020L) == 0L && (flagsExtra & 0x81080022L) == 0L) {
            retryCountOne = 0;
            stuckNotRecording = false;
        } else {
            // Reads pendingRefresh again for the not-stuck branch, so notStuckPending below uses
            // the state's current value.
            if ((flagsExtra & 0x80000L) != 0L && state != null) {
                pendingRefresh = state.getPendingRefresh();
            }
            long recordingFlag = flags & 0x20L;
            // stuckNotRecording is computed only when the Stuck branch bit 0x80000000 was
            // recorded; in every other case it stays false and the lock-piano views remain
            // invisible.
            if (recordingFlag == 0L && (flagsExtra & 0x80000022L) == 0L) {
                stuckNotRecording = false;
            } else {
                if (state != null) {
                    recording = state.isRecording();
                }
                if (recordingFlag != 0L || (flagsExtra & 0x22L) != 0L) {
                    notRecording = !recording;
                    if ((flags & 9L) != 0L) {
                        long recordingExtra;
                        if (notRecording) {
                            flags = flags | 0x80000L | 0x800000000L | 0x80000000000000L;
                            recordingExtra = 8L;
                        } else {
                            flags = flags | 0x40000L | 0x400000000L | 0x40000000000000L;
                            recordingExtra = 4L;
                        }
                        flagsExtra |= recordingExtra;
                    }
                }
                if ((flagsExtra & 0x80000000L) != 0L) {
                    stuckNotRecording = !recording;
                } else {
                    stuckNotRecording = false;
                }
            }
            // The retry-count-one check runs only when the count was nonzero. Its outcome is
            // recorded as 0x200000000000000 or 0x100000000000000 for the text and as bit 61 or bit
            // 60 for the icon. Those bits decide whether the voice/none step at 0x1100000000000000
            // runs.
            if ((flags & 0x100000000000L) == 0L && (flagsExtra & 0x1000000L) == 0L) {
                retryCountOne = 0;
            } else {
                // Keeps the earlier value when the state is null; with a state it re-reads the
                // count.
                retryCount = state != null ? state.getRetryCount() : retryCount;
                if (retryCount == 1) {
                    retryCountOne = 1;
                } else {
                    retryCountOne = 0;
                }
                if ((flagsExtra & 0x1000000L) != 0L) {
                    if (retryCountOne != 0) {
                        flags |= 0x200000000000000L;
                    } else {
                        flags |= 0x100000000000000L;
                    }
                }
                if ((flags & 0x100000000000L) != 0L) {
                    flags |= retryCountOne != 0 ? 2305843009213693952L : 1152921504606846976L;
                }
            }
        }
        // Set in the state block only when hintMode is above 0, so the on/off figure icon is
        // resolved only for enabled hints.
        long figureFlag = flagsExtra & 0x80L;
        Drawable figureDrawable;
        if (figureFlag != 0L) {
            int hintModeTwo;
            // Example: hintMode 2 gives ic_nav_figure_on and hintMode 1 gives ic_nav_figure_off. A
            // mode of 0 never reaches here and gets the unable icon further down.
            if (hintMode == 2) {
                hintModeTwo = 1;
            } else {
                hintModeTwo = 0;
            }
            if (figureFlag != 0L) {
                flags |= hintModeTwo != 0 ? 9007199254740992L : 4503599627370496L;
            }
            Context context;
            int figureRes;
            if (hintModeTwo != 0) {
                context = figureButton.getContext();
                figureRes = DrawableResources.ic_nav_figure_on;
            } else {
                context = figureButton.getContext();
                figureRes = DrawableResources.ic_nav_figure_off;
            }
            figureDrawable = AppCompatResources.getDrawable(context, figureRes);
        } else {
            figureDrawable = null;
        }
        int leftHand;
        String handsString;
        // Runs only in single-hand mode. 0x400 leads to the left or right hand text and 0x40 to
        // the choice between the left and right drawables.
        if ((flags & 0x440L) != 0L) {
            if (currentSpeedIndex == 1) {
                leftHand = 1;
            } else {
                leftHand = 0;
            }
            if ((flags & 0x400L) != 0L) {
                flags |= leftHand != 0 ? 549755813888L : 274877906944L;
            }
            if ((flags & 0x40L) != 0L) {
                if (leftHand != 0) {
                    flags |= 0x2000000000000L;
                } else {
                    flags |= 0x1000000000000L;
                }
            }
            if ((flags & 0x400L) != 0L) {
                if (leftHand != 0) {
                    handsString = handsText.getResources().getString(StringRes.practice_navigation_left);
                } else {
                    handsString = handsText.getResources().getString(StringRes.practice_navigation_right);
                }
            } else {
                handsString = null;
            }
        } else {
            handsString = null;
            leftHand = 0;
        }
        long textFlags = flags & 9L;
        String speedText;
        if (textFlags != 0L) {
            speedText = sheetTitleNull != 0 ? "0" : sheetTitle;
        } else {
            speedText = null;
        }
        boolean notPendingNotRecording;
        boolean pendingNotRecording;
        int lockPianoVisibility;
        if (textFlags != 0L) {
            // Both-hands mode overrides the hand text here, because the single-hand step above
            // left handsString null for it.
            if (bothHands != 0) {
                handsString = handsText.getResources().getString(StringRes.practice_navigation_hands);
            }
            if (pendingRefreshFlag != 0) {
                pendingNotRecording = notRecording;
            } else {
                pendingNotRecording = false;
            }
            // notPendingNotRecording is true only when no refresh is pending and nothing is
            // recording. It later enables settings regardless of the stuck mode.
            if (notPendingRefresh) {
                notPendingNotRecording = notRecording;
            } else {
                notPendingNotRecording = false;
            }
            // Disabled hints override any figure icon chosen above with the unable icon.
            if (hintEnabled == 0) {
                figureDrawable = AppCompatResources.getDrawable(figureButton.getContext(), DrawableResources.ic_nav_figure_unable);
            }
            // Clearing it outside Stuck mode keeps the lock-piano views hidden even if recording
            // was false.
            if (stuck == 0) {
                stuckNotRecording = false;
            }
            if (textFlags != 0L) {
                flagsExtra |= pendingNotRecording ? 32768L : 16384L;
            }
            if (textFlags != 0L) {
                if (notPendingNotRecording) {
                    flags |= 0x2000000000L;
                } else {
                    flags |= 0x1000000000L;
                }
            }
            flagsExtra = (flags & 9L) != 0L ? flagsExtra | (stuckNotRecording ? 8192L : 4096L) : flagsExtra;
            // 0 is VISIBLE and 4 is INVISIBLE, so the lock frame, icon and label keep their layout
            // space when hidden.
            lockPianoVisibility = stuckNotRecording ? 0 : 4;
        } else {
            figureDrawable = null;
            handsString = null;
            pendingNotRecording = false;
            lockPianoVisibility = 0;
            notPendingNotRecording = false;
        }
        boolean notStuckPending;
        int handsTextColor;
        // The mask includes bits 0 and 3, so in a state-driven pass this block always runs.
        // notStuckPending is true when stuckState is not Stuck and a refresh is pending.
        if ((flags & 0x40000000089L) != 0L) {
            if (notStuck != 0) {
                notStuckPending = pendingRefresh;
            } else {
                notStuckPending = false;
            }
            if ((flags & 9L) != 0L) {
                flags |= notStuckPending ? 8388608L : 4194304L;
            }
            if ((flags & 0x80L) != 0L) {
                flags |= notStuckPending ? 140737488355328L : 70368744177664L;
            }
            long handsFlags = flags & 9L;
            if (handsFlags != 0L) {
                boolean handsDisabled;
                // Example: waitTime 2 in Stuck mode gives the enable color. waitTime 3, or
                // waitTime 2 with a pending refresh outside Stuck mode, gives the unable color.
                if (waitTimeNotTwo != 0) {
                    handsDisabled = true;
                } else {
                    handsDisabled = notStuckPending;
                }
                if (handsFlags != 0L) {
                    flags |= handsDisabled ? 8589934592L : 4294967296L;
                }
                handsTextColor = ViewDataBinding.getColorFromResource(handsText,
                        handsDisabled ? ColorRes.basicPracticePage_hand_text_unable : ColorRes.basicPracticePage_hand_text_enable);
            } else {
                handsTextColor = 0;
            }
        } else {
            handsTextColor = 0;
            notStuckPending = false;
        }
        boolean settingsEnabled;
        // Bit 0x1000000000 is set above only when notPendingNotRecording is false. In that case
        // settings are enabled only for Stuck mode while not recording; the other case is handled
        // further down.
        if ((flags & 0x1000000000L) != 0L && stuck != 0) {
            settingsEnabled = notRecording;
        } else {
            settingsEnabled = false;
        }
        long speedFlags = flags & 9L;
        int preEndVisibility;
        int speedALabelColor;
        int speedATextColor;
        if (speedFlags != 0L) {
            boolean showPreEnd;
            // The pre-end button is visible (0) only when a refresh is pending outside Stuck mode
            // and nothing is recording; otherwise it is INVISIBLE (4).
            if (notStuckPending) {
                showPreEnd = notRecording;
            } else {
                showPreEnd = false;
            }
            // notStuck is reused from here on: it stays 1 only when stuckState is not Stuck, a
            // refresh is pending and nothing is recording. It then marks the speed control as
            // disabled.
            if (!pendingNotRecording) {
                notStuck = 0;
            }
            if (speedFlags != 0L) {
                flags |= showPreEnd ? 576460752303423488L : 288230376151711744L;
            }
            if ((flags & 9L) != 0L) {
                if (notStuck != 0) {
                    // With the speed control enabled, 0x400 in flagsExtra makes the auto-play step
                    // below choose the highlighted or plain speed icon.
                    flagsExtra = flagsExtra | 0x800L | 0x200000L | 0x2000000000L;
                } else {
                    flagsExtra = flagsExtra | 0x400L | 0x100000L | 0x1000000000L;
                }
            }
            preEndVisibility = showPreEnd ? 0 : 4;
            // Disabled speed text is grey (theme1_grey4) and enabled speed text is white, with the
            // label colors inverted to match.
            speedATextColor = ViewDataBinding.getColorFromResource(speedAText, notStuck != 0 ? ColorRes.theme1_grey4 : ColorRes.white);
            if (notStuck != 0) {
                speedALabelColor = ViewDataBinding.getColorFromResource(speedALabel, ColorRes.theme1_text_un_active_black_color);
            } else {
                speedALabelColor = ViewDataBinding.getColorFromResource(speedALabel, ColorRes.theme1_text_active_black_color);
            }
        } else {
            speedALabelColor = 0;
            speedATextColor = 0;
            notStuck = 0;
            preEndVisibility = 0;
        }
        String connectString;
        Drawable connectDrawable;
        // Entered when the retry count is nonzero and not 1. Example: 2 selects the voice text and
        // icon, while 3 or -1 selects the "none" text and icon.
        if ((flags & 0x1100000000000000L) != 0L) {
            int retryCountTwo;
            if (retryCount == 2) {
                retryCountTwo = 1;
            } else {
                retryCountTwo = 0;
            }
            if ((flags & 0x100000000000000L) != 0L) {
                flags |= retryCountTwo != 0 ? Long.MIN_VALUE : 4611686018427387904L;
            }
            long connectIconFlag = flags & 0x1000000000000000L;
            if (connectIconFlag != 0L) {
                if (retryCountTwo != 0) {
                    flagsExtra |= 0x800000000L;
                } else {
                    flagsExtra |= 0x400000000L;
                }
            }
            if ((flags & 0x100000000000000L) != 0L) {
                connectString = connectStatusText.getResources().getString(retryCountTwo != 0 ? StringRes.nav_status_voice : StringRes.nav_status_none);
            } else {
                connectString = null;
            }
            if (connectIconFlag != 0L) {
                connectDrawable = AppCompatResources.getDrawable(connectStatusIcon.getContext(),
                        retryCountTwo != 0 ? DrawableResources.ic_nav_connect_status_voice : DrawableResources.ic_nav_connect_status_none);
            } else {
                connectDrawable = null;
            }
        } else {
            connectString = null;
            connectDrawable = null;
        }
        int follow;
        Drawable bothHandsDrawable;
        Drawable areaDrawable;
        // Shared entry for three icon choices: area (0x800000000, set while not recording),
        // single-hand follow (0x3000000000000) and both-hands wait time (0x400000000000).
        if ((flags & 0x3400800000000L) != 0L) {
            long areaFlag = flags & 0x800000000L;
            if (areaFlag != 0L) {
                boolean areaOff = !(state != null ? state.getHintVisible() : false);
                if (areaFlag != 0L) {
                    flags |= areaOff ? 536870912L : 268435456L;
                }
                Context context;
                int areaRes;
                if (areaOff) {
                    context = areaIcon.getContext();
                    areaRes = DrawableResources.ic_nav_area_off;
                } else {
                    context = areaIcon.getContext();
                    areaRes = DrawableResources.ic_nav_area_on;
                }
                areaDrawable = AppCompatResources.getDrawable(context, areaRes);
            } else {
                areaDrawable = null;
            }
            long followFlag = flags & 0x3000000000000L;
            if (followFlag != 0L) {
                // Falls back to the value read earlier when the state is null. Follow mode makes
                // the hand icons below use their "off" variants while a refresh is pending.
                if ((state != null ? state.getStuckState() : stuckState) == FollowMode.Follow) {
                    follow = 1;
                } else {
                    follow = 0;
                }
                if (followFlag != 0L) {
                    if (follow != 0) {
                        flagsExtra |= 0x20000L;
                    } else {
                        flagsExtra |= 0x10000L;
                    }
                }
            } else {
                follow = 0;
            }
            long waitFlag = flags & 0x400000000000L;
            if (waitFlag != 0L) {
                int waitTimeTwo;
                // Reached only in both-hands mode without notStuckPending. Example: waitTime 2
                // gives ic_nav_hands, and any other value gives ic_nav_hand_hands_off.
                if ((state != null ? state.getWaitTime() : waitTime) == 2) {
                    waitTimeTwo = 1;
                } else {
                    waitTimeTwo = 0;
                }
                if (waitFlag != 0L) {
                    flagsExtra |= waitTimeTwo != 0 ? 536870912L : 268435456L;
                }
                Context context;
                int handsRes;
                if (waitTimeTwo != 0) {
                    context = handsIcon.getContext();
                    handsRes = DrawableResources.ic_nav_hands;
                } else {
                    context = handsIcon.getContext();
                    handsRes = DrawableResources.ic_nav_hand_hands_off;
                }
                bothHandsDrawable = AppCompatResources.getDrawable(context, handsRes);
            } else {
                bothHandsDrawable = null;
            }
        } else {
            bothHandsDrawable = null;
            areaDrawable = null;
            follow = 0;
        }
        long settingsFlags = flags & 9L;
        int areaTextColor;
        Drawable settingDrawable;
        int repeatTextColor;
        int settingTextColor;
        // Resolves the area, repeat and settings appearance. While recording, the area icon is
        // forced to its unable variant, whatever the hint visibility.
        if (settingsFlags != 0L) {
            if (!notRecording) {
                areaDrawable = AppCompatResources.getDrawable(areaIcon.getContext(), DrawableResources.ic_nav_area_unable);
            }
            // Combined with the Stuck check above, settingsEnabled equals notRecording and (not
            // pendingRefresh or Stuck). Example: not recording with a refresh pending in Free mode
            // gives false.
            if (notPendingNotRecording) {
                settingsEnabled = true;
            }
            if (settingsFlags != 0L) {
                long newExtra;
                long extraBit;
                // In flagsExtra, 8796093022208L (bit 43) is the bit the repeat step tests below.
                // When settings are enabled it lets the loop state choose the repeat icon;
                // otherwise the unable icon is used.
                if (settingsEnabled) {
                    flags = flags | 0x2000L | 0x80000000L | 0x8000000000000L;
                    newExtra = flagsExtra | 0x8000000000L;
                    extraBit = 8796093022208L;
                } else {
                    flags = flags | 0x1000L | 0x40000000L | 0x4000000000000L;
                    newExtra = flagsExtra | 0x4000000000L;
                    extraBit = 4398046511104L;
                }
                flagsExtra = newExtra | extraBit;
            }
            if (settingsEnabled) {
                repeatTextColor = ViewDataBinding.getColorFromResource(repeatText, ColorRes.theme1_text_active_black_color);
            } else {
                repeatTextColor = ViewDataBinding.getColorFromResource(repeatText, ColorRes.theme1_text_un_active_black_color);
            }
            settingDrawable = AppCompatResources.getDrawable(settingIcon.getContext(),
                    settingsEnabled ? DrawableResources.ic_nav_set : DrawableResources.ic_nav_set_unable);
            if (settingsEnabled) {
                settingTextColor = ViewDataBinding.getColorFromResource(settingText, ColorRes.theme1_text_active_black_color);
            } else {
                settingTextColor = ViewDataBinding.getColorFromResource(settingText, ColorRes.theme1_text_un_active_black_color);
            }
            if (settingsEnabled) {
                areaTextColor = ViewDataBinding.getColorFromResource(areaText, ColorRes.theme1_text_active_black_color);
            } else {
                areaTextColor = ViewDataBinding.getColorFromResource(areaText, ColorRes.theme1_text_un_active_black_color);
            }
        } else {
            settingDrawable = null;
            areaDrawable = null;
            repeatTextColor = 0;
            areaTextColor = 0;
            settingsEnabled = false;
            settingTextColor = 0;
        }
        // In both-hands mode a pending refresh outside Stuck mode forces the hands-off icon. A
        // single-hand pass discards any both-hands drawable here.
        if ((flags & 0x80L) != 0L) {
            if (notStuckPending) {
                bothHandsDrawable = AppCompatResources.getDrawable(handsIcon.getContext(), DrawableResources.ic_nav_hand_hands_off);
            }
        } else {
            bothHandsDrawable = null;
        }
        // Count 1 gets the USB string, a count of 2 or more gets the voice or none string from
        // above, and 0 leaves null until the BLE override below.
        String connectText = (flagsExtra & 0x1000000L) != 0L
                ? retryCountOne != 0 ? connectStatusText.getResources().getString(StringRes.nav_status_usb) : connectString
                : null;
        if ((flags & 0x100000000000L) != 0L) {
            if (retryCountOne != 0) {
                connectDrawable = AppCompatResources.getDrawable(connectStatusIcon.getContext(), DrawableResources.ic_nav_connect_status_usb);
            }
        } else {
            connectDrawable = null;
        }
        // A retry count of 0 takes the BLE icon and text last, overriding any earlier choice.
        if ((flags & 9L) != 0L) {
            if (retryCountZero != 0) {
                connectDrawable = AppCompatResources.getDrawable(connectStatusIcon.getContext(), DrawableResources.ic_nav_connect_status_ble);
            }
            if (retryCountZero != 0) {
                connectText = connectStatusText.getResources().getString(StringRes.nav_status_ble);
            }
        } else {
            connectText = null;
            connectDrawable = null;
        }
        if ((flagsExtra & 0x20000L) != 0L && state != null) {
            pendingRefresh = state.getPendingRefresh();
        }
        long speedAFlag = flagsExtra & 0x400L;
        Drawable speedADrawable;
        // Reached only when the speed control is enabled. Auto-play on gives the highlighted icon,
        // off gives the plain one, and a null state counts as off.
        if (speedAFlag != 0L) {
            boolean autoPlayOn;
            if (state != null) {
                autoPlayOn = state.isAutoPlayOn();
            } else {
                autoPlayOn = false;
            }
            if (speedAFlag != 0L) {
                flags |= autoPlayOn ? 2199023255552L : 1099511627776L;
            }
            if (autoPlayOn) {
                speedADrawable = AppCompatResources.getDrawable(speedAIcon.getContext(), DrawableResources.ic_nav_speed_a_hightlight);
            } else {
                speedADrawable = AppCompatResources.getDrawable(speedAIcon.getContext(), DrawableResources.ic_nav_speed_a);
            }
        } else {
            speedADrawable = null;
        }
        // A null state counts as loop disabled and gets ic_nav_repeat_off.
        long repeatFlag = flagsExtra & 0x80000000000L;
        Drawable repeatDrawable;
        if (repeatFlag != 0L) {
            boolean loopOff = !(state != null ? state.isLoopEnabled() : false);
            if (repeatFlag != 0L) {
                flags |= loopOff ? 134217728L : 67108864L;
            }
            Context context;
            int repeatRes;
            if (loopOff) {
                context = repeatIcon.getContext();
                repeatRes = DrawableResources.ic_nav_repeat_off;
            } else {
                context = repeatIcon.getContext();
                repeatRes = DrawableResources.ic_nav_repeat_on;
            }
            repeatDrawable = AppCompatResources.getDrawable(context, repeatRes);
        } else {
            repeatDrawable = null;
        }
        // A disabled speed control and disabled settings override the speed and repeat icons with
        // their unable variants.
        if ((flags & 9L) != 0L) {
            if (notStuck != 0) {
                speedADrawable = AppCompatResources.getDrawable(speedAIcon.getContext(), DrawableResources.ic_nav_speed_a_unable);
            }
            if (!settingsEnabled) {
                repeatDrawable = AppCompatResources.getDrawable(repeatIcon.getContext(), DrawableResources.ic_nav_repeat_unable);
            }
        } else {
            repeatDrawable = null;
            speedADrawable = null;
        }
        Drawable rightHandDrawable;
        Drawable leftHandDrawable;
        // Reached only in single-hand mode; the hand icons turn "off" only in Follow mode while a
        // refresh is pending.
        if ((flags & 0x3000000000000L) != 0L) {
            if (follow != 0) {
                followHandOff = pendingRefresh;
            }
            if ((flags & 0x1000000000000L) != 0L) {
                if (followHandOff) {
                    flags |= 0x20000L;
                } else {
                    flags |= 0x10000L;
                }
            }
            long leftHandFlag = 0x2000000000000L & flags;
            if ((flags & 0x1000000000000L) != 0L) {
                rightHandDrawable = AppCompatResources.getDrawable(handsIcon.getContext(),
                        followHandOff ? DrawableResources.ic_nav_hand_right_off : DrawableResources.ic_nav_hand_right);
            } else {
                rightHandDrawable = null;
            }
            if (leftHandFlag != 0L) {
                leftHandDrawable = AppCompatResources.getDrawable(handsIcon.getContext(),
                        followHandOff ? DrawableResources.ic_nav_hand_left_off : DrawableResources.ic_nav_hand_left);
            } else {
                leftHandDrawable = null;
            }
        } else {
            rightHandDrawable = null;
            leftHandDrawable = null;
        }
        // The left-hand drawable takes the right-hand slot, so the single-hand icon is always
        // passed on through rightHandDrawable.
        if ((flags & 0x40L) != 0L) {
            if (leftHand != 0) {
                rightHandDrawable = leftHandDrawable;
            }
        } else {
            rightHandDrawable = null;
        }
        long bindFlags = flags & 9L;
        // Example: speed index -1 binds bothHandsDrawable, 1 binds the left-hand icon, and 0 binds
        // the right-hand icon; outside a state-driven pass this is null.
        Drawable handsDrawable = bindFlags != 0L ? bothHands != 0 ? bothHandsDrawable : rightHandDrawable : noDrawable;
        // All state-driven setters run together, so views never mix values from two different
        // states within one pass.
        if (bindFlags != 0L) {
            repeatText.setTextColor(repeatTextColor);
            repeatText.setVisibility(stuckVisibility);
            areaText.setTextColor(areaTextColor);
            TextViewBindingAdapter.setText(connectStatusText, connectText);
            speedALabel.setTextColor(speedALabelColor);
            speedALabel.setVisibility(notStuckVisibility);
            TextViewBindingAdapter.setText(listenText, listenString);
            listenLabel.setTextColor(listenLabelColor);
            ImageViewBindingAdapter.setImageDrawable(handsIcon, handsDrawable);
            TextViewBindingAdapter.setText(handsText, handsString);
            handsText.setTextColor(handsTextColor);
            ViewBindingAdapter.setBackground(navLayout, Converters.convertColorToDrawable(backgroundColor));
            ImageViewBindingAdapter.setImageDrawable(settingIcon, settingDrawable);
            TextViewBindingAdapter.setDrawableStart(figureButton, figureDrawable);
            figureButton.setTextColor(figureTextColor);
            ImageViewBindingAdapter.setImageDrawable(listenIcon, listenDrawable);
            ImageViewBindingAdapter.setImageDrawable(connectStatusIcon, connectDrawable);
            this.lockPianoFrame.setVisibility(lockPianoVisibility);
            ImageViewBindingAdapter.setImageDrawable(lockPianoIcon, lockPianoDrawable);
            lockPianoIcon.setVisibility(lockPianoVisibility);
            lockPianoLabel.setVisibility(lockPianoVisibility);
            TextViewBindingAdapter.setText(preEndButton, preEndString);
            preEndButton.setVisibility(preEndVisibility);
            TextViewBindingAdapter.setText(sheetTitleText, sheetTitle);
            ImageViewBindingAdapter.setImageDrawable(speedAIcon, speedADrawable);
            speedAIcon.setVisibility(notStuckVisibility);
            ImageViewBindingAdapter.setImageDrawable(areaIcon, areaDrawable);
            ImageViewBindingAdapter.setImageDrawable(repeatIcon, repeatDrawable);
            repeatIcon.setVisibility(stuckVisibility);
            TextViewBindingAdapter.setText(speedAText, speedText);
            speedAText.setTextColor(speedATextColor);
            speedAText.setVisibility(notStuckVisibility);
            TextViewBindingAdapter.setText(notationText, notationString);
            settingText.setTextColor(settingTextColor);
        }
        // The start button's icon does not depend on the state, so it is set only on a full rebind
        // and a plain setState leaves it unchanged.
        if ((flags & 8L) != 0L) {
            CcWidgetImageClickView view = startButton;
            ImageViewBindingAdapter.setImageDrawable(view, AppCompatResources.getDrawable(view.getContext(), DrawableResources.ic_practice_start));
        }
    }

    /**
     * Checks both words under the same lock executeBindings uses, so a pass that is clearing them
     * cannot be read halfway.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L && dirtyFlagsExtra == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * Collects the layout's views into 56 slots (0 to 55): ids listed in viewsWithIds fill slots
     * 26 to 55 and the remaining slots come from the view tags.
     */
    public PracticeNavigationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 56, null, viewsWithIds));
    }

    /**
     * Passes 1 as the number of observable slots, matching the single state registration at slot
     * 0, and hands most slots to the base class by position. The slot order must match what the
     * base class expects.
     */
    public PracticeNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[54], (View) bindings[27],
                (CcWidgetImageClickView) bindings[5], (AppCompatTextView) bindings[6], (CcPracticeWidgetPianoView) bindings[30],
                (ConstraintLayout) bindings[48], (ConstraintLayout) bindings[50], (AppCompatTextView) bindings[45], (ConstraintLayout) bindings[52],
                (CcWidgetImageClickView) bindings[25], (CcWidgetConstraintLayoutClickView) bindings[42],
                (CcPracticeWidgetAdjustSpeedView) bindings[40], (LinearLayout) bindings[38], (ConstraintLayout) bindings[29],
                (ConstraintLayout) bindings[4], (CcWidgetImageClickView) bindings[11], (CcWidgetImageClickView) bindings[33],
                (SeekBar) bindings[36], (RatingBar) bindings[37], (CcWidgetTextClickView) bindings[16], (CcWidgetImageClickView) bindings[41],
                (CcWidgetImageClickView) bindings[39], (CcWidgetImageClickView) bindings[21], (CcWidgetImageClickView) bindings[14],
                (CcWidgetTextClickView) bindings[55], (CcWidgetImageClickView) bindings[1], (CcWidgetImageClickView) bindings[49],
                (CcWidgetImageClickView) bindings[51], (CcWidgetImageClickView) bindings[53], (CcWidgetImageClickView) bindings[34],
                (CcWidgetImageClickView) bindings[31], (CcWidgetImageClickView) bindings[3], (CcWidgetImageClickView) bindings[2],
                (CcWidgetTextClickView) bindings[23], (CcWidgetImageClickView) bindings[32], (View) bindings[26], (PAGView) bindings[35],
                (QuameDexView) bindings[28], (ImageView) bindings[43], (TextView) bindings[44], (TextView) bindings[24],
                (CcWidgetImageClickView) bindings[18], (CcWidgetImageClickView) bindings[7], (CcWidgetImageClickView) bindings[9],
                (TextView) bindings[19], (TextView) bindings[46], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[12],
                (View) bindings[47]);
        // Clears the tags of the views bound here once each view has been found.
        topBarLayout.setTag(null);
        // These six views are kept as fields of this class rather than in the base class; each is
        // looked up by slot and its tag cleared.
        repeatText = (AppCompatTextView) bindings[10];
        repeatText.setTag(null);
        areaText = (AppCompatTextView) bindings[13];
        areaText.setTag(null);
        connectStatusText = (AppCompatTextView) bindings[15];
        connectStatusText.setTag(null);
        speedALabel = (TextView) bindings[20];
        speedALabel.setTag(null);
        listenText = (TextView) bindings[22];
        listenText.setTag(null);
        listenLabel = (AppCompatTextView) bindings[8];
        listenLabel.setTag(null);
        startButton = (CcWidgetImageClickView) bindings[1];
        navLayout = (ConstraintLayout) bindings[4];
        lockPianoIcon = (CcWidgetImageClickView) bindings[3];
        lockPianoFrame = (CcWidgetImageClickView) bindings[2];
        handsIcon = (CcWidgetImageClickView) bindings[5];
        handsText = (AppCompatTextView) bindings[6];
        listenIcon = (CcWidgetImageClickView) bindings[7];
        repeatIcon = (CcWidgetImageClickView) bindings[9];
        areaIcon = (CcWidgetImageClickView) bindings[11];
        figureButton = (AppCompatTextView) bindings[12];
        connectStatusIcon = (CcWidgetImageClickView) bindings[14];
        preEndButton = (CcWidgetTextClickView) bindings[16];
        sheetTitleText = (AppCompatTextView) bindings[17];
        speedAIcon = (CcWidgetImageClickView) bindings[18];
        speedAText = (TextView) bindings[19];
        settingIcon = (CcWidgetImageClickView) bindings[21];
        notationText = (CcWidgetTextClickView) bindings[23];
        settingText = (TextView) bindings[24];
        lockPianoLabel = (CcWidgetImageClickView) bindings[25];

        handsIcon.setTag(null);
        handsText.setTag(null);
        startButton.setTag(null);
        navLayout.setTag(null);
        settingIcon.setTag(null);
        figureButton.setTag(null);
        listenIcon.setTag(null);
        connectStatusIcon.setTag(null);
        lockPianoFrame.setTag(null);
        lockPianoIcon.setTag(null);
        lockPianoLabel.setTag(null);
        preEndButton.setTag(null);
        sheetTitleText.setTag(null);
        speedAIcon.setTag(null);
        areaIcon.setTag(null);
        repeatIcon.setTag(null);
        speedAText.setTag(null);
        notationText.setTag(null);
        settingText.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Runs last, after every view field is set, so the first pass finds all views ready and
        // binds them all, start button included.
        invalidateAll();
    }

    static {
        // Built once per class load and shared by all instances; the constructors read it when
        // mapping views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.vLoadingViewPractice, 26);
        viewsWithIds.put(ViewIds.measureViewLadder, 27);
        viewsWithIds.put(ViewIds.vQuameDexViewPractice, 28);
        viewsWithIds.put(ViewIds.vBottomLayout, 29);
        viewsWithIds.put(ViewIds.pianoView, 30);
        viewsWithIds.put(ViewIds.vImgLeaveClass, 31);
        viewsWithIds.put(ViewIds.vImgRestart, 32);
        viewsWithIds.put(ViewIds.vClWaterfall, 33);
        viewsWithIds.put(ViewIds.vImgJianpuWuxianpuPractice, 34);
        viewsWithIds.put(ViewIds.vPagViewExpo, 35);
        viewsWithIds.put(ViewIds.vCountDownBar, 36);
        viewsWithIds.put(ViewIds.vCuntDownIndicator, 37);
        viewsWithIds.put(ViewIds.vAdjustSpeedView, 38);
        viewsWithIds.put(ViewIds.vImg_adjust_speed_plus, 39);
        viewsWithIds.put(ViewIds.vAdjustSpeedLine, 40);
        viewsWithIds.put(ViewIds.vImg_adjust_speed_less, 41);
        viewsWithIds.put(ViewIds.vAdjustSpeedBtn, 42);
        viewsWithIds.put(ViewIds.vTempSpeed, 43);
        viewsWithIds.put(ViewIds.vTempSpeedTitle, 44);
        viewsWithIds.put(ViewIds.tvLoopTips, 45);
        viewsWithIds.put(ViewIds.vTv_step_toast, 46);
        viewsWithIds.put(ViewIds.vView_middle, 47);
        viewsWithIds.put(ViewIds.tvHands, 48);
        viewsWithIds.put(ViewIds.vImg_hands, 49);
        viewsWithIds.put(ViewIds.tvLeftHand, 50);
        viewsWithIds.put(ViewIds.vImg_hands_left, 51);
        viewsWithIds.put(ViewIds.tvRightHand, 52);
        viewsWithIds.put(ViewIds.vImg_hands_right, 53);
        viewsWithIds.put(ViewIds.ivReadyGo, 54);
        viewsWithIds.put(ViewIds.vImgConnectsTips, 55);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
