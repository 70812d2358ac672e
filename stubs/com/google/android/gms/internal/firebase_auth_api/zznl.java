// Stand-in for Firebase Auth's shrunk service request that carries a credential.
package com.google.android.gms.internal.firebase_auth_api;

import firebase.auth.core.Credential;

public final class zznl {
    private final Credential a;

    public zznl(Credential credential) {
        this.a = credential;
    }
}
