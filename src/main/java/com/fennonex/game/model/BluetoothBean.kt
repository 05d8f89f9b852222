/*
 * Describes a Bluetooth device by uuid and name. connectType defaults to -1 when not given.
 */
package com.fennonex.game.model

data class BluetoothBean(val uuid: String?, val name: String?, val connectType: Int = -1)
