/*
 * Fans out share actions and collection-state changes to all listeners from DirParams.listeners(),
 * passing arguments through unchanged.
 */
package app.analytics

import android.app.Activity

object ShareDispatcher{

    fun notifyShare(
            act: Activity,
            sharePlatform: String,
            shareType:String,
            title: String,
            subTitle:String
    ) {
        for(l in DirParams.listeners()) {
            l.onShare(act, sharePlatform, shareType, title, subTitle)
        }
    }


    /**
     * Single-value enum that tags collection-change notifications.
     */
    enum class CollectEvent{
        CollectsChange
    }
    fun notifyCollectsChange(eventName: CollectEvent,
                             isCollected: Boolean,
                             collectSource: String?) {

        for(l in DirParams.listeners()) {
            l.onCollectsChange(eventName, isCollected, collectSource)
        }
    }

}
