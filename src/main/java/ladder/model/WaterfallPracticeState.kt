/*
 * Holds the observable state of a waterfall practice screen, and most properties call notifyChange
 * on every assignment so that observers of ObservableState see each change. A few fields are plain
 * and change without notifying. Several start values are read from AppPreferences or ResourceUtils
 * once, when the object is built. The getter methods combine handMode, currentSpeedIndex,
 * playerState and skillLevel to pick drawables and strings through ResourceUtils, and cycleSpeed
 * steps currentSpeedIndex through speedOptions.
 */
package ladder.model

import android.graphics.drawable.Drawable
import app.ladder.AppPreferences
import app.ladder.ui.ResourceUtils
import app.drawable.DrawableResources
import app.drawable.StringRes
import app.settlement.ChoseMode
import renrevel.library.ai.AiState
import renrevel.library.ai.FollowMode
import renrevel.library.ai.MessyStep
import renrevel.library.ai.MessyVariant
import renrevel.library.quamedex.PlayerState
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import com.fennonex.ladder_module.bean.OpernSettlementInfoBean
import ladder.enums.GradingState
import androidx.databinding.BaseObservable

class WaterfallPracticeState : BaseObservable() {
    var hintVisible = false
        set(value) { field = value; notifyChange() }
    var hintMode = 0
        set(value) { field = value; notifyChange() }
    @get:JvmName("isListening")
    var listening = false
        set(value) { field = value; notifyChange() }
    @get:JvmName("isAutoPlayOn")
    var autoPlayOn = false
        set(value) { field = value; notifyChange() }
    @get:JvmName("isLoopEnabled")
    var loopEnabled = false
        set(value) { field = value; notifyChange() }
    var sheetReady = false
        set(value) { field = value; notifyChange() }
    var ladderCompleted = false
        set(value) { field = value; notifyChange() }
    var stepsLoaded = false
        set(value) { field = value; notifyChange() }
    var resultVisible = false
        set(value) { field = value; notifyChange() }
    var loopCount = 0
        set(value) { field = value; notifyChange() }
    /**
     * Unlike its neighbours, locked has no setter, so assigning it sends no notification.
     */
    var locked = false
    var bestScoreFlag = false
        set(value) { field = value; notifyChange() }
    var handsUp = false
        set(value) { field = value; notifyChange() }
    var bigHand = false
        set(value) { field = value; notifyChange() }
    var handCount = 0
        set(value) { field = value; notifyChange() }
    var ladderUnlocked = false
        set(value) { field = value; notifyChange() }
    var skillLevel = 0
        set(value) { field = value; notifyChange() }
    var tipShown = false
        set(value) { field = value; notifyChange() }
    var pendingRefresh = false
        set(value) { field = value; notifyChange() }
    var currentMode = GradingState.MAIN
        set(value) { field = value; notifyChange() }
    var newSheet: CcLadderPracticeBean.NewSheetBean? = CcLadderPracticeBean.NewSheetBean()
        set(value) { field = value; notifyChange() }
    var active = true
        set(value) { field = value; notifyChange() }
    /**
     * These are the values cycleSpeed writes into currentSpeedIndex, in the order 0, 1, -1, so
     * through cycling alone the index never reaches 2 or 3.
     */
    val speedOptions = listOf(0, 1, -1)
    var loopMode = PlayerState.None
        set(value) { field = value; notifyChange() }
    var playerState = AiState.Stopped
        set(value) { field = value; notifyChange() }
    var startTime = -1L
        set(value) { field = value; notifyChange() }
    var stuckState = FollowMode.Stuck
        set(value) { field = value; notifyChange() }
    /**
     * Although named like an index, this holds a value taken from speedOptions, not a position in
     * it; the hands icon and label select their resource by it.
     */
    var currentSpeedIndex = -1
        set(value) { field = value; notifyChange() }
    /**
     * handsDrawable and handsText are resolved once at construction, have no notifying setters,
     * and are not updated by getHandsIcon or getHandsLabel.
     */
    var handsDrawable = ResourceUtils.getDrawable(DrawableResources.ic_wf_nav_hand_hands)
    var handsText = ResourceUtils.getString2(StringRes.practice_navigation_hands)
    var sheetTitle = ""
        set(value) { field = value; notifyChange() }
    /**
     * The start value of -1 falls below both thresholds, so getHandsIcon returns the hands-off
     * icon and getHandsLabel takes its first branch.
     */
    var handMode = -1
        set(value) { field = value; notifyChange() }
    var waitTime = -1
        set(value) { field = value; notifyChange() }
    var visible = true
        set(value) { field = value; notifyChange() }
    var answerShown = true
        set(value) { field = value; notifyChange() }
    var retryCount = -2
        set(value) { field = value; notifyChange() }
    var bestScore = AppPreferences.getTipsPianoMode()
        set(value) { field = value; notifyChange() }
    /**
     * Each assignment also writes the value back to AppPreferences, so the setting carries over to
     * later instances, which read it at construction.
     */
    var soundOn = AppPreferences.isRepeatDisabledByUser()
        set(value) { field = value; notifyChange(); AppPreferences.setUserDisableRepeat(value) }
    var statusText = ""
    /**
     * This is computed once, while playerState still holds its initial Stopped value, so it starts
     * false and does not follow later playerState changes.
     */
    var autoScroll = if (playerState != AiState.Started) false else true
    var selectionState = ChoseMode.INIT_SELECTION
        set(value) { field = value; notifyChange() }
    var elapsedMillis: Long = 25
        set(value) { field = value; notifyChange() }
    var selectionPage = EntrySource.MainSelection
        set(value) { field = value; notifyChange() }
    var selectedIndex = -1
        set(value) { field = value; notifyChange() }
    var ladderIcon = ResourceUtils.getDrawable(DrawableResources.ladder_ic_unskill_count_3)
    var stepState = MessyVariant.UndefinedStepState
        set(value) { field = value; notifyChange() }
    var tempoText = "10"
    var leftStepSheets: Array<MessyStep>? = null
        set(value) { field = value; notifyChange() }
    var rightStepSheets: Array<MessyStep>? = null
        set(value) { field = value; notifyChange() }
    var centerStepSheets: Array<MessyStep>? = null
        set(value) { field = value; notifyChange() }
    @get:JvmName("isPlaying")
    var playing = false
        set(value) { field = value; notifyChange() }
    var paused = false
        set(value) { field = value; notifyChange() }
    @get:JvmName("isRecording")
    var recording = false
        set(value) { field = value; notifyChange() }
    var muted = false
        set(value) { field = value; notifyChange() }
    var progress = 0
        set(value) { field = value; notifyChange() }
    var metronomeOn = false
        set(value) { field = value; notifyChange() }
    var countdown = false
        set(value) { field = value; notifyChange() }
    var settlementInfo: OpernSettlementInfoBean? = null
        set(value) { field = value; notifyChange() }
    // Flags the practice screens set and read under these names.
    var practicing = false
        set(value) { field = value; notifyChange() }
    var started = false
        set(value) { field = value; notifyChange() }
    var dialogShowing = false
        set(value) { field = value; notifyChange() }
    var currentIndex = -1
        set(value) { field = value; notifyChange() }
    var accompany = true
        set(value) { field = value; notifyChange() }
    var retryAvailable = false
        set(value) { field = value; notifyChange() }
    var startVisible = false
        set(value) { field = value; notifyChange() }
    var aiEnabled = false
        set(value) { field = value; notifyChange() }
    var hintEnabled = false
        set(value) { field = value; notifyChange() }
    var index = 0
        set(value) { field = value; notifyChange() }
    var testing = false
        set(value) { field = value; notifyChange() }
    var topBarHidden = false
        set(value) { field = value; notifyChange() }
    var topBarEnabled = true
        set(value) { field = value; notifyChange() }
    var vipType = 0
        set(value) { field = value; notifyChange() }
    var purchased = false
        set(value) { field = value; notifyChange() }
    var waterfall = false
        set(value) { field = value; notifyChange() }
    var auditionEnded = false
        set(value) { field = value; notifyChange() }
    var opernModePending = false
        set(value) { field = value; notifyChange() }
    var playerStatus = 0
        set(value) { field = value; notifyChange() }
    var bottomShown = false
        set(value) { field = value; notifyChange() }
    var touchUnlock = false
        set(value) { field = value; notifyChange() }
    var jianpuTips = false
        set(value) { field = value; notifyChange() }
    var needPurchase = false
        set(value) { field = value; notifyChange() }

