// Stand-in for play-services-auth-api-phone's shrunk client of the SMS retriever service (a GmsClient). Without
// Play services the service is bound in-process: the binder must hold a local zzj.
package com.google.android.gms.internal.auth_api_phone;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class zzv extends GmsClient<zzj> {
    private static final int API_ID = 126;

    public zzv(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener listener) {
        super(context, looper, API_ID, settings, callbacks, listener);
    }

    /** The connected service (getService). */
    public zzj zzq() throws DeadObjectException {
        return getService();
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected zzj createServiceInterface(IBinder binder) {
        return (zzj) binder.queryLocalInterface(getServiceDescriptor());
    }
}
