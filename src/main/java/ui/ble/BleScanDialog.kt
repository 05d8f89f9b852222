/*
 * Keeps at most one Bluetooth scan dialog and its view binding in shared fields, so calls from
 * different screens all reach the same dialog. showScanDialog must run first: it builds the
 * dialog, attaches a BleDeviceAdapter that uses the given connector, wires the title to start a
 * scan and the arrow to close the dialog, then sizes the window. refreshBleList pushes each scan
 * result list into that adapter and switches between the loading or title view and the list.
 * dismissDialog closes the dialog and lets a later showScanDialog build a fresh one.
 */
package ui.ble

import android.app.Activity
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import renrevel.library.midiconnector.MidiConnector2
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import ladder.binding.RecyclerPanelBinding
import ladder.R
import app.ladder.ui.DebugLogger
import app.ladder.ui.DividerItemDecoration
import app.ladder.ui.ResourceUtils
import app.ladder.ui.ScreenUtils
import util.setDebouncedClickListener
import util.setGone
import androidx.databinding.DataBindingUtil

object BleScanDialog {
    /**
     * Null means no dialog is held; showScanDialog replaces any dialog already held here.
     */
    private var dialog: AppCompatDialog? = null
    /**
     * Set only by showScanDialog and cleared when the dialog closes; refreshBleList does nothing
     * while it is null.
     */
    private var binding: RecyclerPanelBinding? = null

    /**
     * One stateless object serves as the arrow's click handler, so every dialog reuses the same
     * listener.
     */
    private object CloseListener : (View) -> Unit {
        override fun invoke(v: View) {
            dismissDialog()
        }
    }

    /**
     * Cancels, dismisses and drops the reference, so the next showScanDialog starts clean; with no
     * dialog held it does nothing.
     */
    fun dismissDialog() {
        if (dialog != null) {
            dialog?.cancel()
            dialog?.dismiss()
            dialog = null
            binding = null
        }
    }


    fun showScanDialog(
        activity: Activity,
        connector: MidiConnector2?,
        onDismiss: (() -> Unit)?
    ) {
        // An open dialog is closed first, which runs the onDismiss callback passed when that
        // dialog was shown.
        if (dialog != null) {
            dismissDialog()
        }
        try {
            dialog = AppCompatDialog(activity, R.style.AppTheme_Dialog_Corner2)
            val view = LayoutInflater.from(activity).inflate(R.layout.cc_dialog_ai_scan_ble_list, null)
            dialog?.setCanceledOnTouchOutside(false)

            binding = DataBindingUtil.bind<RecyclerPanelBinding>(view)
            binding?.apply {
                // The title starts visible, and a click on it runs onStopScanClick, which starts a
                // scan.
                setTitleVisible(true)
                recyclerView.apply {
                    // With no item animator, the full-list refreshes from submitList redraw
                    // without change animations.
                    setItemAnimator(null)
                    setHasFixedSize(true)
                    addItemDecoration(
                        DividerItemDecoration(
                            1,
                            ResourceUtils.getColor(R.color.color_4D7D818A)
                        )
                    )
                    // The adapter shares this connector so each row can read connection state and
                    // connect or disconnect on its own.
                    adapter = BleDeviceAdapter(connector)
                }
                titleText.setOnClickListener {
                    onStopScanClick(
                        this,
                        connector,
                        activity,
                        it
                    )
                }
            }
            // Fires on every kind of close, including the cancel and dismiss in dismissDialog.
            dialog?.setOnDismissListener {
                if (dialog === it) {
                    dialog = null
                    binding = null
                }
                onDismiss?.invoke()
            }
            binding?.arrowView?.setDebouncedClickListener(listener = CloseListener)
            dialog?.setContentView(view)
            // Example for the sizing below: in landscape on a 2000px-wide screen the window is
            // 800px wide, and its height wraps the content.
            dialog?.show()

            // Landscape: a fraction of the screen width; portrait: full width minus a 75dp margin
            dialog?.window?.setLayout(
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    (ScreenUtils.getScreenWidth(activity) / 2.5).toInt()
                else ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(75f).toInt(),
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        } catch (e: Exception) {
            // Failures are only printed, and the dialog field keeps whatever was assigned before
            // the exception.
            e.printStackTrace()
        }
    }
    private fun onStopScanClick(
        binding: RecyclerPanelBinding,
        connector: MidiConnector2?,
        activity: Activity,
        it: View?
    ) {
        // Shows loading and the title again, then asks the connector's output to start a scan with
        // this activity; with a null connector only the views change.
        binding.setListVisible(true)
        binding.setTitleVisible(true)
        connector?.output?.startScan(activity)
    }


    /**
     * A non-empty list hides the title, loading and count views and replaces the adapter's data.
     * An empty list keeps loading shown and shows the title only when isAgConnectState is true.
     */
    fun refreshBleList(bleList: List<CcLadderPracticeBean.BluetoothBean>, isAgConnectState: Boolean) {
        DebugLogger.logDebug("蓝牙扫描:>> ", "refreshScanBleList")
        // Before the first showScanDialog there are no views to update.
        val b = binding?:return
        if(bleList.isNotEmpty()) {
            b.setTitleVisible(false)
            b.setListVisible(false)
            (b.recyclerView.adapter as? BleDeviceAdapter)?.submitList(bleList)
            b.countText.setGone()
        } else {
            b.setListVisible(true)
            b.setTitleVisible(isAgConnectState)
        }
    }
}
