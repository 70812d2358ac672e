// Stand-in for Firebase Auth's shrunk Tink PrimitiveFactory: turns a key into a primitive.
package com.google.android.gms.internal.firebase_auth_api;

import java.security.GeneralSecurityException;

public abstract class zzas {
    private final Class<?> primitiveClass;

    public zzas(Class<?> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    /** getPrimitive. */
    public abstract Object a(Object key) throws GeneralSecurityException;
}
