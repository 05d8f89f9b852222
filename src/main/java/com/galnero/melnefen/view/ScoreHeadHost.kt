/*
 * A contract for the header view that draws clefs and staff starts at the score's left edge,
 * backed by the StaffLayout in drawHeader. Its default members map zoom and the staff background
 * colour directly onto drawHeader. initScore resets scoreWidth and configures the layout with
 * per-part staff data.
 */
package com.galnero.melnefen.view

import app.score.ClefType
import draw.graphics.StaffLayout

interface ScoreHeadHost {

    val drawHeader: StaffLayout

    var scoreWidth: Int

    val leftMargin: Int

    val zoom: Double
        get() = drawHeader.props.scale

    fun updateHeader(
        clefs: Map<Int, ClefType>, xMeasure: Int, endHeight: Int,
        staffprintobject: Int, caut_cle_stav_after_barline: Int,
    )

    var staffBgColor: Int?
        get() = drawHeader.staffBgColor
        set(value) {
            drawHeader.staffBgColor = value
        }

    fun initScore(
        staves: List<Int>, staffYs: List<Double>, ledgerLinesLists: List<Any>,
        staffLines: List<Map<Int, Int>>, scoreBottom: Double, staffSpacing: Double, maxStaves: Int,
    ) {
        scoreWidth = 0
        drawHeader.apply {
            // originX is kept in unzoomed units, so a leftMargin of 60 at zoom 1.5 gives 40.0.
            originX = (leftMargin / zoom)
            configure(staves, staffYs, ledgerLinesLists.map { (it as Number).toDouble() }, staffLines, scoreBottom,
                staffSpacing, staffBgColor)
        }
    }

    /**
     * This changes drawHeader.props, which is the same object the zoom getter reads.
     */
    fun setZoom(zoom: Double) {
        drawHeader.props.setZoom(zoom)
    }
}