    /**
     * skillLevel 1 maps to ladder_ic_unskill_count_3 and 3 to ladder_ic_unskill_count_1. The start
     * value 0 falls to else, which also gives count_3 and matches the initial ladderIcon.
     */
    fun getSkillIcon(): Drawable {
        val skillIconRes = when (skillLevel) {
            1 -> DrawableResources.ladder_ic_unskill_count_3
            2 -> DrawableResources.ladder_ic_unskill_count_2
            3 -> DrawableResources.ladder_ic_unskill_count_1
            else -> DrawableResources.ladder_ic_unskill_count_3
        }
        return ResourceUtils.getDrawable(skillIconRes)
    }

    fun isPlayerStarted(): Boolean {
        return this.playerState == AiState.Started
    }

    // Moves to the next entry of speedOptions, falling back to the first one.
    fun cycleSpeed() {
        // indexOf returns -1 for a value not in the list, so an unknown currentSpeedIndex gives
        // nextIndex 0.
        var nextIndex = speedOptions.indexOf(currentSpeedIndex) + 1
        if (nextIndex > speedOptions.size) {
            nextIndex = 0
        }
        // Tracing the stored -1: indexOf gives 2 and nextIndex is 3. That equals the size, so the
        // check above does not reset it, the lookup throws, and the catch stores speedOptions[0],
        // which is 0.
        try {
            this.currentSpeedIndex = speedOptions[nextIndex]
        } catch (_: Exception) {
            this.currentSpeedIndex = speedOptions[0]
        }
        // The setter has already notified, so this makes observers see a second change for the
        // same step.
        notifyChange()
    }

