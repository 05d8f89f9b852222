/*
 * Builds a horizontal 52-white, 36-black piano keyboard out of FrameLayouts and lights, pulses or
 * clears individual keys by id. layoutKeys must run first: it creates every key, places it by
 * absolute x, and registers it in keyLayouts under its id (21 to 108). Each key layout holds two
 * children: child 0 is the large surface (the label on white keys, the top view on black keys),
 * and child 1 is a small marker near the bottom. applyKeyState paints one of those children, and
 * setKeyPressed clears one. Touches on any key are reported to the KeyListener as down or up.
 */
package com.fennonex.ladder_module.activity.practice.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.drawable.DrawableResources
import app.ladder.ui.AnimationHelper
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ScreenSizeHelper
import app.ladder.ui.ScreenUtils
import androidx.collection.SimpleArrayMap

@SuppressLint("ClickableViewAccessibility")
class CcPracticeWidgetPianoView : FrameLayout {
    /**
     * The tables run in step with the loop in layoutKeys: white index i takes whiteKeyIds[i], and
     * each index listed in blackKeySlots takes the next unused blackKeyIds entry. That is why
     * blackKeySlots and blackKeyIds both need 36 entries and whiteKeyIds needs 52.
     */
    companion object {
        /** 左侧有黑键的白键序号 */
        private val blackKeySlots =
            listOf(1, 3, 4, 6, 7, 8, 10, 11, 13, 14, 15, 17, 18, 20, 21, 22, 24, 25, 27, 28, 29, 31, 32, 34, 35, 36, 38, 39, 41, 42, 43, 45, 46, 48, 49, 50)
        private val blackKeyIds =
            arrayOf(22, 25, 27, 30, 32, 34, 37, 39, 42, 44, 46, 49, 51, 54, 56, 58, 61, 63, 66, 68, 70, 73, 75, 78, 80, 82, 85, 87, 90, 92, 94, 97, 99, 102, 104, 106)
        private val whiteKeyIds =
            arrayOf(21, 23, 24, 26, 28, 29, 31, 33, 35, 36, 38, 40, 41, 43, 45, 47, 48, 50, 52, 53, 55, 57, 59, 60, 62, 64, 65, 67, 69, 71, 72, 74, 76, 77, 79, 81, 83, 84, 86, 88, 89, 91, 93, 95, 96, 98, 100, 101, 103, 105, 107, 108)
    }

