/*
 * The result of one graded practice: the five scores and the total, then the AI's step report.
 */
package com.fennonex.ladder_module.bean

import android.os.Parcel
import android.os.Parcelable

data class PracticeResultBean(
    val accuracyScore: Int = 0,
    val rhythmScore: Int = 0,
    val completenessScore: Int = 0,
    val smoothnessScore: Int = 0,
    val speedScore: Int = 0,
    val totalScore: Int = 0,
    val timestamp: Int = 0,
    val rhythmDeviationMs: Int = 0,
    val notePairIndex: Int = 0,
    val distanceDeviation: Int = 0,
    val stepCount: Int = 0,
    val ladderCompleted: Int = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        intArrayOf(accuracyScore, rhythmScore, completenessScore, smoothnessScore, speedScore, totalScore,
            timestamp, rhythmDeviationMs, notePairIndex, distanceDeviation, stepCount, ladderCompleted).forEach(dest::writeInt)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PracticeResultBean> {
        override fun createFromParcel(p: Parcel) = PracticeResultBean(p.readInt(), p.readInt(), p.readInt(), p.readInt(),
            p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt(), p.readInt())

        override fun newArray(size: Int): Array<PracticeResultBean?> = arrayOfNulls(size)
    }
}
