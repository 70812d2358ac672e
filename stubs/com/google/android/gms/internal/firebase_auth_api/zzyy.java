// Stand-in for Firebase Auth's shrunk protobuf ByteString: an immutable byte sequence.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzyy {
    private final byte[] bytes;

    private zzyy(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFrom: a ByteString holding a copy of bytes. */
    public static zzyy v(byte[] bytes) {
        return new zzyy(bytes.clone());
    }

    /** toByteArray: a copy of the bytes. */
    public byte[] x() {
        return bytes.clone();
    }
}
