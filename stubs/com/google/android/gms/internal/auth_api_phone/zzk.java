// Stand-in for play-services-auth-api-phone's shrunk callback base that the SMS retriever service answers to.
package com.google.android.gms.internal.auth_api_phone;

public abstract class zzk {
    protected zzk() {
    }
}
