/*
 * Draws the soft shadows of a shape's arcs and edges: Material's ShadowRenderer under the names
 * ShapePath calls (arc = corner shadow, line = edge shadow).
 */
package render

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.google.android.material.shadow.ShadowRenderer

open class CanvasDrawer : ShadowRenderer() {
    fun drawArcShadow(canvas: Canvas, transform: Matrix, bounds: RectF, elevation: Int, startAngle: Float, sweepAngle: Float) =
        drawCornerShadow(canvas, transform, bounds, elevation, startAngle, sweepAngle)

    fun drawLineShadow(canvas: Canvas, transform: Matrix, bounds: RectF, elevation: Int) =
        drawEdgeShadow(canvas, transform, bounds, elevation)
}
