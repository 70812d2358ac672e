// Stand-in for com.google.android.gms.ads.MobileAds: SDK start-up (no mediation adapters to start here).
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
        Log.i("Ads", "Mobile Ads initialized for ${context.packageName}")
    }
}
