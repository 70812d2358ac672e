// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd: load fills (or fails while
// standin.Ads.failNext > 0); a loaded ad shows once, and only over a resumed activity. Its impression is
// reported to the OnPaidEventListener set by the time the posted paid event runs, then the ad is closed.
// Callbacks are posted to the main looper.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import standin.Ads

open class InterstitialAd internal constructor(private val adUnitId: String) {
    private var onPaidEventListener: OnPaidEventListener? = null
    private var immersiveMode = false
    private var shown = false

    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun setImmersiveMode(immersiveModeEnabled: Boolean) {
        immersiveMode = immersiveModeEnabled
    }

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun show(activity: Activity) {
        if (shown) return
        if ((activity as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == false) {
            val error = AdError(NOT_IN_FOREGROUND, "The ad can not be shown when the app is not in foreground.")
            Ads.post { fullScreenContentCallback?.onAdFailedToShowFullScreenContent(error) }
            return
        }
        shown = true
        Ads.post { onPaidEventListener?.onPaidEvent(AdValue(VALUE_MICROS)) }
        Ads.post { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        // One interstitial impression at a $5 eCPM.
        private const val VALUE_MICROS = 5_000L
        private const val NOT_IN_FOREGROUND = 3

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
