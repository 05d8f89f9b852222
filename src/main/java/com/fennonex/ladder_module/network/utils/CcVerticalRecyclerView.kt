/*
 * A RecyclerView that watches touches as they pass through its intercept step and reports to a
 * registered listener whether the current drag looks horizontal or vertical. The down position is
 * stored, each move is compared with it, and the listener is called on every move. The
 * interception decision itself is left to the base class.
 */
package com.fennonex.ladder_module.network.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 判断滑动方向，通知给外界
 */
class CcVerticalRecyclerView : RecyclerView {

    private var lastX : Int = 0
    private var lastY : Int = 0

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev!!.x.toInt()
                lastY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev!!.x.toInt()
                val y = ev.y.toInt()
                //1、计算出滑动方向
                val deltaX = Math.abs(x - lastX)
                val deltaY = Math.abs(y - lastY)
                //2、更新情况，通知给外界
                if (deltaY > 5 && deltaX < deltaY) {
                    listener?.onDirectionChanged(false)
                } else {
                    listener?.onDirectionChanged(true)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    interface OnDirectionListener {
        fun onDirectionChanged(isHorizontal: Boolean)
    }

    /**
     * Stays null until setDirectionListener is called, and until then move events are reported to
     * nobody.
     */
    private var listener: OnDirectionListener? = null

    fun setDirectionListener(listener: OnDirectionListener) {
        this.listener = listener
    }
}
