// Stand-in for com.google.android.gms.ads.LoadAdError: why an ad failed to load.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String) : AdError(code, message)
