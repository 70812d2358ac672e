// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore SDK): a collection of the
// document store.
package com.google.firebase.firestore

class CollectionReference internal constructor(
    /** The collection's path from the root, e.g. "users". */
    private val path: String
) {
    /** The document of this collection with id (or relative path) [documentPath]. */
    fun document(documentPath: String): DocumentReference {
        val segments = FirebaseFirestore.checkedSegments(documentPath, "document")
        require(segments.size % 2 == 1) {
            "Invalid document reference. Document references must have an even number of segments, " +
                "but $path/$documentPath has ${segments.size + 1}"
        }
        return DocumentReference("$path/$documentPath")
    }
}
