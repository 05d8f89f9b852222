/*
 * One command of a drawn path: the command (move, line, curve, close, arrow line, circle) and its
 * values (x, y pairs; a radius for arrows and circles). a() gives the values, b() the command.
 */
package draw.graphics

data class Path2(val command: PathCommand, val values: List<Double>) {
    enum class PathCommand { M, L, C, Z, LArrow, Circle }

    fun a(): List<Double> = values

    fun b(): PathCommand = command
}
