/*
 * Maps model coordinates to device floats: each value is scaled by `scaleChild`, x and y get their
 * base offset, then all are multiplied by `zoom`.
 */
package draw.graphics

data class DrawParam(
    val baseX: Double = 0.0,
    var baseY: Double = 0.0,
    var baseColor: Int? = null,
    @set:JvmName("assignZoom") var zoom: Double = 1.0,
    var scaleChild: Double = 1.0,
    val lineH: Double = 10.0,
) {
    fun toDeviceSize(size: Double): Float {
        return (size * scaleChild * zoom).toFloat()
    }
    fun toDeviceX(x: Double): Float {
        // With x 5, `scaleChild` 2, `baseX` 10 and `zoom` 1.5, this gives 30.
        return ((x * scaleChild + baseX) * zoom).toFloat()
    }
    fun toDeviceY(y: Double): Float {
        return ((y * scaleChild + baseY) * zoom).toFloat()
    }

    /** zoom, also read as scale and set with setZoom. */
    val scale: Double get() = zoom

    fun setZoom(value: Double) {
        zoom = value
    }
}
