/*
 * Holds one paired direction in a measure, with its line style, staff, endpoint coordinates and
 * optional second measure, and is serializable. The enum types are parsed from the constructor
 * strings, and origX1, origY1 and origY2 keep the constructor values while x1, y1 and y2 stay
 * mutable.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 做一个pairType，规整化
@Serializable
@SerialName("com.galnero.melnefen.model.MeasurePDir")
data class MeasurePDir(
    val type: String = "",
    val line: String = "solid", // 线类型
    val staff: Int = 0, // 表示该符号所属的五线谱或谱号（staff）。
    var x1: Double = 0.0, // 第一端点的 X 坐标（单位：0.1mm）。
    var y1: Double = 0.0, // 第一端点的 Y 坐标（单位：0.1mm）。
    var stopx: Double? = null,
    var y2: Double = 0.0, // 第二端点的 Y 坐标（单位：0.1mm）。
    val m2: Int? = null, // 第二个小节（measure）的编号
    val m2x2: Double? = null, // 第二个小节不为空时，它右边的x坐标
    val size: Int? = null, // 表示字号尺寸
    val up: Boolean? = null,
    val crescendo: Boolean? = null,
    val end1: String? = null,
    val end2: String? = null,
    val text: String? = null
) {
    /**
     * Body properties are left out of data-class equals, hashCode, toString and copy; copy
     * recomputes them from the copied strings.
     */
    val lineType: LineType = LineType.fromName(line) // 手工抽出来
    val pairType: PairType = PairType.fromName(type) // 手工抽出来

    // 原始坐标，取自构造时的 x1、y1、y2
    val origX1: Double = x1
    val origY1: Double = y1
    val origY2: Double = y2
    var jianpu: Boolean = false
    /**
     * Always starts at 0.0; it does not come from stopx.
     */
    var x2: Double = 0.0
    var continueOffset: Int? = null // 记录暂停开始点到continue的偏移长度
    var slur: NotePair? = null
    var slurx: Double = 0.0
    var slury: Double = 0.0
}
