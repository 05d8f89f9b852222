/*
 * A sheet picked in a selection list (album, history or collection): its learning id and cid.
 */
package app.events

sealed class LearningEvent {
    data class Change(val id: String?, val cid: String?) : LearningEvent()
}
