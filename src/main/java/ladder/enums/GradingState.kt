/*
 * The ladder module's screens and practice modes; the name is also the key of per-mode settings.
 */
package ladder.enums

enum class GradingState {
    MAIN, TRY_MAIN, STUCK, GRADING, FOLLOW, WATERFALL, REPORT, UNSKILLED, C_CENTER
}
