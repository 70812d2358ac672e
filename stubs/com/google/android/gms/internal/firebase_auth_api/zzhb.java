// Stand-in for Firebase Auth's shrunk Tink EciesAeadHkdfPrivateKey proto: version, public key and the private
// value as big-endian bytes. Written through the zzzw builder.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzhb extends zzabd {
    private int version;
    private zzhe publicKey;
    private zzyy keyValue;

    private zzhb() {
    }

    /** newBuilder. */
    public static zzzw t() {
        return new zzzw(new zzhb());
    }

    /** Sets the version to 0, the only one there is. */
    public static void v(zzhb key) {
        key.version = 0;
    }

    public static void w(zzhb key, zzhe publicKey) {
        key.publicKey = publicKey;
    }

    public static void x(zzhb key, zzyy keyValue) {
        key.keyValue = keyValue;
    }

    /** getPublicKey. */
    public zzhe q() {
        return publicKey;
    }

    /** getKeyValue. */
    public zzyy r() {
        return keyValue;
    }
}
