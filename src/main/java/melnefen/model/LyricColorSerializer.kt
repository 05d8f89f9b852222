/*
 * Maps lyric colors between Color2 and serialized values: decoding reads text and parses it with
 * ColorParser, and encoding writes the color's Int as a long.
 */
package melnefen.model

import melnefen.model.Color2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object LyricColorSerializer : KSerializer<Color2> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LyricColor", PrimitiveKind.LONG)

    fun deserializeColor(decoder: Decoder): Int {
        // JSON input may be a string or a number primitive; its content text is used either way,
        // so both reach ColorParser.
        val value = when (decoder) {
            is JsonDecoder -> decoder.decodeJsonElement().jsonPrimitive.content

            else -> decoder.decodeString()
        }
        return ColorParser.parse(value)?.value
            ?: throw SerializationException("Invalid lyric color: $value")
    }

    // 以无符号 32 位值写出
    fun encodeColor(encoder: Encoder, value: Int) {
        // For example, an Int of -1 is written as 4294967295, not -1.
        encoder.encodeLong(value.toUInt().toLong())
    }

    override fun deserialize(decoder: Decoder): Color2 = Color2(deserializeColor(decoder))

    override fun serialize(encoder: Encoder, value: Color2) = encodeColor(encoder, value.value)
}
