/*
 * Startup screen that reads one Firestore document, server/status, and decides where the user goes
 * next. onCreate applies the saved night mode, shows the layout, and starts the read with its
 * callback on the main thread. A successful read goes through onServerStatusSuccess, which checks
 * maintenance first, then the version, then opens sign-in or the main screen. A failed read, a
 * missing document, maintenance and an outdated version each hide the logo and tooltip and reuse
 * the same status text and Lottie view. Every navigation goes through startActivitySafely and then
 * finishes this activity.
 */
package com.cytetec.cryptosense.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.cytetec.cryptosense.BuildConfig
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.authenticators.SignInActivity
import com.cytetec.cryptosense.databinding.ActivitySplashBinding
import com.cytetec.cryptosense.utils.Manager
import com.cytetec.cryptosense.utils.System
import com.safedk.android.utils.Logger

class SplashActivity : SenseActivity() {

    //Private values
    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private val manager by lazy { Manager(this) }

    @SuppressLint("SetTextI18n")
    private fun onServerStatusError(e: Exception?) {

        // The exception's cause, not its message, fills the format. When called from
        // onServerStatusSuccess for a missing document, the argument is null.
        binding.statusText.text = getString(R.string.splash_activity_unexpected_error).format(e?.cause)

        binding.cryptoSenseImage.visibility = View.GONE
        binding.tooltipLayout.visibility = View.GONE

        binding.statusLottie.setAnimation(R.raw.lottie_error)
        binding.statusLottie.visibility = View.VISIBLE

    }

    @SuppressLint("SetTextI18n")
    private fun onServerStatusSuccess(document: DocumentSnapshot?) {

        //Get document, convert to map<String, Any?>, and get availability nested map
        val map = document?.data
        // A document that does not exist has null data and is shown as an error rather than as a
        // normal start.
        if (map == null) {
            onServerStatusError(null)
            return
        }

        // The casts require availability to be a map, maintenance a Boolean, reason a map and
        // version a number. A missing or differently typed field throws here instead of falling
        // through to an error screen.
        val availabilityMap = map["availability"] as Map<*, *>

        //Product is in maintenance mode
        if (availabilityMap["maintenance"] as Boolean) {
            underMaintenance(availabilityMap["reason"] as Map<*, *>)
            return
        }

        //Product has an update available
        if ((map["version"] as Long) > BuildConfig.VERSION_CODE) {
            updateAvailable()
            return
        }

        startCryptoSense()

    }

    private fun setSession(user: FirebaseUser) {

        // Crash reports are tagged with the user's uid before System.setSession runs.
        FirebaseCrashlytics.getInstance().setCustomKey("user", user.uid)
        System.setSession(this)

    }

    private fun startCryptoSense() {

        val user = FirebaseAuth.getInstance().currentUser
        // With no signed-in user, no session is set and sign-in opens instead.
        if (user == null) {

            startSignInScreen()
            return

        }

        setSession(user)

        startActivitySafely(this, Intent(this, MainActivity::class.java))
        overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()

    }

    private fun startSignInScreen() {

        startActivitySafely(this, Intent(this, SignInActivity::class.java))
        overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        finish()

    }

    @SuppressLint("SetTextI18n")
    private fun underMaintenance(reasonMap: Map<*, *>) {

        //Country code of the current locale
        val userLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This is the locale's country code, for example "US" for en-US, and it is used as the
            // key into reasonMap.
            resources.configuration.locales[0].country
        }
        else {
            @Suppress("DEPRECATION")
            resources.configuration.locale.country
        }

        binding.statusText.text = when {
            // The lookup tries the country key first, then "EN", then the built-in string. Each ".
            // " becomes a blank line, so "Servers down. Back soon." shows as two paragraphs.
            reasonMap[userLanguage] != null -> {
                (reasonMap[userLanguage] as String).replace(". ", "\n\n")
            }
            reasonMap["EN"] != null -> {
                (reasonMap["EN"] as String).replace(". ", "\n\n")
            }
            else -> {
                getString(R.string.splash_activity_maintenance_error)
            }
        }

        binding.cryptoSenseImage.visibility = View.GONE
        binding.tooltipLayout.visibility = View.GONE

        binding.statusLottie.setAnimation(R.raw.lottie_maintenance)
        binding.statusLottie.visibility = View.VISIBLE

    }

    @SuppressLint("SetTextI18n")
    private fun updateAvailable() {

        binding.statusText.text = getString(R.string.splash_activity_version_error)

        binding.cryptoSenseImage.visibility = View.GONE
        binding.tooltipLayout.visibility = View.GONE

        binding.statusLottie.setAnimation(R.raw.lottie_update)
        binding.statusLottie.visibility = View.VISIBLE

        //Open PLAY STORE button
        binding.updateButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_playstore, 0, 0, 0)
        binding.updateButton.visibility = View.VISIBLE
        binding.updateButton.setOnClickListener {
            // The market URI targets this app's own package, opening its store listing.
            startActivitySafely(this, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }

    }

    /****************************** ON CREATE ******************************/

    override fun onCreate(savedInstanceState: Bundle?) {

        //Set default night mode
        if (manager.theme == 0) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // Night mode is set before super.onCreate so the activity is created in that mode. A
        // manager.theme of 0 means light, and any other value means dark.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // MAIN_THREAD makes the completion callback, and the view changes it makes, run on the UI
        // thread.
        Firebase.firestore.collection("server")
            .document("status")
            .get()
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD) { task ->
                if (task.isSuccessful) {
                    onServerStatusSuccess(task.result)
                } else {
                    onServerStatusError(task.exception)
                }
            }

    }

    companion object {

        //Logs the call, then starts the activity; a null intent is ignored
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so a null intent is logged but not
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

    }

}
