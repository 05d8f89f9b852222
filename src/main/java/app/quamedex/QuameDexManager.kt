/*
 * Keeps one sheet view, playback player and recorder for the whole process, until releaseAll, and
 * wires them together. initContext must run first, directly or through attachTo, because it creates all
 * three. attachTo then moves the shared view into a container and sets its display options. Events
 * from the player, view and recorder arrive through the nested callback classes. Each callback
 * fans the event out to every registered QuameDexListener in the shared listeners list.
 */
package app.quamedex

import android.graphics.Color
import android.graphics.RectF
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import renrevel.library.ai.AiState
import renrevel.library.ai.FollowMode
import renrevel.library.ai.MessyStep
import renrevel.library.ai.Recorder
import renrevel.library.ai.RecorderListener
import renrevel.library.ai.MessyVariant
import renrevel.library.quamedex.CursorMode
import renrevel.library.quamedex.ErrorListener
import renrevel.library.quamedex.LoopState
import renrevel.library.quamedex.MeasureListener
import renrevel.library.quamedex.NoteListener
import renrevel.library.quamedex.PlaybackPlayer
import renrevel.library.quamedex.PlayStateListener
import renrevel.library.quamedex.PlayerState
import renrevel.library.quamedex.ScrollMode
import renrevel.library.quamedex.QuameDexView
import renrevel.library.quamedex.RenderListener
import renrevel.library.quamedex.StateListener
import renrevel.library.quamedex.MarkerListener
import renrevel.library.quamedex.TrialEndListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.concurrent.CopyOnWriteArrayList

import app.util.Logger

object QuameDexManager {
    /**
     * Null until initContext builds it; the private setter means only this object can replace it.
     */
    var view: QuameDexView? = null
        private set

    /**
     * Created by initContext, cleared by releaseAll; getPlayer throws while it is null.
     */
    private var playerOrNull: PlaybackPlayer? = null

    private var aiDetectorOrNull: Recorder? = null


    /**
     * Read by every nested callback class. Dispatch follows registration order.
     */
    private val listeners = CopyOnWriteArrayList<QuameDexListener>()

    /**
     * Duplicates are rejected by equals, so one listener added twice still gets each event only
     * once.
     */
    fun addListener(callback: QuameDexListener) {
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }

    fun removeListener(callback: QuameDexListener) {
        if (listeners.isNotEmpty()) {
            listeners.remove(callback)
        }
    }

    /**
     * Reuses the same view on every call. Only the first call, when no view exists yet, needs an
     * AppCompatActivity context to create it; later calls accept any container.
     */
    fun attachTo(container: FrameLayout): QuameDexView {
        if (view == null) {
            val context = container.context
            if (context !is AppCompatActivity) throw IllegalArgumentException("must invoke initContext")
            initContext(context)
        }
        // An Android view may have only one parent, and adding it while still attached elsewhere
        // throws IllegalStateException, so it is first removed from any earlier container.
        detachView()
        // Both -1 values mean MATCH_PARENT, so the view fills the container and is centred.
        container.addView(view, FrameLayout.LayoutParams(-1, -1).apply {
            view?.setBackgroundColor(Color.parseColor("#E8E8E8"))
            gravity = Gravity.CENTER
        })

        //用户是否禁止手动移动进度条
        view?.setUserSeekDisabled(false)
        //用户是否禁止单击进度条
        view?.setUserClickDisabled(false)

        view?.setHideTitle(true)
        view?.initLayout()
        view?.setScrollMode(ScrollMode.ByPage)
        // The same lazily created callback instances are set again on each attach, so reattaching
        // swaps no listeners.
        view?.setLoadCallback(renderFinishCallback)
        view?.setLoopCallback(stateCallback)
        view?.setStuckModeRemindPosCallback(stuckModeCallback)
        view?.setPageMargins(0, 0, 0)
        view?.setIsCursorTraceSuitable(true)
        view?.setCursorMode(CursorMode.CoverLine)
        // Non-null here because the first branch ensured initContext created the view.
        return view!!
    }

    /**
     * Throws until initContext has run at least once.
     */
    fun getPlayer(): PlaybackPlayer {
        return playerOrNull ?: throw IllegalArgumentException("must invoke initContext")
    }

    fun getAiDetector(): Recorder {
        return aiDetectorOrNull ?: throw IllegalArgumentException("must invoke initContext")
    }

