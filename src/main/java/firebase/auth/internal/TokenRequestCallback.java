/*
 * First step of a two-call chain. When a token arrives, its c value is paired with the stored
 * Credential in a zzwd request. That request goes out through authClient.a with an SmsCodeCallback
 * that shares this client and completer, so failures at both steps end at the same completer.
 */
package firebase.auth.internal;

import androidx.annotation.Nullable;

import shrunk.EventListener;

import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zztq;
import com.google.android.gms.internal.firebase_auth_api.zzve;
import com.google.android.gms.internal.firebase_auth_api.zzwd;
import com.google.android.gms.internal.firebase_auth_api.zzwv;

import firebase.auth.core.Credential;

import java.util.Objects;

public final class TokenRequestCallback implements zzve {
    public final zzpy authClient;
    public final zztq completer;
    public final Credential tokenHolder;

    public TokenRequestCallback(final zzpy authClient, final Credential tokenHolder, final zztq completer) {
        this.authClient = authClient;
        this.tokenHolder = tokenHolder;
        this.completer = completer;
    }

    @Override
    public final void zza(@Nullable final String error) {
        // Any failure goes straight to the completer, and error may be null.
        this.completer.f(EventListener.DefaultImpls.h1(error));
    }

    @Override
    public final void zzb(final Object response) {
        // The response is cast to zzwv, so a reply of any other type throws ClassCastException.
        final zzwd request = new zzwd(this.tokenHolder, ((zzwv)response).c);
        Objects.requireNonNull(this.authClient);
        // Both references are checked before sending, so a missing one fails here instead of
        // inside the chained callback.
        Objects.requireNonNull(this.completer, "null reference");
        this.authClient.a.o(request, new SmsCodeCallback(this.authClient, this.completer));
    }
}
