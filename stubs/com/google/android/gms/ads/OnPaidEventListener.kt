// Stand-in for com.google.android.gms.ads.OnPaidEventListener: told what an impression earned.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
