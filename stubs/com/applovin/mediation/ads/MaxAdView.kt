// Stand-in for com.applovin.mediation.ads.MaxAdView: the banner's view, left empty (no ad is drawn).
package com.applovin.mediation.ads

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdFormat

class MaxAdView(adUnitId: String, adFormat: MaxAdFormat, context: Context) :
    FrameLayout(context) {

    /** Banners are not served here, so the view stays empty. */
    fun loadAd() {}
}
