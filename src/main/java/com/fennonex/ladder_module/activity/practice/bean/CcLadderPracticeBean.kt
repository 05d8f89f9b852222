/*
 * Beans of the practice screens: the sheet being practised, a piano found by the Bluetooth scan,
 * the piano connection state, the five scores and their comments.
 */
package com.fennonex.ladder_module.activity.practice.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Only a holder: the nested classes are static nested, not inner, so each one is built without a
 * CcLadderPracticeBean instance.
 */
class CcLadderPracticeBean {

    data class NewSheetBean(
        var old_id: String? = null,
        var id: String? = null,
        var cid: String? = null,
        var keywords: String? = null,
        var play_json: String? = null,
        var has_collect: String? = null,
        var pay_type: String? = null,
        var has_buy: Int? = null,
        var jianpumode: Int? = null,
        var simple: Int? = null,
        var url: String? = null,
        var name: String? = null,
        var sale_price: Float? = null,
        var ccgq_uid: String? = null,
        var is_trial: Int? = null
    ) : Parcelable {
        /**
         * writeValue writes a type tag before each value, so a null field goes through as a null
         * tag. Adding a field means adding it here and in createFromParcel at the same position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Read back in the same order by CREATOR.
            listOf<Any?>(old_id, id, cid, keywords, play_json, has_collect, pay_type, has_buy, jianpumode,
                simple, url, name, sale_price, ccgq_uid, is_trial).forEach { dest.writeValue(it) }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<NewSheetBean> {
            override fun createFromParcel(p: Parcel): NewSheetBean {
                val l = NewSheetBean::class.java.classLoader
                // The same loader is passed to every readValue call, and each value read here is a
                // String, an Int, a Float or null.
                fun v(): Any? = p.readValue(l)
                // Kotlin evaluates arguments left to right, so each v() takes the next written
                // value. The casts follow the constructor's types: the eighth value is has_buy and
                // is cast to Int?. A value read in the wrong order fails with ClassCastException.
                return NewSheetBean(v() as String?, v() as String?, v() as String?, v() as String?, v() as String?,
                    v() as String?, v() as String?, v() as Int?, v() as Int?, v() as Int?, v() as String?, v() as String?,
                    v() as Float?, v() as String?, v() as Int?)
            }

            override fun newArray(size: Int): Array<NewSheetBean?> = arrayOfNulls(size)
        }
    }

    /**
     * As a data class, equality includes connectType, so two beans with the same address and name
     * are unequal when one has connectType -1 and the other has 1.
     */
    data class BluetoothBean(val address: String? = null, val name: String? = null, var connectType: Int = -1)

    data class ConnectTypeStatusBean(val connectType: Int = 0, val isConnected: Boolean = false, val isConnecting: Boolean = false)

    data class ScoreBean(
        val totalScore: Int = 0,
        val speedScore: Int = 0,
        val accuracyScore: Int = 0,
        val completenessScore: Int = 0,
        val rhythmScore: Int = 0,
        val smoothnessScore: Int = 0
    )

    data class ScoreCommentaryBean(
        val speedScore: String = "",
        val accuracyScore: String = "",
        val completenessScore: String = "",
        val rhythmScore: String = "",
        val smoothnessScore: String = ""
    )
}
