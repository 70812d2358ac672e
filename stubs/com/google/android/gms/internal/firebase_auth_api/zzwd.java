// Stand-in for Firebase Auth's shrunk request that verifies a credential for a signed-in user.
package com.google.android.gms.internal.firebase_auth_api;

import firebase.auth.core.Credential;

public final class zzwd {
    public final Credential a;
    /** The signed-in user's ID token. */
    public final String b;

    public zzwd(Credential credential, String idToken) {
        this.a = credential;
        this.b = idToken;
    }
}
