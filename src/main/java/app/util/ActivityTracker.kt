/*
 * Keeps a weak reference to the most recently resumed Activity. Lifecycle callbacks registered on
 * the Application update it, so callers can reach the current screen without keeping it alive.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * 通过 WeakReference 持有 Activity 引用的辅助工具类
 */
object ActivityTracker {
    /**
     * Replaced on every resume and never cleared on pause or destroy. currentActivity can
     * therefore return a paused activity until it is garbage collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * 获取最近一次 resumed 的 Activity（可能为 null）
     */
    val currentActivity: Activity?
        get() = activityRef?.get()

    /**
     * 注册生命周期回调
     */
    fun registerCallbacks(application: Application) {
        // Activities resumed before this call are not tracked.
        application.registerActivityLifecycleCallbacks(ActivityTrackerCallbacks())
    }

    class ActivityTrackerCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            activityRef = WeakReference(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
