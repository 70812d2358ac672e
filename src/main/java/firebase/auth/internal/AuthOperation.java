package firebase.auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzud;
import com.google.android.gms.internal.firebase_auth_api.zzvb;

import firebase.auth.core.AuthUser;
import firebase.auth.core.Credential;

/**
 * One request to the auth service for a user: the service answers through callback, which completes the task
 * that taskCallback holds.
 */
public class AuthOperation {
    public zzvb<Object> taskCallback;
    public Credential credential;
    public AuthUser user;

    public final zzud callback = new zzud() {
        @Override
        public void a(final Object result) {
            taskCallback.a(result);
        }

        @Override
        public void b(final Status status) {
            taskCallback.b(status);
        }
    };
}
