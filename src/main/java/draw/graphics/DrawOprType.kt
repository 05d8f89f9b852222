/*
 * The kinds of ink actions kept in the undo history: a drawn stroke or an erased one.
 */
package draw.graphics

enum class DrawOprType { Draw, Erase }
