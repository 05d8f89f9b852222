/*
 * Runs a chord-playing game screen: lyric lines from the activity-scoped view model go into
 * contentView, and the current line's chord is highlighted on one of six chord keys and on the
 * virtual keyboard. Tapping a key plays its notes through the shared player and starts a short
 * light effect. If the tapped chord matches the current line, the screen moves to the next chord
 * after 450 ms. showChord is the single place that moves the highlight, and it always calls
 * resetChordKeys first. A toggle switches between keyboard and chord mode, and updateModeToggle
 * moves the keyboard, breath image and keys to match.
 */
package com.fennonex.game.ui.funny

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels

import renrevel.library.quamedex.PlaybackPlayer

import com.fennonex.game.R
import com.fennonex.game.ui.widget.ChordKeyWidget
import com.fennonex.game.ui.widget.ChordLyricsWidget

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import app.game.viewmodel.Chord
import app.game.viewmodel.ChordLyric
import app.game.viewmodel.FunnyViewModel

import app.ui.binding.FunnySongScreenBinding

import app.util.GameUtil
import app.util.GameUtil.hide
import app.util.GameUtil.setDebouncedClickListener

import game.ui.base.BaseScreen

import kotlin.math.roundToInt

class FunnySongScreen : BaseScreen<FunnySongScreenBinding>() {
    /**
     * Assigned in onViewCreated, so playChordNotes must not run before the view is created.
     */
    private lateinit var player: PlaybackPlayer // 播放器
    
