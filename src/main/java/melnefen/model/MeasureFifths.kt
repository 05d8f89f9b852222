/*
 * Serializable pair of a fifths count and optional cancel, with a derived total fifthsW.
 */
package melnefen.model

import kotlin.math.absoluteValue
import kotlinx.serialization.Serializable

@Serializable
data class MeasureFifths(
    var fifths: Int = 0,
    var cancel: Int? = null,
) {
    /**
     * Computed once at construction, so later changes to fifths or cancel leave it stale.
     */
    val fifthsW: Int = calculateFifthsW()

    // |fifths| without cancel; with cancel, |cancel| when fifths * cancel >= 0, else |fifths| + |cancel|
    fun calculateFifthsW(): Int {
        var absFifths = fifths.absoluteValue
        if (cancel != null) {
            // fifths=2, cancel=-3 gives 2+3-0=5; cancel=3 gives 2+3-2=3.
            absFifths += cancel!!.absoluteValue - if (fifths * cancel!! < 0) 0 else absFifths
        }
        return absFifths
    }
}
