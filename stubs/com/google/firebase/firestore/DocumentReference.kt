// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore SDK): one document of the
// document store, read with get().
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.completeOnMain
import standin.Backend

class DocumentReference internal constructor(
    /** The document's path from the root, e.g. "users/UID". */
    private val path: String
) {
    private val id: String
        get() = path.substringAfterLast('/')

    /** Reads the document; a missing document gives a snapshot whose exists() is false. */
    fun get(): Task<DocumentSnapshot> = completeOnMain { DocumentSnapshot(id, Backend.store.get(path)) }
}
