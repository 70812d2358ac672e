/*
 * Handles a sign-in response. Failures, and responses that carry a value in f, go to the
 * completer. Any other response has its fields turned into a Bearer zzwv, which zzpy.a carries on
 * with.
 */
package firebase.auth.internal;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import shrunk.EventListener;

import com.google.android.gms.internal.firebase_auth_api.zzof;
import com.google.android.gms.internal.firebase_auth_api.zzpy;
import com.google.android.gms.internal.firebase_auth_api.zztq;
import com.google.android.gms.internal.firebase_auth_api.zzve;
import com.google.android.gms.internal.firebase_auth_api.zzwe;
import com.google.android.gms.internal.firebase_auth_api.zzwv;

public final class SmsCodeCallback implements zzve {
    public final zzpy authClient;
    public final zztq completer;

    public SmsCodeCallback(final zzpy authClient, final zztq completer) {
        this.authClient = authClient;
        this.completer = completer;
    }

    @Override
    public final void zza(@Nullable final String error) {
        this.completer.f(EventListener.DefaultImpls.h1(error));
    }

    @Override
    public final void zzb(final Object response) {
        final zzwe signIn = (zzwe)response;
        // A non-empty f goes to the completer through h as a zzof built with f and e, and no token
        // is built.
        if (!TextUtils.isEmpty(signIn.f)) {
            this.completer.h(new zzof(signIn.f, signIn.e, null));
            return;
        }
        // d is boxed to a Long as the third argument, and the token type is always "Bearer".
        final zzwv token = new zzwv(signIn.b, signIn.a, Long.valueOf(signIn.d), "Bearer");
        // This callback is passed on along with signIn.c.
        zzpy.a(this.authClient, token, null, signIn.c, this.completer, this);
    }
}
