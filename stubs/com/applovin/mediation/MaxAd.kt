// Stand-in for com.applovin.mediation.MaxAd: a loaded ad of an ad unit, with the revenue of its impression.
package com.applovin.mediation

class MaxAd internal constructor(val adUnitId: String, val format: MaxAdFormat) {
    val revenue: Double
        get() = format.revenuePerImpression
}
