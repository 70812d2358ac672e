// Stand-in for com.applovin.mediation.MaxRewardedAdListener: MaxAdListener plus the rewarded video's callbacks.
package com.applovin.mediation

interface MaxRewardedAdListener : MaxAdListener {
    fun onRewardedVideoStarted(ad: MaxAd)
    fun onRewardedVideoCompleted(ad: MaxAd)
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}
