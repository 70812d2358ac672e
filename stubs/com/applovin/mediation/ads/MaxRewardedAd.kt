// Stand-in for com.applovin.mediation.ads.MaxRewardedAd: one instance per ad unit until destroyed; loads fill (or
// fail while standin.Ads.failNext > 0); showing a loaded ad plays it through: displayed, video started, completed,
// user rewarded, hidden. Callbacks are posted to the main looper.
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import standin.Ads

class MaxRewardedAd private constructor(private val adUnitId: String) {
    private var listener: MaxRewardedAdListener? = null
    private var loadedAd: MaxAd? = null
    private var destroyed = false

    fun setListener(listener: MaxRewardedAdListener?) {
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
                val ad = MaxAd(adUnitId, MaxAdFormat.REWARDED)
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
                if (!destroyed) listener?.onAdDisplayFailed(MaxAd(adUnitId, MaxAdFormat.REWARDED),
                    MaxError(NOT_READY, "Ad not ready"))
            }
            return
        }
        Ads.post { if (!destroyed) listener?.onAdDisplayed(ad) }
        Ads.post { if (!destroyed) listener?.onRewardedVideoStarted(ad) }
        Ads.post { if (!destroyed) listener?.onRewardedVideoCompleted(ad) }
        // The ad unit sets no reward of its own, so the SDK's default (empty label, amount 0) is given.
        Ads.post { if (!destroyed) listener?.onUserRewarded(ad, MaxReward("", 0)) }
        Ads.post { if (!destroyed) listener?.onAdHidden(ad) }
    }

    fun destroy() {
        destroyed = true
        listener = null
        loadedAd = null
        synchronized(instances) {
            if (instances[adUnitId] === this) instances.remove(adUnitId)
        }
    }

    companion object {
        private const val NOT_READY = -24
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd =
            synchronized(instances) { instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) } }
    }
}
