// Stand-in for play-services-auth-api-phone's shrunk SMS retriever service interface (ISmsRetrieverApiService).
package com.google.android.gms.internal.auth_api_phone;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzj extends IInterface {
    /** Starts the SMS retriever; the service answers through callback. */
    void c2(zzk callback) throws RemoteException;
}
