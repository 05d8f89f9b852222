/*
 * Result of one ladder practice: the note counts of the run and its scores (total and the five
 * parts: speed, accuracy, completeness, rhythm, smoothness).
 */
package com.fennonex.ladder_module.bean

import java.io.Serializable

data class PracticeResultBean(
    val total_note: Int = 0,
    val skilled_note: Int = 0,
    val caton_note: Int = 0,
    val skip_note: Int = 0,
    val yes_note: Int = 0,
    val wrong_note: Int = 0,
    val totalScore: Int = 0,
    val speedScore: Int = 0,
    val accuracyScore: Int = 0,
    val completenessScore: Int = 0,
    val rhythmScore: Int = 0,
    val smoothnessScore: Int = 0
) : Serializable
