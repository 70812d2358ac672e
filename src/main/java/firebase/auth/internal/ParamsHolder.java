/*
 * Empty final class whose constructor takes a zzat and keeps nothing.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzat;

public final class ParamsHolder {
    public ParamsHolder(zzat params) { }
}
