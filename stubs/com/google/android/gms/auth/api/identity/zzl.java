// Stand-in for play-services-auth's shrunk options of the sign-in API (auth.api.identity).
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.Api;

public final class zzl implements Api.ApiOptions.Optional {
}
