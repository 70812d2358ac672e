// Stand-in for com.applovin.mediation.MaxAdFormat: the ad formats, each with the revenue (USD) one impression
// earns at a typical eCPM for the format.
package com.applovin.mediation

enum class MaxAdFormat(internal val revenuePerImpression: Double) {
    BANNER(0.5 / 1000),
    INTERSTITIAL(5.0 / 1000),
    REWARDED(10.0 / 1000)
}
