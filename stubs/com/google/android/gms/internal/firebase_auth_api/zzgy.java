// Stand-in for Firebase Auth's shrunk Tink EciesAeadHkdfParams proto (kem_params = 1, dem_params = 2,
// ec_point_format = 3; point format UNCOMPRESSED = 1, COMPRESSED = 2, DO_NOT_USE_CRUNCHY_UNCOMPRESSED = 3).
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Map;

public final class zzgy extends zzabd {
    private final zzhh kemParams;
    private final zzgs demParams;
    private final int ecPointFormat;

    public zzgy(zzhh kemParams, zzgs demParams, int ecPointFormat) {
        this.kemParams = kemParams;
        this.demParams = demParams;
        this.ecPointFormat = ecPointFormat;
    }

    static zzgy parse(byte[] bytes) throws zzaai {
        Map<Integer, Object> fields = fields(bytes);
        // An embedded message that appears twice keeps only its last occurrence here, whereas
        // protobuf merges the occurrences.
        return new zzgy(zzhh.parse(bytesField(fields, 1)), zzgs.parse(bytesField(fields, 2)),
                (int) varintField(fields, 3));
    }

    /** getKemParams. */
    public zzhh o() {
        return kemParams;
    }

    /** getDemParams. */
    public zzgs q() {
        return demParams;
    }

    /** getEcPointFormat. */
    public int r() {
        return ecPointFormat;
    }
}
