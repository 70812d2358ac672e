// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd: a full-screen ad that is displayed, then hidden.
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener

class MaxInterstitialAd(adUnitId: String, activity: Activity) :
    MaxFullscreenAd<MaxAdListener>(adUnitId, MaxAdFormat.INTERSTITIAL)
