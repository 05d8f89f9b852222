/*
 * Groups the display flags and an optional black-key color for a score, with value equality and
 * hashing over every field.
 */
package app.score

class ScoreSettings(
    /**
     * Show title of score
     */
    var showTitle: Boolean = true,

    /**
     * Show composer of score
     */
    var showComposer: Boolean = true,

    /**
     * Show metronome
     */
    var showMetronome: Boolean = true,

    /**
     * Show version
     */
    var showVersion: Boolean = true,

    /**
     * Automatically generate fingering
     */
    var showAutoFinger: Boolean? = null,

    var blackKeyColor: Int? = null,

    ) {
    /**
     * All six fields are compared, so a null showAutoFinger is not equal to false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreSettings) return false

        if (showTitle != other.showTitle) return false
        if (showComposer != other.showComposer) return false
        if (showMetronome != other.showMetronome) return false
        if (showVersion != other.showVersion) return false
        if (showAutoFinger != other.showAutoFinger) return false
        if (blackKeyColor != other.blackKeyColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = showTitle.hashCode()
        result = 31 * result + showComposer.hashCode()
        result = 31 * result + showMetronome.hashCode()
        result = 31 * result + showVersion.hashCode()
        // Nullable fields add 0 to the hash when null, keeping hashCode consistent with equals.
        result = 31 * result + (showAutoFinger?.hashCode() ?: 0)
        result = 31 * result + (blackKeyColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScoreSettings(isShowTitle=$showTitle, isShowComposer=$showComposer, isShowMetronome=$showMetronome" +
                ", isShowVersion=$showVersion, isShowAutoFinger=$showAutoFinger, blackKeyColor=$blackKeyColor)"
    }

    // Read as functions and flags by the title and layout code.
    var showFingerChar: Boolean = false
    var isWide: Boolean = false
    var isAligned: Boolean = false

    fun showComposer(): Boolean = showComposer

    fun showLeftColumn(): Boolean = showMetronome

    fun isShowFingerChar(): Boolean = showFingerChar

    fun defaultVoice(): Int = 1
}
