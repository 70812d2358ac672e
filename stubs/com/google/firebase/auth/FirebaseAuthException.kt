// Stand-in for com.google.firebase.auth.FirebaseAuthException (Firebase Auth SDK): a failed auth operation with
// its error code ("ERROR_INVALID_CREDENTIAL", ...) and, when known, the e-mail address it is about.
package com.google.firebase.auth

class FirebaseAuthException @JvmOverloads constructor(
    val errorCode: String,
    message: String,
    val email: String? = null
) : Exception(message)
