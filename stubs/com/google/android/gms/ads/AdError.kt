// Stand-in for com.google.android.gms.ads.AdError: why an ad failed.
package com.google.android.gms.ads

open class AdError(private val code: Int, private val message: String)
