// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd: load fills (or fails while
// standin.Ads.failNext > 0); a loaded ad shows once, and its impression is reported to the OnPaidEventListener
// set by the time the posted paid event runs. Callbacks are posted to the main looper.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import standin.Ads

open class InterstitialAd internal constructor(private val adUnitId: String) {
    private var onPaidEventListener: OnPaidEventListener? = null
    private var immersiveMode = false
    private var shown = false

    fun setImmersiveMode(immersiveModeEnabled: Boolean) {
        immersiveMode = immersiveModeEnabled
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun show(activity: Activity) {
        if (shown) return
        shown = true
        Ads.post { onPaidEventListener?.onPaidEvent(AdValue(VALUE_MICROS)) }
    }

    companion object {
        // One interstitial impression at a $5 eCPM.
        private const val VALUE_MICROS = 5_000L

        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            val failure = Ads.loadFailure()
            Ads.post {
                if (failure != null) loadCallback.onAdFailedToLoad(LoadAdError(failure, Ads.failureMessage(failure)))
                else loadCallback.onAdLoaded(InterstitialAd(adUnitId))
            }
        }
    }
}
