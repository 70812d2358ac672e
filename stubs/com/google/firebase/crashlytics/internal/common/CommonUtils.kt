// Stand-in for com.google.firebase.crashlytics.internal.common.CommonUtils (Crashlytics SDK): the rooted-device
// check reported with sessions and requests.
package com.google.firebase.crashlytics.internal.common

import android.content.Context
import android.os.Build
import java.io.File

object CommonUtils {
    private val suPaths = listOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    )

    /**
     * True when the system was built with test keys or a superuser binary is installed in a usual place.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun isRooted(context: Context): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) return true
        return suPaths.any { File(it).exists() }
    }
}
