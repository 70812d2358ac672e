package phone.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.auth_api_phone.zzj;
import com.google.android.gms.internal.auth_api_phone.zzu;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PhoneTaskCall implements RemoteCall {
    public final zzu request;

    public PhoneTaskCall(final zzu request) {
        this.request = request;
    }

    @Override
    public final void accept(final Object o, final Object o2) throws RemoteException {
        // Both casts throw ClassCastException if other types arrive.
        final zzv zzv = (com.google.android.gms.internal.auth_api_phone.zzv) o;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)o2;
        ((zzj) zzv.zzq()).c2(new PhoneTaskCallback(taskCompletionSource));
    }
}
