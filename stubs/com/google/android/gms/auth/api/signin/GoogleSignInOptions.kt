// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In SDK): what a sign-in
// asks for (scopes, an ID token for a server client id).
package com.google.android.gms.auth.api.signin

class GoogleSignInOptions private constructor(
    /** The scopes asked for ("openid", "profile", "email"). */
    val scopes: Set<String>,
    /** The web client id the ID token is issued for. */
    val serverClientId: String?
) {
    class Builder(options: GoogleSignInOptions) {
        private val scopes = LinkedHashSet(options.scopes)
        private var serverClientId = options.serverClientId

        /** Asks for an ID token issued for [serverClientId]. */
        fun requestIdToken(serverClientId: String): Builder {
            require(serverClientId.isNotEmpty()) { "Given String is empty or null" }
            require(this.serverClientId == null || this.serverClientId == serverClientId) {
                "two different server client ids provided"
            }
            this.serverClientId = serverClientId
            return this
        }

        /** Asks for the account's e-mail address. */
        fun requestEmail(): Builder {
            scopes.add("email")
            return this
        }

        fun build(): GoogleSignInOptions =
            GoogleSignInOptions(LinkedHashSet(scopes), serverClientId)
    }

    companion object {
        /** The account id and basic profile. */
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(linkedSetOf("openid", "profile"), null)
    }
}
