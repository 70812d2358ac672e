// Stand-in for Firebase Auth's shrunk Tink KeyTemplate proto (type_url = 1, value = 2, output_prefix_type = 3):
// the key type the ECIES DEM uses, with its serialized key format.
package com.google.android.gms.internal.firebase_auth_api;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class zzxt extends zzabd {
    private final String typeUrl;
    private final zzyy value;
    private final int outputPrefixType;

    public zzxt(String typeUrl, zzyy value, int outputPrefixType) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.outputPrefixType = outputPrefixType;
    }

    static zzxt parse(byte[] bytes) throws zzaai {
        Map<Integer, Object> fields = fields(bytes);
        return new zzxt(new String(bytesField(fields, 1), StandardCharsets.UTF_8), zzyy.v(bytesField(fields, 2)),
                (int) varintField(fields, 3));
    }

    /** The key type URL, such as "type.googleapis.com/google.crypto.tink.AesGcmKey". */
    public String o() {
        return typeUrl;
    }

    /** The serialized key format of that key type. */
    public zzyy q() {
        return value;
    }
}
