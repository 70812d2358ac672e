// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback: the result of
// InterstitialAd.load, called on the main thread.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
