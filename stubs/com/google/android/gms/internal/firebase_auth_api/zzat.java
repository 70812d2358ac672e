// Stand-in for a Firebase Auth shrunk Tink parameters type (ParamsHolder takes one).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzat {
}
