// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In SDK): its sign-in intent
// opens the device's Google account chooser, which answers with the extras "googleSignInAccount"
// (GoogleSignInAccount) and "googleSignInStatus" (Status).
package com.google.android.gms.auth.api.signin

import android.content.Intent

class GoogleSignInClient internal constructor(private val options: GoogleSignInOptions) {
    /**
     * The account chooser's intent, with the server client id ("serverClientId") and scopes ("scopes") asked for.
     */
    val signInIntent: Intent
        get() = Intent(ACTION_SIGN_IN)
            .setPackage("com.google.android.gms")
            .putExtra("serverClientId", options.serverClientId)
            .putStringArrayListExtra("scopes", ArrayList(options.scopes))

    companion object {
        private const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    }
}
