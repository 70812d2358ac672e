// Stand-in for play-services-auth-api-phone's shrunk request type (a field of PhoneTaskCall).
package com.google.android.gms.internal.auth_api_phone;

public final class zzu {
}
