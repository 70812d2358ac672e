// Stand-in for Firebase Auth's shrunk backend-reply callback: a failure text or a response.
package com.google.android.gms.internal.firebase_auth_api;

import androidx.annotation.Nullable;

public interface zzve<T> {
    /** The request failed; the backend's error text ("CODE" or "CODE : detail"), may be null. */
    void zza(@Nullable String error);

    /** The request succeeded with this response. */
    void zzb(T response);
}
