/*
 * One command of a drawn path: the command (move, line, curve, close, arrow line, circle) and its
 * values (x, y pairs; a radius for arrows and circles). a() gives the values, b() the command.
 */
package draw.graphics

data class Path2(val command: PathCommand, val values: List<Double>) {
    enum class PathCommand { M, L, C, Z, LArrow, Circle }

    fun a(): List<Double> = values

    fun b(): PathCommand = command

    companion object {
        fun moveTo(x: Double, y: Double) = Path2(PathCommand.M, listOf(x, y))

        fun lineTo(x: Double, y: Double) = Path2(PathCommand.L, listOf(x, y))

        /** A curve to (x, y) bending through height cy. */
        fun curveTo(x: Double, y: Double, cy: Double) = Path2(PathCommand.C, listOf(x, cy, x, y))
    }
}
