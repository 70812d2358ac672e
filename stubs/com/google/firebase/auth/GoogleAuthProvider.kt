// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth SDK): makes the credential of a Google
// sign-in from its ID token.
package com.google.firebase.auth

object GoogleAuthProvider {
    private const val PROVIDER_ID = "google.com"

    /** A Google credential; a missing or malformed ID token fails the sign-in that uses it. */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential(PROVIDER_ID, idToken, accessToken)
}
