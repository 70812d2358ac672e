// Stand-in for Firebase Auth's shrunk backend (the identity toolkit API as the flows call it).
package com.google.android.gms.internal.firebase_auth_api;

public interface zzug {
    /** Verifies the credential of the request for the signed-in user; replies with a zzwe or an error text. */
    void o(zzwd request, zzve<?> callback);
}
