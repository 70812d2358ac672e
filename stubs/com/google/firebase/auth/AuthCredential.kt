// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth SDK): a credential of an identity
// provider, handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth

open class AuthCredential internal constructor(
    /** The provider id, e.g. "google.com". */
    private val provider: String,
    internal val idToken: String?,
    private val accessToken: String?
)
