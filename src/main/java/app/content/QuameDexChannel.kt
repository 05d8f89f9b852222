/*
 * Connects Flutter pages to the native sheet player and to battery-status events. initEngine
 * starts the engine with a BoostPageOpener and, once it hands back an engine, calls setupChannels
 * to create two method channels and one event channel on the executor of FlutterBoost's engine. Calls from
 * Dart on the first method channel go to onMethodCall, which reads string fields from the call's
 * "data" map and forwards converted values to QuameDexHolder. Listening on the event channel
 * registers a BatteryStatusReceiver on the current activity, and cancelling unregisters it.
 * Channel objects and the latest sink are shared singleton state, replaced each time setupChannels
 * or onListen runs.
 */
package app.content

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.Log
import app.course.QuameDexHolder
import app.util.GameUtil
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object QuameDexChannel {
    var methodChannel: MethodChannel? = null
    /**
     * Created alongside methodChannel but given no handler here, so Dart calls on it get no reply
     * from this object.
     */
    var mobMethodChannel: MethodChannel? = null
    var eventChannel: EventChannel? = null
    val logPrefix = "FlutterPage:>> "
    const val METHOD_CHANNEL_NAME = "event_channel_method"
    const val MOB_METHOD_CHANNEL_NAME = "mob_event_channel_method"
    const val LISTENER_CHANNEL_NAME = "listener_native_message"
    /**
     * Holds the sink from the most recent onListen, or null if that call passed none.
     */
    var eventSink: EventChannel.EventSink? = null
    var delayMillis = 1_000

    @JvmName("storeEventSink")
    private fun setEventSink(eventSink: EventChannel.EventSink?) {
        this.eventSink = eventSink
    }

    /**
     * Created once and reused, so each run of setupChannels attaches the same dispatcher.
     */
    val methodCallHandler = MethodChannel.MethodCallHandler { call, result ->
        onMethodCall(call, result)
    }


    // The channels are bound to the shared FlutterBoost engine, not to the engine passed in.
    fun setupChannels(messenger: FlutterEngine?) {
        // A null engine leaves all channel fields as they were, so a failed start keeps any
        // channels created earlier.
        if (messenger != null) {
            methodChannel = MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor(), METHOD_CHANNEL_NAME)
            methodChannel?.setMethodCallHandler(methodCallHandler)
            mobMethodChannel =
                MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor(), MOB_METHOD_CHANNEL_NAME)
            eventChannel = EventChannel(FlutterBoost.instance().getEngine().getDartExecutor(), LISTENER_CHANNEL_NAME)
            eventChannel?.setStreamHandler(BatteryEventStreamHandler())
        }

    }

    /**
     * Every handled call is a fire-and-forget command: result is never answered, and unknown
     * method names fall through silently.
     */
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.i("jdoe", "MethodCallHandler call.method = " + call.method)
        when (call.method) {
            "doIniteQuameDex" -> {
                val context = GameUtil.getApplication2()
                QuameDexHolder.initPlayer(context)
            }

            "noteOn" -> {
                // Expects arguments shaped as {"data": {...}} with string values, e.g. {"data":
                // {"note": "60"}}; any other shape throws ClassCastException here.
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                val note = arguments["note"] as String
                QuameDexHolder.noteOn(note)
            }

            "noteOff" -> {
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                val note = arguments["note"] as String
                QuameDexHolder.noteOff(note)
            }

            "exitOpernRoom" -> {
                // Navigates first and then deactivates the player, and only if getPlayer returns
                // one.
                popToMainPage()
                QuameDexHolder.player?.pause()
            }

            "setPedal" -> {
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                // The string must parse as an integer: "64" becomes setTrack(64), while "64.0"
                // throws NumberFormatException.
                val trackRight = arguments["velocity"] as String
                QuameDexHolder.setTrack(trackRight.toInt())
            }

            "setReverb" -> {
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                val control = arguments["reverb"] as String
                QuameDexHolder.setProgram(control.toInt())
            }

            "setZhengdong" -> {
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                val control = arguments["status"] as String
                // Only the exact string "1" turns the metronome on; "0", "true" or anything else
                // turns it off.
                QuameDexHolder.metronomeOn = control == "1"
            }

            "setMetronomeBpm" -> {
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                val control = arguments["bpm"] as String
                QuameDexHolder.setMetronomeBpm(control.toFloat())
            }

            "setMetronomeBeat" -> {
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                val control = arguments["beat"] as String
                val value = arguments["beatUnit"] as String
                // Both fields must be integer strings, e.g. beat "3" and beatUnit "4" give
                // controlChange(3, 4).
                QuameDexHolder.controlChange(control.toInt(), value.toInt())
            }

            "QuameDexSetProgram" -> {
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                val control = arguments["program"] as String
                QuameDexHolder.setVolume(control.toInt())
            }

            "QuameDexSetTempo" -> {
            }

            "QuameDexSetMetronomeOn" -> {
                val map = call.arguments as HashMap<*, *>
                val arguments = map["data"] as HashMap<*, *>
                val control = arguments["state"] as String
                val bpm = arguments["bpm"] as String
                Log.i("jdoe", "QuameDexSetMetronomeOn state = " + control + ",bpm = " + bpm)
                // Sets looping from state before applying bpm, so a bad bpm string throws only
                // after setLoop has already run.
                QuameDexHolder.setLoop(control == "1")
                QuameDexHolder.setMetronomeBpm(bpm.toFloat())
            }

            else -> {}
        }
    }

    /**
     * Passes "MainPage" to FlutterBoost.close; openMainPage builds its launch options with the same string.
     */
    fun popToMainPage() {
        FlutterBoost.instance().close("MainPage")
    }

    fun newBatteryReceiver(events: EventChannel.EventSink): BroadcastReceiver {
        return BatteryStatusReceiver(events)
    }

    /**
     * Channels exist only after the callback runs, so Dart calls made before then reach no
     * handler.
     */
    fun initEngine() {
        FlutterBoost.instance().setup(GameUtil.getApplication2(), BoostPageOpener()) { engine ->
            setupChannels(engine)
        }
    }

    /**
     * Always returns a new, empty map, so the main page opens with no arguments.
     */
    private fun createParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        return params
    }

    fun getCurrentActivity(): Activity {
        return FlutterBoost.instance().currentActivity()
    }

    /**
     * Builds route options with "MainPage" as name and unique id, an empty argument map
     * and the flag false, then hands them to FlutterBoost.open.
     */
    fun openMainPage() {
        val builder = FlutterBoostRouteOptions.Builder()
        builder.pageName("MainPage")
        builder.arguments(createParams())
        builder.opaque(false)
        builder.uniqueId("MainPage")
        val paramsBuild = builder.build()

        FlutterBoost.instance().open(paramsBuild)
    }

    /**
     * Its a method opens every requested page as an opaque FlutterBoostActivity started from the
     * current activity, copying three values out of the options; c ignores its options.
     */
    class BoostPageOpener : FlutterBoostDelegate {
        override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
            val intent: Intent = FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity::class.java)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque).destroyEngineWithActivity(false)
                .url(options.pageName())
                .urlParams(options.arguments())
                .uniqueId(options.uniqueId())
                .build(FlutterBoost.instance().currentActivity())
            FlutterBoost.instance().currentActivity().startActivity(intent)
        }

        override fun pushNativeRoute(options: FlutterBoostRouteOptions) {}
    }


    /**
     * Reports only the unknown charging state as a stream error; charging, full and other states
     * send nothing.
     */
    class BatteryStatusReceiver constructor(private val events: EventChannel.EventSink) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields -1, which is not BATTERY_STATUS_UNKNOWN, so such broadcasts
            // are ignored as well.
            val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val isUnknown: Boolean = status == BatteryManager.BATTERY_STATUS_UNKNOWN
            if (isUnknown)
                events.error("UNAVAILABLE", "Charging status unavailable", null)
        }
    }

    class BatteryEventStreamHandler : EventChannel.StreamHandler {
        var batteryReceiver: BroadcastReceiver? = null
        private var receiverActivity: Activity? = null
        /**
         * Stores the sink on QuameDexChannel first, so the shared eventSink tracks the current
         * listener even when it is null.
         */
        override fun onListen(_arguments: Any?, events: EventChannel.EventSink?) {
            setEventSink(events)
            // With a null sink no receiver is built, and Android's registerReceiver then only
            // returns the sticky battery intent without registering anything.
            batteryReceiver =
                if (events != null) newBatteryReceiver(events) else null
            receiverActivity = QuameDexChannel.getCurrentActivity()
            receiverActivity?.registerReceiver(
                batteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
        }

        /**
         * Must unregister from the same activity that onListen used; clearing the field afterwards
         * keeps the old receiver from being reused.
         */
        override fun onCancel(_arguments: Any?) {
            receiverActivity?.unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
            receiverActivity = null
        }
    }
}
