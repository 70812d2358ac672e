// Stand-in for the ad networks' fill: what the ad stand-ins (AppLovin MAX, AdMob) answer to a load. Tests set
// failNext to make the next loads fail with errorCode (204 is MAX's "no fill").
package standin

import android.os.Handler
import android.os.Looper

object Ads {
    @JvmStatic
    var failNext = 0

    @JvmStatic
    var errorCode = 204

    /** Called when a load starts: the code it fails with (consuming one of failNext), or null when it fills. */
    @Synchronized
    internal fun loadFailure(): Int? {
        if (failNext <= 0) return null
        failNext--
        return errorCode
    }

    internal fun failureMessage(code: Int): String =
        if (code == 204) "No Fill" else "Ad failed to load (code $code)"

    /** The SDKs call back on the main thread. */
    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
