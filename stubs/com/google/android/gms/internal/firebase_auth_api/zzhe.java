// Stand-in for Firebase Auth's shrunk Tink EciesAeadHkdfPublicKey proto: version, params and the point's
// coordinates as big-endian two's-complement bytes. Written through the zzzw builder.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzhe extends zzabd {
    private int version;
    private zzgy params;
    private zzyy x;
    private zzyy y;

    private zzhe() {
    }

    /** newBuilder. */
    public static zzzw u() {
        return new zzzw(new zzhe());
    }

    /** Sets the version to 0, the only one there is. */
    public static void x(zzhe key) {
        key.version = 0;
    }

    public static void y(zzhe key, zzgy params) {
        key.params = params;
    }

    public static void z(zzhe key, zzyy x) {
        key.x = x;
    }

    public static void A(zzhe key, zzyy y) {
        key.y = y;
    }

    /** getParams. */
    public zzgy q() {
        return params;
    }

    /** getX. */
    public zzyy r() {
        return x;
    }

    /** getY. */
    public zzyy s() {
        return y;
    }
}
