// Stand-in for Firebase Auth's shrunk auth service interface (IFirebaseAuthService).
package com.google.android.gms.internal.firebase_auth_api;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzuh extends IInterface {
    /** Sends the credential request; the service answers through callback. */
    void q2(zznl request, zzud callback) throws RemoteException;
}
