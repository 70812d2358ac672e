// Stand-in for Firebase Auth's shrunk service callback: the auth service's reply to a request.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.Status;

public interface zzud {
    /** The request succeeded with this result. */
    void a(Object result);

    /** The request failed. */
    void b(Status status);
}
