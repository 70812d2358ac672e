/*
 * Tests the market screen's price chart, coin list and trade button against Backend and a price
 * file on the test classpath. expected recomputes the four axis labels from that file, so each
 * label check compares the screen with separate arithmetic. rows reads a dialog's list once it is
 * laid out, and the waits are polled because prices come back on Volley's network threads.
 */
package com.cytetec.cryptosense

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.NetworkDispatcher
import com.cytetec.cryptosense.activities.MarketActivity
import com.cytetec.cryptosense.fragments.MarketFragment
import com.cytetec.cryptosense.models.Coin
import com.cytetec.cryptosense.utils.Manager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Backend

class MarketActivityTest : AppTest() {

    private fun open(): MarketActivity {
        signIn()
        cacheUser()
        return launch()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Returns the axis labels from top to bottom, in the same order that expected builds them.
     */
    private fun labels(activity: MarketActivity) =
        listOf(R.id.price_1_text, R.id.price_2_text, R.id.price_3_text, R.id.price_4_text).map { activity.text(it) }

    /** The labels PriceChart should show for the last [days]+1 bitcoin prices in a currency of [rate]. */
    private fun expected(days: Int, rate: Double): List<String> {
        // days+1 prices cover that many days plus the newest one, and blank lines are dropped
        // before the count is taken.
        val prices = javaClass.getResourceAsStream("/standin-data/prices/bitcoin.txt")!!.bufferedReader()
            .readLines().filter { it.isNotBlank() }.takeLast(days + 1).map { it.trim().toDouble() * rate }
        val max = prices.max()
        val min = prices.min()
        // The step is a quarter of the range. For example, max 100 and min 60 give a step of 10
        // and the labels 100.00, 90.00, 70.00 and 60.00, so the middle gap is twice the outer
        // ones.
        val step = (max - min) / 4
        return listOf(max, max - step, min + step, min).map { "%.2f".format(it) }
    }

    /** The rows of a dialog's list, once laid out. */
    private fun rows(dialog: Dialog): List<View> {
        // Draining the looper lets the RecyclerView lay out its children, and before that
        // childCount can still be 0.
        idle()
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun bitcoinPricesRelabelForCurrencyAndDays() {
        val activity = open()
        // EUR is shown with rate 1.0, and after switching to USD each price is multiplied by 1.08.
        val eur = expected(7, 1.0)
        waitFor { labels(activity) == eur }
        assertEquals("EUR", activity.text(R.id.currency_text))

        activity.click(R.id.currency_layout)
        val dialog = ShadowDialog.getLatestDialog()
        rows(dialog).single { texts(it).contains(context.getString(R.string.dialog_currency_usd)) }.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("USD", activity.text(R.id.currency_text))
        waitFor { labels(activity) == expected(7, 1.08) }

        activity.click(R.id.thirty_days_text)
        waitFor { labels(activity) == expected(30, 1.08) }
        // Every request went through one queue: Volley's four network threads.
        assertEquals(4, Thread.getAllStackTraces().keys.count { it is NetworkDispatcher })
    }

    @Test
    fun unknownCoinShowsErrorAndLogsIt() {
        val activity = open()
        // The price request for this blockchain is expected to fail with 404, as the log check
        // below shows.
        val coin = Coin(activity, JSONObject("""{"name":"ZZZ","blockchain":"nocoin"}"""))
        val fragment = MarketFragment().apply { arguments = Bundle().apply { putParcelable("coin", coin) } }
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_layout, fragment).commitNow()

        // The failure is written as a single document in debug with type, error code, user and
        // message, and the same message is what the sense text shows.
        waitFor { Backend.store.documents("debug").isNotEmpty() }
        val log = Backend.store.documents("debug").values.single()
        assertEquals("PRICES_HISTORY", log["type"])
        assertEquals(404L, log["error_code"])
        assertEquals("uid-1", log["user"])
        assertEquals(log["error_message"], activity.text(R.id.sense_text))
        // The days and the currency can be picked again, to retry.
        assertTrue(activity.findViewById<View>(R.id.seven_days_radio)!!.isEnabled)
        assertTrue(activity.findViewById<View>(R.id.currency_layout)!!.isClickable)
    }

    @Test
    fun coinSearchLeavesOnlyEthereum() {
        val activity = open()
        activity.click(R.id.coin_button)
        val dialog = ShadowDialog.getLatestDialog()
        val coins = dialog.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!
        // Seven coins are listed before filtering, and the query eth must narrow the adapter to
        // one.
        assertEquals(7, coins.itemCount)

        dialog.findViewById<SearchView>(R.id.search_view)!!.setQuery("eth", false)
        // Filtering may complete after setQuery returns, so the count is polled.
        waitFor { coins.itemCount == 1 }
        val row = rows(dialog).single()
        assertEquals(listOf("Ethereum (ETH)"), texts(row))

        row.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("ETHEREUM", activity.text(R.id.coin_button))
    }

    @Test
    fun tradeFromThousandSenseThenWithdrawnShowsMoreSenseAndAsksReviewOnce() {
        // A balance of 1500 sense and a coinbase value are given so that the trade button appears.
        signIn(sense = 1500, fields = mapOf("coinbase" to "me@example.com"))
        cacheUser()
        val activity = launch<MarketActivity>()
        waitFor { activity.findViewById<View>(R.id.trade_button)!!.visibility == View.VISIBLE }
        activity.click(R.id.trade_button)
        val withdraw = nextStarted(activity)!!
        // The withdraw request carries the current coin as a parcelable, here BTC.
        assertEquals("BTC", withdraw.getParcelableExtra<Coin>("coin")!!.name)

        // An OK result makes the screen show the need-more-sense message and hide the trade
        // button.
        shadowOf(activity).receiveResult(withdraw, Activity.RESULT_OK, null)
        idle()
        assertEquals(context.getString(R.string.market_fragment_sense_more), activity.text(R.id.sense_text))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.trade_button)!!.visibility)
        // The review request completes (here without a store to show it) and is not asked again.
        waitFor { !Manager(context).showReview }
    }
}
