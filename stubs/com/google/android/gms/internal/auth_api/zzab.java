// Stand-in for play-services-auth's shrunk client of the credential-saving service (a GmsClient, auth.api.identity). Without
// Play services the service is bound in-process: the binder must hold a local interface.
package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zzf;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public class zzab extends GmsClient<IInterface> {
    private static final int API_ID = 223;

    private final zzf options;

    public zzab(Context context, Looper looper, zzf options, ClientSettings settings, ConnectionCallbacks callbacks,
            OnConnectionFailedListener listener) {
        super(context, looper, API_ID, settings, callbacks, listener);
        this.options = options;
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.credentialsaving.START";
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ICredentialSavingService";
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // A binder with no local interface under this descriptor gives null here, whereas the
        // library wraps a remote binder in a proxy.
        return binder.queryLocalInterface(getServiceDescriptor());
    }
}
