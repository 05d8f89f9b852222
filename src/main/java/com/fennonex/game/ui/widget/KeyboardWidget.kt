/*
 * Draws a range of piano keys as child views and turns touches into press and release reports.
 * layoutKeys must run after measuring: it picks a range of white-key indices, sizes the keys from
 * the measured width and height, and fills keyLayouts, which maps each shown note number to its
 * key view. State changes from callers (tipNote, pressNote, flashNote, releaseNote, hideTip) and
 * from touches go through a per-note bit set in keyStates, and each change redraws child 0 of the
 * key view from those bits. On touch-screen connections, dispatchTouchEvent maps each pointer to a
 * note through findKeyAt and sends the differences to keyListener.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fennonex.game.R
import com.fennonex.game.util.GameAiConnectorManager

import app.util.ConnectType2
import app.util.GameUtil
import app.util.Logger

import kotlin.math.max
import kotlin.math.min

class KeyboardWidget : android.widget.FrameLayout {

    /**
     * Set from the measured height in layoutKeys; the black-key image height and the black-key hit
     * zone in findKeyAt are both 0.58 of it.
     */
    private var keyHeight = 0f
    private var density = 0f
    /**
     * Width in pixels of each white key, shared by layout and hit testing so the two stay in step.
     */
    private var whiteKeyWidth = 0f
    /**
     * Note numbers of the first and last white keys shown; findKeyAt walks this range to turn a
     * column into a note.
     */
    private var startKey = 0
    private var endKey = 0
    internal var keyListener: KeyListener? = null
    var needTipsAni: Boolean = false
    /**
     * Starts from GameAiConnectorManager and is replaced by every layoutKeys call; it decides key
     * sizes, labels, black-key drawables and whether touches are handled at all.
     */
    private var connectType: ConnectType2? = GameAiConnectorManager.getConnectType()

    private val blackBigTypeDrawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_black_key)!!
    }

    private val blackSmallTypeDrawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_black_key_small_type)!!
    }

    private val blackPressDrawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_black_key_press)!!
    }

    private val whiteDrawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_shape_white_key_6dp)
    }

    private val white2Drawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_shape_white_key_6dp)
    }

    private val whiteTipDrawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_white_key_tip)
    }

    private val whiteTipPressDrawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_white_key_tip_press)
    }

    private val whitePressDrawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_white_key_press)
    }

    private val whiteDotDrawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_white_key_dot)
    }

    private val transparentDrawable: ColorDrawable by lazy {
        ColorDrawable(Color.TRANSPARENT)
    }

    // Per-note state bits: 1 = tipping, 2 = pressing
    private val keyStates = android.util.SparseIntArray()

    companion object {

        // Gap between adjacent white keys, in pixels; each white key sits at index *
        // (whiteKeyWidth + keyGap).
        val keyGap = GameUtil.intDpToPx(2)

        // true for white keys, false for black keys
        private val whiteKeyMap = android.util.SparseBooleanArray().apply {
            // Notes missing from this table read as white, because every lookup passes true as the
            // default.
            put(21, true)
            put(22, false)
            put(23, true)
            put(24, true)
            put(25, false)
            put(26, true)
            put(27, false)
            put(28, true)
            put(29, true)
            put(30, false)
            put(31, true)
            put(32, false)
            put(33, true)
            put(34, false)
            put(35, true)
            put(36, true)
            put(37, false)
            put(38, true)
            put(39, false)
            put(40, true)
            put(41, true)
            put(42, false)
            put(43, true)
            put(44, false)
            put(45, true)
            put(46, false)
            put(47, true)
            put(48, true)
            put(49, false)
            put(50, true)
            put(51, false)
            put(52, true)
            put(53, true)
            put(54, false)
            put(55, true)
            put(56, false)
            put(57, true)
            put(58, false)
            put(59, true)
            put(60, true)
            put(61, false)
            put(62, true)
            put(63, false)
            put(64, true)
            put(65, true)
            put(66, false)
            put(67, true)
            put(68, false)
            put(69, true)
            put(70, false)
            put(71, true)
            put(72, true)
            put(73, false)
            put(74, true)
            put(75, false)
            put(76, true)
            put(77, true)
            put(78, false)
            put(79, true)
            put(80, false)
            put(81, true)
            put(82, false)
            put(83, true)
            put(84, true)
            put(85, false)
            put(86, true)
            put(87, false)
            put(88, true)
            put(89, true)
            put(90, false)
            put(91, true)
            put(92, false)
            put(93, true)
            put(94, false)
            put(95, true)
            put(96, true)
            put(97, false)
            put(98, true)
            put(99, false)
            put(100, true)
            put(101, true)
            put(102, false)
            put(103, true)
            put(104, false)
            put(105, true)
            put(106, false)
            put(107, true)
            put(108, true)
        }

        // The 52 white-key note numbers in order; layoutKeys indexes this array, so valid white
        // indices run from 0 to 51.
        private val whiteKeys = arrayOf(
            21, 23, 24, 26, 28, 29, 31, 33,
            35, 36, 38, 40, 41, 43, 45, 47, 48,
            50, 52, 53, 55, 57, 59, 60, 62,
            64, 65, 67, 69, 71, 72, 74, 76, 77,
            79, 81, 83, 84, 86, 88, 89, 91,
            93, 95, 96, 98, 100, 101, 103,
            105, 107, 108
        )

        // Letters go by position in whiteKeys modulo 7, starting at A; for example note 60 is at
        // index 23, and 23 % 7 = 2, so it gets "C".
        private val noteNames = HashMap<Int, String>().apply {
            var index = 0
            whiteKeys.forEach {
                this[it] = when (index % 7) {
                    0 -> "A"
                    1 -> "B"
                    2 -> "C"
                    3 -> "D"
                    4 -> "E"
                    5 -> "F"
                    else -> "G"
                }
                index++
            }
        }
    }

    /**
     * Pulse animations keyed by the view tag plus "0", so cancelAnimation can find the one
     * startAlphaAnimation stored for a key.
     */
    private var animations: MutableMap<String, AlphaAnimation?>? = HashMap()

    constructor(context: Context) : super(context)

    /**
     * When verbose logging is on, white keys other than note 60 show their note number as the
     * label.
     */
    private val debugMode = Logger.isVerbose

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Defaults used until onMeasure runs; layoutKeys reads whatever values are current, so calling
     * it before measuring sizes the keys from these.
     */
    private var keyboardHeight: Int = GameUtil.intDpToPx(85).toInt()
    private var keyboardWidth: Int = GameUtil.getScreenLong()
    /**
     * Note number to key view for every key laid out, white and black; the touch, tip and press
     * methods all look keys up here and do nothing, or return -1, for notes outside the range.
     */
    private val keyLayouts = HashMap<Int, FrameLayout>()

    /**
     * Under AT_MOST the widget takes the long side of the screen and a fixed 85dp height instead
     * of the offered size; under other modes it takes the spec size as given. Keys are not rebuilt
     * here, so layoutKeys has to be called again after a size change.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        var maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        keyboardWidth = when (widthSpecMode) {
            MeasureSpec.AT_MOST -> GameUtil.getScreenLong()
            else -> maxWidth
        }
        keyboardHeight = if (heightSpecMode == MeasureSpec.AT_MOST) {
            GameUtil.intDpToPx(85).toInt()
        } else {
            maxHeight
        }
        setMeasuredDimension(keyboardWidth, keyboardHeight)
    }

    private fun isTouchScreen(): Boolean {
        return connectType == ConnectType2.TouchScreen
    }

    /**
     * Takes two indices into whiteKeys in either order and lays out every white and black key from
     * the lower one to the higher one, inclusive.
     */
    fun layoutKeys(startIndex: Int, endIndex: Int, minSize: Int, connectType: ConnectType2?) {
        this.connectType = connectType

        var end = max(startIndex, endIndex)
        var start = min(startIndex, endIndex)
        val whiteKeySize = end - start
        // A range shorter than minSize is widened around its middle and pushed back inside 0..51;
        // for example indices 0 and 2 with minSize 10 give middle 1, start -4 and end 6, then
        // start 0 and end 10.
        if (whiteKeySize < minSize) {
            val middle = (start + end) / 2
            val half = minSize / 2
            start = middle - half
            end = middle + half
            val totalWhiteKeys = end - start
            if (start < 0) {
                start = 0
                end = min(totalWhiteKeys, 51)
            } else if (end > 51) {
                end = 51
                start = end - totalWhiteKeys
            }
        }

        // The range is stretched so it always holds index 23, which is note 60: a start of 23 or
        // more becomes 22, or an end of 23 or less becomes 24.
        if (start >= 23) {
            start = 22
        } else if (end <= 23) {
            end = 24
        }

        // start and end are white indices; from here on the key loop and findKeyAt work with the
        // note numbers they map to.
        startKey = whiteKeys[start]
        endKey = whiteKeys[end]

        val whiteKeysSize = end - start + 1

        Logger.info("startIndex : $startIndex, endIndex: $endIndex", "KeyboardWidget")
        Logger.info("start : $start, end: $end, whiteKeySize = $whiteKeysSize", "KeyboardWidget")

        // Splits the width between n keys and n - 1 gaps; for example 1000px wide, a 4px gap and
        // 16 keys give (1000 - 60) / 16 = 58.75px per key.
        whiteKeyWidth = (keyboardWidth - (whiteKeysSize - 1) * keyGap) / whiteKeysSize

        // Rebuilding clears all state bits and views, so tips and presses shown before the call
        // are dropped.
        keyLayouts.clear()
        keyStates.clear()
        removeAllViews()

        keyHeight = keyboardHeight.toFloat()
        density = resources.displayMetrics.density

        // keyParams and labelParams are single instances shared by every white key; the create
        // methods change fields on them, so each change applies to all keys that share them.
        val keyParams = LayoutParams(whiteKeyWidth.toInt(), keyHeight.toInt())
        val labelParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        labelParams.gravity = Gravity.BOTTOM.or(Gravity.CENTER_HORIZONTAL)
        labelParams.bottomMargin = GameUtil.intDpToPx(5).toInt()

        var whiteKeyIndex = 0

        // Touch screens get wider black keys with a fixed height; other connections use 65% of a
        // white key's width and let the height follow the content.
        val blackKeyBgPercent = if (isTouchScreen()) 0.9f else 0.65f
        val blackKeyParams =
            if (isTouchScreen()) LayoutParams((whiteKeyWidth * 0.9f).toInt(), (keyHeight * 0.58).toInt()) else LayoutParams((whiteKeyWidth * 0.65f).toInt(), LayoutParams.WRAP_CONTENT)
        val blackKeyImgParams = LayoutParams((whiteKeyWidth * blackKeyBgPercent).toInt(), (keyHeight * 0.58).toInt())

        var lastBlack1stX = -1
        var lastBlackKeyIndex = -1
        // One 10px-square params object shared by every black key's shadow view.
        val shadow = LayoutParams(10, 10)

        // Walks note by note from the first to the last shown white key; a black note is only
        // remembered, together with the index of the white key that will follow it.
        for (key in whiteKeys[start]..whiteKeys[end]) {
            if (whiteKeyMap.get(key, true)) {
                val keyItem = createWhiteKeyLayout(whiteKeyWidth, whiteKeyIndex, keyParams, labelParams, key)
                keyLayouts[key] = keyItem
                addView(keyItem)
                whiteKeyIndex++

                // A black key is placed once the white key after it has been added
                if (lastBlackKeyIndex != -1) {
                    // The black key is centred on the gap before the next white key: that key's
                    // left edge minus half the black width and half the gap. With white index 1,
                    // 58.75px keys, a 4px gap and 65% width: 62.75 - (38.19 + 4) / 2 ≈ 41.66px.
                    // Adding it after that white key draws it above the white keys on both sides.
                    val blackKeyLayout = createBlackKeyLayout(
                        lastBlack1stX * (whiteKeyWidth + keyGap) - (whiteKeyWidth * blackKeyBgPercent + keyGap) / 2,
                        lastBlackKeyIndex, blackKeyImgParams, blackKeyParams, shadow
                    )
                    keyLayouts[lastBlackKeyIndex] = blackKeyLayout
                    lastBlackKeyIndex = -1
                    addView(blackKeyLayout)
                }
            } else {
                lastBlackKeyIndex = key
                lastBlack1stX = whiteKeyIndex
            }
        }
    }

    /**
     * Child 0 is the image whose drawable shows tip and press states, and child 1 is the label;
     * updateNoteLabel and the state methods rely on that order. The view id is the note number and
     * the tag marks it as a white key.
     */
    private fun createWhiteKeyLayout(whiteWidth: Float, index: Int, imgLp: LayoutParams, labelLp: LayoutParams, note: Int): FrameLayout {
        val ret = FrameLayout(context)
        imgLp.gravity = Gravity.BOTTOM
        ret.layoutParams = imgLp
        ret.background = white2Drawable
        ret.x = index * whiteWidth + index * keyGap
        ret.id = note
        ret.tag = "white$note"
        ret.addView(createKeyImage(ret.context))
        labelLp.bottomMargin = GameUtil.intDpToPx(if (isTouchScreen()) 8 else 20).toInt()
        ret.addView(createKeyLabel(ret.context, labelLp, note), labelLp)
        // Only note 60 gets a dot, and only when the connection is not a touch screen.
        if (note == 60 && !isTouchScreen()) {
            val dotLp = LayoutParams(GameUtil.intDpToPx(5).toInt(), GameUtil.intDpToPx(5).toInt())
            dotLp.gravity = Gravity.BOTTOM.or(Gravity.CENTER_HORIZONTAL)
            dotLp.bottomMargin = GameUtil.intDpToPx(10).toInt()
            val whiteDot = createWhiteDot()
            whiteDot.layoutParams = dotLp
            ret.addView(whiteDot, dotLp)
        }
        return ret
    }

    private fun createWhiteDot(): View {
        return View(context).also {
            it.background = whiteDotDrawable
        }
    }

    private fun createKeyImage(context: Context): View = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.FIT_XY
        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Note 60 always gets a fixed label; other keys stay blank unless debugMode puts their number
     * there, until updateNoteLabel sets a letter. maxEms 1 with the tight line spacing makes a
     * longer label wrap into a narrow column.
     */
    private fun createKeyLabel(context: Context, labelLp: LayoutParams, note: Int): View {
        return TextView(context).also {
            it.setTextColor(Color.parseColor("#5A5A5A"))
            if (note == 60) it.text = if (isTouchScreen()) "中央C" else "C"
            else if (debugMode) it.text = note.toString()
            it.textSize = if (isTouchScreen()) 18F else 13F
            it.textAlignment = TEXT_ALIGNMENT_CENTER
            it.maxEms = 1
            it.setLineSpacing(0f, 0.85f)
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            if (isTouchScreen()) {
                labelLp.bottomMargin = GameUtil.intDpToPx(20).toInt()
            }
            it.layoutParams = labelLp
        }
    }

    /**
     * Id and tag follow the white-key scheme with a "black" prefix; child 0 is the image that
     * updateItem and resetNote swap, and child 1 is a shadow view.
     */
    private fun createBlackKeyLayout(index: Float, keyId: Int, layoutLp: LayoutParams, blackImgLp: LayoutParams, shadow: LayoutParams): FrameLayout {
        return FrameLayout(context).also {
            it.layoutParams = layoutLp
            it.x = index
            it.id = keyId
            it.tag = "black$keyId"
            it.addView(createBlackKeyImage(it.context, blackImgLp, if (connectType == ConnectType2.TouchScreen) blackBigTypeDrawable else blackSmallTypeDrawable), 0)
            it.addView(createBlackKeyShadow(it.context, shadow), 1)
        }
    }

    private fun createBlackKeyImage(context: Context, lp: LayoutParams, blackKeyDrawable: Drawable): View {
        return ImageView(context).also {
            lp.gravity = Gravity.CENTER_HORIZONTAL
            it.layoutParams = lp
            it.scaleType = ImageView.ScaleType.FIT_XY
            it.setImageDrawable(blackKeyDrawable)
        }
    }

    /**
     * Sets fields on the shared params each time; the shadow goes to the bottom centre with a top
     * margin of 26% of the key height.
     */
    private fun createBlackKeyShadow(context: Context, layoutParams: LayoutParams): View {
        return View(context).also {
            layoutParams.topMargin = (keyHeight * 0.26).toInt()
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL.or(Gravity.BOTTOM)
            it.layoutParams = layoutParams
        }
    }

    /**
     * Notes currently held by touch; ACTION_DOWN empties it and the other actions add and remove
     * single notes.
     */
    private var pressedKeys = HashSet<Int>()
    override fun dispatchTouchEvent(ev: android.view.MotionEvent?): Boolean {
        // With any connection other than a touch screen, every touch is consumed without reaching
        // the children, and a lift sends the listener two empty lists.
        if (!isTouchScreen()) {
            if (ev?.actionMasked == android.view.MotionEvent.ACTION_UP) {
                keyListener?.onKeysChanged(arrayListOf(), arrayListOf())
            }
            return true
        }
        ev ?: return true
        Logger.debug("ev: $ev")
        when (ev.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> {
                // Each new gesture starts from an empty set; a touch that findKeyAt cannot place
                // (-1) presses nothing.
                pressedKeys.clear()
                val keyNote = findKeyAt(ev.x, ev.y)
                if (keyNote > 0) {
                    pressedKeys.add(keyNote)
                    pressNote(keyNote)
                    keyListener?.onKeysChanged(arrayListOf(keyNote), arrayListOf())
                }
            }

            android.view.MotionEvent.ACTION_POINTER_DOWN -> {
                val pressedKeys = mutableListOf<Int>()
                // Checks every pointer; only notes not already held are pressed and reported.
                for (j in 0 until ev.pointerCount) {
                    val keyNote = findKeyAt(ev.getX(j), ev.getY(j))
                    if (keyNote > 0 && this.pressedKeys.add(keyNote)) {
                        pressNote(keyNote)
                        pressedKeys.add(keyNote)
                    }
                }
                if (pressedKeys.isNotEmpty()) {
                    keyListener?.onKeysChanged(pressedKeys, arrayListOf())
                }
            }

            // Diffs the notes under the pointers against those held: each note found is struck
            // from a copy of the held set, notes not in the copy are new, and what remains in the
            // copy has been left. With {60, 62} held and pointers on 60 and 64, 64 is pressed and
            // 62 released.
            android.view.MotionEvent.ACTION_MOVE -> {
                val newPressedKeys = HashSet(pressedKeys)
                val toPressNotes = mutableListOf<Int>()
                for (j in 0 until ev.pointerCount) {
                    val keyNote = findKeyAt(ev.getX(j), ev.getY(j))
                    if (keyNote > 0) {
                        if (!newPressedKeys.remove(keyNote)) {
                            toPressNotes.add(keyNote)
                        }
                    }
                }
                val toReleaseNotes = ArrayList(newPressedKeys)
                if (toPressNotes.isNotEmpty() || toReleaseNotes.isNotEmpty()) {
                    toPressNotes.forEach {
                        pressNote(it)
                        pressedKeys.add(it)
                    }
                    toReleaseNotes.forEach {
                        releaseNote(it, true)
                        pressedKeys.remove(it)
                    }
                    keyListener?.onKeysChanged(toPressNotes, toReleaseNotes)
                }
            }

            // On a lift or a cancelled gesture, the listener is told that every note still held is
            // released; the set itself is emptied on the next ACTION_DOWN.
            android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                if (pressedKeys.size > 0) {
                    val releaseNotes = ArrayList<Int>(pressedKeys)
                    releaseNotes.forEach {
                        releaseNote(it, true)
                    }
                    keyListener?.onKeysChanged(arrayListOf(), releaseNotes)
                }
            }

            android.view.MotionEvent.ACTION_POINTER_UP -> {
                val releaseNotes = mutableListOf<Int>()
                // The lifted pointer's index is packed into the action bits, so it is masked and
                // shifted out before its position is read.
                val raisedX = ev.getX((ev.action and android.view.MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                val raisedY = ev.getY((ev.action and android.view.MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                val keyNote = findKeyAt(raisedX, raisedY)
                if (keyNote > 0) {
                    releaseNote(keyNote, true)
                    pressedKeys.remove(keyNote)
                    releaseNotes.add(keyNote)
                }

                if (releaseNotes.isNotEmpty()) {
                    keyListener?.onKeysChanged(arrayListOf(), releaseNotes)
                }
            }
        }
        return true
    }

    // Finds the white key under x, then switches to a neighbouring black key when
    // the touch is in the upper part of the keyboard close to a key edge.
    private fun findKeyAt(x: Float, y: Float): Int {
        if (y < 0 || x < 0) {
            return -1
        }

        val width = whiteKeyWidth + keyGap
        // Dividing by the step picks the white column; for example x = 130 with a 62.75px step
        // gives 130 / 62.75 ≈ 2.07, so column 2.
        val keyIndex = (x / width).toInt()

        // If the column lies past the last shown white key, index stays 0, no layout is found and
        // -1 is returned.
        var whiteIndex = 0
        var index = 0

        for (key in startKey..endKey) {
            if (whiteKeyMap.get(key, true)) {
                if (whiteIndex == keyIndex) {
                    index = key
                    break
                }
                whiteIndex++
            }
        }

        val layout = keyLayouts[index] ?: return -1
        // Below 58% of the height, where black keys do not reach, the white key always wins.
        if (y > keyHeight * 0.58) {
            return layout.id
        }

        val keyLeft = layout.x
        // The edge zone is half of 60% of a white key plus the gap; with 58.75px keys and a 4px
        // gap it reaches about 19.6px in from each side.
        val areaWidth = (whiteKeyWidth * 0.6f + keyGap) / 2

        if (x - keyLeft < areaWidth) {
            // A white key with no black key to its left, or note 21 itself, keeps the touch; a
            // black neighbour outside the shown range yields -1.
            if (index - 1 < 21 || whiteKeyMap.get(index - 1, true)) {
                return layout.id
            }

            val leftKeyLayout = keyLayouts[index - 1] ?: return -1
            return leftKeyLayout.id
        } else if ((keyLeft + width) - x < areaWidth) {
            if (index + 1 > 108 || whiteKeyMap.get(index + 1, true)) {
                return layout.id
            }

            val rightKeyLayout = keyLayouts[index + 1] ?: return -1
            return rightKeyLayout.id
        }

        return layout.id
    }

    /**
     * Clears the tip bit on every shown key and redraws it; press bits are kept.
     */
    fun hideAllTips() {
        for (keyLayout in keyLayouts) {
            Logger.silent("keyboard:>> hideAllTips ${keyLayout.key}  ${keyLayout.value}")
            resetNote(keyLayout.value, keyLayout.key)
        }
    }

    fun hideTip(note: Int) {
        keyLayouts[note]?.let {
            Logger.silent("keyboard:>> hideTip $note")
            resetNote(it, note)
        }
    }

    /**
     * keyStates holds bit 1 for tipping and bit 2 for pressing; notes never set read as 0.
     */
    private fun isPressing(note: Int): Boolean {
        return (keyStates[note] and 2) == 2
    }

    private fun isTipping(note: Int): Boolean {
        return (keyStates[note] and 1) == 1
    }

    /**
     * Returns false when the bit already has the wanted value, so callers skip redrawing and a
     * running pulse is not restarted. The xor can only clear here, since the bit is known to be
     * set.
     */
    private fun setTipping(note: Int, tipping: Boolean): Boolean {
        val states = keyStates[note]
        val newStates = if (tipping) {
            if ((states and 1) == 1) return false
            states or 1
        } else {
            if ((states and 1) == 0) return false
            states xor 1
        }
        keyStates.put(note, newStates)
        return true
    }

    /**
     * Same scheme as setTipping, for the press bit (2).
     */
    private fun setPressed(note: Int, newTag: Boolean): Boolean {
        val states = keyStates[note]
        val newStates = if (newTag) {
            if ((states and 2) == 2) return false
            states or 2
        } else {
            if ((states and 2) == 0) return false
            states xor 2
        }
        keyStates.put(note, newStates)
        return true
    }

    /**
     * Shows a press for 500ms, then clears the press bit through releaseNote on the view's thread.
     */
    fun flashNote(note: Int) {
        updateKeyState(note, 1)
        postDelayed({ releaseNote(note, true) }, 500)
    }

    fun pressNote(note: Int) {
        // With a microphone connection, presses are not shown.
        if (connectType == ConnectType2.Microphone) return
        Logger.silent("keyboard:>> pressNote $note")
        updateKeyState(note, 1)
    }

    fun tipNote(note: Int) {
        Logger.silent("keyboard:>> tipNote $note")
        updateKeyState(note, 0)
    }

    /**
     * Puts the letter from noteNames on a white key's label at child 1; note 60 keeps its own
     * label and black keys are skipped.
     */
    fun updateNoteLabel(id: Int) {
        keyLayouts[id]?.let {
            if (it.tag == "white$id" && id != 60) {
                if (it.childCount > 0) {
                    val v = it.getChildAt(1)
                    if (v is TextView) {
                        v.text = noteNames[id]
                    }
                }
            }
        }
    }

    /**
     * Returns null when nothing is laid out, the note is outside 21..108 or the tag is negative;
     * otherwise it returns the key view, or null if the note is not shown.
     */
    private fun updateKeyState(id: Int, tag: Int): FrameLayout? {
        if (childCount <= 0 || id < 21 || id > 108 || tag < 0 || keyLayouts.entries.size <= 0) return null

        var layout = keyLayouts[id]
        layout?.let {
            layout = updateItem(it, id, tag)
        }

        return layout
    }

    /**
     * Tag 0 sets the tip bit and tag 1 the press bit; if that bit was already set, nothing is
     * redrawn. Other tags change no bits but still redraw from the current ones. Press wins over
     * tip: a pressed key stops pulsing, and a tip-only key pulses when needTipsAni is set.
     */
    private fun updateItem(layout: FrameLayout, id: Int, tag: Int): FrameLayout {
        if (layout.childCount > 1) {
            val imgView = layout.getChildAt(0)

            if (tag == 0) {
                if (!setTipping(id, true)) return layout
            } else if (tag == 1) {
                if (!setPressed(id, true)) return layout
            }

            val isPressing = isPressing(id)
            val isTip = isTipping(id)

            Logger.debug("updateItem isPressing $isPressing, isTip $isTip")
            if (layout.tag == "white$id") {
                if (imgView is ImageView) {
                    val drawable = if (isPressing) whitePressDrawable else whiteTipDrawable
                    imgView.setImageDrawable(drawable)
                }
            } else if (layout.tag == "black$id") {
                if (imgView is ImageView) {
                    val drawable = if (isPressing) blackPressDrawable else if (connectType == ConnectType2.TouchScreen) blackBigTypeDrawable else blackSmallTypeDrawable
                    imgView.setImageDrawable(drawable)
                }
            }
            if (isPressing) {
                cancelAnimation(imgView, layout.tag.toString() + "0")
            } else if (isTip && needTipsAni) {
                startAlphaAnimation(imgView, layout.tag.toString() + "0")
            }
        }
        return layout
    }

    interface KeyListener {
        fun onKeysChanged(pressedKeys: List<Int>, releaseKeys: List<Int>)
    }

    /**
     * Clears every tip and press bit and cancels the stored animations, but leaves the key images
     * as they are.
     */
    fun cancelAllAnimations() {
        keyStates.clear()
        animations?.forEach {
            it.value?.cancel()
        }
    }

    /**
     * isPress picks which bit resetNote clears: true for the press bit, false (the default) for
     * the tip bit.
     */
    fun releaseNote(note: Int, isPress: Boolean = false) {
        val layout = keyLayouts[note]
        if (layout != null) {
            resetNote(layout, note, isPress)
        }
    }

    fun cancelAnimation(v: View, tag: String) {
        v.clearAnimation()
        animations?.let {
            val animation = it[tag]
            animation?.cancel()
        }
    }

    /**
     * After one bit is cleared, the key is redrawn from what is left: a white key shows its press
     * image, else its tip image, else nothing; a black key goes back to its plain image.
     */
    private fun resetNote(layout: FrameLayout, note: Int, isPress: Boolean = false) {
        if (layout.childCount > 0) {
            val imgView = layout.getChildAt(0)

            if (isPress) {
                setPressed(note, false)
            } else {
                setTipping(note, false)
            }
            val isPress = isPressing(note)
            val isTip = isTipping(note)
            Logger.silent("keyboard:>> resetNote $note, ${layout.tag}, isPressing $isPress， isTipping $isTip")
            if (layout.tag == "white$note") {
                if (imgView is ImageView) {
                    val drawable = if (isPress) {
                        whitePressDrawable
                    } else {
                        if (isTip) {
                            whiteTipDrawable
                        } else {
                            transparentDrawable
                        }
                    }
                    imgView.setImageDrawable(drawable)
                }
            } else {
                if (layout.tag == "black$note") {
                    if (imgView is ImageView) {
                        imgView.setImageDrawable(if (connectType == ConnectType2.TouchScreen) blackBigTypeDrawable else blackSmallTypeDrawable)
                    }
                }
            }
            if (isPress || !isTip) {
                cancelAnimation(imgView, layout.tag.toString() + "0")
            } else if (isTip && needTipsAni) {
                startAlphaAnimation(imgView, layout.tag.toString() + "0")
            }
        }
    }

    /**
     * Pulses the view between 40% and full opacity, 400ms each way, until cancelAnimation or the
     * next clearAnimation on that view.
     */
    fun startAlphaAnimation(v: View, tag: String) {
        Logger.debug("showAlphaAnimation $tag")
        v.clearAnimation()
        val alphaAnimation = AlphaAnimation(0.4f, 1f)
        alphaAnimation.duration = 400
        alphaAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.repeatMode = Animation.REVERSE
        v.setAnimation(alphaAnimation)
        alphaAnimation.start()
        animations?.put(tag, alphaAnimation)
    }
}
