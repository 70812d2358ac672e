// Stand-in for Firebase Auth's shrunk protobuf ExtensionRegistryLite. The messages here have no extensions, so
// the registry is only passed along.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzzn {
    private static final zzzn EMPTY = new zzzn();

    private zzzn() {
    }

    /** getEmptyRegistry. */
    public static zzzn a() {
        return EMPTY;
    }
}
