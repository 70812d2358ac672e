// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth SDK): the account signed in to Firebase,
// made from the claims of the provider's ID token.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.completeOnMain

class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
    private val auth: FirebaseAuth
) {
    /**
     * Deletes this account; if it is still the signed-in user, it is signed out. A later sign-in with the same
     * Google account makes a new one.
     */
    @Suppress("UNCHECKED_CAST")
    fun delete(): Task<Void> = completeOnMain<Void?> {
        auth.accountDeleted(uid)
        null
    } as Task<Void>
}
