// Stand-in for Firebase Auth's shrunk Tink EciesHkdfKemParams proto (curve_type = 1, hkdf_hash_type = 2,
// hkdf_salt = 11). Enum fields keep their proto values: curve NIST_P256 = 2, NIST_P384 = 3, NIST_P521 = 4; hash
// SHA1 = 1, SHA384 = 2, SHA256 = 3, SHA512 = 4, SHA224 = 5.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Map;

public final class zzhh extends zzabd {
    private final int curveType;
    private final int hkdfHashType;
    private final zzyy hkdfSalt;

    public zzhh(int curveType, int hkdfHashType, zzyy hkdfSalt) {
        this.curveType = curveType;
        this.hkdfHashType = hkdfHashType;
        this.hkdfSalt = hkdfSalt;
    }

    static zzhh parse(byte[] bytes) throws zzaai {
        Map<Integer, Object> fields = fields(bytes);
        return new zzhh((int) varintField(fields, 1), (int) varintField(fields, 2), zzyy.v(bytesField(fields, 11)));
    }

    /** getCurveType. */
    public int o() {
        return curveType;
    }

    /** getHkdfHashType. */
    public int q() {
        return hkdfHashType;
    }

    /** getHkdfSalt. */
    public zzyy r() {
        return hkdfSalt;
    }
}
