/*
 * Parcelable holder for one score's four strings, nested inside AIDialogScoreBean, which writes
 * the null flag around it. Both methods handle the fields in declaration order: jsonPlayer,
 * content, tonality, scoreId.
 */
package com.fennonex.ladder_module.bean

import android.os.Parcel
import android.os.Parcelable

data class AIDialogSingleScoreBean(
    val jsonPlayer: String?,
    val content: String?,
    val tonality: String? = "",
    val scoreId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jsonPlayer)
        parcel.writeString(content)
        // The empty-string default applies only to Kotlin construction, so a null tonality is
        // written and read back as null.
        parcel.writeString(tonality)
        parcel.writeString(scoreId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIDialogSingleScoreBean> {
        override fun createFromParcel(parcel: Parcel): AIDialogSingleScoreBean {
            return AIDialogSingleScoreBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AIDialogSingleScoreBean?> {
            return arrayOfNulls(size)
        }
    }

}
