// Stand-in for Firebase Auth's shrunk protobuf MessageLite: the base of the Tink key messages here, with the
// protobuf wire-format reading they share.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;
import java.util.Map;

public abstract class zzabd implements Cloneable {
    private static final String TRUNCATED = "While parsing a protocol message, the input ended unexpectedly in the"
            + " middle of a field.  This could mean either that the input has been truncated or that an embedded"
            + " message misreported its own length.";

    /** A shallow copy (the builder's copy-on-write); field values are immutable. */
    zzabd copy() {
        try {
            return (zzabd) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads one protobuf-encoded message into field number -> value (Long for varints, byte[] for
     * length-delimited fields; fixed-width fields are skipped). A repeated field keeps its last value.
     */
    public static Map<Integer, Object> fields(byte[] in) throws zzaai {
        Map<Integer, Object> fields = new HashMap<>();
        int[] pos = {0};
        while (pos[0] < in.length) {
            long tag = varint(in, pos);
            int number = (int) (tag >>> 3);
            if (number == 0) {
                throw new zzaai("Protocol message contained an invalid tag (zero).");
            }
            switch ((int) (tag & 7)) {
                case 0:
                    fields.put(number, varint(in, pos));
                    break;
                case 1:
                    skip(in, pos, 8);
                    break;
                case 2:
                    long length = varint(in, pos);
                    if (length < 0 || length > Integer.MAX_VALUE) {
                        throw new zzaai("CodedInputStream encountered an embedded string or message which claimed"
                                + " to have negative size.");
                    }
                    int start = pos[0];
                    skip(in, pos, (int) length);
                    byte[] value = new byte[(int) length];
                    System.arraycopy(in, start, value, 0, value.length);
                    fields.put(number, value);
                    break;
                case 5:
                    skip(in, pos, 4);
                    break;
                // Wire types 3 and 4 (start group and end group) fall through to here and throw,
                // whereas protobuf-java skips a group field as an unknown field.
                default:
                    throw new zzaai("Protocol message tag had invalid wire type.");
            }
        }
        return fields;
    }

    /** A varint field's value, 0 when absent. */
    static long varintField(Map<Integer, Object> fields, int number) throws zzaai {
        Object value = fields.get(number);
        if (value == null) {
            return 0;
        }
        // A field that arrived with a different wire type throws here, whereas protobuf-java keeps
        // it as an unknown field and leaves the getter at its default.
        if (!(value instanceof Long)) {
            throw new zzaai("Protocol message tag had invalid wire type.");
        }
        return (Long) value;
    }

    /** A length-delimited field's bytes, empty when absent. */
    static byte[] bytesField(Map<Integer, Object> fields, int number) throws zzaai {
        Object value = fields.get(number);
        if (value == null) {
            return new byte[0];
        }
        // As with varints, protobuf-java would keep a mismatched field as unknown instead of
        // throwing.
        if (!(value instanceof byte[])) {
            throw new zzaai("Protocol message tag had invalid wire type.");
        }
        return (byte[]) value;
    }

    private static long varint(byte[] in, int[] pos) throws zzaai {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= in.length) {
                throw new zzaai(TRUNCATED);
            }
            byte b = in[pos[0]++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new zzaai("CodedInputStream encountered a malformed varint.");
    }

    private static void skip(byte[] in, int[] pos, int count) throws zzaai {
        if (in.length - pos[0] < count) {
            throw new zzaai(TRUNCATED);
        }
        pos[0] += count;
    }
}
