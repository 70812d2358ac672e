// Stand-in for com.google.android.gms.ads.LoadAdError: why an ad failed to load.
package com.google.android.gms.ads

class LoadAdError(private val code: Int, private val message: String)
