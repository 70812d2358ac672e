// Stand-in for Firebase Auth's shrunk client of the auth service (a GmsClient). Without Play services the service
// is bound in-process: the binder must hold a local zzuh.
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class zztr extends GmsClient<zzuh> {
    private static final int API_ID = 112;

    public zztr(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener listener) {
        super(context, looper, API_ID, settings, callbacks, listener);
    }

    /** The connected service (getService). */
    public zzuh zzq() throws DeadObjectException {
        return getService();
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.firebase.auth.api.gms.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.firebase.auth.api.internal.IFirebaseAuthService";
    }

    @Override
    protected zzuh createServiceInterface(IBinder binder) {
        return (zzuh) binder.queryLocalInterface(getServiceDescriptor());
    }
}
