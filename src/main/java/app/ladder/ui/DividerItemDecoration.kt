/*
 * Reserves space between RecyclerView rows and paints a horizontal line of the given colour into
 * that space. bottomEdge chooses the side: when false, the gap and line sit above each row; when
 * true, below it. It is read on every layout and draw pass, so a change takes effect on the next
 * one.
 */
package app.ladder.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class DividerItemDecoration(dividerHeight: Int, color: Int) : RecyclerView.ItemDecoration() {

    private var paint: Paint = Paint()
    private var dividerHeight = dividerHeight
    var bottomEdge = false

    init {
        paint.color = color
        // The stroke width equals dividerHeight, so the drawn line is as thick as the reserved
        // gap.
        paint.strokeWidth = dividerHeight.toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only a row whose adapter position is above zero gets space, which leaves the first row flush.
        // That space is dividerHeight px, at the bottom or the top depending on bottomEdge.
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition > 0) {
            if (bottomEdge) {
                outRect.set(0, 0, 0, dividerHeight)
            } else {
                outRect.set(0, dividerHeight, 0, 0)
            }
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    // Draws a divider line for every child whose adapter position is above zero.
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Each child's adapter position decides whether it gets a line, matching getItemOffsets.
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue

            val startX: Float
            val startY: Float
            val stopX: Float
            val stopY: Float
            if (bottomEdge) {
                startX = child.left.toFloat()
                startY = child.bottom + dividerHeight / 2f
                stopX = child.right.toFloat()
                stopY = child.bottom + dividerHeight / 2f
            } else {
                startX = child.left.toFloat()
                // drawLine centres the stroke on this y, so the stroke extends half of
                // dividerHeight on either side of child.top - dividerHeight / 2.
                startY = child.top - dividerHeight / 2f
                stopX = child.right.toFloat()
                stopY = child.top - dividerHeight / 2f
            }

            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }
}
