// Stand-in for Firebase Auth's shrunk Tink KeyManager<P> (a type here).
package com.google.android.gms.internal.firebase_auth_api;

public interface zzan<P> {
}
