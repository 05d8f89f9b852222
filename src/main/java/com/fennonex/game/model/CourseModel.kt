/*
 * Describes one course plus a pending speed update kept outside the constructor.
 */
package com.fennonex.game.model

import com.google.gson.annotations.SerializedName

data class CourseModel(
    val id: String,
    val title: String,
    val desc: String,
    val background: String,
    var speed: String,
    @SerializedName("study_num_desc") var studyNumDesc: String,
    var concert: String,
    var state: String,
    @SerializedName("summary_list") var summaryList: SummaryInfo?
) {
    /**
     * As a body property, this is ignored by equals and copy.
     */
    var updateSpeedModel: SpeedModel? = null

    companion object {
        fun createDefault(): CourseModel {
            return CourseModel("-1", "","","","100","","1","1", null)
        }
    }

    /**
     * False when no update is set; otherwise the strings are compared, so "100" against "100.0"
     * counts as changed.
     */
    fun isSpeedChanged():Boolean {
        if (updateSpeedModel == null) {
            return false
        }
        return speed != updateSpeedModel!!.speed
    }
}
