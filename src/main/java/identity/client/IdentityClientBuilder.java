/*
 * Client builder that casts the API options to zzf and passes them, with the context, looper,
 * settings and connection callbacks, to a new zzab.
 */
package identity.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zzf;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zzab;

public final class IdentityClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // Options of any other type throw ClassCastException here before a client is created.
        zzf credentialSavingOptions = (zzf) options;
        return new zzab(context, looper, credentialSavingOptions, settings, callbacks, listener);
    }
}
