// Stand-in for Firebase Auth's shrunk request dispatcher: sends requests through its backend and finishes flows.
package com.google.android.gms.internal.firebase_auth_api;

import androidx.annotation.Nullable;

public final class zzpy {
    /** The backend requests go to. */
    public final zzug a;

    public zzpy(zzug backend) {
        this.a = backend;
    }

    /**
     * The last step of a flow once a token is known: hands the token and isNewUser to the completer. The
     * account lookup of the real SDK is not made (this backend has none), so nothing reaches failure here.
     */
    public static void a(zzpy client, zzwv token, @Nullable Object account, Boolean isNewUser, zztq completer,
            zzve<?> failure) {
        completer.g(token, isNewUser);
    }
}
