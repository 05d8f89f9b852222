package melnefen.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Title with a type
 */
@Serializable
@SerialName("com.galnero.melnefen.model.TitleTech")
data class TitleTech(
  val text: String = "",
  val artWidth: Double = 0.0,
  val artType: ArtType? = null,
  val pairType: PairType? = null,
) {
    val type: ArtType? get() = artType
}
