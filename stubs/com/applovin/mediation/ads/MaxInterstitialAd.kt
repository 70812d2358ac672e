// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd: loads fill (or fail while standin.Ads.failNext > 0);
// showing a loaded ad reports it displayed, then hidden. Callbacks are posted to the main looper.
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import standin.Ads

class MaxInterstitialAd(private val adUnitId: String, activity: Activity) {
    private var listener: MaxAdListener? = null
    private var loadedAd: MaxAd? = null
    private var destroyed = false

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        if (destroyed) return
        val failure = Ads.loadFailure()
        Ads.post {
            if (destroyed) return@post
            if (failure != null) {
                listener?.onAdLoadFailed(adUnitId, MaxError(failure, Ads.failureMessage(failure),
                    "Ad unit $adUnitId: no network loaded an ad (code $failure)"))
            } else {
                val ad = MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL)
                loadedAd = ad
                listener?.onAdLoaded(ad)
            }
        }
    }

    fun showAd() {
        if (destroyed) return
        val ad = loadedAd
        loadedAd = null
        if (ad == null) {
            Ads.post {
                if (!destroyed) listener?.onAdDisplayFailed(MaxAd(adUnitId, MaxAdFormat.INTERSTITIAL),
                    MaxError(NOT_READY, "Ad not ready"))
            }
            return
        }
        Ads.post { if (!destroyed) listener?.onAdDisplayed(ad) }
        Ads.post { if (!destroyed) listener?.onAdHidden(ad) }
    }

    fun destroy() {
        destroyed = true
        listener = null
        loadedAd = null
    }

    private companion object {
        const val NOT_READY = -24
    }
}
