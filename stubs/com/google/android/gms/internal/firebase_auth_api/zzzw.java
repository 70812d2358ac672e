// Stand-in for Firebase Auth's shrunk protobuf GeneratedMessageLite.Builder: holds a message being written.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzzw {
    /** The message being written (instance). */
    public zzabd b;
    /** True once the message has been handed out by e(): the next write must copy it first (isBuilt). */
    public boolean c;

    zzzw(zzabd message) {
        this.b = message;
    }

    /** copyOnWrite: replaces the held message by a copy, so a built message is never changed. */
    public void c() {
        b = b.copy();
    }

    /** build: the message; later writes go to a copy. */
    public zzabd e() {
        c = true;
        return b;
    }
}
