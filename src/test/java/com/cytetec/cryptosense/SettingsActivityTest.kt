/*
 * Tests the settings rows: the theme switch, the coin and currency choices that the market screen
 * reads later, the coinbase field written to the user document, and the privacy row under a German
 * locale. pick clicks the row of the latest list dialog that has the given text. dayMode resets
 * the global night mode after each test so it does not carry over into the next.
 */
package com.cytetec.cryptosense

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.cytetec.cryptosense.activities.MarketActivity
import com.cytetec.cryptosense.activities.SettingsActivity
import com.cytetec.cryptosense.utils.Manager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.Backend

class SettingsActivityTest : AppTest() {

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.visibility(id: Int) = findViewById<View>(id)!!.visibility

    /** Clicks the row of the latest list dialog that shows [text]. */
    private fun pick(text: String) {
        idle()
        // single fails if no row, or more than one row, shows the text.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)!!
        (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).contains(text) }.performClick()
    }

    @After
    fun dayMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun themeSwitchStoresNightMode() {
        // Activities that earlier tests left alive stay in AppCompat's static list, and the switch would recreate them.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        val activity = launch<SettingsActivity>()
        activity.click(R.id.theme_layout)
        idle()
        // One click both saves the theme in Manager and switches AppCompat's default night mode,
        // while the privacy row stays hidden outside the EU locale.
        assertEquals(1, Manager(context).theme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(View.GONE, activity.visibility(R.id.privacy_layout))
    }

    @Test
    fun choicesReachMarketAndUserDocument() {
        signIn()
        cacheUser()
        val activity = launch<SettingsActivity>()
        activity.click(R.id.coin_layout)
        pick("Ethereum (ETH)")
        activity.click(R.id.currency_layout)
        pick(context.getString(R.string.dialog_currency_usd))
        // Both choices are in Manager before any other screen opens.
        assertEquals("ETH" to "USD", Manager(context).coin to Manager(context).currency)

        // A MarketActivity launched afterwards starts from the saved coin and currency.
        val market = launch<MarketActivity>()
        assertEquals("ETHEREUM", market.text(R.id.coin_button))
        assertEquals("USD", market.text(R.id.currency_text))
        // Polled so that the market screen has finished loading before the settings screen is used
        // again.
        waitFor { market.findViewById<View>(R.id.currency_layout)!!.isClickable }

        activity.click(R.id.coinbase_layout)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.coinbase_edit)!!.setText("me@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The entered value is written to the user document and also shown on the row.
        assertEquals("me@example.com", Backend.store.get("users/uid-1")!!["coinbase"])
        assertEquals("me@example.com", activity.text(R.id.coinbase_description_text))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun privacyRowShowsWhereConsentApplies() {
        val activity = launch<SettingsActivity>()
        // With no consent given, the row is visible and shows the declined text.
        assertEquals(View.VISIBLE, activity.visibility(R.id.privacy_layout))
        assertEquals(context.getString(R.string.settings_activity_privacy_gdpr_declined),
            activity.text(R.id.gdpr_description_text))
    }
}
