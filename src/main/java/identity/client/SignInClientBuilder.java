/*
 * Client builder that casts the API options to zzl and passes them, with the context, looper,
 * settings and connection callbacks, to a new zzaw.
 */
package identity.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zzl;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zzaw;

public final class SignInClientBuilder extends Api.AbstractClientBuilder  {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // Options of any other type throw ClassCastException here, so no client is built for them.
        zzl signInOptions = (zzl)apiOptions;
        return new zzaw(context, looper, signInOptions, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
