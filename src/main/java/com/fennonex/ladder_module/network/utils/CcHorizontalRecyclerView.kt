/*
 * A RecyclerView that decides on every touch event whether its direct parent may intercept, based
 * on the direction of movement, and then walks up to the nearest ViewPager2 ancestor and tells
 * that pager not to intercept. Down events and mostly horizontal moves keep the gesture in the
 * list. Mostly vertical moves, up, cancel and any other action release the gesture to the direct
 * parent. lastX and lastY carry the previous raw position from one move event to the next.
 */
package com.fennonex.ladder_module.network.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * @description 需要判断滑动方向，上下滑动时不拦截
 */
class CcHorizontalRecyclerView : RecyclerView {

    /**
     * Raw screen coordinate of the previous down or move event; ACTION_DOWN and ACTION_MOVE update
     * it, so the first move compares against the down position of the same gesture.
     */
    var lastX : Int = 0
    var lastY : Int = 0

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        val action = ev.action
        when(action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaSumX = 0
                val deltaSumY = 0

                val deltaX = x - lastX
                val deltaY = y - lastY

                // With both sums at zero, this compares only the step since the last move. Going
                // from (100,200) to (108,203) gives 8 ≥ 3, which counts as horizontal, and a tie
                // also counts as horizontal.
                if (deltaSumX + abs(deltaX) >= deltaSumY + abs(deltaY)) { //横向滑动
                    parent.requestDisallowInterceptTouchEvent(true)
                } else { //纵向滑动，父布局拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // The walk stops only at a ViewPager2. The request after it runs outside the switch, so it
        // applies to every action, including up and cancel.
        var parent : ViewParent  = this
        while (true){
            parent = parent.parent
            if(parent is ViewPager2)break
        }
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

}
