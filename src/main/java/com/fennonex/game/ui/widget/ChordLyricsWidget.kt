/*
 * Shows song lyrics as a list of pages in which the selected line is drawn at full size and
 * opacity and its neighbours shrink and fade, and steps through the chords of each line. setData
 * fills lyricLines, which the inner adapter reads. nextChord advances either lineIndex within the
 * current line or the pager to the next line that has chords. Every page change resets lineIndex
 * and is handled 100 ms later by PageSelectTask, which reports the current chord to chordListener and
 * rebinds the pages around the new position, because each page's look depends on currentItem and
 * lineIndex.
 */
package com.fennonex.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ChordLyricsBinding
import app.ui.binding.FunnySongLyricBinding
import util.debug
import util.dp2px
import app.game.viewmodel.Chord
import app.game.viewmodel.ChordLyric
import kotlin.math.roundToInt

class ChordLyricsWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val lyricLines = arrayListOf<ChordLyric>()
    private val shadowTopMargin = 71.dp2px().roundToInt()
    private val lineHeight = 67.5f.dp2px().roundToInt()   //歌词行高
    private val itemTopMargin = 53f.dp2px().roundToInt()  //列表项垂直边距
    private val binding: ChordLyricsBinding
    /**
     * Index of the active chord within the current lyric's chords; it goes back to 0 whenever a
     * page is selected or reset is called.
     */
    private var lineIndex = 0

    var chordListener: ChordListener? = null

    init {
        val bd = ChordLyricsBinding.inflate(LayoutInflater.from(context), this, true)
        binding = bd
        val lp = bd.shadow.layoutParams as LayoutParams
        lp.topMargin = shadowTopMargin
        bd.shadow.apply {
            layoutParams = lp
        }

        val adapter = LyricsAdapter()
        bd.pager.apply {
            this.adapter = adapter
            // Keeps up to six pages on each side laid out, so the transformer can scale and fade
            // the neighbours around the selected line.
            offscreenPageLimit = 6
        }
        bd.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                lineIndex = 0
                // A new delayed task is posted for every selection rather than running the work in
                // the callback, so fast paging queues several of them.
                bd.pager.postDelayed(PageSelectTask(this@ChordLyricsWidget, position), 100)
            }
        })
        // Each page moves up by its height less itemTopMargin per unit of offset; at position 1 a
        // page of height H moves by itemTopMargin - H.
        bd.pager.setPageTransformer { page, position ->
            page.translationY = -position * page.height + itemTopMargin * position
            val alpha: Float
            val sx: Float
            // Scale runs linearly from 18/23 at -1 to 1 at 0 and down to 20/23 at 1, and alpha
            // runs from 0.4 to 1 and back; e.g. position -0.5 gives scale 1 - 2.5/23 ≈ 0.891 and
            // alpha 0.7.
            when {
                position <= -1f -> {  // (-Infinity, -1]
                    sx = 0.78260869f
                    alpha = 0.4f
                }

                position < 0f -> { // (-1, 0)
                    sx = 1f + 5 * position / 23
                    alpha = 0.4f + (1 + position) * 0.6f
                }

                position == 0f -> {   // 0
                    sx = 1f
                    alpha = 1.0f
                }

                position < 1f -> { // (0, 1)
                    sx = 1f - 3 * position / 23
                    alpha = 0.4f + (1 - position) * 0.6f
                }

                // [1, +Infinity)
                position >= 1f -> {
                    sx = 0.86956522f
                    alpha = 0.4f
                }

                else -> {
                    // Reached only when position is NaN, since the branches above cover every
                    // other float.
                    sx = 1f
                    alpha = 1.0f
                }
            }
            page.scaleX = sx
            page.scaleY = sx
            //起点
            page.pivotX = page.width.toFloat() / 2
            // Scaling centres on the middle of the lyric line, which starts itemTopMargin below
            // the page top, so the line shrinks about itself.
            page.pivotY = (itemTopMargin + lineHeight / 2).toFloat()

            page.alpha = alpha
        }
    }

    private val currentItem
        get() = binding.pager.currentItem


    fun setData(datas: List<ChordLyric>) {
        lyricLines.clear()
        lyricLines.addAll(datas)
        // Replaces the list and rebinds every page; lineIndex and the current page keep their
        // values.
        binding.pager?.adapter?.notifyDataSetChanged()
    }

    val currentLine: Chord?
        get() = lyricLines.getOrNull(currentItem)?.chords?.getOrNull(lineIndex)


    fun nextChord(): Chord? {
        // Reads lyricLines[currentItem] directly, so at least one line must have been set.
        val nextLine = lyricLines[currentItem].chords.getOrNull(lineIndex + 1)
        if (nextLine != null) {
            // Only the current page is rebound so it shows the new lineIndex; chordListener is not
            // called on this path.
            lineIndex++
            binding.pager.adapter?.notifyItemChanged(currentItem)
            return nextLine
        } else {
            // Skips later lines that have no chords; e.g. with chords [C, G], [] and [Am] and
            // lineIndex 1 on the first line, a call moves to the third line and returns Am.
            for (i in (currentItem + 1) until lyricLines.size) {
                if (lyricLines[i].chords.isNotEmpty()) {
                    val chord = lyricLines[i].chords.first()
                    lineIndex = 0
                    // The page change also sets lineIndex to 0 again, and PageSelectTask reports
                    // the current chord of this line to chordListener.
                    binding.pager.setCurrentItem(i, true)
                    return chord
                }
            }
        }
        // Null means no later line has chords, and lineIndex and the page stay as they were.
        return null
    }

    fun reset() {
        lineIndex = 0
        // Clears lineIndex at once; when the first line is already shown no page change fires,
        // so the page task is run here to rebind the pages and tell the listener.
        if (currentItem == 0) {
            PageSelectTask(this, 0).run()
        } else {
            binding.pager.setCurrentItem(0, true)
        }
    }

    interface ChordListener {
        fun onChordChanged(chord: Chord?)
    }

    inner class LyricsAdapter : RecyclerView.Adapter<LyricViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricViewHolder {
            return LyricViewHolder(
                FunnySongLyricBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: LyricViewHolder, position: Int) {
            val lyric = lyricLines.getOrNull(position) ?: return
            // Position of this page relative to the current page
            val status = when {
                // E.g. with currentItem 3, positions 2, 3, 4 and 5 get -1, 0, 1 and 2; lower
                // positions also get -1 and higher ones get 2.
                currentItem > position -> {
                    -1
                }

                currentItem < position - 1 -> {
                    2
                }

                currentItem < position -> {
                    1
                }

                else -> {
                    0
                }
            }
            debug("onBindViewHolder ->$position - $currentItem:  $status, ${lyric.lyric}")
            // Every page receives the same lineIndex along with its own status.
            holder.itemBinding.lyricWidget.bindChord(lyric, status, lineIndex)
        }

        override fun getItemCount(): Int {
            return lyricLines.size
        }

    }

    inner class LyricViewHolder(val itemBinding: FunnySongLyricBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        init {
            val widget = itemBinding.lyricWidget
            val lp = widget.layoutParams as ConstraintLayout.LayoutParams
            // Uses the same itemTopMargin as the transformer's translation and pivot, so the lyric
            // line sits where they expect it.
            lp.topMargin = itemTopMargin
            widget.layoutParams = lp
        }

    }

    /**
     * Holds the widget directly and, as a nested class, reads its private binding.
     */
    private class PageSelectTask(val widget: ChordLyricsWidget, val position: Int) :
        Runnable {
        override fun run() {
            widget.chordListener?.onChordChanged(widget.currentLine)


            // Rebinds six pages starting two before the selection, so position-2 through
            // position+3 get status values for the new currentItem; at position 1 the start is
            // clamped to 0.
            widget.binding.pager.adapter?.notifyItemRangeChanged(
                (position - 2).coerceAtLeast(0),
                6
            )

        }
    }


}
