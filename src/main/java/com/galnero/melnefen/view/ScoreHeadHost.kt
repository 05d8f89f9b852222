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
        clefs: Map<Int?, ClefType>, xMeasure: Int, endHeight: Int,
        staffprintobject: Int, caut_cle_stav_after_barline: Int,
    )

    var staffBgColor: Int?
        get() = drawHeader.staffBgColor
        set(value) {
            drawHeader.staffBgColor = value
        }

    fun initScore(
        stavesPerPart: List<Int?>, yPerPart: List<Double>, distancePerPart: List<Double>,
        fivelines: List<Map<Int?, Int?>>, fontSize: Double, scale: Double, beamSize: Int?,
    ) {
        scoreWidth = 0
        drawHeader.apply {
            // originX is kept in unzoomed units, so a leftMargin of 60 at zoom 1.5 gives 40.0.
            originX = (leftMargin / zoom)
            configure(stavesPerPart, yPerPart, distancePerPart, fivelines, fontSize, scale, beamSize)
        }
    }

    /**
     * This changes drawHeader.props, which is the same object the zoom getter reads.
     */
    fun setZoom(zoom: Double) {
        drawHeader.props.setZoom(zoom)
    }
}
