package firebase.auth.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth_api.zznl;
import com.google.android.gms.internal.firebase_auth_api.zztr;
import com.google.android.gms.internal.firebase_auth_api.zzvb;
import com.google.android.gms.tasks.TaskCompletionSource;

import firebase.auth.core.AuthUser;
import firebase.auth.core.Credential;

import java.util.Objects;

public final class SmsRetrieverCall implements RemoteCall {
    public final AuthOperation session;

    public SmsRetrieverCall(final AuthOperation session) {
        this.session = session;
    }

    @Override
    public final void accept(final Object o, final Object o2) throws RemoteException {
        final AuthOperation session = this.session;
        final zztr zztr = (zztr) o;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)o2;
        // Set before the remote call, so the callback exists by the time any reply is handled.
        session.taskCallback = new zzvb<>(session, taskCompletionSource);
        final Credential q = session.credential;
        final AuthUser d = session.user;
        // A session without a credential fails here with NullPointerException.
        Objects.requireNonNull(q);
        // The user's token is copied into the credential and marked present before it is sent.
        q.userToken = d.getUserToken();
        q.hasUserToken = true;
        zztr.zzq().q2(new zznl(q), session.callback);
    }
}
