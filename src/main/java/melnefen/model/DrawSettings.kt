/*
 * Holds four optional widths, serialized under short keys, with value-based equality and hashing
 * over all of them; only staffWidth can be reassigned after construction.
 */
package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnero.melnefen.model.DrawSetings")
class DrawSettings(
    @SerialName("stemW")
    val stemWidth: Double? = null,
    @SerialName("lbarW")
    val lbarWidth: Double? = null,
    @SerialName("hbarW")
    val hbarWidth: Double? = null,
    @SerialName("staffW")
    var staffWidth: Double? = null
) {
    /**
     * Matches only another DrawSettings whose four widths each compare equal, with two nulls
     * counting as equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj === this) return true
        if (obj !is DrawSettings) return false
        if (stemWidth != obj.stemWidth) return false
        if (lbarWidth != obj.lbarWidth) return false
        if (hbarWidth != obj.hbarWidth) return false
        if (staffWidth != obj.staffWidth) return false
        return true
    }

    override fun hashCode(): Int {
        val p = 31
        // Folds in each width as 31 times the running result plus its hash, a null adding 0, so an
        // all-null instance hashes to 0.
        var res = this.stemWidth?.hashCode() ?: 0
        res = p * res + (this.lbarWidth?.hashCode() ?: 0)
        res = p * res + (this.hbarWidth?.hashCode() ?: 0)
        res = p * res + (this.staffWidth?.hashCode() ?: 0)
        return res
    }

    override fun toString(): String =
        "DrawSetings(stemW=$stemWidth, lbarW=$lbarWidth, hbarW=$hbarWidth, staffW=$staffWidth)"
}