    private val viewModel: FunnyViewModel by activityViewModels() // 使用 Activity 级别的 ViewModel
    /**
     * Starts false, which is chord mode; the toggle flips it and updateModeToggle lays the screen
     * out from it.
     */
    private var isKeyboardMode = false
    /**
     * Holds a copy of the latest list passed to onSongsChanged; it is cleared first so lists from
     * earlier emissions do not pile up.
     */
    private val selectedChords = mutableListOf<ChordLyric>()
    /**
     * One drawable shared by every tap; showChordEffect sets its colour again each time before
     * using it.
     */
    private val effectDrawable by lazy { GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = GameUtil.intDpToPx(30) // 设置圆角半径为 30
    } }


    
    override fun createBinding(inflater: LayoutInflater): FunnySongScreenBinding {
        return FunnySongScreenBinding.inflate(inflater)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化播放器
        player = PlaybackPlayer.getInstance(requireContext())
        
        // If the binding is null, no listeners or observers are wired and the screen stays inert.
        binding?.let { ui ->
            // 返回键
            ui.btnBack.setDebouncedClickListener {
                navigateBack()
            }
            
            // 重新开始
            ui.btnRestart.setDebouncedClickListener {
                ui.contentView.reset()
            }
            
            // 切换演奏模式
            ui.toggleKeyboardMode.setDebouncedClickListener {
                isKeyboardMode = !isKeyboardMode
                // Passing true makes the switch animated; the first layout further down calls it
                // without animation.
                updateModeToggle(true)
            }
            
            // Chord changes that contentView reports go through showChord, the same path that key
            // taps and new data use.
            ui.contentView.chordListener = (object : ChordLyricsWidget.ChordListener {
                override fun onChordChanged(chord: Chord?) {
                    showChord(chord)
                }
            })
            // 设置和弦键点击监听
            setupChordKeys()
            
            // 初始化模式显示
            updateModeToggle()
            
            // 观察和弦歌词数据变化
            viewModel.getChordLyrics().observe(viewLifecycleOwner) { songs ->
                onSongsChanged(ui, songs)
            }
        }
    }

    /**
     * Replaces contentView's data, then highlights whatever getCurrentLine returns; a null line
     * hides the key shadow.
     */
    private fun onSongsChanged(ui: FunnySongScreenBinding, songs: List<ChordLyric>) {
        selectedChords.clear()
        if (songs.isNotEmpty()) {
            selectedChords.addAll(songs)
        }
        
        // 设置数据并显示
        ui.contentView.setData(songs)

        // 设置当前提示和弦
        showChord(ui.contentView.currentLine)
    }
    
    /**
     * 更新模式切换按钮的文本和样式
     */
    private fun updateModeToggle(isAnim: Boolean = false) {
        // Does nothing if the binding is already gone.
        binding?.let { ui ->
            ui.toggleKeyboardMode.text = if (isKeyboardMode) "键盘模式" else "和弦模式"

            val resId = if (isKeyboardMode) R.drawable.game_ic_chord_key_mode_keyboard else R.drawable.game_ic_chord_key_mode_chord
            ui.toggleKeyboardMode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, resId, 0, 0)

            // 应用约束变化，并添加动画效果
            if (isAnim) {
                // Cloning the root's current constraints means only the anchors edited below
                // change.
                val constraintSet = ConstraintSet()
                constraintSet.clone(ui.root)
                // Keyboard mode ties the keyboard's top to the parent's bottom, placing it at or
                // below the bottom edge. The C key gets a 27 dp bottom margin, the breath image is
                // pinned to the bottom, and the toggle sits 48.5 dp above the breath image's
                // bottom. The old BOTTOM anchor is cleared first so the keyboard is not held by
                // two opposing vertical anchors.
                if (isKeyboardMode) {
                    constraintSet.clear(ui.viewKeyboard.id,
                        ConstraintSet.BOTTOM)
                    constraintSet.connect(ui.viewKeyboard.id,
                        ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM, 0)

                    constraintSet.connect(ui.chordKeyC.id,
                        ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM, GameUtil.intDpToPx(27).roundToInt())

                    constraintSet.connect(ui.ivBreath.id,
                        ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM, 0)

                    constraintSet.connect(ui.toggleKeyboardMode.id,
                        ConstraintSet.BOTTOM, ui.ivBreath.id,
                        ConstraintSet.BOTTOM,  GameUtil.dpToPx(48.5F).roundToInt())
                } else {
                    // Chord mode reverses this: the keyboard's bottom is on the parent's bottom,
                    // the breath image sits on top of the keyboard, and the toggle margin is 13.5
                    // dp.
                    constraintSet.clear(ui.viewKeyboard.id,
                        ConstraintSet.TOP)
                    constraintSet.connect(ui.viewKeyboard.id,
                        ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM, 0)

                    constraintSet.connect(ui.chordKeyC.id,
                        ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM, 0)
                    constraintSet.connect(ui.ivBreath.id,
                        ConstraintSet.BOTTOM, ui.viewKeyboard.id,
                        ConstraintSet.TOP, 0)
                    constraintSet.connect(ui.toggleKeyboardMode.id,
                        ConstraintSet.BOTTOM, ui.ivBreath.id,
                        ConstraintSet.BOTTOM,  GameUtil.dpToPx(13.5F).roundToInt())
                }
                val transition = AutoTransition().apply {
                    setDuration(450L)
                }
                TransitionManager.beginDelayedTransition(ui.root, transition)
                // applyTo writes the edited constraints back onto the root's direct children.
                constraintSet.applyTo(ui.root)

            } else {
                // Non-animated path that sets the same geometry as the animated branch by editing
                // LayoutParams directly; the two branches must stay in step or the modes will look
                // different depending on how they were reached. Each lp is assigned back so the
                // view lays out again.
                val lp = ui.chordKeyC.layoutParams as ConstraintLayout.LayoutParams
                lp.bottomMargin = if (isKeyboardMode) GameUtil.intDpToPx(27).roundToInt() else 0

                ui.chordKeyC.layoutParams = lp

                // 设置键盘区域的位置
                val lp_keyboard = ui.viewKeyboard.layoutParams as ConstraintLayout.LayoutParams
                // UNSET removes an anchor. In chord mode only bottomToBottom=parent remains; in
                // keyboard mode only topToBottom=parent remains.
                lp_keyboard.topToBottom = if (!isKeyboardMode) ConstraintSet.UNSET else ConstraintSet.PARENT_ID
                lp_keyboard.bottomToBottom = if (!isKeyboardMode) ConstraintSet.PARENT_ID else ConstraintSet.UNSET
                ui.viewKeyboard.layoutParams = lp_keyboard

                // 设置 ivBreath 的位置
                val lp_ivBreath = ui.ivBreath.layoutParams as ConstraintLayout.LayoutParams
                lp_ivBreath.bottomToBottom = if (!isKeyboardMode) ConstraintSet.UNSET else ConstraintSet.PARENT_ID
                lp_ivBreath.bottomToTop = if (!isKeyboardMode) ui.viewKeyboard.id else ConstraintSet.UNSET
                ui.ivBreath.layoutParams = lp_ivBreath

                // 设置切换模式按钮的底部边距
                val lp_mode = ui.toggleKeyboardMode.layoutParams as ConstraintLayout.LayoutParams
                // For example, keyboard mode gives dpToPx(48.5F) rounded, and chord mode gives
                // dpToPx(13.5F) rounded.
                lp_mode.bottomMargin = (if (isKeyboardMode) GameUtil.dpToPx(48.5F) else GameUtil.dpToPx(13.5F)).roundToInt()
                ui.toggleKeyboardMode.layoutParams = lp_mode
            }
        }
    }
    
    /**
     * The type strings set here must match the strings passed to playChord and the cases in
     * showChord's when.
     */
    private fun setupChordKeys() {
        binding?.let { ui ->
            // 设置和弦键类型
            ui.chordKeyC.setType("C")
            ui.chordKeyD.setType("Dm")
            ui.chordKeyE.setType("Em")
            ui.chordKeyF.setType("F")
            ui.chordKeyG.setType("G")
            ui.chordKeyA.setType("Am")

            ui.chordKeyC.setElevation(2f)
            ui.chordKeyD.setElevation(2f)
            ui.chordKeyE.setElevation(2f)
            ui.chordKeyF.setElevation(2f)
            ui.chordKeyG.setElevation(2f)
            ui.chordKeyA.setElevation(2f)
            // 设置点击监听
            ui.chordKeyC.setDebouncedClickListener {
                playChord("C", ui.chordKeyC)
            }
            ui.chordKeyD.setDebouncedClickListener {
                playChord("Dm", ui.chordKeyD)
            }
            ui.chordKeyE.setDebouncedClickListener {
                playChord("Em", ui.chordKeyE)
            }
            ui.chordKeyF.setDebouncedClickListener {
                playChord("F", ui.chordKeyF)
            }
            ui.chordKeyG.setDebouncedClickListener {
                playChord("G", ui.chordKeyG)
            }
            ui.chordKeyA.setDebouncedClickListener {
                playChord("Am", ui.chordKeyA)
            }

        }
    }

    /**
     * Runs the effect first, then sounds the notes, then compares the tapped chord with the
     * current line's type. A null line becomes "", which never equals any key's type. For example,
     * if the line needs Dm, tapping Dm advances the line and tapping C only plays C.
     */
    fun playChord(chordType: String, view: ChordKeyWidget) {
        showChordEffect(view)
        binding?.let { ui ->
            // 演奏和弦音符
            playChordNotes(chordType)
            
            // 检查是否符合当前和弦
            val currentChord = ui.contentView.currentLine
            val requiredChordType: String = currentChord?.type ?: ""
            
            if (requiredChordType == chordType) {
                // 延迟后切换到下一个和弦
                ui.root.postDelayed({
                    val chordLyric = ui.contentView.nextChord()
                    // A null result from nextChord leaves the current highlight as it is.
                    if (chordLyric != null) {
                        showChord(chordLyric)
                    }
                }, 450)

            }
        }
            
    }
    
    /**
     * Plays every note, each converted to Short, in the order getChordNotes returns them.
     */
    private fun playChordNotes(chordType: String) {
        // 获取和弦的音符并播放
        val notes = Chord.getChordNotes(chordType)
        for (note in notes) {
            player.noteOn(note.toShort())
        }
    }

    private fun showChordEffect(view: ChordKeyWidget) {
        // Only an active key, which is the one showChord highlighted, gets the visual effect; the
        // sound in playChord plays either way.
        if (!view.isActive) return
        binding?.let { ui ->
            // 先停止之前的动画（如果有）
            ui.ivEffect.clearAnimation()
            // 设置外圈的颜色
            effectDrawable.setColor(ColorStateList.valueOf(Chord.getBreathChordColor(view.chordType)))
            ui.ivEffect.background = effectDrawable
            // 设置大小
            val effectSize = view.getEffectSize()
            // 设置特效View的大小为 和弦键的大小的90%
            val lp = ui.ivEffect.layoutParams as ConstraintLayout.LayoutParams
            // The ring is 90% of the key's effect size, truncated; for example, 200×120 gives
            // 180×108.
            lp.width = (0.9F * effectSize.first).toInt()
            lp.height = ( 0.9 * effectSize.second).toInt()
            // Anchoring all four sides to the key centres the ring over it.
            lp.topToTop = view.id
            lp.bottomToBottom = view.id
            lp.startToStart = view.id
            lp.endToEnd = view.id
            ui.ivEffect.layoutParams = lp
            
            // 创建缩放动画
            val scaleAnimation = ScaleAnimation(
                1f, 1.4f,  // 从原始大小到最终大小的X轴缩放
                1f, 1.4f,  // 从原始大小到最终大小的Y轴缩放
                lp.width / 2f,  // 缩放中心点X
                lp.height / 2f   // 缩放中心点Y
            )
            
            // 创建透明度动画
            val alphaAnimation = AlphaAnimation(0.8f, 0f)
            
            // 组合动画
            val animationSet = AnimationSet(true)
            // With true, the set's shared interpolator and the duration set on it apply to both
            // children: the ring grows to 140% while it fades from 0.8 to 0.
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)
            
            // 设置动画参数
            animationSet.duration = 400 // 400毫秒，快速动画
            // Because of fillAfter, the ring stays at alpha 0 when the animation ends instead of
            // showing again.
            animationSet.fillAfter = true // 动画结束后保持最终状态
            animationSet.fillBefore = true // 动画开始前应用初始状态
            
            // 开始播放icon的动画
            ui.ivEffect.startAnimation(animationSet)

            // With REVERSE and one repeat, the light dims to 0.2 over 300 ms and comes back to 1
            // over the next 300 ms, so it ends fully visible.
            val ivLightingAnim: Animation = AlphaAnimation(1F, 0.2F)
            ivLightingAnim.duration = 300
            ivLightingAnim.fillAfter = true
            ivLightingAnim.fillBefore = false
            ivLightingAnim.repeatMode = Animation.REVERSE
            ivLightingAnim.repeatCount = 1
            // 开始播放动画
            ui.ivLighting.startAnimation(ivLightingAnim)

            val drawableRes = Chord.getFunnySongDrawable(view.chordType)
            ui.ivColorLighting.setImageResource(drawableRes)
            // The coloured light fades in over 300 ms and out over 300 ms, ending at alpha 0, so
            // it is hidden afterwards.
            val ivColorLightingAnimation: Animation = AlphaAnimation(0F, 1F)
            ivColorLightingAnimation.duration = 300
            ivColorLightingAnimation.fillAfter = true
            ivColorLightingAnimation.fillBefore = false
            ivColorLightingAnimation.repeatMode = Animation.REVERSE
            ivColorLightingAnimation.repeatCount = 1
            // 开始播放动画
            ui.ivColorLighting.startAnimation(ivColorLightingAnimation)

            // The breath image switches to the tapped chord's drawable and pulses the same way,
            // also ending hidden.
            val breathChordDrawable = Chord.getBreathChordDrawable(view.chordType)
            ui.ivBreath.setImageResource(breathChordDrawable)
            val ivBreathAnim: Animation = AlphaAnimation(0F, 1F)
            ivBreathAnim.duration = 300
            ivBreathAnim.fillAfter = true
            ivBreathAnim.fillBefore = false
            ivBreathAnim.repeatMode = Animation.REVERSE
            ivBreathAnim.repeatCount = 1
            // 开始播放动画
            ui.ivBreath.startAnimation(ivBreathAnim)
        }
    }

    /**
     * Resets everything first, so at most one chord key is active at a time. Types other than the
     * six known ones fall back to the C key.
     */
    private fun showChord(chord: Chord?) {
        // 重置所有和弦键
        resetChordKeys()

        binding?.let { ui ->
            if (chord != null) {
                // 根据和弦名称高亮对应的按键
                val chordKeyWidget = when (chord.type) {
                    "C" -> ui.chordKeyC
                    "Dm" -> ui.chordKeyD
                    "Em" -> ui.chordKeyE
                    "F" -> ui.chordKeyF
                    "G" -> ui.chordKeyG
                    "Am" -> ui.chordKeyA
                    else -> ui.chordKeyC // 默认C
                }
                // 高亮显示按钮
                chordKeyWidget.setActive(true)
                // 显示按键下的阴影
                GameUtil.show(ui.viewKeyShadow)
                ui.viewKeyShadow.setImageResource(Chord.getShadowDrawable(chord.type))
                // The shadow is anchored to all four sides of the chosen key, so it moves under
                // whichever key is highlighted.
                val lp = ui.viewKeyShadow.layoutParams as ConstraintLayout.LayoutParams
                lp.topToTop = chordKeyWidget.id
                lp.bottomToBottom = chordKeyWidget.id
                lp.startToStart = chordKeyWidget.id
                lp.endToEnd = chordKeyWidget.id
                ui.viewKeyShadow.layoutParams = lp
                GameUtil.show(ui.viewKeyShadow)
                
                // 高亮键盘上的对应键
                ui.viewKeyboard.setChordType(chord.type)

                // 获取和弦中的音符并高亮键盘上对应的键
                val notes = Chord.getChordNotes(chord.type)
                // The keyboard highlights stay on until the next resetChordKeys call.
                for (note in notes) {
                    ui.viewKeyboard.setKeyHeld(note, true)
                }
            } else {
                // 隐藏按键下的阴影
                ui.viewKeyShadow.hide()
            }
        }
    }

    /**
     * Undoes what showChord sets: key states, the shadow, pressed and highlighted keyboard keys,
     * and the keyboard's chord type, which is reset to "".
     */
    private fun resetChordKeys() {
        binding?.let { ui ->
            // 重置所有和弦键的状态
            ui.chordKeyC.setActive(false)
            ui.chordKeyD.setActive(false)
            ui.chordKeyE.setActive(false)
            ui.chordKeyF.setActive(false)
            ui.chordKeyG.setActive(false)
            ui.chordKeyA.setActive(false)
            ui.viewKeyShadow.hide() // 隐藏阴影
            
            // 重置虚拟键盘
            ui.viewKeyboard.releasePressedKeys()
            ui.viewKeyboard.resetKeyboard()
            ui.viewKeyboard.setChordType("")
        }
    }

}
