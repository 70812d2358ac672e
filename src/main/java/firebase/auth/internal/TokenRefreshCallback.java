/*
 * Handles the reply to a token refresh. Failures go to the completer. A successful reply becomes a
 * Bearer token that is passed to zzpy.a with Boolean.FALSE where SmsCodeCallback passes signIn.c.
 */
package firebase.auth.internal;

import androidx.annotation.Nullable;

import shrunk.EventListener;

import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zztq;
import com.google.android.gms.internal.firebase_auth_api.zzve;
import com.google.android.gms.internal.firebase_auth_api.zzwi;
import com.google.android.gms.internal.firebase_auth_api.zzwv;

public final class TokenRefreshCallback implements zzve {
    public final zzpy authClient;
    public final zztq completer;

    public TokenRefreshCallback(final zzpy authClient, final zztq completer) {
        this.authClient = authClient;
        this.completer = completer;
    }

    @Override
    public final void zza(@Nullable final String error) {
        // Any failure goes straight to the completer, and error may be null.
        this.completer.f(EventListener.DefaultImpls.h1(error));
    }

    @Override
    public final void zzb(final Object response) {
        final zzwi refreshed = (zzwi)response;
        // The third value is computed by d1 from field a instead of read from the reply, unlike
        // SmsCodeCallback, which uses its field d.
        final zzwv token = new zzwv(refreshed.b, refreshed.a, Long.valueOf(EventListener.DefaultImpls.d1(refreshed.a)), "Bearer");
        zzpy.a(this.authClient, token, null, Boolean.FALSE, this.completer, this);
    }
}
