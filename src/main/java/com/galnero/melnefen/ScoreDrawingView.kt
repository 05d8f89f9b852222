/*
 * A View that forwards drag gestures to an InkController in unzoomed coordinates and repaints it
 * through a CanvasRenderer. Both drawer and drawingData are lateinit. assignDrawer and drawingData
 * must be set before any drag, zoom access or draw, or the first read throws.
 */
package com.galnero.melnefen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import common.log.CanvasRenderer
import draw.graphics.InkController

@SuppressLint("ViewConstructor")
class ScoreDrawingView(context: Context) : View(context) {

    private lateinit var drawer: CanvasRenderer

    fun assignDrawer(drawer: CanvasRenderer) {
        this.drawer = drawer
    }

    /**
     * Coordinates are divided by zoom, so at zoom 2.0 a touch at (300, 100) reaches the controller
     * as (150.0, 50.0). A drag start does not trigger a repaint.
     */
    fun dragStart(x: Float, y: Float) {
        drawingData.apply { onTouchDown(x / zoom, y / zoom) }
    }

    fun dragMove(x: Float, y: Float) {
        drawingData.apply { onTouchMove(x / zoom, y / zoom) }
        postInvalidate()
    }

    fun dragEnd(x: Float, y: Float) {
        drawingData.apply { onTouchUp(x / zoom, y / zoom) }
        postInvalidate()
    }

    lateinit var drawingData: InkController

    /**
     * The zoom value lives in drawingData.drawProps rather than in this view.
     */
    var zoom: Double
        get() = drawingData.drawProps.scale
        @JvmName("assignZoom") set(value) {
            drawingData.drawProps.setZoom(value)
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawer.setCanvas(canvas)
        drawingData.rootGroup.drawLayout(drawer, drawingData.drawProps)
    }

    fun setZoom(value: Double) {
        zoom = value
    }
}
