// Stand-in for com.google.android.gms.ads.FullScreenContentCallback: told when a full-screen ad could not
// be shown, or was closed. Called on the main thread.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdDismissedFullScreenContent() {}
}
