/*
 * Lists scanned Bluetooth devices and lets the user connect to or disconnect from them. Each row
 * binds a BluetoothBean and a count state. The count is 1 when the connector reports the device's
 * address as connected, and otherwise it is the bean's connectType. A tap on a row's text reads that
 * count. -1 starts a connection, 1 disconnects, and any other value is ignored. submitList
 * replaces the data as a whole.
 */
package ui.ble

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import renrevel.library.midiconnector.MidiConnector2
import com.fennonex.ladder_module.activity.practice.bean.CcLadderPracticeBean
import ladder.binding.CheckedItemBinding
import ladder.R
import app.ladder.ui.BindingViewHolder
import app.ladder.ui.DebugLogger
import app.ladder.ui.ResourceUtils

/**
 * The connector may be null; then no row is forced to state 1, and connect or disconnect taps only
 * change the views.
 */
class BleDeviceAdapter(var connector: MidiConnector2? = null) :
    RecyclerView.Adapter<BleDeviceAdapter.BleDeviceHolder>() {

    /**
     * Only submitList sets this list, and it keeps the caller's list object, so the connectType
     * changes made in onItemClick land in the caller's beans.
     */
    var devices: List<CcLadderPracticeBean.BluetoothBean>? = null
        private set


    override fun onBindViewHolder(holder: BleDeviceHolder, position: Int) {
        val _devices = devices ?: return
        val bleItem = _devices[position] ?: return
        holder.binding?.setBluetooth(bleItem)
        // Devices the connector already reports as connected are shown with state 1
        holder.binding?.setCount(if (connector?.output?.getConnectedIds()?.contains(bleItem.address) == true) 1 else bleItem.connectType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleDeviceHolder {
        return BleDeviceHolder(parent)
    }

    fun submitList(data: List<CcLadderPracticeBean.BluetoothBean>) {
        DebugLogger.logDebug("蓝牙扫描:>> ", "submitList，更新蓝牙设备信息")
        devices = data
        // Every row rebinds, so each row's count is worked out from the connector again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Before the first submitList the list is null and no rows are shown.
        return devices?.size ?: 0
    }

    inner class BleDeviceHolder(parent: ViewGroup) :
        BindingViewHolder<CheckedItemBinding>(parent, R.layout.cc_item_ai_process_bluetooth) {
        /**
         * The listener is set once per holder and reads the bound bean when clicked, so a recycled
         * holder acts on the device it currently shows.
         */
        init {
            binding?.checkedText?.setOnClickListener {
                onItemClick(this, this@BleDeviceAdapter, it)
            }
        }

        private fun onItemClick(
            holder: BleDeviceHolder,
            adapter: BleDeviceAdapter,
            it: View?
        ) {
            // A row with no bound bean or no address ignores the click.
            val item = holder.binding.bluetooth ?: return
            val address = item.address ?: return

            holder.also { holderIt ->
                // State -1: show "connecting", reset all devices and connect to this one
                if ((holderIt.binding.count ?: 0) == -1) {
                    holderIt.binding.checkedText.setText(ResourceUtils.getString2(R.string.dialog_setting_toast_connecting))
                    // Resets every bean in the adapter's list to -1; the rows show this only when
                    // they are bound again.
                    adapter.devices?.onEach {
                        it.connectType = -1
                    }
                    // Count 0 makes later taps on this row do nothing until it is bound again.
                    holderIt.binding.setCount(0)
                    adapter.connector?.output?.connect(address)
                    return
                }
                // State 1: disconnect this device
                if ((holderIt.binding.count ?: 0) == 1) {
                    adapter.connector?.output?.disconnect(address)
                    // Setting -1 straight away lets the next tap on this row connect again.
                    holderIt.binding.setCount(-1)
                    return
                }
            }
        }
    }
}
