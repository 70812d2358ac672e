// Stand-in for Firebase Auth's shrunk second-factor-required result.
package com.google.android.gms.internal.firebase_auth_api;

import androidx.annotation.Nullable;

public final class zzof {
    /** The pending credential to finish the sign-in with. */
    public final String a;
    /** The enrolled second factors. */
    public final String b;
    /** The tenant, if any. */
    @Nullable
    private final String c;

    public zzof(String mfaPendingCredential, String mfaInfo, @Nullable String tenantId) {
        this.a = mfaPendingCredential;
        this.b = mfaInfo;
        this.c = tenantId;
    }
}
