// Stand-in for Firebase Auth's shrunk Tink EciesAeadHkdfDemParams proto (aead_dem = 2): the DEM's key template.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Map;

public final class zzgs extends zzabd {
    private final zzxt aeadDem;

    public zzgs(zzxt aeadDem) {
        this.aeadDem = aeadDem;
    }

    static zzgs parse(byte[] bytes) throws zzaai {
        Map<Integer, Object> fields = fields(bytes);
        return new zzgs(zzxt.parse(bytesField(fields, 2)));
    }

    /** getAeadDem. */
    public zzxt o() {
        return aeadDem;
    }
}
