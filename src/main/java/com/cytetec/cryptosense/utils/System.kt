/*
 * Groups stateless helpers that screens call directly: the in-app review prompt, night-mode
 * switching, device and network checks, a banner ad, reading Volley error text, and a session
 * report sent to a callable cloud function. Everything sits in the companion object, so callers
 * use System.name(...) without an instance. The helpers keep no state of their own. The theme and
 * review flags are written through a Manager built fresh from the given context on each call.
 */
package com.cytetec.cryptosense.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Patterns
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.android.volley.VolleyError
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.cytetec.cryptosense.BuildConfig
import com.cytetec.cryptosense.R
import com.safedk.android.utils.Logger
import org.json.JSONObject
import java.nio.charset.Charset
import kotlin.random.Random

class System {

    companion object {

        /**
         * Runs once the review request finishes. The flow launches only on success, but showReview
         * is cleared in both cases, so the flag is turned off even when no review screen appeared.
         */
        private fun onReviewTaskComplete(manager: ReviewManager, activity: Activity, request: Task<ReviewInfo>) {
            if (request.isSuccessful) {
                val reviewInfo = request.result
                manager.launchReviewFlow(activity, reviewInfo)
            }
            Manager(activity).showReview = false
        }

        private fun setDarkMode(context: Context) {
            // Forces night mode regardless of the system setting and saves 1 as the theme;
            // setApplicationTheme is the public way in.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Manager(context).theme = 1
        }

        private fun setLightMode(context: Context) {
            // Forces day mode and saves 0, the value setApplicationTheme treats as light.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Manager(context).theme = 0
        }

        /**
         * Requests review info asynchronously and hands the result to onReviewTaskComplete, so
         * this returns before any prompt can appear.
         */
        fun askForUserReview(activity: Activity) {
            val context = activity.applicationContext
            val manager = ReviewManagerFactory.create(context ?: activity)
            manager.requestReviewFlow().addOnCompleteListener { completedTask ->
                onReviewTaskComplete(manager, activity, completedTask)
            }
        }

        /**
         * Picks each character independently from the 62 letters and digits using
         * kotlin.random.Random. For length 8 you get eight such characters; a length of 0 or less
         * gives an empty string because 1..length is then empty.
         */
        fun generateRandomId(length: Int): String {
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
            return (1..length)
                .map { Random.nextInt(0, chars.length) }
                .map { chars[it] }
                .joinToString("")
        }

        /**
         * Returns true only when the active network has the VPN transport. Below API 23 it returns
         * false without checking, and with no active network the capabilities are null, so it also
         * returns false.
         */
        fun isUsingVPN(context: Context): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false

            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        }

        fun isValidEmail(email: CharSequence): Boolean {
            // matches() needs the whole sequence to fit Android's built-in email pattern, so an
            // address with surrounding text fails.
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * Builds a banner that fills the container's width, with its height taken from
         * banner_height and its background set to the primary color. It then adds the banner to
         * the container and starts loading it.
         */
        fun loadFooterAd(activity: Activity, container: FrameLayout) {
            val height = activity.resources.getDimensionPixelSize(R.dimen.banner_height)
            val id = activity.getString(R.string.application_applovin_footer_id)
            val ad = MaxAdView(id, MaxAdFormat.BANNER, activity)
            ad.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            ad.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_primary))
            container.addView(ad)
            ad.loadAd()
        }

        /**
         * With no HTTP response, such as after a timeout, returns the error's own message, which
         * may be null. Otherwise it decodes the raw response body as UTF-8, so a server's JSON
         * error comes back as text.
         */
        fun parseVolleyBody(error: VolleyError): String? {
            return if (error.networkResponse == null) {
                error.message
            } else {
                String(error.networkResponse.data, Charset.forName("UTF-8"))
            }
        }

        fun setApplicationTheme(context: Context, theme: Int) {
            // Only 0 selects light mode; any other value, such as 1 or 2, selects dark.
            if (theme == 0) setLightMode(context) else setDarkMode(context)
        }

        /**
         * Sends the API level, device model, app version code, root status and AppLovin's country
         * code to the session_v2 callable. It does not wait for or check the result.
         */
        fun setSession(context: Context) {
            val session = JSONObject()
            session.put("api", Build.VERSION.SDK_INT)
            session.put("device", Build.MODEL)
            session.put("version", BuildConfig.VERSION_CODE)
            session.put("rooted", CommonUtils.isRooted(context))
            session.put("country", AppLovinSdk.getInstance(context).configuration.countryCode)

            Firebase.functions.getHttpsCallable("session_v2").call(session)
        }

        fun snapshotExists(snapshot: DocumentSnapshot?): Boolean {
            // A null snapshot counts the same as a missing document and gives false.
            return snapshot?.exists() ?: false
        }

        // Logs the call before starting the activity; a null intent is ignored.
        fun startActivityWithLog(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
