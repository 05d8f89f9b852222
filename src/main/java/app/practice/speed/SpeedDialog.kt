/*
 * A dialog for choosing a speed from 20 to 256 and toggling sound, reporting each change through
 * the callback given to show. show puts the starting values into the arguments, and onViewCreated
 * copies them into speed and soundOn. The minus and plus buttons, the seek bar and the sound
 * button each edit those two fields, refresh the text and then call the callback. The callback's
 * first Boolean is true only when the sound button caused the change.
 */
package app.practice.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.dialog2.BaseFragmentDialog
import app.ui.binding.DialogPerformSpeedBinding
import app.util.GameUtil

class SpeedDialog : BaseFragmentDialog() {
    private var binding: DialogPerformSpeedBinding? = null
    /**
     * The parameters are: whether the sound button caused the change, the current speed and the
     * current sound state. It is assigned only in show and is not stored in the arguments.
     */
    private var callback: ((Boolean, Int, Boolean) -> Unit)? = null
    /**
     * The value 90 is overwritten from the arguments in onViewCreated whenever arguments exist.
     */
    private var speed = 90
    private var soundOn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View? {
        binding = DialogPerformSpeedBinding.inflate(inflater, container, false)
        return binding?.root
    }

   
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            speed = args.getInt("speed")
            soundOn = args.getBoolean("sound")
        }
        binding?.let { binding ->
            binding.progressBar.max = 256 - SPEED_MIN
            binding.progressBar.progress = speed - SPEED_MIN
            binding.btnSound.isSelected = soundOn
            updateSpeedText()

            GameUtil.setOnClick(binding.btnSound) {
                soundOn = !soundOn
                binding.btnSound.isSelected = soundOn
                callback?.invoke(true, speed, soundOn)
            }

            GameUtil.setOnClick(binding.btnMin) {
                // This guard keeps speed at 20 or above, so progress never goes negative.
                if (speed > SPEED_MIN) {
                    speed--
                    binding.progressBar.progress = speed - SPEED_MIN
                    updateSpeedText()
                    callback?.invoke(false, speed, soundOn)
                }
            }

            GameUtil.setOnClick(binding.btnAdd) {
                // This guard stops at 256, which matches the seek bar's maximum of 236 plus 20.
                if (speed < SPEED_MAX) {
                    speed++
                    binding.progressBar.progress = speed - SPEED_MIN
                    updateSpeedText()
                    callback?.invoke(false, speed, soundOn)
                }
            }

            binding.progressBar.setOnSeekBarChangeListener(seekListener)
            // An empty handler on viewBg takes taps on the panel, so they do not reach the root's
            // handler below.
            GameUtil.setOnClick(binding.viewBg) {}
            GameUtil.setOnClick(binding.root) { dismiss() }
        }
    }

    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(sb: SeekBar?, progress: Int, fromUser: Boolean) {
            // This also runs when the buttons set progress in code, because fromUser is ignored.
            // It only recomputes speed and does not call the callback.
            speed = SPEED_MIN + (sb?.progress ?: 0)
            updateSpeedText()
        }
        override fun onStartTrackingTouch(sb: SeekBar?) {}
        override fun onStopTrackingTouch(sb: SeekBar?) {
            speed = SPEED_MIN + (sb?.progress ?: 0)
            updateSpeedText()
            // A drag reports to the callback once, on release, and not on every step.
            callback?.invoke(false, speed, soundOn)
        }
    }

    fun updateSpeedText() {
        binding?.let { binding ->
            binding.speedText.text = speed.toString()
            binding.speedIndicatorText.text = speed.toString()
        }
    }

    companion object {
        private const val SPEED_MIN = 20
        private const val SPEED_MAX = 256

        /**
         * Only the sound key and the speed key are stored in the arguments.
         */
        fun show(speed: Int, sound: Boolean, fm: FragmentManager, cb: (Boolean, Int, Boolean) -> Unit) {
            SpeedDialog().apply {
                arguments = bundleOf("speed" to speed, "sound" to sound)
                callback = cb
                showNow(fm, "PerformSpeedDialog")
            }
        }
    }
}
