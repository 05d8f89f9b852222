/*
 * Holds layout values for one measure. Constructor properties take part in the data class's
 * equals, hashCode and copy, while the mutable fields in the body do not, and they start at zero,
 * false, an empty MusRect or null.
 */
package app.score

import melnefen.model.MusRect

/**
 * 用以记录每小节布局的信息
 */
data class MeasureInfo(val mm: Int,
                  val duration: Int,
                  var noteOffset: List<Double>,
                  var noteTicks: List<Int>) {
    var bottomOffset = 0.0
    var baseline = 0.0
    var minWidth = 0.0
    var heightScale = 0.0
    var repeatCount = 0
    var leftMargin = 0.0
    var rightMargin = 0.0
    var tailOffset = 0.0
    var spacing = 0.0
    var width = 0.0
    var bounds = MusRect()
    var tempo = 0.0
    var shiftAmount = 0.0
    var barIndex = 0
    var repeated = false
    var tieLength: Double? = null
    var shiftDistance = 0.0
    var stemLength = 0.0

    /**
     * 基参高度(bottomOffset+leftMargin)+竖向比例缩放高度(heightScale)
     */
    fun computeExtent(): Double {
        return bottomOffset + leftMargin + heightScale
    }

    // also read as barLineIdx and barEnd
    val barLineIdx: Int get() = barIndex
    val barEnd: Double get() = baseline
}
