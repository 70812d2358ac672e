// Stand-in for Firebase Auth's shrunk Tink private-key manager, which owns the key factory (EcKeyGenerator).
package com.google.android.gms.internal.firebase_auth_api;

public class zzde {
}
