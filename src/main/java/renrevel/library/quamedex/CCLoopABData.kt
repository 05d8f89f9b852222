/*
 * Mutable state for an A-B loop: the start and end measure and note, their positions, change
 * flags, neighbouring-measure flags and how the region is drawn.
 */
package renrevel.library.quamedex

import com.galnero.melnefen.view.ScoreViewBase

/**
 * Measure and note indices default to -1. The colors go through toLong().toInt() so that a hex
 * literal above Int.MAX_VALUE, such as 0xFFF36E3D, becomes its 32-bit signed Int.
 */
data class CCLoopABData(var startMeasure: Int = -1,
                      var startNote: Int = -1,
                      var endMeasure: Int = -1,
                      var endNote: Int = -1,
                      var startX: Float = -0f,
                      var startY: Float = 0f,
                      var endX: Float = 0f,
                      var endY: Float = 0f,
                      var isChangeLoopA: Boolean = false,
                      var isChangeLoopB: Boolean = false,
                      var style: ScoreViewBase.BarlineStyle = ScoreViewBase.BarlineStyle.MidArrow,
                      var bodyColor: Int = (0x10F36E3D.toLong()).toInt(),
                      var borderColor: Int = (0xFFF36E3D.toLong()).toInt(),
                      var bodyMargin: Double = 0.0,
                      var beforeMeasureIsEmpty: Boolean = false,
                      var nextMeasureIsEmpty: Boolean = false,
                      var isChangeBeforeMeasure: Boolean = false,
                      var isChangeNextMeasure: Boolean = false)
