/*
 * zzk subclass that only stores the TaskCompletionSource it is given, in a final field.
 */
package phone.client;

import com.google.android.gms.internal.auth_api_phone.zzk;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PhoneTaskCallback extends zzk {
    public final TaskCompletionSource taskSource;

    public PhoneTaskCallback(final TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