    /**
     * Each of the three parts is created only while its field is null, so repeated calls with
     * other activities keep the first instances. The player and recorder must exist before the
     * view block, which dereferences both with !!.
     */
    fun initContext(act: AppCompatActivity) {
        if (playerOrNull == null) {
            playerOrNull = PlaybackPlayer.create(act).apply {
                addStateCallback(progressCallback)
                addNoteCallback(noteCallback)
                setMeasureListener(notesCallback)
                setErrorListener(errorCallback)
                setTrialEndListener(pageCallback)
            }
        }
        if (aiDetectorOrNull == null) {
            // Recorder events go to aiForwarder, which relays them to the listeners.
            aiDetectorOrNull = Recorder.create(act).apply {
                setCallback(aiForwarder)
            }
        }
        if (view == null) {
            QuameDexView(act).apply {
                setFixedHeader(false)
                setStaffColor(Color.WHITE)
                setReadingMode(true)
                // The field is set inside apply, so the rest of the block and later calls see the
                // same instance.
                view = this
                setUserScrollDisabled(false)
                setAutoScrollDisabled(true)
                setDrawCountDown(false)
                setForegroundColor(Color.BLACK)
                // The recorder is linked to both the player and the view before the view gets its
                // player.
                aiDetectorOrNull!!.attachPlayer(playerOrNull!!)
                aiDetectorOrNull!!.setListener(this)
                bindPlayer(playerOrNull!!)
            }
        }
    }

    /**
     * Each callback is built on first access, normally during initContext or attachTo, and then
     * reused for the life of the process.
     */
    val errorCallback by lazy { ErrorCallback() }
    val renderFinishCallback by lazy { RenderFinishCallback() }
    val stateCallback by lazy { StateCallback() }
    val progressCallback by lazy { ProgressCallback() }
    val notesCallback by lazy { NotesCallback() }
    val noteCallback by lazy { NoteCallback() }
    val pageCallback by lazy { PageCallback() }
    val stuckModeCallback by lazy { StuckModeCallback() }
    val aiForwarder by lazy { AiForwarder() }

