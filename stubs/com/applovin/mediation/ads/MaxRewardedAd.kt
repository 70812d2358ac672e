// Stand-in for com.applovin.mediation.ads.MaxRewardedAd: one instance per ad unit until destroyed; a full-screen ad
// that plays through: displayed, video started, completed, user rewarded, hidden.
package com.applovin.mediation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardedAd private constructor(private val adUnitId: String) :
    MaxFullscreenAd<MaxRewardedAdListener>(adUnitId, MaxAdFormat.REWARDED) {

    // The ad unit sets no reward of its own, so the SDK's default (empty label, amount 0) is given.
    internal override fun played(ad: MaxAd): List<(MaxRewardedAdListener) -> Unit> = listOf(
        { it.onRewardedVideoStarted(ad) },
        { it.onRewardedVideoCompleted(ad) },
        { it.onUserRewarded(ad, MaxReward("", 0)) }
    )

    override fun destroy() {
        super.destroy()
        synchronized(instances) {
            if (instances[adUnitId] === this) instances.remove(adUnitId)
        }
    }

    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd =
            synchronized(instances) { instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) } }
    }
}
