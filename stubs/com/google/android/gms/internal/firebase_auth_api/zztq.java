// Stand-in for Firebase Auth's shrunk result sink of a sign-in flow: it ends in a failure, a token or a
// second-factor challenge.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public interface zztq {
    /** The flow failed. */
    void f(Status status);

    /** The flow signed the user in with this token; isNewUser tells whether the account was just created. */
    void g(zzwv token, Boolean isNewUser);

    /** The account needs a second factor before the sign-in can finish. */
    void h(zzof mfaRequired);
}
