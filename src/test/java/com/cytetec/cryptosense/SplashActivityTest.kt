/*
 * Checks how the splash screen routes on the server/status document in Backend.store. With nobody
 * signed in, it starts SignInActivity and finishes. A server version of 72 shows the update button
 * and the version error. Maintenance shows its reason text and hides the update button.
 */
package com.cytetec.cryptosense

import android.view.View
import com.cytetec.cryptosense.activities.SplashActivity
import com.cytetec.cryptosense.authenticators.SignInActivity
import com.cytetec.cryptosense.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.Backend

class SplashActivityTest : AppTest() {

    /**
     * Writes the document the splash screen reads: availability holds the maintenance flag and a
     * map of reasons keyed by language code, next to the server version.
     */
    private fun status(maintenance: Boolean, version: Long, reason: Map<String, String> = emptyMap()) =
        Backend.store.set("server/status", mapOf(
            "availability" to mapOf("maintenance" to maintenance, "reason" to reason), "version" to version))

    /**
     * Binds to the first child of the content view, which is the inflated splash layout.
     */
    private fun binding(activity: SplashActivity) = ActivitySplashBinding.bind(
        activity.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })

    @Test
    fun nobodySignedInStartsSignIn() {
        val activity = launch<SplashActivity>()
        assertEquals(SignInActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newerServerVersionShowsUpdate() {
        status(maintenance = false, version = 72)
        val splash = binding(launch())
        assertEquals(View.VISIBLE, splash.updateButton.visibility)
        assertEquals(context.getString(R.string.splash_activity_version_error), splash.statusText.text.toString())
    }

    @Test
    fun maintenanceShowsReasonOfLocaleElseEnglish() {
        // Only an EN reason is stored, so the English text must be shown whatever the locale.
        status(maintenance = true, version = 71, reason = mapOf("EN" to "Back soon. Thanks for waiting"))
        val splash = binding(launch())
        // The ". " between the two sentences comes out as a blank line.
        assertEquals("Back soon\n\nThanks for waiting", splash.statusText.text.toString())
        assertEquals(View.GONE, splash.updateButton.visibility)
    }
}
