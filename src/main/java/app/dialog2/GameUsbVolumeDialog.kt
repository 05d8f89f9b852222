/*
 * Shows a non-cancelable volume panel with two seek bars, enabled or dimmed by the "enableMidi"
 * and "enableMedia" arguments, whose positions round-trip through SettingsAccessor as 0–100
 * progress against a float scale. onCreate sets the style and onCreateDialog configures the
 * window. onViewCreated marks the window not focusable and wires the views, and the show listener
 * clears that flag once the dialog is visible. The close button goes through
 * UsbVolumeDialogManager so that its held reference is cleared too.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ConnectVolumeDialogBinding
import app.util.baseHideSystemUi
import app.util.setDebouncedClickListener
import app.util.setTextEnabled
import renrevel.library.quamedex.SettingsAccessor
import com.fennonex.game.R

class GameUsbVolumeDialog: DialogFragment() {

    private var binding: ConnectVolumeDialogBinding? = null

    companion object {
        /**
         * Runs once the dialog is visible. It removes the not-focusable flag that onViewCreated
         * added before showing, so the window can take focus and key events again, and then
         * applies baseHideSystemUi.
         */
        private fun onShowSetup(dialog: Dialog, di: DialogInterface) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            baseHideSystemUi(dialog.window)
        }

        /**
         * Returning true consumes the back key's down event, so together with setCancelable(false)
         * the back key cannot close the dialog. Other keys and the up event return false and pass
         * on.
         */
        private fun isBackKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            val isBack = keyCode == KeyEvent.KEYCODE_BACK
            //屏蔽使用返回键
            return isBack && event.action == KeyEvent.ACTION_DOWN
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        //屏蔽使用返回键
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
            onShowSetup(dialog, it)
        }

        return dialog
    }

    /**
     * The managers reach this through their DialogFragment reference; whenever manager.R0()
     * returns true, the superclass j0 is skipped.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved()) return
        super.show(manager, tag)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog, which is why it is called here.
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConnectVolumeDialogBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog?.window?.attributes?.windowAnimations = R.style.game_style_dialog_slide
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            isBackKey(dialog, keyCode, event)
        }

        binding?.run {
            // A missing bundle or key gives false, so by default both bars are dimmed and
            // disabled.
            val enableMidi = arguments?.getBoolean("enableMidi", false) ?: false
            val enableMedia = arguments?.getBoolean("enableMedia", false) ?: false

            midiTv.alpha = if (enableMidi) 1f else 0.6f
            midiTv2.setTextEnabled(enableMidi)

            midiSeekBarBg.alpha = if (enableMidi) 1f else 0.65f
            midiSeekBar.alpha = if (enableMidi) 1f else 0.6f
            // Alpha only dims the bar; disabling it is what stops the user dragging it.
            midiSeekBar.isEnabled = enableMidi


            mediaTv.alpha = if (enableMedia) 1f else 0.6f

            mediaSeekBarBg.alpha = if (enableMedia) 1f else 0.65f
            mediaSeekBar.alpha = if (enableMedia) 1f else 0.6f
            mediaSeekBar.isEnabled = enableMedia


            // Converts the float scale to 0–100 progress with truncation: a stored 0.756 shows as
            // 75, and after the next drag it is written back as 0.75.
            mediaSeekBar.progress = (SettingsAccessor.getNoteScale(requireContext()) * 100f).toInt()
            mediaSeekBar.setOnSeekBarChangeListener(MidiVolumeSeekListener())

            midiSeekBar.progress = (SettingsAccessor.getTitleScale(requireContext()) * 100f).toInt()
            midiSeekBar.setOnSeekBarChangeListener(MediaVolumeSeekListener())

            vImgClose.setDebouncedClickListener { UsbVolumeDialogManager.dismiss() }
        }
    }

    class MidiVolumeSeekListener: SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        /**
         * Saves only when a drag ends, so mid-drag changes are not persisted. The context comes
         * from the seek bar because this class holds no fragment reference.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (seekBar != null) {
                val progress = seekBar.progress / 100f
                SettingsAccessor.setNoteScale(seekBar.context, progress)
            }
        }
    }

    class MediaVolumeSeekListener: SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (seekBar != null) {
                val progress = seekBar.progress / 100f
                SettingsAccessor.setTitleScale(seekBar.context, progress)
            }
        }
    }
}
