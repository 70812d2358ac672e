// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore SDK): the data of one document
// as read (null when the document does not exist). Integral numbers are Long, nested objects are Maps.
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(
    val id: String,
    private val fields: Map<String, Any?>?
) {
    fun exists(): Boolean = fields != null

    /** All fields of the document, or null when it does not exist. */
    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any>?
        get() = fields as Map<String, Any>?

    /** The value of [field], a field name or a dotted path into nested maps ("availability.maintenance"). */
    private fun get(field: String): Any? {
        var value: Any? = fields
        for (name in field.split('.')) {
            value = (value as? Map<*, *>)?.get(name) ?: return null
        }
        return value
    }

    /** The value of [field] as [valueType]; a value of another type is an error. */
    fun <T> get(field: String, valueType: Class<T>): T? {
        val value = get(field) ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = (valueType as Class<Any>).kotlin.javaObjectType
        if (!type.isInstance(value)) {
            throw RuntimeException(
                "Could not deserialize object. Failed to convert value of type ${value.javaClass.name} " +
                    "to ${valueType.simpleName} (found in field '$field')"
            )
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /** The number in [field] as a Long (Long, Integer and Double values alike). */
    fun getLong(field: String): Long? {
        val value = get(field) ?: return null
        return (value as? Number)?.toLong()
            ?: throw RuntimeException("Field '$field' is not a java.lang.Number")
    }
}
