// Stand-in for Firebase Auth's shrunk task callback: completes an operation's task.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import firebase.auth.internal.AuthOperation;

public final class zzvb<T> {
    public final AuthOperation a;
    public final TaskCompletionSource<T> b;

    public zzvb(AuthOperation operation, TaskCompletionSource<T> source) {
        this.a = operation;
        this.b = source;
    }

    /** The task succeeds with result. */
    public void a(T result) {
        b.setResult(result);
    }

    /** The task fails with an ApiException of status. */
    public void b(Status status) {
        b.setException(new ApiException(status));
    }
}
