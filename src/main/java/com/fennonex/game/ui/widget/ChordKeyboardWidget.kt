/*
 * Draws a horizontal piano keyboard of white and black key views and turns touches into key
 * presses. layoutKeys builds the key views for a range of white-key indices and sizes them from
 * the width and keyboardHeight that onMeasure last stored. In touch-screen mode,
 * dispatchTouchEvent hit-tests each pointer with keyIdAt and keeps pressedKeys in step, sending
 * presses through notifyKeyPressed to setKeyPressState and KeyView.setPressState. Callers outside
 * the widget drive held keys through setKeyHeld and change the chord icon through setChordType,
 * while pulsing alpha animations are tracked by key tag in the animations map.
 */
package com.fennonex.game.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.game.viewmodel.Chord
import com.fennonex.game.R
import com.fennonex.game.util.GameAiConnectorManager
import app.util.ConnectType2
import app.util.GameUtil
import app.util.GameUtil.hide
import app.util.GameUtil.show2
import app.util.Logger

/**
 * A FrameLayout whose children are one view per key, stored in keyViews by key id. Each view's
 * Android id equals its key id, so a hit-test result can be used both as a map key and as a view
 * id.
 */
@SuppressLint("ClickableViewAccessibility")
class ChordKeyboardWidget : FrameLayout {
    companion object {
        /**
         * Converted to pixels once, when the companion is first loaded. It is used both for the
         * gap between white keys and in the hit-test arithmetic.
         */
        private val keySpacing: Float = GameUtil.intDpToPx(2).toFloat()

        /**
         * Maps every key id from 21 to 108 to whether it is laid out as a white key (true) or a
         * black key (false). Callers read it with get(id, true), so any id outside the table
         * counts as white.
         */
        private val keyIsWhite: SparseBooleanArray = SparseBooleanArray().apply {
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

        /**
         * White key ids in order, grouped in sevens. layoutKeys takes indices into this array, so
         * index 0 is id 21 and index 9 is id 36.
         */
        private val whiteKeyIds = arrayOf(
            21,
            23,
            24,
            26,
            28,
            29,
            31,

            33,
            35,
            36,
            38,
            40,
            41,
            43,

            45,
            47,
            48,
            50,
            52,
            53,
            55,

            57,
            59,
            60,
            62,
            64,
            65,
            67,

            69,
            71,
            72,
            74,
            76,
            77,
            79,

            81,
            83,
            84,
            86,
            88,
            89,
            91,

            93,
            95,
            96,
            98,
            100,
            101,
            103,

            105,
            107,
            108
        )

        /*
        88键钢琴有A0–C8（21–108）。
         */
        private val noteNames: HashMap<Int, String> = HashMap<Int, String>().apply {
            // Names cycle A to G through the white keys by position. Index 0 (id 21) gets "A",
            // index 2 (id 24) gets "C", and index 7 (id 33) wraps back to "A".
            val names = arrayOf("A", "B", "C", "D", "E", "F", "G")
            for ((i, id) in whiteKeyIds.withIndex()) {
                put(id, names[i % 7])
            }
        }
    }

    /**
     * Starts from the manager's value and is replaced by every layoutKeys call. It selects the
     * touch behaviour, the black-key artwork and whether notifyKeyPressed has any effect.
     */
    private var connectType: ConnectType2 = GameAiConnectorManager.getConnectType()
    /**
     * Holds the running pulse animations, keyed by the key view's tag plus "0" (for example
     * "white60" becomes "white600"), so a later call can cancel the right one.
     */
    var animations = HashMap<String, AlphaAnimation>()
    val isWideLayout: Boolean = Logger.isVerbose
    /**
     * Defaults to 85dp until onMeasure stores the measured height. layoutKeys reads it to get
     * usableHeight.
     */
    var keyboardHeight = GameUtil.intDpToPx(85).toInt()
    /**
     * Defaults to the screen's long side until onMeasure runs. layoutKeys divides it among the
     * white keys.
     */
    private var width = GameUtil.getScreenLong()

    /**
     * These three values are only set by layoutKeys. keyIdAt depends on usableHeight and keyWidth,
     * so it cannot resolve a key before the first layout.
     */
    var usableHeight = 0f
    var density = 0f
    var keyWidth = 0f

    // Not retained; reads always return null.
    internal var keyListener: KeyListener?
        get() = null
        set(value) {}

    /**
     * Inclusive key-id bounds of the laid-out range. Both are always white ids, because they come
     * from whiteKeyIds.
     */
    private var lowestKey = 0
    private var highestKey = 0
    /**
     * Holds both white and black key views. It is cleared and refilled on every layoutKeys call.
     */
    val keyViews: HashMap<Int, KeyView> = HashMap()

    /**
     * Black-key artwork comes in two sizes. The big one is used in touch-screen mode and the small
     * one in every other connect type.
     */
    private val blackDrawableBigType: Drawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_black_key)!!
    }
    private val blackDrawableSmallType: Drawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_black_key_small_type)!!
    }
    private val blackPressDrawable: Drawable by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_black_key_press)!!
    }
    private val whiteDrawable: Drawable? by lazy {
        GameUtil.getDrawableOf(R.drawable.game_shape_white_key_6dp)
    }
    private val white2Drawable: Drawable? by lazy {
        GameUtil.getDrawableOf(R.drawable.game_shape_white_key_6dp)
    }
    private val whiteTipDrawable: Drawable? by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_white_key_tip)
    }
    private val whiteTipPressDrawable: Drawable? by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_white_key_tip_press)
    }
    private val whitePressDrawable: Drawable? by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_white_key_press)
    }
    private val whiteDotDrawable: Drawable? by lazy {
        GameUtil.getDrawableOf(R.drawable.game_ic_white_key_dot)
    }
    /**
     * Colour 0 gives a fully transparent drawable. White keys use it as the cleared image, so the
     * white background shows through.
     */
    private val transparentDrawable: ColorDrawable by lazy {
        ColorDrawable(0)
    }

    /**
     * An empty value means no chord is set, and the tip drawables fall back to the default
     * artwork.
     */
    private var chordType = ""

    /**
     * Key ids currently under a pointer. It is a set, so a key covered by two fingers is held only
     * once.
     */
    private val pressedKeys = HashSet<Int>()

    /**
     * The default layout is posted rather than run inline, so it happens after construction. Both
     * constructors queue the same layout.
     */
    constructor(context: Context) : super(context) {
        post {
            layoutDefaultKeys()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        post {
            layoutDefaultKeys()
        }
    }

    private fun layoutDefaultKeys() {
        // Lays out white indices 9 through 36, which are ids 36 through 83, giving 28 white keys.
        layoutKeys(9, 36, 28, GameAiConnectorManager.getConnectType())
    }

    /**
     * Always returns true, so the widget consumes every touch stream, even when it does nothing
     * with it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // When the connect type is not touch screen, every event is swallowed without any key
        // being pressed.
        if (!isTouchScreenMode) {
            return when (ev?.actionMasked) {
                else -> true
            }
        }

        if (ev != null) {
            Logger.debug("ev: $ev")
        }
        when (ev?.actionMasked) {
            // Decodes the index of the pointer that lifted from the action bits. For example, an
            // action of 0x0106 gives index 1. The key under that pointer is passed to
            // setKeyPressed(id, true) and dropped from pressedKeys.
            MotionEvent.ACTION_POINTER_UP -> {
                val pressedIds: MutableList<Int> = ArrayList()
                val index = (ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT
                var id = keyIdAt(ev.getX(index), ev.getY(index))
                if (id > 0) {
                    setKeyPressed(id, true)
                    pressedKeys.remove(id)
                    pressedIds.add(id)
                }
                if (pressedIds.isEmpty()) {
                    return true
                }
            }

            // The first finger down starts a new gesture, so any ids left in pressedKeys from an
            // earlier stream are cleared before the key under (x, y) is added.
            MotionEvent.ACTION_DOWN -> {
                // This is the primary down action.
                // First clear any existing down keys.
                pressedKeys.clear()
                val id = keyIdAt(ev.x, ev.y)
                if (id > 0) {
                    pressedKeys.add(id)
                    notifyKeyPressed(id)
                }
            }

            MotionEvent.ACTION_UP -> {
                // Release the first held key.
                if (pressedKeys.size > 0) {
                    // HashSet order is not insertion order, so "first" here means whatever the set
                    // iterates first. This branch does not change pressedKeys.
                    val firstKey: Int? = pressedKeys.toList().firstOrNull()
                    firstKey?.let {
                        setKeyPressed(it, true)
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                releasePressedKeys()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val pressedIds: MutableList<Int> = ArrayList()
                val pointerCount = ev.pointerCount

                // Every pointer, including index 0, is checked again, not only the one that just
                // went down. Keys that are already held therefore get notifyKeyPressed again,
                // although the set keeps them only once.
                for (i in 0 until pointerCount) { // 处理所有指针
                    val x = ev.getX(i)
                    val y = ev.getY(i)
                    val id = keyIdAt(x, y)
                    if (id > 0) {
                        pressedKeys.add(id)
                        notifyKeyPressed(id)
                        pressedIds.add(id)
                    }
                }
                if (pressedIds.isEmpty()) {
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // The comparison works on a copy, so that removing matched ids does not disturb
                // pressedKeys. Whatever is left in the copy afterwards is what the pointers have
                // left. For example, if {40, 43} were held and the pointers are now over 43 and
                // 45, then addIds is [45], removeIds is [40], and pressedKeys ends as {43, 45}.
                val prevPressedKeys: MutableSet<Int> = HashSet(pressedKeys)

                // Compare the keys under the pointers now with those held before:
                // keys no longer touched are released, newly touched keys are pressed.

                val pointerCount = ev.pointerCount
                val addIds: MutableList<Int> = ArrayList()

                for (i in 0 until pointerCount) {
                    val x = ev.getX(i)
                    val y = ev.getY(i)
                    val id = keyIdAt(x, y)
                    // if not in previous then it's new
                    if (id > 0 && !prevPressedKeys.remove(id)) {
                        addIds.add(id)
                    }
                }
                // up -- whatever is left in prevPressedKeys
                val removeIds: List<Int> = ArrayList<Int>(prevPressedKeys)
                if (!addIds.isEmpty() || !removeIds.isEmpty()) {
                    // Do all the DOWN events as needed
                    for (newKeyId in addIds) {
                        notifyKeyPressed(newKeyId)
                        pressedKeys.add(newKeyId)
                    }

                    // Then all the UP events as needed
                    for (key in removeIds) {
                        setKeyPressed(key, true)
                        pressedKeys.remove(key)
                    }
                }
            }
        }
        return true
    }

    /**
     * The new chord type only shows on the next tag-0 press, through getTipDrawable. The refresh
     * here just clears the highlights.
     */
    fun setChordType(type: String) {
        chordType = type
        refreshKeyStates()
    }

    fun releasePressedKeys() {
        pressedKeys.forEach { setKeyPressed(it, true) }
        pressedKeys.clear()
    }

    fun resetKeyboard() {
        for (entry in animations.entries) {
            entry.value.cancel()
        }
        animations.clear()
    }

    private fun startKeyAnimationOn(keyView: View, tag: String) {
        // Pulses between 80% and full opacity every 350 ms, reversing forever until
        // stopKeyAnimation or clearAnimations cancels it.
        val aa = AlphaAnimation(0.8f, 1.0f)
        aa.duration = 350
        aa.repeatCount = Animation.INFINITE
        aa.repeatMode = Animation.REVERSE
        // The key view and the tag-keyed map both hold the animation. stopKeyAnimation has to
        // clear both to end the pulse.
        keyView.animation = aa
        aa.start()
        animations[tag] = aa
    }

    private fun stopKeyAnimation(keyView: View, tag: String) {
        keyView.animation = null
        animations.remove(tag)?.cancel()
    }

    /**
     * Finds which white key's column x falls in, then, in the top 58% of the height where black
     * keys sit, checks the column's edges for a neighbouring black key. It returns the key id, or
     * -1 when nothing is hit.
     */
    private fun keyIdAt(x: Float, y: Float): Int {
        val o = usableHeight * .58
        var keyId = -1
        if (y < 0.0f || x < 0.0f) return keyId
        var keyCount = 0
        // Division by the white-key pitch, truncated to a column. For example, with a key width of
        // 40 and spacing of 2, x = 100 gives column 2, which is the third white key from lowestKey.
        val clickedKeyIndex = (x / (keyWidth + keySpacing)).toInt()
        // Counts white keys from lowestKey until the count equals the column. If x lies past the
        // last white key, keyId stays -1 and the lookup below returns -1.
        for (i in lowestKey..highestKey) {
            if (keyIsWhite.get(i, true)) {
                if (keyCount == clickedKeyIndex) {
                    keyId = i
                }
                keyCount++
            }
        }

        // 当前按键代表的白色按键
        val keyView = keyViews[keyId] as? View ?: return -1

        // Below the black keys' height, only the white key can be hit.
        if (y > o) {
            return keyView.id
        }
        val keyRectSpacing = keyWidth + keySpacing
        // 右边线
        val rightClip = keyView.x + keyRectSpacing
        // 左边线
        val leftClip = keyView.x
        // 分隔
        val keyClipOffset = (keyWidth * .60f + keySpacing) / 2
        // Near the left edge, the neighbour is id - 1. For example, with lowestKey 36 and x in
        // column 2 (id 40), id 39 is black, so 39 is returned. If that black key was never laid
        // out, the map lookup yields -1.
        if (x - leftClip < keyClipOffset) {
            keyId -= 1
            return if (keyId >= 21 && !keyIsWhite.get(keyId, true)) {
                (keyViews[keyId] as? View)?.id ?: -1
            } else {
                keyView.id
            }
        } else if (rightClip - x < keyClipOffset) {
            keyId += 1
            return if (keyId <= 108 && !keyIsWhite.get(keyId, true)) {
                (keyViews[keyId] as? View)?.id ?: -1
            } else {
                keyView.id
            }
        }
        return keyView.id
    }

    /**
     * Both key types implement setHighlighted(false). The black version resets to its resting
     * artwork, and the white version clears to transparent unless it is showing its press image.
     */
    private fun refreshKeyStates() {
        for (entry in keyViews.entries) {
            val keyView = entry.value ?: continue
            keyView.setHighlighted(false)
        }
    }

    /**
     * AT_MOST (wrap_content) falls back to the screen's long side and 85dp. An exact or
     * unspecified spec uses the given size. The stored values only change key sizes on the next
     * layoutKeys call.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        width = if (widthMode == MeasureSpec.AT_MOST) {
            GameUtil.getScreenLong()
        } else {
            widthSize
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = GameUtil.intDpToPx(85).toInt()
        }
        keyboardHeight = heightSize

        setMeasuredDimension(width, keyboardHeight)
    }

    private val isTouchScreenMode: Boolean
        get() = connectType == ConnectType2.TouchScreen


    private fun notifyKeyPressed(keyId: Int) {
        // In microphone mode, touches are tracked in pressedKeys but never change any key's image.
        if (connectType == ConnectType2.Microphone) {
            return
        }
        // Tag 1 is the touch-press path. In both key widgets it swaps in the press image and stops
        // any pulse.
        setKeyPressState(keyId, 1)
    }

    /**
     * Only calls setHighlighted on the view. It does not touch pressedKeys or the running
     * animations.
     */
    fun setKeyPressed(keyId: Int, pressed: Boolean) {
        keyViews[keyId]?.setHighlighted(pressed)
    }

    /**
     * Indices are positions in whiteKeyIds, and both ends are inclusive. For the range to be
     * valid, leftWhiteIdx must not be greater than rightWhilteIdx and both must be between 0 and
     * 51.
     */
    fun layoutKeys(
        leftWhiteIdx: Int,
        rightWhilteIdx: Int,
        whiteIdx: Int = 28,
        type: ConnectType2 = GameAiConnectorManager.getConnectType()
    ) {
        // Stored before any view is built, because the key widgets read connectType when they
        // create their images.
        connectType = type

        lowestKey = whiteKeyIds[leftWhiteIdx]
        highestKey = whiteKeyIds[rightWhilteIdx]

        // Dynamically size the keys
        val keyCount = rightWhilteIdx - leftWhiteIdx + 1
        // Splits the width into keyCount keys with keyCount - 1 gaps. For example, a width of 1000
        // with 28 keys and a spacing of 2 gives (1000 - 54) / 28 ≈ 33.8 px per key.
        keyWidth = (width - (keyCount - 1) * keySpacing) / keyCount
        // Any old views and the animations attached to them are dropped. The map and the children
        // must both be cleared, so that stale ids are not hit-tested.
        keyViews.clear()
        // Remove the old keys
        removeAllViews()
        // Figure out how large we can be
        usableHeight = keyboardHeight.toFloat() - paddingTop - paddingBottom
        // 屏幕像素密度
        density = resources.displayMetrics.density

        // Black keys are 65% of the white width and 58% of the usable height. keyIdAt's 0.58
        // threshold matches this height.
        val whiteLp = LayoutParams(keyWidth.toInt(), usableHeight.toInt())
        val blackLp = LayoutParams((keyWidth * .65f).toInt(), (usableHeight * .58).toInt())

        // A black id is held here until the next white key is placed. Because highestKey is always
        // white, no black key is left pending when the loop ends.
        var blackId = -1
        var whiteXOffset = 0
        for (keyId in lowestKey..highestKey) {
            if (keyIsWhite.get(keyId, true)) {
                val whiteKv = WhiteKeyWidget(context)
                whiteKv.layoutParams = whiteLp
                whiteKv.x = (whiteXOffset * keyWidth) + (KeyboardWidget.keyGap * whiteXOffset)
                whiteKv.id = keyId
                whiteKv.tag = "white$keyId"

                // Only key 60 gets a label. Touch-screen mode also shows the dot and uses an 8dp
                // bottom margin instead of 20dp, which keeps the label above the dot.
                if (whiteKv.id == 60) {
                    val m = if (isTouchScreenMode) {
                        8
                    } else {
                        20
                    }
                    whiteKv.setDotVisible(isTouchScreenMode)
                    whiteKv.setLabel(
                        if (isTouchScreenMode) {
                            "中央C"
                        } else {
                            "C"
                        }, bottomMargin = GameUtil.intDpToPx(m).toInt()
                    )
                }

                // Register the view
                keyViews[keyId] = whiteKv
                // The black key is added after the white key to its right, so as a later
                // FrameLayout child it draws on top of both neighbours.
                addView(whiteKv)
                whiteXOffset++
                // Place the pending black key between this white key and the previous one
                if (blackId != -1) {
                    val blackKv = BlackKeyWidget(context)
                    // 计算偏移量，使其居中于白色键之间
                    val offsetX = (keyWidth + keySpacing) * (whiteXOffset - 1)
                    val centerOffset = (keyWidth * 0.65f + keySpacing) / 2
                    blackKv.x = offsetX - centerOffset
                    blackKv.layoutParams = blackLp
                    blackKv.id = blackId
                    blackKv.tag = "black$blackId"
                    // Register the view
                    keyViews[blackId] = blackKv
                    addView(blackKv)
                    blackId = -1
                }
            } else {
                // A black key: remember its ID until the next white key is laid out
                blackId = keyId
            }
        }
    }

    /**
     * Tag 0 is the held or hint path. With state true, it shows the tip or chord image and starts
     * the pulse, if the key was not already showing its press image.
     */
    fun setKeyHeld(keyId: Int, state: Boolean) {
        setKeyPressState(keyId, 0, state)
    }

    /**
     * Does nothing when no views exist, when the id is outside 21..108, when the tag is negative,
     * or when the id has no view in the current range.
     */
    fun setKeyPressState(keyId: Int, actionTag: Int, isDown: Boolean = false) {
        if (childCount <= 0) return
        if (keyId !in 21..108) return
        if (actionTag < 0) return
        if (keyViews.entries.size <= 0) return
        val dv = keyViews[keyId] ?: return
        dv.setPressState(actionTag, isDown)
    }

    inner class BlackKeyWidget(context: Context) : FrameLayout(context), KeyView {
        /**
         * This instance shadows the outer one of the same name. setPressState compares the current
         * image against this instance, so only this one counts as "pressed".
         */
        private val blackPressDrawable: Drawable by lazy {
            GameUtil.getDrawableOf(R.drawable.game_ic_black_key_press)!!
        }

        val keyImage: ImageView = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_XY
            // The artwork is chosen once, from connectType at the moment the view is created.
            // Later changes to connectType reach the key only through setHighlighted or
            // getTipDrawable.
            background = if (connectType == ConnectType2.TouchScreen) {
                blackDrawableBigType
            } else {
                blackDrawableSmallType
            }
        }

        init {
            addView(keyImage)
        }

        /**
         * With a chord type set, the tip is the drawable for Chord.getKeyboardHintDrawable(chordType).
         * Otherwise it is the same resting artwork the key already uses as its background.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        private fun getTipDrawable(): Drawable {
            return if (chordType.isNotEmpty()) {
                context.getDrawable(Chord.getKeyboardHintDrawable(chordType))!!
            } else if (connectType == ConnectType2.TouchScreen) {
                blackDrawableBigType
            } else {
                blackDrawableSmallType
            }
        }

        override fun setPressState(actionTag: Int, isDown: Boolean) {
            var keyUp = true
            if (keyImage != null) {
                // Records whether the key was showing its press image before this call. That
                // decides below whether a held key starts pulsing.
                keyUp = keyImage!!.drawable == blackPressDrawable
                keyImage!!.setImageDrawable(
                    if (actionTag == 0 && !isDown) {
                        null
                    } else if (actionTag == 0) {
                        getTipDrawable()
                    } else {
                        blackPressDrawable
                    }
                )
            }
            // The pulse starts only for a held (tag 0, isDown) key that was not already pressed,
            // and any tag-1 press or tag-0 release stops it.
            if (!keyUp && actionTag == 0 && isDown) {
                startKeyAnimationOn(keyImage!!, "${this.tag}0")
            } else if (actionTag == 1 || !isDown) {
                stopKeyAnimation(keyImage!!, "${this.tag}0")
            }
        }

        /**
         * The argument is ignored. The key is always reset to the resting artwork for the current
         * connect type, which also replaces any press or chord image.
         */
        override fun setHighlighted(highlighted: Boolean) {
            if (keyImage != null) {
                keyImage?.setImageDrawable(
                    if (connectType == ConnectType2.TouchScreen) {
                        blackDrawableBigType
                    } else {
                        blackDrawableSmallType
                    }
                )
            }
        }
    }

    inner class WhiteKeyWidget(context: Context) : FrameLayout(context), KeyView {
        var labelView: TextView? = null
        var dotView: View? = null
        /**
         * The white shape sits behind as the background, and the image slot on top starts empty.
         * So the key looks plain until a press, tip or transparent drawable is set.
         */
        val keyImage: ImageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            background = white2Drawable
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        /**
         * These shadow the outer drawables of the same names. Inside this class,
         * whitePressDrawable and whiteTipDrawable refer to these per-key instances.
         */
        private val whiteDotDrawable: Drawable? by lazy {
            GameUtil.getDrawableOf(R.drawable.game_ic_white_key_dot)
        }
        private val whitePressDrawable: Drawable? by lazy {
            GameUtil.getDrawableOf(R.drawable.game_ic_white_key_press)
        }
        private val whiteTipDrawable: Drawable? by lazy {
            GameUtil.getDrawableOf(R.drawable.game_ic_white_key_tip)
        }

        init {
            addView(keyImage)
        }

        private fun getTipDrawable(): Int {
            // Returns a resource id rather than a drawable, because setPressState loads it with
            // setImageResource.
            return if (chordType.isNotEmpty()) {
                return Chord.getKeyboardHintDrawable(chordType)
            } else {
                R.drawable.game_ic_white_key_tip
            }
        }

        override fun setPressState(actionTag: Int, isDown: Boolean) {
            var keyUp = true
            if (keyImage != null) {
                // Once a key shows its press image, this method leaves the image unchanged. Only
                // setHighlighted(false), by way of the early return below, or a new layout moves
                // it off that image.
                keyUp = keyImage!!.drawable == whitePressDrawable
                if (!keyUp) {
                    if (actionTag == 0 && !isDown) {
                        keyImage!!.setImageDrawable(transparentDrawable)
                    } else if (actionTag == 0) {
                        keyImage!!.setImageResource(getTipDrawable())
                    } else {
                        keyImage!!.setImageDrawable(whitePressDrawable)
                    }
                }
            }
            // Same pulse rules as the black key: start on a held tag-0 press that was not already
            // pressed, and stop on any tag-1 call or a tag-0 release.
            if (!keyUp && actionTag == 0 && isDown) {
                startKeyAnimationOn(keyImage!!, "${tag}0")
            } else if (actionTag == 1 || !isDown) {
                stopKeyAnimation(keyImage!!, "${tag}0")
            }
        }

        override fun setHighlighted(highlighted: Boolean) {
            if (keyImage != null) keyImage?.setImageDrawable(
                (if (!highlighted) {
                    if (keyImage!!.drawable == whitePressDrawable) {
                        return
                    }
                    transparentDrawable
                } else {
                    // A tip image loaded with setImageResource is a new drawable object, so this
                    // identity check matches only drawables that were set as these exact
                    // instances.
                    if (keyImage!!.drawable == whiteTipPressDrawable || keyImage!!.drawable == whiteTipDrawable) {
                        whiteTipDrawable
                    } else {
                        transparentDrawable
                    }
                })
            )
        }

        /**
         * The 5dp dot is created once, on the first true, centred at the bottom with a 10dp
         * margin. Later calls only show or hide the same view.
         */
        fun setDotVisible(flag: Boolean) {
            if (flag) {
                if (dotView == null) {
                    dotView = View(context).apply {
                        background = whiteDotDrawable
                        layoutParams = LayoutParams(
                            GameUtil.intDpToPx(5).toInt(), GameUtil.intDpToPx(5).toInt()
                        ).apply {
                            gravity = Gravity.CENTER or Gravity.BOTTOM
                            bottomMargin = GameUtil.intDpToPx(10).toInt()
                        }
                    }
                    addView(dotView)
                }
                dotView!!.show2()
            } else {
                if (dotView != null) dotView!!.hide()
            }
        }

        fun setLabel(
            content: String, lTextSize: Float = 13f, bottomMargin: Int = GameUtil.intDpToPx(5).toInt()
        ) {
            // Colour, alignment and typeface are set only on the first call. Later calls update
            // just the text, size and bottom margin, and reassign the layout params so the new
            // margin is applied.
            if (labelView == null) {
                labelView = TextView(context).apply {
                    setTextColor(Color.parseColor("#5A5A5A"))
                    text = content
                    textSize = lTextSize
                    textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                    // maxEms of 1 keeps the label about one character wide, so multi-character
                    // text wraps vertically with tightened line spacing.
                    maxEms = 1
                    setLineSpacing(0f, 0.85f)
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER or Gravity.BOTTOM
                        this.bottomMargin = bottomMargin
                    }
                }
                addView(labelView)
            } else {
                labelView!!.text = content
                labelView!!.textSize = lTextSize
                val params = labelView!!.layoutParams as LayoutParams
                params.bottomMargin = bottomMargin
                labelView!!.layoutParams = params
            }
        }

    }

    /**
     * The contract setKeyPressState and refreshKeyStates use, so they can treat white and black
     * keys alike. Tag 0 is used by setKeyHeld and tag 1 by notifyKeyPressed.
     */
    interface KeyView {
        fun setPressState(actionTag: Int, isDown: Boolean)
        fun setHighlighted(highlighted: Boolean)
    }

    interface KeyListener
}
