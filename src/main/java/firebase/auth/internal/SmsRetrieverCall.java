/*
 * Remote call that runs an AuthOperation against a zztr client. It links the task source into the
 * session's taskCallback, writes the session user's token onto the credential, and sends the
 * credential through the client's service with the session callback.
 */
package firebase.auth.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.firebase_auth_api.zznl;
import com.google.android.gms.internal.firebase_auth_api.zztr;
import com.google.android.gms.internal.firebase_auth_api.zzvb;
import com.google.android.gms.tasks.TaskCompletionSource;

import firebase.auth.core.Credential;

import java.util.Objects;

public final class SmsRetrieverCall implements RemoteCall {
    public final AuthOperation session;

    public SmsRetrieverCall(final AuthOperation session) {
        this.session = session;
    }

    @Override
    public final void accept(final Object client, final Object source) throws RemoteException {
        final AuthOperation session = this.session;
        final zztr authClient = (zztr) client;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)source;
        // Assigned before q2 is called, so taskCallback already holds this call's task source when
        // the request goes out.
        session.taskCallback = new zzvb<>(session, taskCompletionSource);
        final Credential credential = session.credential;
        // A session without a credential fails here with NullPointerException before anything is
        // sent.
        Objects.requireNonNull(credential);
        credential.userToken = session.user.getUserToken();
        // The flag is set along with the token whatever getUserToken returned, null included.
        credential.hasUserToken = true;
        authClient.zzq().q2(new zznl(credential), session.callback);
    }
}
