/*
 * Where a practice screen was opened from; its name travels as the fromRoute extra.
 */
package ladder.model

enum class EntrySource {
    AiPlay, MainSelection, MainTry, OpernDeail
}
