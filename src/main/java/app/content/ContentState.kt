/*
 * Keys held down across the course content screens (written from its callers): every content
 * screen but the practice screen clears them when it is left.
 */
package app.content

object ContentState {
    val heldKeys = HashSet<Int>()
}
