// Stand-in for com.applovin.mediation.MaxError: why an ad failed to load or display (204 = no fill).
package com.applovin.mediation

class MaxError(val code: Int, val message: String, val adLoadFailureInfo: String = "")
