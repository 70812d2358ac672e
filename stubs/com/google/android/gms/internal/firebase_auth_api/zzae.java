// Stand-in for Firebase Auth's shrunk Guava Splitter: how the splitting iterator treats the pieces.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzae {
    /** Whether empty pieces are left out (omitEmptyStrings). */
    public final boolean omitEmptyStrings;
    /** At most this many pieces; the last one holds the rest of the input (limit). */
    public final int limit;

    public zzae(boolean omitEmptyStrings, int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("must be greater than zero: " + limit);
        }
        this.omitEmptyStrings = omitEmptyStrings;
        this.limit = limit;
    }
}
