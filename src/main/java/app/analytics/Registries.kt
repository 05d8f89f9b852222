/*
 * The listener registries the dispatchers hand events to (EventDispatcher -> MidiDeviceListener,
 * EventLogger -> NoteEditor, PageTracker -> FlowStarViewModel, PayDispatcher -> PayListeners,
 * ShareDispatcher -> DirParams). The start (EventHelper.initialize) adds AnalyticsSink to each, which
 * passes every event on to the analytics SDK; more listeners can be added to listeners().
 */
package app.analytics

import android.app.Activity
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import java.util.concurrent.CopyOnWriteArrayList

interface MidiDeviceListener {
    fun onEvent(name: String, map: Map<String, String>?)

    companion object {
        private val registry = CopyOnWriteArrayList<MidiDeviceListener>()
        fun listeners(): MutableList<MidiDeviceListener> = registry
    }
}

interface NoteEditor {
    fun onEvent(event: Bounds, map: Map<String, String>?)

    fun onNamedEvent(name: String, map: Map<String, String>?)

    companion object {
        private val registry = CopyOnWriteArrayList<NoteEditor>()
        fun listeners(): MutableList<NoteEditor> = registry
    }
}

interface FlowStarViewModel {
    fun onPageView(page: PageTracker.PageName, subType: String, fromPage: String, fromPageSource: String)

    companion object {
        private val registry = CopyOnWriteArrayList<FlowStarViewModel>()
        fun listeners(): MutableList<FlowStarViewModel> = registry
    }
}

interface PayListeners {
    fun onPayData(payData: CcMainBeans.PayDataBean, fromPage: String, fromPageSource: String)

    companion object {
        private val registry = CopyOnWriteArrayList<PayListeners>()
        fun listeners(): MutableList<PayListeners> = registry
    }
}

interface DirParams {
    fun onShare(activity: Activity, platform: String, type: String, title: String, subTitle: String)

    fun onCollectsChange(event: ShareDispatcher.CollectEvent, isCollected: Boolean, collectSource: String?)

    companion object {
        private val registry = CopyOnWriteArrayList<DirParams>()
        fun listeners(): MutableList<DirParams> = registry
    }
}
