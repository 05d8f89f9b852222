/*
 * Named feature events (AbsPerformScreen) handed to the analytics SDK.
 */
package app.util

import com.umeng.analytics.MobclickAgent

object Tracker {
    fun onEvent(name: String) {
        MobclickAgent.onEvent(GameUtil.mContext, name)
    }
}