    /**
     * Removes the sheet view from its parent; anything else in that container stays.
     */
    fun detachView() {
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * Releases the view, recorder and player built on initContext's activity when that activity is
     * destroyed, so none keeps it; the next initContext builds them again. Listeners stay.
     */
    fun releaseAll() {
        view?.release()
        aiDetectorOrNull?.detach()
        aiDetectorOrNull?.reset()
        playerOrNull?.destroy()

        view = null
        aiDetectorOrNull = null
        playerOrNull = null
    }

    /**
     * Extends RecorderListener so recorder events can pass through with their own signatures. Only
     * onPlayStateChanged has a default body; implementers must supply the rest.
     */
    interface QuameDexListener : RecorderListener {
        fun onStateChanged(state: PlayerState)
        fun onSingDetected(notesInOrder: Boolean, count: Int, step: Int, noteText: String)
        fun onNoteResult(noteIndex: Int, result: Map<Int, Int>)
        fun onRenderFinished()
        fun onPlayStateChanged(state: LoopState) {}
        fun onError(clazz: String, method: String, line: Int, column: Int, desc: String)
        fun onPageSelected(page: Int)
    }

    /**
     * The dispatch is posted to the main thread through GlobalScope, so listeners run there after
     * this method returns. The pass flag becomes notesInOrder.
     */
    class NoteCallback : NoteListener {
        override fun onNote(pass: Boolean, count: Int, step: Int, singName: String) {
            GlobalScope.launch(Dispatchers.Main) {
                listeners.forEach {
                    it.onSingDetected(pass, count, step, singName)
                }
            }
        }
    }

    /**
     * Dispatches at once, on whatever thread the player calls from.
     */
    class ProgressCallback : StateListener {
        override fun onStateChanged(state: PlayerState) {
            listeners.forEach { it.onStateChanged(state) }
        }
    }

    /**
     * A measure index and its note map go to onNoteResult without changes.
     */
    class NotesCallback : MeasureListener {
        override fun onMeasure(index: Int, notes: Map<Int, Int>) {
            listeners.forEach { l ->
                l.onNoteResult(index, notes)
            }
        }
    }

    /**
     * Declares no overrides, so any stuck-mode reminder is handled only by the interface's own
     * defaults.
     */
    class StuckModeCallback : MarkerListener

    /**
     * The cursor colour is set before listeners hear of the render. Jianpu mode and unlocking come
     * after every listener has returned.
     */
    class RenderFinishCallback : RenderListener {
        override fun onRenderFinish() {
            Logger.debug("onRenderFinish2")
            // 渲染完成
            view?.setCursorColor("#00000033")
            listeners.forEach { it.onRenderFinished() }
            // 设置简谱
            view?.setJianpuMode(1)
            view?.setLocked(false)
            Log.i("xiaoming", "----")
        }
    }

    /**
     * Loop state changes reach onPlayStateChanged, which listeners may leave as its empty default.
     */
    class StateCallback : PlayStateListener {
        override fun onPlayStateChanged(state: LoopState) {
            listeners.forEach { it.onPlayStateChanged(state) }
        }
    }

    class ErrorCallback : ErrorListener {
        /**
         * The warn and type values are passed on as the line and column arguments of onError. As
         * with notes, delivery is posted to the main thread.
         */
        override fun onError(clazz: String, method: String, warn: Int, type: Int, error_desc: String) {
            GlobalScope.launch(Dispatchers.Main) {
                listeners.forEach {
                    it.onError(clazz, method, warn, type, error_desc)
                }
            }
        }

        /**
         * Status reports are dropped; listeners hear only errors.
         */
        override fun onStatus(clazz: String, method: String, info3: Int, info4: Int, status_desc: String) {

        }
    }

    class PageCallback : TrialEndListener {
        /**
         * The page reported at trial end reaches listeners as onPageSelected.
         */
        override fun onTrialEnd(page: Int) {
            listeners.forEach { it.onPageSelected(page) }
        }
    }

    // 将识别回调转发给所有监听者
    class AiForwarder : RecorderListener {
        /**
         * Most recorder events are forwarded unchanged on the recorder's calling thread.
         * onStepsUpdated, onRange and onScale are dropped here.
         */
        override fun onReady() {
            listeners.forEach { it.onReady() }
        }

        override fun onNotes(notes: IntArray?, index: Int, value: Float) {
            listeners.forEach { it.onNotes(notes, index, value) }
        }

        override fun onRecordingStopped(
            flag: Boolean,
            i1: Int,
            i2: Int,
            i3: Int,
            i4: Int,
            i5: Int,
            i6: Int,
            i7: Int,
            i8: Int,
            i9: Int,
            extra: Long,
            zipUrl: String?
        ) {
            // All nine integers, the long value and the string are passed on in their original
            // order.
            listeners.forEach { it.onRecordingStopped(flag, i1, i2, i3, i4, i5, i6, i7, i8, i9, extra, zipUrl) }
        }

        override fun onSegments(
            index: Int,
            correctedNotes: IntArray?,
            missedNotes: IntArray?,
            redunantNotes: IntArray?
        ) {
            listeners.forEach { it.onSegments(index, correctedNotes, missedNotes, redunantNotes) }
        }

        override fun onBounds(cursor: RectF?, flag: Boolean) {
            listeners.forEach { it.onBounds(cursor, flag) }
        }

        override fun onCount(index: Int) {
            listeners.forEach { it.onCount(index) }
        }

        /**
         * Has an empty body, so step changes never reach QuameDexListener implementations.
         */
        override fun onStepsUpdated(
            index: Int,
            step: MessyStep,
            flag: Boolean,
            step_state: MessyVariant,
            finishedSteps: Array<MessyStep?>,
            unfinishedSteps: Array<MessyStep?>,
            requiredSteps: Array<MessyStep?>,
            finished_messies: IntArray,
            unfinished_messies: IntArray
        ) {
        }

        override fun onRange(i1: Int, i2: Int, i3: Int, i4: Int, i5: Int) {}

        override fun onError(code: Int) {
            listeners.forEach { it.onError(code) }
        }

        override fun onModeChanged(
            mode: FollowMode?,
            flag: Boolean,
            i1: Int,
            i2: Int,
            i3: Int,
            i4: Int,
            i5: Int,
            i6: Int,
            i7: Int,
            extra: Long,
            zipUrl: String?
        ) {
            listeners.forEach { it.onModeChanged(mode, flag, i1, i2, i3, i4, i5, i6, i7, extra, zipUrl) }
        }

        override fun onPitches(notes: IntArray?) {
            // Logs the count and the comma-joined values before forwarding; an empty array logs
            // "0, ".
            Logger.debug("quameDexManager :>> onNotesDetected:>> " + notes?.size + ", " + notes?.joinToString(","))
            listeners.forEach { it.onPitches(notes) }
        }

        override fun onStateChanged(state: AiState?) {
            listeners.forEach { it.onStateChanged(state) }
        }

        override fun onScale(value: Float) {}

        /**
         * The count argument is forwarded along with the measure index and its note map.
         */
        override fun onStats(index: Int, notes: Map<Int?, Int?>, count: Int) {
            listeners.forEach { it.onStats(index, notes, count) }
        }

        override fun onSessionEnd(
            flag: Boolean,
            i1: Int,
            i2: Int,
            i3: Int,
            i4: Int,
            i5: Int,
            i6: Int,
            i7: Int,
            i8: Int,
            extra: Long,
            zipUrl: String?
        ) {
            listeners.forEach { it.onSessionEnd(flag, i1, i2, i3, i4, i5, i6, i7, i8, extra, zipUrl) }
        }

        override fun onCounters(notes: Map<Int?, Int?>) {
            listeners.forEach { it.onCounters(notes) }
        }

    }
}
