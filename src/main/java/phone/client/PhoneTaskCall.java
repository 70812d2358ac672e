/*
 * Remote call that calls c2 on a zzv client's service with a PhoneTaskCallback wrapping the task
 * source.
 */
package phone.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.auth_api_phone.zzu;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PhoneTaskCall implements RemoteCall {
    public final zzu request;

    public PhoneTaskCall(final zzu request) {
        this.request = request;
    }

    @Override
    public final void accept(final Object client, final Object source) throws RemoteException {
        final zzv phoneClient = (zzv) client;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)source;
        // The task source goes into PhoneTaskCallback, so completing the Task is left to that
        // callback.
        phoneClient.zzq().c2(new PhoneTaskCallback(taskCompletionSource));
    }
}
