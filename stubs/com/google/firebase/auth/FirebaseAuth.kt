// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth SDK): signs in with a Google credential and
// keeps the signed-in user in the app's SharedPreferences (file "firebase_auth"), so it survives a restart.
package com.google.firebase.auth

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.completeOnMain
import org.json.JSONException
import org.json.JSONObject

class FirebaseAuth private constructor(app: FirebaseApp) {
    private val prefs = app.applicationContext.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE)

    /** The signed-in user, or null. */
    var currentUser: FirebaseUser? = loadUser()
        private set

    /**
     * Signs in with [credential]: the user is read from its ID token's claims (sub, email, name, picture).
     * A missing or malformed token fails the task with ERROR_INVALID_CREDENTIAL.
     */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = completeOnMain {
        val claims = decodeClaims(credential.idToken) ?: throw FirebaseAuthException(
            "ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."
        )
        val user = FirebaseUser(
            claims.getString("sub"),
            claims.stringOrNull("email"),
            claims.stringOrNull("name"),
            claims.stringOrNull("picture")?.let { Uri.parse(it) },
            this
        )
        setUser(user)
        object : AuthResult {}
    }

    fun signOut() {
        setUser(null)
    }

    /** Signs out the user of a deleted account if it is the current one. */
    internal fun accountDeleted(uid: String) {
        if (currentUser?.uid == uid) setUser(null)
    }

    private fun setUser(user: FirebaseUser?) {
        currentUser = user
        val editor = prefs.edit().clear()
        if (user != null) {
            editor.putString("uid", user.uid)
                .putString("email", user.email)
                .putString("displayName", user.displayName)
                .putString("photoUrl", user.photoUrl?.toString())
        }
        editor.apply()
    }

    private fun loadUser(): FirebaseUser? {
        val uid = prefs.getString("uid", null) ?: return null
        return FirebaseUser(
            uid,
            prefs.getString("email", null),
            prefs.getString("displayName", null),
            prefs.getString("photoUrl", null)?.let { Uri.parse(it) },
            this
        )
    }

    /**
     * The payload of a JWT ("header.payload.signature", base64url parts), or null when the token is missing, is not
     * made of three parts, does not decode to JSON objects or has no subject.
     */
    private fun decodeClaims(token: String?): JSONObject? {
        val parts = token?.split('.') ?: return null
        if (parts.size != 3) return null
        return try {
            JSONObject(decodePart(parts[0]))
            val payload = JSONObject(decodePart(parts[1]))
            if (payload.stringOrNull("sub").isNullOrEmpty()) null else payload
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JSONException) {
            null
        }
    }

    private fun decodePart(part: String): String =
        String(Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)

    private fun JSONObject.stringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseAuth = forApp(FirebaseApp.getInstance())

        internal fun forApp(app: FirebaseApp): FirebaseAuth =
            app.component(FirebaseAuth::class.java) { FirebaseAuth(app) }
    }
}
