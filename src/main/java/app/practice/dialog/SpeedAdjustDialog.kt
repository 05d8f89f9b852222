/*
 * A dialog fragment for changing playback speed with a custom speed widget and less/plus buttons,
 * and for switching voice on or off. The widget's speed callback updates the speed text, forwards
 * the value to listener and remembers it in currentSpeed. A committed speed is saved in
 * AppPreferences under recordId. The voice switch starts from AppPreferences.isRhythmOpen and
 * writes each toggle back. initView runs on every view creation: the first time it applies
 * initialSpeed, and later times restore currentSpeed.
 */
package app.practice.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import app.drawable.R
import app.ladder.AppPreferences
import app.ladder.ui.DialogUtils
import app.ladder.ui.ViewUtil
import com.fennonex.ladder_module.activity.practice.widget.CcPracticeWidgetAdjustSpeedView
import com.fennonex.ladder_module.widget.CcWidgetImageClickView

/**
 * Dialog to adjust the playing speed and toggle the voice switch.
 */
class SpeedAdjustDialog(
    val listener: SpeedListener?,
    private val initialSpeed: Int?,
    private var recordId: String,
    private val onDismissCallback: ((Boolean) -> Unit)?
) : AppCompatDialogFragment() {

    interface SpeedListener {
        fun onVoiceChanged(open: Boolean)
        fun onSpeedChanged(newSpeed: Int)
    }

    /**
     * This holds the last speed the widget reported. It is used only when initView runs again
     * after the first time.
     */
    private var currentSpeed: Int? = 0
    /**
     * The flag is cleared after the first initView, so initialSpeed is applied at most once per
     * instance, even if it is null.
     */
    private var useInitialSpeed = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.practice_dialog_adjust_speed_layout, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback always receives true, whatever closed the dialog.
        onDismissCallback?.invoke(true)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            DialogUtils.setupDialog(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        getView()?.findViewById<CcWidgetImageClickView>(R.id.vClose)?.let {
            ViewUtil.setOnClick(it) {dismiss()}
        }
        getView()?.findViewById<CcPracticeWidgetAdjustSpeedView>(R.id.vAdjustSpeedBtn)?.setOnSpeedListener(object : CcPracticeWidgetAdjustSpeedView.SpeedListener {
            override fun onSpeedChanged(speed: Int) {
                getView()?.findViewById<TextView>(R.id.vTv_current_speed)!!.text = speed.toString()
                // Each change goes to the listener right away. Persisting happens only in
                // onSpeedCommitted.
                listener?.onSpeedChanged(speed)
                currentSpeed = speed
            }

            override fun onSpeedCommitted(speed: Int) {
                // The committed speed is stored per recordId, separately from the live updates
                // that go to listener.
                recordId?.let { AppPreferences.setSpeed(it, speed) }
            }
        })
        getView()?.findViewById<CcWidgetImageClickView>(R.id.vImg_adjust_speed_less)!!.setOnClickListener { onLessClick(it) }
        getView()?.findViewById<CcWidgetImageClickView>(R.id.vImg_adjust_speed_plus)!!.setOnClickListener { onPlusClick(it) }
        // The checked state is set before the change listener is attached, so setting it here does
        // not trigger onVoiceToggled.
        getView()?.findViewById<Switch>(R.id.vSwitchVoice)!!.isChecked = AppPreferences.isRhythmOpen()
        getView()?.findViewById<Switch>(R.id.vSwitchVoice)!!.setOnCheckedChangeListener { buttonView, isChecked -> onVoiceToggled(buttonView, isChecked) }
        // On later view creations initialSpeed is not used; the last speed the widget reported is
        // restored instead.
        if (useInitialSpeed) {
            initialSpeed?.let {
                getView()?.findViewById<CcPracticeWidgetAdjustSpeedView>(R.id.vAdjustSpeedBtn)!!.setCurrentSpeed(it)
            }
            useInitialSpeed = false
        } else {
            currentSpeed?.let {
                getView()?.findViewById<CcPracticeWidgetAdjustSpeedView>(R.id.vAdjustSpeedBtn)!!.setCurrentSpeed(it)
            }
        }
    }

    private fun onLessClick(v: View) {
        // The less and plus buttons only tell the widget to change speed. Any report back arrives
        // through the SpeedListener set above.
        getView()?.findViewById<CcPracticeWidgetAdjustSpeedView>(R.id.vAdjustSpeedBtn)!!.decreaseSpeed()
    }

    private fun onPlusClick(v: View) {
        getView()?.findViewById<CcPracticeWidgetAdjustSpeedView>(R.id.vAdjustSpeedBtn)!!.increaseSpeed()
    }

    private fun onVoiceToggled(buttonView: CompoundButton, isChecked: Boolean) {
        // When listener is null, a toggle is neither saved nor reported, although the switch still
        // changes on screen.
        if (listener != null) {
            AppPreferences.setRhythmOpen(isChecked);
            listener.onVoiceChanged(isChecked);
        }
    }
}
