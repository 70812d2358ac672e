// Stand-in for what AppLovin MAX's full-screen ads share: loads fill (or fail while standin.Ads.failNext > 0);
// showing a loaded ad reports it displayed, then plays it through. Callbacks are posted to the main looper.
package com.applovin.mediation.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import standin.Ads

abstract class MaxFullscreenAd<L : MaxAdListener> internal constructor(
    private val adUnitId: String, private val format: MaxAdFormat
) {
    private var listener: L? = null
    private var loadedAd: MaxAd? = null
    private var destroyed = false

    fun setListener(listener: L?) {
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
                val ad = MaxAd(adUnitId, format)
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
                if (!destroyed) listener?.onAdDisplayFailed(MaxAd(adUnitId, format), MaxError(NOT_READY, "Ad not ready"))
            }
            return
        }
        Ads.post { if (!destroyed) listener?.onAdDisplayed(ad) }
        played(ad).forEach { event -> Ads.post { if (!destroyed) listener?.let { event(it) } } }
        Ads.post { if (!destroyed) listener?.onAdHidden(ad) }
    }

    /** What the listener hears between displayed and hidden. */
    internal open fun played(ad: MaxAd): List<(L) -> Unit> = emptyList()

    open fun destroy() {
        destroyed = true
        listener = null
        loadedAd = null
    }

    private companion object {
        const val NOT_READY = -24
    }
}
