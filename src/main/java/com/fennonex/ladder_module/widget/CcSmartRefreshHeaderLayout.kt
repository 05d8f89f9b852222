/*
 * A pull-to-refresh header for the SmartRefreshLayout library that shows a looping frame
 * animation. The constructor inflates its layout into this frame and prepares the animation. The
 * library then calls onStartAnimator when a refresh begins and onFinish when it ends, and these
 * start and stop the animation. The drag, release, state and colour callbacks are left empty, so
 * the header looks the same while it is being pulled.
 */
package com.fennonex.ladder_module.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.fennonex.ladder_module.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * @description 下拉刷新的头部
 */
class CcSmartRefreshHeaderLayout(mContext: Context
                                 ) : FrameLayout(mContext), RefreshHeader {
    private var loadingImage : AppCompatImageView? = null
    private var animation: AnimationDrawable? = null
    /**
     * It is assigned in init before initView runs, because initView reads it to load the drawable.
     */
    var mContext : Context

    init {
        this.mContext = mContext
        initView(mContext)
    }

    /**
     * Translate makes the header move together with the content as the user pulls.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        //定义动画的启动类型
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this  //真实的视图就是自己，不能返回null
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {

    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {
        startAnimation()
    }

    /**
     * The returned 300 is the number of milliseconds the library waits after the refresh finishes
     * before it closes the header.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        stopAnimation()
        return 300

    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {

    }

    /**
     * Returning false tells the library that this header does not take part in horizontal drags.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    /**
     * Inflating with this as the root attaches the layout's views into the frame, so findViewById
     * can find the image on the very next line.
     */
    fun initView(context: Context) {
        setBackgroundColor(resources.getColor(R.color.transparent))
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        inflater.inflate(R.layout.layout_smart_refresh_header, this)
        loadingImage = findViewById(R.id.loading_anim_img)
        // The nullable cast lets a null drawable leave animation null, and then startAnimation and
        // stopAnimation do nothing. Setting isOneShot to false makes the frames loop until
        // stopAnimation is called.
        animation = ContextCompat.getDrawable(mContext,
            R.drawable.music_animation_list
        ) as AnimationDrawable?
        animation?.isOneShot = false
        loadingImage?.setImageDrawable(animation)
    }

    fun startAnimation() {
        // The isRunning checks here and in stopAnimation make repeated start or stop calls do
        // nothing.
        if (animation != null && !animation!!.isRunning) {
            animation!!.start()
        }
    }

    fun stopAnimation() {
        if (animation != null && animation!!.isRunning) {
            animation!!.stop()
        }
    }
}
