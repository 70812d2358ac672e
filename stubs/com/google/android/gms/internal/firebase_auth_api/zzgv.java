// Stand-in for Firebase Auth's shrunk Tink EciesAeadHkdfKeyFormat proto (params = 1).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzgv extends zzabd {
    private final zzgy params;

    public zzgv(zzgy params) {
        this.params = params;
    }

    /** getParams. */
    public zzgy o() {
        return params;
    }

    /** parseFrom(ByteString, ExtensionRegistryLite): reads the protobuf wire format. */
    public static zzgv q(zzyy bytes, zzzn registry) throws zzaai {
        return new zzgv(zzgy.parse(bytesField(fields(bytes.x()), 1)));
    }
}
