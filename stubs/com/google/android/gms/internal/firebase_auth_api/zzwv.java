// Stand-in for Firebase Auth's shrunk token response: refresh token, access (ID) token, lifetime and type.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzwv {
    /** The refresh token. */
    public final String a;
    /** The access token's lifetime in seconds. */
    public final Long b;
    /** The access (ID) token. */
    public final String c;
    /** The token type, such as "Bearer". */
    public final String d;

    public zzwv(String refreshToken, String accessToken, Long expiresInSeconds, String tokenType) {
        this.a = refreshToken;
        this.b = expiresInSeconds;
        this.c = accessToken;
        this.d = tokenType;
    }
}
