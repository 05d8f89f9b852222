/*
 * Top-level extension functions that inflate overlay panels onto a ConstraintLayout and report the
 * user's choice through an optional callback. Each panel is added with the receiver's own
 * layoutParams object. Each choosing tap first hides and removes the overlay root and only then
 * invokes the callback, so the callback runs with the panel already detached. Two pieces of
 * file-level state are shared: a VIP flag, written by setVipUnlocked and read by the mode chooser
 * through isVipUnlocked, and a weak reference to a view that removeLastView detaches and clears.
 */
package app.settlement

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ladder.AppPreferences
import app.drawable.AppManager
import app.drawable.StringRes
import app.drawable.ViewIds
import app.events.SettingEvent
import app.ladder.ui.AnimationHelper
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ToastUtils
import app.ladder.ui.ViewUtil
import ladder.binding.PracticeAiHandInLoopBinding
import ladder.binding.UtilPracticeActivityBinding
import ladder.binding.WaterfallLayoutBinding
import ladder.model.WaterfallPracticeState
import java.lang.ref.WeakReference

/**
 * 手部面板相关静态视图与弹层工具。
 */

private var lastView: WeakReference<View>? = null
/**
 * Process-wide and false until setVipUnlocked(true) runs; it is read at tap time, so a change
 * takes effect on the next tap even for an already open panel.
 */
private var vipUnlocked = false

/**
 * Result codes sent to onResult: 100 when dismissed via parentHand or a background tap, -1 for
 * tvHands, 1 for the left hand and 0 for the right hand.
 */
fun ConstraintLayout.addHandsSelectView(inflater: LayoutInflater, sheetState: WaterfallPracticeState, onResult: ((Int) -> Unit)?) {
    val binding = UtilPracticeActivityBinding.inflate(inflater)
    binding.setViewModel(sheetState)
    AnimationHelper.fadeInView(binding.footerLayout, "mainView")
    binding.footerLayout?.let { ViewUtil.setVisible(it) }
    binding.headerLayout?.let { ViewUtil.setVisible(it) }
    ViewUtil.setDebouncedClickListener(binding.headerLayout) {
        ViewUtil.setGone(it)
        removeView(binding.root)
        onResult?.invoke(100)
    }
    // Here `it` is binding.root itself, so hiding and removing `it` detaches the whole overlay,
    // the same as the other branches.
    ViewUtil.setDebouncedClickListener(binding.root) {
        ViewUtil.setGone(it)
        removeView(it)
        onResult?.invoke(100)
    }

    ViewUtil.setDebouncedClickListener(binding.prevButton) {
        ViewUtil.setGone(binding.root)
        removeView(binding.root)
        onResult?.invoke(-1)
    }

    ViewUtil.setDebouncedClickListener(binding.optionOneButton) {
        ViewUtil.setGone(binding.root)
        removeView(binding.root)
        onResult?.invoke(1)
    }

    ViewUtil.setDebouncedClickListener(binding.optionTwoButton) {
        ViewUtil.setGone(binding.root)
        removeView(binding.root)
        onResult?.invoke(0)
    }
    // `layoutParams` resolves to the receiver's own params because this is an extension on
    // ConstraintLayout.
    addView(binding.root, layoutParams)
}

fun ConstraintLayout.addChangeModeView(inflater: LayoutInflater, sheetState: WaterfallPracticeState, onResult: ((Int) -> Unit)?) {
    val binding = UtilPracticeActivityBinding.inflate(inflater)
    // Progress is seeded from the stored notation mode before binding, so the option marked as
    // selected when the panel opens matches preferences.
    sheetState.progress = AppPreferences.getJianpuMode()
    binding.setViewModel(sheetState)
    AnimationHelper.fadeInView(binding.titleText, "mainView")
    binding.optionThreeButton?.let { ViewUtil.setVisible(it) }
    binding.titleText?.let { ViewUtil.setVisible(it) }

    // Both close paths report 0; the mode choice itself is sent through the event bus below, not
    // through onResult.
    binding.optionThreeButton?.setOnClickListener {
        ViewUtil.setGone(binding.practiceLayout)
        removeView(binding.practiceLayout)
        onResult?.invoke(0)
    }
    binding.practiceLayout.setOnClickListener {
        ViewUtil.setGone(it)
        removeView(it)
        onResult?.invoke(0)
    }

    // 阻止点击事件穿透到父视图
    binding.titleText?.setOnClickListener {
        // 空实现，消费点击事件
    }

    // Option-to-mode mapping: resultText sets 0, noteText sets 2, tipText sets 1. Tapping the
    // option that is already current returns early, so no duplicate changeOpernMode event is
    // posted. These taps leave the panel open.
    binding.resultText?.let {
        ViewUtil.setDebouncedClickListener(it, 100L) {
            if (sheetState.progress == 0) return@setDebouncedClickListener
            sheetState.progress = 0
            AppManager.instance.viewModel.settingEvents.value =
                SettingEvent.Change("changeOpernMode", 0)
        }
    }
    binding.noteText?.let {
        ViewUtil.setDebouncedClickListener(it, 100L) {
            if (sheetState.progress == 2) return@setDebouncedClickListener
            sheetState.progress = 2
            AppManager.instance.viewModel.settingEvents.value =
                SettingEvent.Change("changeOpernMode", 2)
        }
    }
    binding.tipText?.let {
        ViewUtil.setDebouncedClickListener(it, 100L) {
            if (sheetState.progress == 1) return@setDebouncedClickListener
            sheetState.progress = 1
            AppManager.instance.viewModel.settingEvents.value =
                SettingEvent.Change("changeOpernMode", 1)
        }
    }
    addView(binding.root, layoutParams)
}

