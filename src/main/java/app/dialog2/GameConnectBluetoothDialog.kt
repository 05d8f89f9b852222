/*
 * Shows a non-cancelable dialog that scans for BLE devices, lists them and connects the one the
 * user taps. onCreateView binds the views, starts the countdown and registers the dialog with
 * GameAiConnectorManager, whose callbacks then drive it. Each scan result rebuilds the list from
 * the connector's discovered devices and, on the first result, swaps the countdown for the list. A
 * Ble connection marks that device connected and dismisses through BluetoothDialogManager.
 * Closing, dismissing or destroying the dialog stops the scan and the countdown, and onDestroy
 * also unregisters the callbacks.
 */
package app.dialog2

import app.util.setDebouncedClickListener
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import renrevel.library.midiconnector.ConnectionType
import com.fennonex.game.R
import com.fennonex.game.model.BluetoothBean
import com.fennonex.game.ui.widget.CountDownProgressView
import com.fennonex.game.util.GameAiConnectorManager
import app.ui.binding.BluetoothDialogBinding
import app.util.ConnectType2
import app.util.GameUtil
import app.util.hide
import app.util.show2
import androidx.core.view.isVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyGameConnectBluetoothDialog : DialogFragment(), GameAiConnectorManager.ConnectCallBack {
    /**
     * Called by the manager once a connection is made; only a Ble connection updates the adapter,
     * which clears the connecting mark and shows the given id as connected.
     */
    override fun onDeviceConnected(type: ConnectionType, uniqueId: String) {
        BluetoothDialogManager.dismiss()
        if (type == ConnectionType.Ble) {
            vAdapter.setConnectedUuid(uniqueId)
        }
    }

    override fun onDeviceDisconnected(type: ConnectionType, uniqueId: String, flag: Boolean) {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The window is not focusable from onViewCreated until this listener clears the flag once
        // the dialog is shown; system UI is then hidden on that window.
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            GameUtil.hideSystemUi(dialog.window)
        }
        return dialog
    }

    /**
     * Ignores its arguments and rebuilds the whole list from the connector's map of discovered
     * devices, one BluetoothBean per key and value; with no BLE connector or no map, nothing
     * changes.
     */
    override fun onDeviceScanned(uniqueId: String, name: String) {
        GameAiConnectorManager.connector.output?.getDevices()?.let {
            val list: MutableList<BluetoothBean> = ArrayList()
            for ((key, value) in it) {
                val model = BluetoothBean(key, value)
                list.add(model)
            }
            Log.d("TAG", "onDiscoverBle:   " + list.size)
            refreshDeviceList()
            vAdapter.setDevices(list)
        }
    }

    override fun onConnectTypeChanged(type: ConnectType2) {
        when (type) {
            ConnectType2.Bluetooth -> {
                // Runs on the fragment's lifecycle scope, so the 250 ms wait and the reset are
                // dropped if the fragment is destroyed first.
                lifecycleScope.launch {
                    delay(250)
                    KeyUtil.reset()
                }
            }
            else -> {}
        }
    }

    /**
     * Nullable so that stopScan, which also runs from onDestroy, skips the countdown when
     * onCreateView never bound it.
     */
    var cd: CountDownProgressView? = null
    lateinit var vImage: ImageView
    lateinit var vText: TextView
    lateinit var vRecyclerView: RecyclerView
    lateinit var vAdapter: DeviceAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.game_style_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: BluetoothDialogBinding = BluetoothDialogBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
        dialog?.window?.attributes?.windowAnimations = R.style.game_style_dialog_slide
        // Dismissing the dialog by any path stops the BLE scan and the countdown.
        dialog?.setOnDismissListener { dialogInterface: DialogInterface? -> stopScan() }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Swallow the back key so the dialog can only be closed with its close button
        dialog?.setOnKeyListener { dialog1: DialogInterface?, keyCode: Int, event: KeyEvent? -> keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN }
        cd = binding.countProgress
        vImage = binding.vImageUsb
        vText = binding.vTitle2
        vRecyclerView = binding.vRecycler
        vAdapter = DeviceAdapter(requireActivity())
        vRecyclerView.adapter = vAdapter
        vRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.vImgClose.setDebouncedClickListener {
            stopScan()
            BluetoothDialogManager.dismiss()
        }
        binding.countProgress.startCountDown()
        // Registered last, after every lateinit view and the adapter are assigned, so callbacks
        // never read them uninitialised.
        GameAiConnectorManager.registerConnectCallBack(this)
        return binding.root
    }


    /**
     * Called from the close button, the dismiss listener and onDestroy, so it can run more than
     * once; it asks the manager to stop the BLE scan and halts the countdown when it is bound.
     */
    fun stopScan() {
        GameAiConnectorManager.stopScanBle()
        val countDownProgressView = cd
        if (countDownProgressView != null) {
            countDownProgressView.clearAnimation()
            countDownProgressView.stopCountDown()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        GameAiConnectorManager.unRegisterConnectCallBack(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Lists the scanned devices with a status button per row; it holds at most one connecting id
     * and one connected id, and any change to either rebinds every row.
     */
    class DeviceAdapter(private val context: Context) : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {
        private var connectingUuid = ""
        /**
         * Read once when the adapter is built, so a device that is already connected shows as
         * connected before any callback arrives.
         */
        private var connectedUuid = GameAiConnectorManager.bleUUidConnected
        private var devices: List<BluetoothBean>? = null

        override fun onBindViewHolder(viewholder: DeviceViewHolder, position: Int) {
            val bleDevice = devices?.get(position)
            bleDevice?.run {
                viewholder.nameView.text = this.name
                // Connecting takes precedence: an id that is both connecting and connected gets
                // the connecting label; a null uuid never matches connectingUuid, which is always
                // a String.
                viewholder.statusView.text = if (connectingUuid == this.uuid) "连接中…"
                else if (connectedUuid == this.uuid) "已连接" else "连接"
                viewholder.statusView.setBackgroundResource(
                    if (connectingUuid == this.uuid) R.drawable.game_bg_round_color_78b6af
                    else R.drawable.game_bg_round_color_01c1ac
                )
                // Tapping a row that is not connected marks it connecting and asks the manager to
                // connect. For example, with B connected, tapping A shows A as connecting and B as
                // still connected until setConnectedUuid(A) clears the mark and moves the
                // connected label to A.
                viewholder.statusView.setDebouncedClickListener {
                    if (connectedUuid != this.uuid) {
                        connectingUuid = this.uuid ?: ""
                        notifyDataSetChanged()
                        GameAiConnectorManager.doConnectBleDevice(this.uuid ?: "")
                    }
                }

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            return DeviceViewHolder(LayoutInflater.from(context).inflate(R.layout.game_item_bluetooth_layout, parent, false))
        }

        fun setConnectedUuid(uuid: String) {
            connectingUuid = ""
            connectedUuid = uuid
            notifyDataSetChanged()
        }

        fun setDevices(data: List<BluetoothBean>) {
            devices = data
            notifyDataSetChanged()
        }


        override fun getItemCount(): Int {
            return devices?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            return devices?.get(position)?.uuid?.toLong() ?: 0
        }

        class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val statusView: TextView = itemView.findViewById(R.id.vTxtStatus)
            val nameView: TextView = itemView.findViewById(R.id.vTxtName)

        }
    }

    /**
     * Runs only while the list is hidden, so just the first scan result swaps the title, image and
     * countdown for the list and stops the countdown.
     */
    fun refreshDeviceList() {
        if (!vRecyclerView.isVisible) {
            vText.hide()
            vImage.hide()
            cd?.let { it.hide() }
            cd?.stopCountDown()
            vRecyclerView.show2()
        }
    }


}
