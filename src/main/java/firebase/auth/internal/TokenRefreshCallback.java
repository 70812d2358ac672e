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
    public final void zza(@Nullable final String s) {
        // Any failure goes straight to the completer, and s may be null.
        this.completer.f(EventListener.DefaultImpls.h1(s));
    }

    @Override
    public final void zzb(final Object o) {
        final zzwi zzwi = (zzwi)o;
        // Builds a "Bearer" token from the response; the third value comes from passing field a to
        // d1.
        final zzwv zzwv = new zzwv(zzwi.b, zzwi.a, Long.valueOf(EventListener.DefaultImpls.d1(zzwi.a)), "Bearer");
        // This callback is passed on for the next step, with FALSE where SmsCodeCallback passes
        // zzwe.c.
        zzpy.a(this.authClient, zzwv, null, Boolean.FALSE, this.completer, this);
    }
}