/**
 * Same codes as addHandsSelectView (-1 for both hands, 1 for left, 0 for right), but there is no
 * background dismiss: the root swallows taps, so only one of the three images closes it.
 */
fun ConstraintLayout.addImageHandsView(inflater: LayoutInflater, sheetState: WaterfallPracticeState, onResult: ((Int) -> Unit)?) {
    val binding = PracticeAiHandInLoopBinding.inflate(inflater)
    binding.handInLoop = sheetState
    binding.root.setOnClickListener {
        // 空实现，消费点击事件，防止穿透到父视图
    }

    ViewUtil.setDebouncedClickListener(binding.btnFirst) {
        ViewUtil.setGone(binding.root)
        removeView(binding.root)
        onResult?.invoke(-1)
    }
    ViewUtil.setDebouncedClickListener(binding.btnSecond) {
        ViewUtil.setGone(binding.root)
        removeView(binding.root)
        onResult?.invoke(1)
    }
    ViewUtil.setDebouncedClickListener(binding.btnThird) {
        ViewUtil.setGone(binding.root)
        removeView(binding.root)
        onResult?.invoke(0)
    }

    addView(binding.root, layoutParams)
}

/**
 * With keepOpen true, a vWfMode tap does nothing. Otherwise it closes the panel and returns
 * sheetState.selectionState. A locked option returns SHOW_VIP_PURCHASE_DIALOG and leaves the panel
 * open.
 */
fun ConstraintLayout.addWfChoseModeView(keepOpen: Boolean, advancedUnlocked: Boolean, auditionUnlocked: Boolean, inflater: LayoutInflater, sheetState: WaterfallPracticeState, onResult: ((ChoseMode) -> Unit)?) {
    val binding = WaterfallLayoutBinding.inflate(inflater)
    binding.setViewModel(sheetState)
    AnimationHelper.fadeInView(binding.middleLayout, "mainView")
    binding.middleLayout?.let { ViewUtil.setVisible(it) }
    
    binding.root.findViewById<View>(ViewIds.vWfMode)?.let { ViewUtil.setVisible(it) }
    ViewUtil.setDebouncedClickListener(binding.root.findViewById(ViewIds.vWfMode)) {
        if (!keepOpen) {
            ViewUtil.setGone(it)
            removeView(binding.root)
            onResult?.invoke(sheetState.selectionState)
        }
    }
    ViewUtil.setDebouncedClickListener(binding.imageFour) {
        // Audition passes if either its own unlock or the global VIP flag is set.
        if (!auditionUnlocked && !isVipUnlocked()) {
            onResult?.invoke(ChoseMode.SHOW_VIP_PURCHASE_DIALOG)
            return@setDebouncedClickListener
        }
        ViewUtil.setGone(it)
        removeView(binding.root)
        onResult?.invoke(ChoseMode.CHOSE_MODE_AUDITION)
    }
    // The hand check runs before the unlock check. For example, handMode 3 with advancedUnlocked
    // false shows only the toast, and the purchase dialog is not requested.
    fun guard(view: View, mode: ChoseMode) {
        ViewUtil.setDebouncedClickListener(view) {
            if (sheetState.handMode >= 3) {
                ToastUtils.showToastWithContext(ResourceUtils.getString2(StringRes.wf_toast_only_two_hands_pleas_select_audition))
                return@setDebouncedClickListener
            }
            if (!advancedUnlocked && !isVipUnlocked()) {
                onResult?.invoke(ChoseMode.SHOW_VIP_PURCHASE_DIALOG)
                return@setDebouncedClickListener
            }
            ViewUtil.setGone(it)
            removeView(binding.root)
            onResult?.invoke(mode)
        }
    }
    guard(binding.imageSix, ChoseMode.CHOSE_MODE_MORMAL)
    guard(binding.imageFive, ChoseMode.CHOSE_MODE_CHALLENGE)

    ViewUtil.setDebouncedClickListener(binding.root) {
        // 空实现，消费点击事件
    }
    // The raised elevation draws the panel above lower-elevation siblings in the host.
    binding.root.elevation = 10f
    addView(binding.root, layoutParams)
}

fun isVipUnlocked(): Boolean {
    return vipUnlocked
}

/**
 * The view is removed only if it is still a direct child of this layout. The reference is cleared
 * in every case, so a second call does nothing.
 */
fun ConstraintLayout.removeLastView() {
    lastView?.get()?.let { view ->
        if (indexOfChild(view) != -1) {
            removeView(view)
        }
    }
    lastView = null
}

/**
 * Affects later gating checks only; it does not refresh any panel already shown.
 */
fun setVipUnlocked(isUnlock: Boolean) {
    vipUnlocked = isUnlock
}
