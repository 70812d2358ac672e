// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In SDK): a signed-in Google
// account with its ID token, an unsigned JWT ("header.payload.") whose claims are sub, email, name, picture,
// iat and exp.
package com.google.android.gms.auth.api.signin

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import org.json.JSONObject

class GoogleSignInAccount private constructor(
    private val id: String?,
    private val email: String?,
    private val displayName: String?,
    private val photoUrl: Uri?,
    val idToken: String?
) : Parcelable {
    /** An account whose ID token, issued now and valid for an hour, encodes these fields. */
    constructor(id: String?, email: String?, displayName: String?, photoUrl: Uri?) :
        this(id, email, displayName, photoUrl, idTokenOf(id, email, displayName, photoUrl))

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(email)
        dest.writeString(displayName)
        dest.writeString(photoUrl?.toString())
        dest.writeString(idToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoogleSignInAccount> {
            override fun createFromParcel(source: Parcel) = GoogleSignInAccount(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()?.let { Uri.parse(it) },
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<GoogleSignInAccount>(size)
        }

        private fun idTokenOf(id: String?, email: String?, displayName: String?, photoUrl: Uri?): String {
            val issuedAt = System.currentTimeMillis() / 1000
            val header = JSONObject().put("alg", "none").put("typ", "JWT")
            // A null value leaves the claim out.
            val claims = JSONObject()
                .put("sub", id)
                .put("email", email)
                .put("name", displayName)
                .put("picture", photoUrl?.toString())
                .put("iat", issuedAt)
                .put("exp", issuedAt + 3600)
            return "${encode(header)}.${encode(claims)}."
        }

        private fun encode(json: JSONObject): String = Base64.encodeToString(
            json.toString().toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }
}
