// Stand-in for Firebase Auth's shrunk protobuf InvalidProtocolBufferException: bytes that are not a valid message.
package com.google.android.gms.internal.firebase_auth_api;

import java.io.IOException;

public class zzaai extends IOException {
    public zzaai(String message) {
        super(message);
    }
}