    /** 是否给琴键设置触摸监听 */
    private val touchEnabled = true
    private var keyHeight = 0f
    private var density = 0f
    /**
     * Read while labels and backgrounds are built. Only false shows the "C" label on id 60, and
     * only true swaps id 60's lit background for cCenterDrawable; null hides the label and keeps
     * the normal background.
     */
    private var centerHighlighted: Boolean? = false
    private var keyListener: KeyListener? = null
    /**
     * Filled by layoutKeys with every key layout under its id and emptied by reset; all lookups by
     * id go through it.
     */
    val keyLayouts = SimpleArrayMap<Int, FrameLayout>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * width and height are one white key's size. Keys sit width + 1 px apart, so the row spans 52
     * * width + 51 px.
     */
    fun layoutKeys(width: Float, height: Float, listener: KeyListener? = null, centerHighlighted: Boolean? = false) {
        // Stored before any key is created because createKeyLabel reads it.
        this.centerHighlighted = centerHighlighted
        reset()
        this.keyListener = listener
        // Must be set before the keys are built, since label padding and the marker margins are
        // derived from it.
        this.keyHeight = height
        density = resources.displayMetrics.density
        val defLayoutBigParams = LayoutParams(width.toInt(), keyHeight.toInt())
        val defLayoutSmallParams = LayoutParams(width.toInt(), keyHeight.toInt())
        val exceptionParams = LayoutParams(10, 10)
        // Black keys are 215/360 of a white key's width and 65% of its height; e.g. width 36 and
        // height 200 give 21 by 130 px.
        val blackLayoutBigParams = LayoutParams((width * (215f / 360)).toInt(), (keyHeight * .65).toInt())
        val blackLayoutSmallParams = LayoutParams((width * (215f / 360)).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        var pos = 0
        for (i in 0 until 52) {
            (createWhiteKey(width, i, defLayoutBigParams, defLayoutSmallParams, exceptionParams)).also {
                keyLayouts.put(whiteKeyIds[i], it)
                addView(it)
            }
            // The black key's x is the left edge of white key i shifted left by (width - 10) / 2;
            // e.g. width 20, i = 1: 20 + 1 - 5 = 16, so it straddles the 1 px gap at 20.
            if (blackKeySlots.contains(i)) {//黑键
                (createBlackKey(
                    i * width + i * 1 - (width - 10) / 2, blackKeyIds[pos],
                    blackLayoutBigParams,
                    blackLayoutSmallParams,
                    exceptionParams
                )).also {
                    keyLayouts.put(blackKeyIds[pos], it)
                    addView(it)
                }
                // Advances only on black slots, so pos always indexes the next unused black id.
                pos++
            }
        }
    }

    /**
     * Besides dropping the views and the id map, this cancels every running pulse so no animation
     * outlives its key.
     */
    fun reset() {
        keyLayouts.clear()
        removeAllViews()
        AnimationHelper.cancelAll()
    }

    fun applyKeyState(id: Int, keyState: Int, keyIndex: Int, pressEnabled: Boolean = false, isCKeyNearCentr: Boolean? = false, isCheckPressStutus: Boolean = false) =
        applyKeyStateIfValid(id, keyState, keyIndex, pressEnabled, isCKeyNearCentr, isCheckPressStutus)

    fun applyKeyStateIfValid(
        id: Int,
        keyState: Int,
        keyIndex: Int,
        pressEnabled: Boolean,
        isCKeyNearCentr: Boolean?,
        isCheckPressStutus: Boolean,
    ): FrameLayout? {
        var historyKeyLayout: FrameLayout? = null
        // Returns null without touching anything when keys are not laid out, the id is outside
        // 21..108, or keyState is negative.
        if (childCount > 0 && (id >= 21 && id <= 108 && keyState >= 0 && keyLayouts.size() > 0)) {
            historyKeyLayout = keyLayouts.get(id)
            if (historyKeyLayout != null)
                applyKeyStateToLayout(historyKeyLayout, id, keyState, keyIndex, pressEnabled, isCKeyNearCentr, isCheckPressStutus)
        }
        return historyKeyLayout
    }

    fun setKeyPressed(id: Int, state: Int, pressed: Boolean) = setKeyPressedInRange(id, state, pressed)

    /**
     * Same guard as applyKeyStateIfValid; an id with no layout is ignored.
     */
    fun setKeyPressedInRange(id: Int, state: Int, pressed: Boolean) {
        if (childCount > 0 && (id >= 21 && id <= 108 && state >= 0 && keyLayouts.size() > 0)) {
            val historyKeyLayout = keyLayouts.get(id)
            if (historyKeyLayout != null) {
                updateKeyChild(historyKeyLayout, id, state, pressed)
            }
        }
    }

    /**
     * state doubles as the child index: 0 clears the large surface, 1 the marker, and any higher
     * value finds no child, so nothing happens.
     */
    fun updateKeyChild(historyKeyLayout: FrameLayout, id: Int, state: Int, pressed: Boolean) {
        // Tags are "black<id>" or "white<id>", so a layout stored under another id is left alone.
        if (historyKeyLayout.tag == "black$id" || historyKeyLayout.tag == "white$id") {
            releaseKeyView(historyKeyLayout.getChildAt(state), historyKeyLayout.tag, state, pressed)
        }
    }

    /**
     * keyState 0 paints child 0 with the full lit or grey background; any other state puts a round
     * marker on child 1. Even keyIndex picks yellow, odd picks green. A layout whose tag does not
     * match the id is returned unchanged.
     */
    fun applyKeyStateToLayout(
        buttonLayout: FrameLayout,
        id: Int,
        keyState: Int,
        keyIndex: Int,
        pressEnabled: Boolean,
        isCKeyNearCentr: Boolean?,
        isCheckPressStutus: Boolean,
    ): FrameLayout {
        val buttonId = id
        var key: View? = null
        if (buttonLayout.tag == "black$buttonId") {
            if (keyState == 0) {
                key = buttonLayout.getChildAt(0)
                if (key != null) applyBlackKeyBackground(key, buttonLayout.tag, keyIndex, pressEnabled, isCheckPressStutus)
                return buttonLayout
            }
            key = buttonLayout.getChildAt(1)
            if (key != null) key.background = if (keyIndex % 2 == 0) roundYellowDrawable else roundGreenDrawable
            return buttonLayout
        } else if (buttonLayout.tag == "white$buttonId") {
            if (keyState == 0) {
                key = buttonLayout.getChildAt(0)
                if (key != null) applyWhiteKeyBackground(key, buttonLayout.tag, keyIndex, pressEnabled, isCKeyNearCentr, buttonId, isCheckPressStutus)
                return buttonLayout
            }
            key = buttonLayout.getChildAt(1)
            if (key != null) key.background = if (keyIndex % 2 == 0) roundYellowDrawable else roundGreenDrawable
            return buttonLayout
        }
        return buttonLayout

    }

    /**
     * isCheckPressStutus forces the grey background and blocks the pulse. Id 60 gets
     * cCenterDrawable only when centerHighlighted is true.
     */
    fun applyWhiteKeyBackground(key: View, tag: Any, keyIndex: Int, pressEnabled: Boolean, isNearC: Boolean?, buttonId: Int?, isCheckPressStutus: Boolean) {
        if (keyIndex % 2 == 0) {
            key.background = if (buttonId != 60 || centerHighlighted != true) {
                if (!isCheckPressStutus) maxYellowDrawable else bigGreyDrawable
            } else {
                if (!isCheckPressStutus) cCenterDrawable else bigGreyDrawable
            }
            if (pressEnabled && !isCheckPressStutus) {
                key.backgroundTintList = yellowStateList
                // The pulse tag is the layout tag plus "0", e.g. "white600", which is exactly what
                // releaseKeyView cancels for state 0.
                AnimationHelper.startPulse(key, "${tag}0")
            }
        } else {
            key.background = if (buttonId != 60 || centerHighlighted != true) {
                if (!isCheckPressStutus) maxGreenDrawable else bigGreyDrawable
            } else {
                if (!isCheckPressStutus) cCenterDrawable else bigGreyDrawable
            }
            if (pressEnabled && !isCheckPressStutus) {
                key.backgroundTintList = greenStateList
                AnimationHelper.startPulse(key, "${tag}0")
            }
        }
    }

    /**
     * Mirrors applyWhiteKeyBackground with the small drawables and no special case for the centre
     * key.
     */
    fun applyBlackKeyBackground(key: View, tag: Any, keyIndex: Int, pressEnabled: Boolean, isCheckPressStutus: Boolean) {
        if (keyIndex % 2 == 0) {
            key.background = if (!isCheckPressStutus) minYellowDrawable else smallGreyDrawable
            if (pressEnabled && !isCheckPressStutus) {
                key.backgroundTintList = yellowStateList
                AnimationHelper.startPulse(key, "${tag}0")
            }
        } else {
            key.background = if (!isCheckPressStutus) minGreenDrawable else smallGreyDrawable
            if (pressEnabled && !isCheckPressStutus) {
                key.backgroundTintList = greenStateList
                AnimationHelper.startPulse(key, "${tag}0")
            }
        }
    }

    /**
     * One shared transparent drawable serves every cleared key.
     */
    private val transparentDrawable by lazy { ColorDrawable(0) }
    /**
     * Clearing the tint and cancelling the pulse happen only when pressEnabled is true; otherwise
     * only the background goes transparent.
     */
    fun releaseKeyView(key: View?, tag: Any?, keyIndex: Int, pressEnabled: Boolean) {
        key?.run {
            background = transparentDrawable
            if (pressEnabled) {
                backgroundTintList = null
                AnimationHelper.cancelTaggedAnimation(this, "$tag$keyIndex")
            }
        }
    }

    fun createWhiteKey(keyWidth: Float, index: Int, bigParams: LayoutParams, smallParams: LayoutParams, exceptionParams: LayoutParams) =
        FrameLayout(context).apply {
            bigParams.gravity = Gravity.BOTTOM
            layoutParams = bigParams
            background = whiteDrawable
            // The 1 px added per index leaves a gap between neighbouring white keys; e.g. width 20
            // puts index 3 at x = 63.
            x = index * keyWidth + index * 1
            id = whiteKeyIds[index]
            tag = "white" + whiteKeyIds[index]

            // The child order fixes the indices that applyKeyStateToLayout and updateKeyChild rely
            // on: label at 0, marker at 1.
            addView(createKeyLabel(context, smallParams, index), 0)
            addView(createWhiteKeyBottom(context, exceptionParams), 1)

            if (touchEnabled) setOnTouchListener(onTouchListener)
        }

    /**
     * The marker takes exceptionParams (10 by 10 px) and sits keyHeight / 8 above the key's bottom
     * edge.
     */
    fun createWhiteKeyBottom(context: Context, smallParams: LayoutParams) = View(context).apply {
        smallParams.apply {
            bottomMargin = (keyHeight / 8).toInt()
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        layoutParams = smallParams
    }

    /**
     * Black keys are added after the white key of the same slot, so they draw on top of it.
     */
    fun createBlackKey(x: Float, id: Int, bigParams: LayoutParams, smallParams: LayoutParams, exceptionParams: LayoutParams) = FrameLayout(context).apply {
        layoutParams = bigParams
        background = blackDrawable
        this.x = x
        this.id = id
        this.tag = "black$id"
        addView(createKeyTop(context, smallParams), 0)
        addView(createBlackKeyBottom(context, exceptionParams), 1)
        if (touchEnabled) setOnTouchListener(onTouchListener)
    }

    fun createKeyTop(context: Context, smallParams: LayoutParams) = View(context).apply {
        smallParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = smallParams
    }

    /**
     * Only white index 23, whose id is 60, can carry text. Every label is pushed down by top
     * padding so its text sits in the lower half of the key.
     */
    fun createKeyLabel(context: Context, smallParams: LayoutParams, index: Int) = TextView(context).apply {
        if (index == 23) {// c
            text = if (centerHighlighted == false) "C" else ""
            setTextColor(ResourceUtils.parseColorString("#FF7878"))
            val public_height = if (ScreenSizeHelper.isTablet(context)) 20 else 40
            // With keyHeight 300, the padding is 150 + 20 = 170 on a tablet and 150 + 40 = 190
            // otherwise.
            val textPaddingBottom = (keyHeight / 2 + public_height).toInt()
            setPadding(0, textPaddingBottom, 0, 0)
        } else {
            val textPaddingBottom = (keyHeight / 2 + 40).toInt()
            setPadding(0, textPaddingBottom, 0, 0)
        }
        textAlignment = TEXT_ALIGNMENT_CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp(20f))

        smallParams.gravity = Gravity.CENTER_HORIZONTAL
        smallParams.bottomMargin = 10
        layoutParams = smallParams
    }

    /**
     * The black key's marker uses the same 10 px params with a top margin of 26% of keyHeight.
     */
    fun createBlackKeyBottom(context: Context, exceptionParams: LayoutParams) = View(context).apply {
        exceptionParams.apply {
            topMargin = (keyHeight * 0.26).toInt()
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        layoutParams = exceptionParams
    }

    private val onTouchListener by lazy {
        View.OnTouchListener { view, event ->
            val id = view?.id ?: 0
            // A press reports isAllUp false and a release or cancel reports true, both for the id
            // of the touched key view.
            if (event?.actionMasked == MotionEvent.ACTION_DOWN && (id >= 21 || id <= 108)) keyListener?.onKeyStateChanged(id, false)
            if ((event?.actionMasked == MotionEvent.ACTION_UP || event?.actionMasked == MotionEvent.ACTION_CANCEL) && (id >= 21 || id <= 108)) keyListener?.onKeyStateChanged(id, true)
            // Returning true consumes the down event, so the same view keeps receiving the
            // matching up or cancel.
            true
        }
    }

    /**
     * Each drawable is loaded once per view on first use, and that same instance is assigned to
     * every key that shows it.
     */
    private val bigGreyDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_piano_grey_big) }
    private val smallGreyDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_piano_grey_small) }
    private val maxYellowDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_piano_max_yellow) }

    /**创建非暗的c键盘 */
    private val cCenterDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_paino_c_center) }

    /**创建亮的白键盘 */
    private val maxGreenDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_piano_max_green) }

    private val minYellowDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_piano_min_yellow) }
    private val minGreenDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_piano_min_green) }
    private val roundYellowDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.shape_piano_round_yellow) }
    private val blackDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_piano_black) }
    private val whiteDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.ic_piano_white) }
    private val roundGreenDrawable by lazy { ResourceUtils.getDrawable(DrawableResources.shape_piano_round_green) }
    /**
     * These tints are applied to lit keys while they pulse and are removed by releaseKeyView.
     */
    private val greenStateList by lazy { ColorStateList.valueOf(ResourceUtils.parseColorString("#15BC8D")) }
    private val yellowStateList by lazy { ColorStateList.valueOf(ResourceUtils.parseColorString("#C37E0D")) }

    /**
     * Receives key ids from touches: false on press, true on release or cancel.
     */
    interface KeyListener {
        fun onKeyStateChanged(id: Int, isAllUp: Boolean)
    }
}
