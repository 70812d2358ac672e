// Stand-in for com.google.android.gms.ads.AdValue: the value one paid impression earned, in micros of USD.
package com.google.android.gms.ads

class AdValue internal constructor(val valueMicros: Long)
