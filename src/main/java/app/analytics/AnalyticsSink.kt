/*
 * The listener every analytics registry starts with: it passes each event, page view, payment and
 * share on to the analytics SDK (MobclickAgent) under its name, with its parameters. register() is
 * called by the start (EventHelper.initialize).
 */
package app.analytics

import android.app.Activity
import android.content.Context
import app.util.ActivityTracker
import com.fennonex.ladder_module.activity.main.bean.CcMainBeans
import com.umeng.analytics.MobclickAgent

/**
 * One object serves as the listener of all five registries, so a single instance forwards every
 * event kind to MobclickAgent under one name scheme.
 */
object AnalyticsSink : MidiDeviceListener, NoteEditor, FlowStarViewModel, PayListeners, DirParams {
    /**
     * The context is looked up at each send rather than stored, so it follows whichever activity
     * ActivityTracker holds and is null when it holds none.
     */
    private val context: Context? get() = ActivityTracker.currentActivity?.applicationContext

    fun register() {
        // The membership check before each add lets register() run more than once without adding
        // the sink twice, which would send every event twice.
        MidiDeviceListener.listeners().let { if (this !in it) it.add(this) }
        NoteEditor.listeners().let { if (this !in it) it.add(this) }
        FlowStarViewModel.listeners().let { if (this !in it) it.add(this) }
        PayListeners.listeners().let { if (this !in it) it.add(this) }
        DirParams.listeners().let { if (this !in it) it.add(this) }
    }

    private fun send(name: String, map: Map<String, String>?) {
        // A null map takes the one-argument overload, so events without parameters go out with no
        // map at all rather than an empty one.
        if (map == null) MobclickAgent.onEvent(context, name) else MobclickAgent.onEvent(context, name, map)
    }

    override fun onEvent(name: String, map: Map<String, String>?) = send(name, map)

    override fun onEvent(event: Bounds, map: Map<String, String>?) = send(event.name, map)

    override fun onNamedEvent(name: String, map: Map<String, String>?) = send(name, map)

    /**
     * A page view is sent under the page enum's constant name, with its sub type and both source
     * fields as the three cc_ parameters.
     */
    override fun onPageView(page: PageTracker.PageName, subType: String, fromPage: String, fromPageSource: String) =
        send(page.name, mapOf("cc_sub_type" to subType, "cc_from_page" to fromPage, "cc_from_page_source" to fromPageSource))

    override fun onPayData(payData: CcMainBeans.PayDataBean, fromPage: String, fromPageSource: String) =
        send("pay_data", mapOf("order_id" to (payData.list?.order_id ?: ""), "cc_from_page" to fromPage, "cc_from_page_source" to fromPageSource))

    override fun onShare(activity: Activity, platform: String, type: String, title: String, subTitle: String) =
        send("share", mapOf("platform" to platform, "type" to type, "title" to title, "sub_title" to subTitle))

    /**
     * A null collect source becomes an empty string, and isCollected goes out as the text "true"
     * or "false".
     */
    override fun onCollectsChange(event: ShareDispatcher.CollectEvent, isCollected: Boolean, collectSource: String?) =
        send(event.name, mapOf("is_collected" to isCollected.toString(), "source" to (collectSource ?: "")))
}
