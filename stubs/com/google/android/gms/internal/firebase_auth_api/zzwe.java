// Stand-in for Firebase Auth's shrunk sign-in (credential verification) response.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzwe {
    /** The ID token. */
    public final String a;
    /** The refresh token. */
    public final String b;
    /** Whether the account was created by this sign-in. */
    public final Boolean c;
    /** The ID token's lifetime in seconds. */
    public final long d;
    /** The enrolled second factors, when one is needed. */
    public final String e;
    /** The pending credential of a sign-in that needs a second factor; empty or null otherwise. */
    public final String f;

    public zzwe(String idToken, String refreshToken, Boolean isNewUser, long expiresInSeconds, String mfaInfo,
            String mfaPendingCredential) {
        this.a = idToken;
        this.b = refreshToken;
        this.c = isNewUser;
        this.d = expiresInSeconds;
        this.e = mfaInfo;
        this.f = mfaPendingCredential;
    }
}
