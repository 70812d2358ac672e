// Stand-in for Firebase Auth's shrunk Tink KeyTypeManager.KeyFactory: validates a key format, parses one from
// bytes and creates a key from it.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public abstract class zzar {
    private final Class<?> keyFormatClass;

    public zzar(Class<?> keyFormatClass) {
        this.keyFormatClass = keyFormatClass;
    }

    /** validateKeyFormat. */
    public abstract void a(zzabd keyFormat) throws GeneralSecurityException;

    /** parseKeyFormat. */
    public abstract zzabd b(zzyy bytes) throws zzaai;

    /** createKey. */
    public abstract Object c(zzabd keyFormat) throws GeneralSecurityException;
}
