/*
 * Builds one lyric line as a horizontal row at the bottom of the frame. In styles 0 and 1,
 * characters that carry a chord become fixed-size boxed items, and the lyric text between and
 * after them becomes plain TextViews. Style 0 puts the chord name above each box, and style 1 puts
 * a colored breath bar there. Styles -1 and 2 show the whole lyric as one TextView. bindChord
 * clears the row and rebuilds it, calling addCharItem for each chord.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.game.viewmodel.Chord
import app.game.viewmodel.ChordLyric
import app.util.GameUtil
import kotlin.math.roundToInt

class ChordLyricsItemWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The row aligns its children to the bottom and keeps 7 dp of padding below them; the frame
     * centers it horizontally.
     */
    private val lyricsLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.BOTTOM
        clipChildren = false
        clipToPadding = false
        setPadding(0, 0, 0, GameUtil.intDpToPx(7).toInt())
    }
    init {
        clipChildren = false
        clipToPadding = false
        addView(lyricsLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        })
    }

    /**
     * 
     * @param type 显示类型 1,带气口背景 2,默认 0,默认类型，显示声部
     */
    fun addCharItem(text: String, chordType: String, type: Int, playing: Boolean) {
        // Boxes are 30 dp square; for example, at density 3, itemSize is 90 px.
        val size = 30
        val itemSize = GameUtil.intDpToPx(size).roundToInt()
        var typeface = Typeface.DEFAULT
        if (type == 0) {//默认类型，显示声部
            typeface = Typeface.create(typeface, Typeface.BOLD)
        }

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            clipChildren = false
            clipToPadding = false
        }
        // Each item is itemSize wide with 4 dp of margin on each side.
        LinearLayout.LayoutParams(itemSize, WRAP_CONTENT).apply {
            marginStart = GameUtil.intDpToPx(4).toInt()
            marginEnd = GameUtil.intDpToPx(4).toInt()
        }.also {
            // Inside also, this is the widget itself, so these lines set the outer frame's flags
            // rather than the container's.
            clipChildren = false
            clipToPadding = false

            // Type 0 adds the chord name above the box, type 1 adds a breath bar, and any other
            // type adds nothing above it.
            if (type == 0) {//添加声部
                val tvChordType = TextView(context)
                tvChordType.gravity = Gravity.CENTER
                tvChordType.textSize = 15f
                tvChordType.text = chordType
                tvChordType.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                tvChordType.setTextColor(Color.WHITE)
                container.addView(tvChordType, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    bottomMargin = GameUtil.intDpToPx(3).toInt()
                })
            } else {//添加气口条
                if (type == 1) {
                    val viewQk = View(context)
                    val drawable = GradientDrawable()
                    drawable.shape = GradientDrawable.RECTANGLE
                    drawable.setColor(Chord.getBreathChordColor(chordType))
                    drawable.cornerRadius = GameUtil.intDpToPx(2).toFloat()
                    viewQk.background = drawable
                    // The bar is 5 dp narrower than the box and 3 dp tall; for example, at density
                    // 3 it is 75 px by 9 px.
                    container.addView(viewQk, LinearLayout.LayoutParams(itemSize - GameUtil.intDpToPx(5).toInt(), GameUtil.dpToPx(3f).toInt()).apply {
                        bottomMargin = GameUtil.intDpToPx(4).toInt()

                    })
                }
            }
            val tvChar = TextView(context)
            tvChar.gravity = Gravity.CENTER
            tvChar.textSize = 23f
            tvChar.text = text
            tvChar.includeFontPadding = false
            tvChar.setTextColor(Color.WHITE)
            tvChar.typeface = typeface
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // Type 0 boxes take the chord's color; all other types get a translucent white
            // background.
            drawable.setColor(if (type == 0) Chord.getBreathChordColor(chordType) else Color.parseColor("#44FFFFFF")) // 设置背景颜色
            drawable.cornerRadius = GameUtil.intDpToPx(4).toFloat() // 设置圆角半径

            tvChar.background = drawable
            if (playing) {
                // Pulses around the box center between 100% and 110%, reversing every 600 ms
                // without end.
                val scale = ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, itemSize.toFloat() / 2, itemSize.toFloat() / 2)
                scale.repeatCount = Animation.INFINITE
                scale.repeatMode = Animation.REVERSE
                scale.duration = 600
                tvChar.startAnimation(scale)
            }
            container.addView(tvChar, LinearLayout.LayoutParams(itemSize, itemSize))
            // Uses the itemSize-wide, 4 dp-margin params built above.
            lyricsLayout.addView(container, it)
        }
    }

    /**
     * @param itemIndex 高亮显示第几个item
     */
    fun bindChord(chord: ChordLyric, style: Int, itemIndex: Int) {
        // Clearing first keeps repeated binds from stacking items on top of earlier ones.
        lyricsLayout.removeAllViews()

        when (style) {
            // The style is passed through to addCharItem as its type, so it picks both the bold
            // face and what appears above each box.
            0, 1 -> {
                // offset holds the position just past the last chord character; index counts chord
                // entries from 0.
                var offset = 0
                var index = 0
                var typeface = Typeface.DEFAULT
                if (style == 0) {
                    typeface = Typeface.create(typeface, Typeface.BOLD)
                }
                chord.chords.forEach {
                    val itemIndex0 = index
                    index += 1
                    val itemOffset = it.index + 1
                    // Every chord index must fall within the lyric, or this read throws.
                    val char = chord.lyric[it.index].toString()

                    if (offset < it.index) {
                        TextView(context).apply {
                            text = chord.lyric.substring(offset, it.index)
                            textSize = 23f
                            this.typeface = typeface
                            setTextColor(Color.WHITE)

                            lyricsLayout.addView(this)
                        }
                    }
                    // Only the chord whose position in the chord list equals itemIndex pulses, and
                    // only in style 0; for example, itemIndex 2 pulses the third chord, whatever
                    // its character position.
                    addCharItem(char, it.type, style, itemIndex0 == itemIndex && style == 0)

                    offset = itemOffset
                }
                if (offset < chord.lyric.length) {
                    TextView(context).apply {
                        text = chord.lyric.substring(offset)
                        textSize = 23f
                        this.typeface = typeface
                        setTextColor(Color.WHITE)

                        lyricsLayout.addView(this)
                    }
                }
            }
            -1, 2 -> {
                // Styles -1 and 2 use the default typeface and no boxes; any other style leaves
                // the row empty.
                TextView(context).apply {
                    text = chord.lyric
                    textSize = 23f
                    setTextColor(Color.WHITE)

                    lyricsLayout.addView(this)
                }
            }
        }
    }
}
