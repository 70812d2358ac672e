// Stand-in for the Firestore database of the app's Firebase backend: documents kept in memory by path
// ("users/UID"), shared by the callables, the Firestore stand-in and the HTTP stand-in servers.
package standin

import org.json.JSONArray
import org.json.JSONObject

class DocumentStore {
    private val documents = LinkedHashMap<String, Map<String, Any?>>()

    @Synchronized
    fun get(path: String): Map<String, Any?>? = documents[path]?.let { toMap(it) }

    @Synchronized
    fun set(path: String, data: Map<String, Any?>) {
        documents[path] = toMap(data)
    }

    @Synchronized
    fun update(path: String, fields: Map<String, Any?>) {
        documents[path] = LinkedHashMap(documents[path] ?: emptyMap()).apply { putAll(toMap(fields)) }
    }

    @Synchronized
    fun delete(path: String) {
        documents.remove(path)
    }

    @Synchronized
    fun documents(collection: String): Map<String, Map<String, Any?>> {
        val prefix = "$collection/"
        val result = LinkedHashMap<String, Map<String, Any?>>()
        for ((path, data) in documents) {
            val id = path.removePrefix(prefix)
            if (path.startsWith(prefix) && !id.contains('/')) result[id] = toMap(data)
        }
        return result
    }

    @Synchronized
    fun add(collection: String, data: Map<String, Any?>): String {
        var id: String
        do {
            id = (1..20).map { ID_CHARS.random() }.joinToString("")
        } while (documents.containsKey("$collection/$id"))
        set("$collection/$id", data)
        return id
    }

    /** Replaces every document by the seed: `{"collection": {"id": {fields}}}`. */
    @Synchronized
    internal fun load(seed: JSONObject) {
        documents.clear()
        for (collection in seed.keys()) {
            val docs = seed.getJSONObject(collection)
            for (id in docs.keys()) set("$collection/$id", toMap(docs.getJSONObject(id)))
        }
    }

    companion object {
        private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        /** A JSONObject or Map as a new Map whose values follow the store's types. */
        fun toMap(data: Any): Map<String, Any?> {
            val result = LinkedHashMap<String, Any?>()
            when (data) {
                is JSONObject -> for (key in data.keys()) result[key] = value(data.opt(key))
                is Map<*, *> -> for ((key, v) in data) result[key.toString()] = value(v)
                else -> throw IllegalArgumentException("not an object: $data")
            }
            return result
        }

        /** Integral numbers become Long, other numbers Double, objects Map, arrays List. */
        fun value(v: Any?): Any? = when (v) {
            null, JSONObject.NULL -> null
            is Long, is Double, is String, is Boolean -> v
            is Int, is Short, is Byte -> (v as Number).toLong()
            is Float -> v.toDouble()
            is JSONObject, is Map<*, *> -> toMap(v)
            is JSONArray -> (0 until v.length()).map { value(v.opt(it)) }
            is List<*> -> v.map { value(it) }
            is Number -> v.toDouble()
            else -> v.toString()
        }
    }
}
