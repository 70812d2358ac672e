/*
 * Drives the home screen: the user's sense, the shimmer when no one is signed in, the rows of the
 * avatar dialog, the EU consent dialog, logging out through the account screen, and the help
 * dialogs. click taps a view, drains the looper and returns the newest dialog, and each dialog
 * test gets hold of its dialog this way. Robolectric only records started activities, so results
 * between screens are handed back by hand with receiveResult.
 */
package com.cytetec.cryptosense

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.applovin.sdk.AppLovinPrivacySettings
import com.cytetec.cryptosense.activities.AboutActivity
import com.cytetec.cryptosense.activities.AccountActivity
import com.cytetec.cryptosense.activities.LegalActivity
import com.cytetec.cryptosense.activities.MainActivity
import com.cytetec.cryptosense.activities.MarketActivity
import com.cytetec.cryptosense.activities.SettingsActivity
import com.cytetec.cryptosense.activities.WellActivity
import com.cytetec.cryptosense.utils.Manager
import com.facebook.shimmer.ShimmerFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTest() {

    /**
     * The returned dialog is the one just opened only if the click opened a dialog; otherwise it
     * is whichever dialog came before.
     */
    private fun click(activity: MainActivity, id: Int): Dialog {
        activity.requireViewById<View>(id).performClick()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun showsTheUsersSense() {
        signIn(sense = 1234)
        val main = launch<MainActivity>()
        // The text is polled rather than checked at once, since it is filled in after launch; 1234
        // must appear formatted through main_activity_getting_points.
        waitFor {
            main.requireViewById<TextView>(R.id.sense_text).text.toString() ==
                context.getString(R.string.main_activity_getting_points, 1234L)
        }
    }

    @Test
    fun withoutSignedInUserTheShimmerStops() {
        val main = launch<MainActivity>()
        assertFalse(main.requireViewById<ShimmerFrameLayout>(R.id.user_shimmer).isShimmerVisible)
    }

    @Test
    fun userDialogRowsOpenTheirScreens() {
        signIn()
        val main = launch<MainActivity>()
        val rows = listOf(
            R.id.crypto_layout to MarketActivity::class.java, R.id.account_layout to AccountActivity::class.java,
            R.id.well_layout to WellActivity::class.java, R.id.settings_layout to SettingsActivity::class.java,
            R.id.about_layout to AboutActivity::class.java, R.id.privacy_layout to LegalActivity::class.java,
            R.id.terms_layout to LegalActivity::class.java)
        // The avatar dialog is opened again for each row, because tapping a row closes it, as the
        // assertion below checks.
        val opened = rows.map { (row, _) ->
            val dialog = click(main, R.id.avatar_image)
            dialog.requireViewById<View>(row).performClick()
            idle()
            assertFalse(dialog.isShowing)
            // Pairs the started class with its document extra, and only the two legal rows are
            // expected to carry one.
            nextStarted(main)!!.let { it.component!!.className to it.getStringExtra("document") }
        }
        assertEquals(rows.map { it.second.name }, opened.map { it.first })
        assertEquals(listOf("privacy_policy", "terms_and_conditions"), opened.mapNotNull { it.second })
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun consentDialogIsAskedOnceInTheEu() {
        signIn()
        launch<MainActivity>()
        // Under the German locale the consent dialog is the latest dialog right after launch.
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(consent.window!!.decorView).contains(context.getString(R.string.main_activity_gdpr_title)))
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(AppLovinPrivacySettings.hasUserConsent(context))
        // Accepting stores consent in AppLovin and clears Manager.showPrivacy, so the second
        // launch adds no dialog and the count stays at 1.
        assertFalse(Manager(context).showPrivacy)
        launch<MainActivity>()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun logoutFromAccountFinishesMain() {
        signIn()
        val main = launch<MainActivity>()
        click(main, R.id.avatar_image).requireViewById<View>(R.id.account_layout).performClick()
        val request = nextStarted(main)!!
        // An OK result without data must not finish the home screen; only the logout result from
        // the account screen below does.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        assertFalse(main.isFinishing)
        val account = launch<AccountActivity>(request)
        account.requireViewById<Toolbar>(R.id.toolbar).menu
            .performIdentifierAction(R.id.logout_button, 0)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The account screen's result code and intent are passed back unchanged, so main receives
        // the logout extra that sign-out set.
        shadowOf(main).receiveResult(request, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun helpButtonsNameTheirGame() {
        signIn()
        val main = launch<MainActivity>()
        listOf(R.id.flip_sense_help_button to R.string.main_activity_flip_sense,
            R.id.sliding_sense_help_button to R.string.main_activity_sliding_sense).forEach { (button, game) ->
            val help = click(main, button)
            assertTrue(texts(help.window!!.decorView)
                .contains(context.getString(R.string.main_activity_help, context.getString(game))))
        }
    }
}
