/*
 * The cursor as the score view drives it: its type and colour, its type with a size, and a move
 * (with its box) for smooth one-line scrolling. AndroidCursorView is the one on screen.
 */
package com.galnero.melnefen.view

interface CursorHost {
    fun setCursor(type: ScoreViewBase.CursorType, color: Int?)

    fun setCursorColor(color: Int?)

    fun setType(type: ScoreViewBase.CursorType, size: Int?)

    fun moveSmooth(x: Int, y: Int, width: Int, height: Int)
}

/** The cursor the view base talks to. */
typealias CursorView = CursorHost
