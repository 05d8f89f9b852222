/*
 * Carries an AI dialog score across Android components as a Parcelable. writeToParcel writes an
 * int flag for the optional nested single score, then that bean's own fields, then the three
 * strings. createFromParcel reads the same sequence back, so both methods must be edited together.
 */
package com.fennonex.ladder_module.bean

import android.os.Parcel
import android.os.Parcelable

data class AIDialogScoreBean(
    val singleScore: AIDialogSingleScoreBean?,
    val albumId: String?,
    val currentScoreId: String?,
    val currentPlayJson: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag stands for null, which makes the reader skip the nested read; 1 is followed by
        // the nested bean's four strings.
        if (singleScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            singleScore.writeToParcel(parcel, flags)
        }
        parcel.writeString(albumId)
        parcel.writeString(currentScoreId)
        parcel.writeString(currentPlayJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIDialogScoreBean> {
        override fun createFromParcel(parcel: Parcel): AIDialogScoreBean {
            // The three readString calls fill albumId, currentScoreId and currentPlayJson in the
            // order they were written.
            return AIDialogScoreBean(
                if (parcel.readInt() == 0)
                    null else
                    AIDialogSingleScoreBean.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AIDialogScoreBean?> {
            return arrayOfNulls(size)
        }
    }

}
