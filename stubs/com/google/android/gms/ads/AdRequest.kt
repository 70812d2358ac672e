// Stand-in for com.google.android.gms.ads.AdRequest: an ad request (no targeting is set by the app).
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
