/*
 * Supplies lenient Gson type adapters and the Gson that uses them. The number adapters turn a JSON
 * null or unparsable text into zero instead of failing, the date adapter accepts a fixed pattern
 * or ISO 8601, and the object adapter reads untyped JSON into lists, maps and strings. createGson
 * registers each adapter for one exact type.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JsonAdapters {
    class DateAdapter : TypeAdapter<Date>() {
        /**
         * SimpleDateFormat keeps mutable parse state, so every use of format goes through a method
         * synchronized on this adapter instance; the pattern uses the device's default locale.
         */
        private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        @Synchronized
        override fun write(out: JsonWriter, value: Date?) {
            if (value == null) {
                out.nullValue()
            } else {
                out.value(format.format(value))
            }
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): Date? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val str = reader.nextString()
            //安卓官方的字符串转date方法线程不安全
            return if ("" != str) parseDate(str) else null

        }

        @Synchronized
        fun parseDate(dateStr: String): Date {
            // Text in the yyyy-MM-dd HH:mm:ss pattern is parsed first; text that fails falls back
            // to ISO 8601 parsing, and failing both raises JsonSyntaxException carrying the
            // original text.
            try {
                return format.parse(dateStr)
            } catch (ignore: java.text.ParseException) {
                try {
                    return ISO8601Utils.parse(dateStr, ParsePosition(0))
                } catch (e: java.text.ParseException) {
                    throw JsonSyntaxException(dateStr, e)
                }
            }
        }
    }

    /**
     * float转换解析容错
     */
    class FloatAdapter : TypeAdapter<Number>() {
        override fun read(reader: JsonReader): Number? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                // A JSON null reads as the Int 0 here, not as a Float.
                return 0
            }
            // nextString also accepts a JSON number token, so both 1.5 and "1.5" give 1.5f, while
            // "abc" gives 0f; a boolean or structural token throws instead.
            val str = reader.nextString()
            return str.toFloatOrNull() ?: 0f
        }

        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    /**
     * int转换解析容错
     */
    class IntegerAdapter : TypeAdapter<Number>() {
        override fun read(reader: JsonReader): Number? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return 0
            }
            // Only whole-number text parses: "42" gives 42, but "42.0" or a value beyond Int range
            // gives 0.
            return reader.nextString().toIntOrNull() ?: 0
        }

        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    /**
     * long转换解析容错
     */
    class LongAdapter : TypeAdapter<Number>() {
        override fun read(reader: JsonReader): Number? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return 0
            }
            val str = reader.nextString()
            return str.toLongOrNull() ?: 0L
        }

        override fun write(out: JsonWriter, value: Number) {
            out.value(value)
        }
    }

    /**
     * Object转换解析
     */
    class ObjectAdapter : TypeAdapter<Any>() {
        /**
         * Writing uses a plain Gson's default adapter for Any; only reading is customized.
         */
        private val delegate = Gson().getAdapter(Any::class.java)

        override fun read(reader: JsonReader): Any? {
            // Reads recursively: arrays become mutable lists, objects become LinkedTreeMaps that
            // keep key order, and every number comes back as a String.
            return when (reader.peek()) {
                JsonToken.BEGIN_ARRAY -> {
                    val list = mutableListOf<Any?>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(read(reader))
                    }
                    reader.endArray()
                    list
                }
                JsonToken.BEGIN_OBJECT -> {
                    val map = LinkedTreeMap<String, Any?>()
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val name = reader.nextName()
                        map.put(name, read(reader))
                    }
                    reader.endObject()
                    map
                }
                JsonToken.STRING -> reader.nextString()

                JsonToken.NUMBER -> {
                    val number = reader.nextDouble()
                    // Numbers are read as Double: 3 gives "3", 2.5 gives "2.5", and a value above
                    // Long.MAX_VALUE keeps the Double form, such as "1.0E20".
                    return if (number > Long.MAX_VALUE) {
                        number.toString()
                    } else if (number == number.toLong().toDouble()) {
                        number.toLong().toString()
                    } else {
                        number.toString()
                    }
                }

                JsonToken.BOOLEAN -> reader.nextBoolean()

                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }

                else -> throw IllegalStateException()
            }
        }

        override fun write(out: JsonWriter, value: Any?) {
            delegate.write(out, value)
        }
    }

    companion object {

        fun createGson(): Gson {
            return GsonBuilder().let {
                it.serializeNulls()
                // Int::class.java, Float::class.java and Long::class.java are Kotlin's primitive
                // classes, so those three adapters bind to primitive fields, not to boxed or
                // nullable ones.
                it.setLenient()
                    .registerTypeAdapter(Int::class.java,IntegerAdapter())
                    .registerTypeAdapter(Float::class.java,FloatAdapter())
                    .registerTypeAdapter(Long::class.java,LongAdapter())
                    .registerTypeAdapter(Date::class.java,DateAdapter())
                    .registerTypeAdapter(object : TypeToken<Map<String, Any>>() {}.type,ObjectAdapter())
                    .create()


            }

        }

    }
}
