/*
 * Implementation of zzb whose constructor accepts a MessagingStub and keeps nothing.
 */
package messaging.support;

import com.google.android.gms.internal.cloudmessaging.zzb;

public final class MessagingAdapter implements zzb {
    public MessagingAdapter(MessagingStub stub) { }
}
