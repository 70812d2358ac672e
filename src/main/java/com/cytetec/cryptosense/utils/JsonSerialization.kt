/*
 * JsonSerialization turns nested Kotlin maps and lists into org.json objects by walking them
 * recursively. Maps become JSONObject, lists become JSONArray, and every other value goes through
 * toPrimitive. The public entry point is the Any.toJsonObject extension, which returns null for
 * anything that is not a Map.
 */
package com.cytetec.cryptosense.utils

import org.json.JSONArray
import org.json.JSONObject

class JsonSerialization {

    companion object {

        private fun toJsonArray(list: List<*>): JSONArray {
            val array = JSONArray()
            list.forEach {
                if (it is Map<*, *>) {
                    array.put(toJsonObject(it))
                } else if (it is List<*>) {
                    array.put(toJsonArray(it))
                } else {
                    val value: Any? = if (it != null) toPrimitive(it) else null
                    array.put(value)
                }
            }
            return array
        }

        private fun toJsonObject(map: Map<*, *>): JSONObject {
            val json = JSONObject()
            map.forEach { (mapKey, mapValue) ->
                val key = mapKey as String
                if (mapValue is Map<*, *>) {
                    json.put(key, toJsonObject(mapValue))
                } else if (mapValue is List<*>) {
                    json.put(key, toJsonArray(mapValue))
                } else {
                    // A null value goes to JSONObject.put as null, which removes the key, so null
                    // entries are missing from the result.
                    val value: Any? = if (mapValue != null) toPrimitive(mapValue) else null
                    json.put(key, value)
                }
            }
            return json
        }

        fun Any.toJsonObject(): JSONObject? {
            return if (this is Map<*, *>) toJsonObject(this) else null
        }

        // Numeric text becomes a Double, anything else stays a string
        private fun toPrimitive(value: Any): Any {
            val valueAsString = value.toString()
            // The Int 5 becomes 5.0 and the string "12" becomes 12.0, while true becomes the
            // string "true".
            return valueAsString.toDoubleOrNull() ?: valueAsString
        }
    }
}
