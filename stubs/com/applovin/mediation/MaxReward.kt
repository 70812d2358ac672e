// Stand-in for com.applovin.mediation.MaxReward: the reward of a rewarded ad (label and amount).
package com.applovin.mediation

class MaxReward(private val label: String, private val amount: Int)
