// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore SDK): reads documents from the
// stand-in server's document store (standin.Backend.store).
package com.google.firebase.firestore

import com.google.firebase.FirebaseApp

class FirebaseFirestore private constructor() {
    /** The collection at [collectionPath] ("users", or "a/b/c" for a subcollection). */
    fun collection(collectionPath: String): CollectionReference {
        val segments = checkedSegments(collectionPath, "collection")
        require(segments.size % 2 == 1) {
            "Invalid collection reference. Collection references must have an odd number of segments, " +
                "but $collectionPath has ${segments.size}"
        }
        return CollectionReference(collectionPath)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseFirestore =
            FirebaseApp.getInstance().component(FirebaseFirestore::class.java) { FirebaseFirestore() }

        internal fun checkedSegments(path: String, what: String): List<String> {
            val segments = path.split('/')
            require(path.isNotEmpty() && segments.none { it.isEmpty() }) { "Invalid $what path: \"$path\"" }
            return segments
        }
    }
}
