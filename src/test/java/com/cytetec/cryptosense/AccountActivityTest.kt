/*
 * Exercises the account screen against a user document in Backend.store that cacheUser has cached,
 * so each test signs in and caches before it launches. The first test reads the shown fields, the
 * copy button and the sense boundary for trading. The other two confirm a dialog, one deleting the
 * document and one keeping it, and both end with the same sign-out checks.
 */
package com.cytetec.cryptosense

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.cytetec.cryptosense.activities.AccountActivity
import com.cytetec.cryptosense.activities.SplashActivity
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Backend

class AccountActivityTest : AppTest() {

    /**
     * Both helpers throw if the view is missing, so a wrong id fails at the lookup rather than at
     * the assertion.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    /**
     * The coinbase field is merged into the document that signIn writes, and cacheUser runs before
     * launch so the cache already holds that document when the screen is created.
     */
    private fun open(sense: Long = 0): AccountActivity {
        signIn(sense = sense, fields = mapOf("coinbase" to "me@example.com"))
        cacheUser()
        return launch()
    }

    /**
     * Presses the positive button of the newest dialog, then drains the main looper so that
     * whatever the click posts has run before the test asserts.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Delete and sign-out share these checks: no Firebase user is left, SplashActivity is started
     * next, the result intent carries logout=true, and the account screen is finishing.
     */
    private fun assertSplashAfterSignOut(activity: AccountActivity) {
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(SplashActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("logout", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun detailsShowStoredUserAndTradeFromThousandSense() {
        // 999 sits one below 1000, where the relaunch shows the trade container in place of the
        // sense text.
        var activity = open(sense = 999)
        assertEquals("uid-1", activity.text(R.id.account_id_description_text))
        assertEquals("Ada Lovelace", activity.text(R.id.account_name_description_text))
        assertEquals("ada@example.com", activity.text(R.id.account_email_description_text))
        assertEquals("me@example.com", activity.text(R.id.account_coinbase_description_text))
        assertEquals(context.getString(R.string.account_activity_account_sense_description, 999L),
            activity.text(R.id.account_sense_description_text))
        assertTrue(!activity.shown(R.id.trade_container_layout) && activity.shown(R.id.sense_text))

        activity.findViewById<View>(R.id.copy_button)!!.performClick()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals("uid-1", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The open activity is not reused, so the new sense reaches the screen only through
        // another cacheUser and a fresh launch.
        Backend.store.update("users/uid-1", mapOf("sense" to 1000L))
        cacheUser()
        activity = launch()
        assertTrue(activity.shown(R.id.trade_container_layout) && !activity.shown(R.id.sense_text))
    }

    @Test
    fun deleteConfirmedRemovesUserAndSignsOut() {
        val activity = open()
        activity.findViewById<View>(R.id.delete_layout)!!.performClick()
        confirm()
        // Deleting removes the document itself, while signing out leaves it in place.
        assertNull(Backend.store.get("users/uid-1"))
        assertSplashAfterSignOut(activity)
    }

    @Test
    fun signOutKeepsUserDocument() {
        val activity = open()
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.logout_button, 0)
        confirm()
        assertNotNull(Backend.store.get("users/uid-1"))
        assertSplashAfterSignOut(activity)
    }
}
