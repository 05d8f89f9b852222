/*
 * Turns strings into maps: either the query parameters after the first "?" of a URL, or the
 * top-level keys of a JSON object.
 */
package app.util

import org.json.JSONException
import org.json.JSONObject

object UrlParser {

    fun parseQueryParams(param: String): Map<String, String> {
        return try {
            val queryParams = HashMap<String, String>(0)
            var query = ""
            if (param.isEmpty()) {
                return queryParams
            }
            // Without a "?" the query stays empty, splits into one empty piece and yields an empty
            // map.
            if (param.contains("?")) {
                query = param.substring(param.indexOf("?") + 1, param.length)
            }
            query.split("&").forEach {
                val pair = it.split("=")
                // Only pieces with exactly one "=" are kept. For "x?a=1&b=&c&d=2=3" the map is
                // a→"1", b→"". A repeated key keeps its last value.
                if (pair.size == 2) {
                    queryParams[pair[0]] = pair[1]
                }
            }

            queryParams
        } catch (e: Exception) {
            emptyMap()
        }
    }

    fun parseJsonObject(params: String?): HashMap<String, Any>? {
        try {
            val jsonParser = JSONObject(params)
            val iterator: Iterator<String> = jsonParser.keys()
            var result = HashMap<String, Any>()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = jsonParser.get(key) ?: ""
                // Nested objects and arrays are stored as JSONObject or JSONArray values and are
                // not converted to maps.
                result[key] = value
            }
            return result
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            return null
        }
    }

}