    /**
     * This is true either when normal chose mode meets a pending refresh, or when steps are
     * loaded, the ladder is unlocked and not completed, and no refresh is pending.
     */
    fun shouldAdvance(): Boolean {
        return (this.selectionState == ChoseMode.CHOSE_MODE_MORMAL && this.pendingRefresh)
                || (!this.ladderCompleted && this.stepsLoaded && !this.pendingRefresh && this.ladderUnlocked)
    }

    fun getHandsIcon(): Drawable {
        // Modes below 2 include the initial -1; all of them show the hands-off icon whatever the
        // speed.
        if (this.handMode < 2) {
            return ResourceUtils.getDrawable(DrawableResources.ic_wf_nav_hand_hands_off)
        }
        // In mode 2, only the values 0 and 1 get numbered icons. Both sides of each playerState
        // check name the same resource, so the result does not depend on playerState.
        return if (this.handMode == 2) {
            val iconRes = when (this.currentSpeedIndex) {
                0 -> if (this.playerState == AiState.Started) DrawableResources.ic_wf_hands_1 else DrawableResources.ic_wf_hands_1
                1 -> if (this.playerState == AiState.Started) DrawableResources.ic_wf_hands_2 else DrawableResources.ic_wf_hands_2
                else -> if (this.playerState == AiState.Started) DrawableResources.ic_wf_nav_hand_hands else DrawableResources.ic_wf_nav_hand_hands
            }
            ResourceUtils.getDrawable(iconRes)
        } else {
            // Modes above 2 use four numbered icons for the values 0 to 3. The setter accepts 2
            // and 3 even though cycleSpeed never produces them.
            val iconRes = when (this.currentSpeedIndex) {
                0 -> DrawableResources.ic_wf_hands_1
                1 -> DrawableResources.ic_wf_hands_2
                2 -> DrawableResources.ic_wf_hands_3
                3 -> DrawableResources.ic_wf_hands_4
                else -> DrawableResources.ic_wf_nav_hand_hands
            }
            ResourceUtils.getDrawable(iconRes)
        }
    }

    fun getHandsLabel(): String {
        // The label uses <= 2 while the icon uses < 2, so mode 2 shares this branch with the lower
        // modes. With value 0 and a started player this gives the right-hand label, otherwise
        // single_1.
        if (this.handMode <= 2) {
            val labelRes = when (this.currentSpeedIndex) {
                0 -> if (this.playerState == AiState.Started) StringRes.waterfall_nav_hand_right else StringRes.waterfall_nav_hand_single_1
                1 -> if (this.playerState == AiState.Started) StringRes.waterfall_nav_hand_left else StringRes.waterfall_nav_hand_single_2
                else -> if (this.playerState == AiState.Started) StringRes.waterfall_nav_hand_hands else StringRes.waterfall_nav_hand_hands
            }
            return ResourceUtils.getString2(labelRes)
        }
        // This mirrors the icon branch for modes above 2: values 0 to 3 pick single_1 to single_4,
        // and anything else picks the both-hands label.
        val labelRes = when (this.currentSpeedIndex) {
            0 -> StringRes.waterfall_nav_hand_single_1
            1 -> StringRes.waterfall_nav_hand_single_2
            2 -> StringRes.waterfall_nav_hand_single_3
            3 -> StringRes.waterfall_nav_hand_single_4
            else -> StringRes.waterfall_nav_hand_hands
        }
        return ResourceUtils.getString2(labelRes)
    }

    /**
     * A null newSheet or a null is_trial makes the left side null, which is never equal to 0, so
     * those cases return false.
     */
    /**
     * progress holds the jianpu (easy notation) mode; 0 is the staff.
     */
    fun isJianpu(): Boolean = progress != 0

    fun isFreeTrial(): Boolean = newSheet?.is_trial?.toInt() == 0
}
