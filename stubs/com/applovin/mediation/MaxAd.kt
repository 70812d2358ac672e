// Stand-in for com.applovin.mediation.MaxAd: a loaded ad of an ad unit, with the revenue of its impression.
package com.applovin.mediation

class MaxAd internal constructor(private val adUnitId: String, private val format: MaxAdFormat) {
    val revenue: Double
        get() = format.revenuePerImpression
}
