/*
 * Covers withdrawing with a BTC coin and a balance of 1500 sense. On WithdrawActivity the trade
 * button shows the amounts. Pressing it starts WithdrawProcessActivity, which stores one
 * transaction, zeroes the balance and hands a result back to the first screen. Further tests check
 * that recreating the process screen still sends only one transaction. Without a saved coinbase
 * account, trade stays disabled and the process screen refuses with a cancelled result until the
 * dialog saves a valid email. On a VPN, trade stays disabled even after saving.
 */
package com.cytetec.cryptosense

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cytetec.cryptosense.activities.WithdrawActivity
import com.cytetec.cryptosense.activities.WithdrawProcessActivity
import com.cytetec.cryptosense.models.Coin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.Backend

class WithdrawTest : AppTest() {

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Every test here starts at 1500 sense. The extra fields decide whether a coinbase account is
     * already saved.
     */
    private fun openWithdraw(fields: Map<String, Any?>): WithdrawActivity {
        signIn(sense = 1500, fields = fields)
        cacheUser()
        // The coin is passed as the coin extra of the launch intent.
        return launch(Intent(context, WithdrawActivity::class.java).putExtra("coin", Coin(context, "BTC")))
    }

    @Test
    fun tradeSendsSenseToCoinbaseAndReturnsOk() {
        val activity = openWithdraw(mapOf("coinbase" to "me@example.com"))
        val trade = activity.findViewById<TextView>(R.id.trade_button)!!
        // The label carries the whole 1500 sense, a coin amount with eight decimal places and the
        // coin symbol.
        assertEquals(context.getString(R.string.withdraw_activity_trade, 1500, "0.00000030", "BTC"), trade.text.toString())
        assertTrue(trade.isEnabled)

        trade.performClick()
        // The click starts the process screen; Robolectric only records the intent, and the test
        // launches it.
        val started = nextStarted(activity)!!
        assertEquals(WithdrawProcessActivity::class.java.name, started.component!!.className)
        val process = launch<WithdrawProcessActivity>(started)
        // The amount is read back from the single stored transaction, so the expected text does
        // not depend on how the amount was computed.
        val amount = Backend.store.documents("transactions").values.single()["coin_amount"]
        assertEquals(context.getString(R.string.withdraw_process_activity_success, "$amount BTC"),
            process.text(R.id.process_text))
        // All 1500 sense are spent by the trade.
        assertEquals(0L, Backend.store.get("users/uid-1")!!["sense"])

        process.findViewById<View>(R.id.conclude_button)!!.performClick()
        assertTrue(process.isFinishing)
        // Robolectric does not pass results between activities, so the finished process screen's
        // code and intent are handed to the first screen by hand.
        val result = shadowOf(process)
        shadowOf(activity).receiveResult(started, result.resultCode, result.resultIntent)
        idle()
        // The first screen passes RESULT_OK on and finishes as well.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreatedProcessSendsTheTransactionOnce() {
        signIn(sense = 1500, fields = mapOf("coinbase" to "me@example.com"))
        // Built directly rather than through launch, so that the controller itself can be
        // recreated. It is then added to launched alongside the other activities.
        val controller = Robolectric.buildActivity(WithdrawProcessActivity::class.java,
            Intent(context, WithdrawProcessActivity::class.java).putExtra("coin", Coin(context, "BTC"))).setup()
        launched.add(controller)
        // Recreation destroys the activity and builds it again from its saved state.
        controller.recreate()
        idle()
        // single() throws if the recreated screen stored a second transaction.
        val amount = Backend.store.documents("transactions").values.single()["coin_amount"]
        assertEquals(context.getString(R.string.withdraw_process_activity_success, "$amount BTC"),
            controller.get().text(R.id.process_text))
    }

    @Test
    fun withoutCoinbaseTradeIsBlockedUntilAccountSaved() {
        val activity = openWithdraw(emptyMap())
        assertFalse(activity.findViewById<View>(R.id.trade_button)!!.isEnabled)
        assertEquals(context.getString(R.string.withdraw_activity_coinbase_error), activity.text(R.id.error_text))

        // Opened directly, the process screen still refuses. It shows the account error inside the
        // contact message, cancels its result and leaves the 1500 sense untouched.
        val process = launch<WithdrawProcessActivity>(
            Intent(context, WithdrawProcessActivity::class.java).putExtra("coin", Coin(context, "BTC")))
        assertEquals(context.getString(R.string.withdraw_process_activity_contact_error,
            context.getString(R.string.withdraw_process_activity_account_error)), process.text(R.id.process_text))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(process).resultCode)
        assertEquals(1500L, Backend.store.get("users/uid-1")!!["sense"])

        // Tapping the coinbase row opens the edit dialog.
        activity.findViewById<View>(R.id.coinbase_layout)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val edit = dialog.findViewById<EditText>(R.id.coinbase_edit)!!
        // A value that is not an email is refused. The dialog stays open with the invalid-account
        // text visible, and nothing is stored.
        edit.setText("not-an-email")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(dialog.isShowing)
        val error = dialog.findViewById<TextView>(R.id.coinbase_text)!!
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(context.getString(R.string.settings_activity_coinbase_account_invalid), error.text.toString())
        assertEquals(null, Backend.store.get("users/uid-1")!!["coinbase"])

        // A valid email closes the dialog, is stored on the user, appears in the row and enables
        // trade.
        edit.setText("me@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("me@example.com", Backend.store.get("users/uid-1")!!["coinbase"])
        assertEquals("me@example.com", activity.text(R.id.coinbase_description_text))
        assertTrue(activity.findViewById<View>(R.id.trade_button)!!.isEnabled)
    }

    @Test
    fun savingAnAddressOnAVpnKeepsTradeDisabled() {
        // Gives the active network VPN transport before the screen opens, so the screen's first
        // check already sees the VPN.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)
        val activity = openWithdraw(emptyMap())
        assertEquals(context.getString(R.string.withdraw_activity_vpn_error), activity.text(R.id.error_text))

        activity.findViewById<View>(R.id.coinbase_layout)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.coinbase_edit)!!.setText("me@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Saving the account works, but the VPN still keeps trade disabled.
        assertFalse(activity.findViewById<View>(R.id.trade_button)!!.isEnabled)
    }
}
