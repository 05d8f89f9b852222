/*
 * Pairs a drawing operation type with the elements it acts on.
 */
package draw.graphics

data class DrawOpr(val opr: DrawOprType, val params: List<Element>)
