// Stand-in for Firebase Auth's shrunk token-refresh response.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzwi {
    /** The new ID token (a JWT). */
    public final String a;
    /** The refresh token. */
    public final String b;

    public zzwi(String idToken, String refreshToken) {
        this.a = idToken;
        this.b = refreshToken;
    }
}
