/*
 * Holds a part index, mm and a nullable measure index.
 */
package app.score

data class ElemIdInfo(
    val partIndex: Int,
    val mm: Int,
    val measureIdx: Int?,
)
