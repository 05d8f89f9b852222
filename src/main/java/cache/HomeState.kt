/*
 * Per-visit state of the course home (written from its caller): CourseHomeScreen resets it each
 * time the page comes back. The home keeps nothing here yet, so reset has nothing to clear.
 */
package cache

object HomeState {
    fun reset() {
    }
}
