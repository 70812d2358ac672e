/*
 * Walks the onboarding pages with the next button and checks the conversion example on the
 * RichFragment page, which is polled because it depends on price data. The last test has no
 * assertion: it passes if leaving the page before the data arrives raises nothing.
 */
package com.cytetec.cryptosense

import android.view.View
import android.widget.TextView
import com.cytetec.cryptosense.activities.MainActivity
import com.cytetec.cryptosense.activities.OnBoardActivity
import com.cytetec.cryptosense.fragments.RichFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OnBoardActivityTest : AppTest() {

    private fun next(onBoard: OnBoardActivity) {
        onBoard.requireViewById<View>(R.id.next_button).performClick()
        idle()
    }

    @Test
    fun nextThroughThePagesOpensMain() {
        signIn()
        val onBoard = launch<OnBoardActivity>()
        // Three taps stay within the pages, so nothing is started and the screen is not finishing;
        // the fourth tap opens MainActivity.
        repeat(3) { next(onBoard) }
        assertNull(nextStarted(onBoard))
        assertFalse(onBoard.isFinishing)
        next(onBoard)
        assertEquals(MainActivity::class.java.name, nextStarted(onBoard)!!.component!!.className)
        assertTrue(onBoard.isFinishing)
    }

    @Test
    fun richPageShowsTheConversionExample() {
        signIn()
        val onBoard = launch<OnBoardActivity>()
        next(onBoard)
        // 1000 sense at 0.00001 EUR, over the latest EUR prices of BTC 50000, ADA 0.4 and DOGE 0.125.
        val expected = context.getString(R.string.rich_fragment_rating, "0.01", "0.00000020", "0.025000", "0.08000000")
        waitFor { onBoard.findViewById<TextView>(R.id.rating_text)?.text.toString() == expected }
    }

    @Test
    fun richPageLeftBeforeTheExampleArrivesIsNotUpdated() {
        signIn()
        launch<OnBoardActivity>().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, RichFragment()).commitNow()
        // Destroys the activity while the fragment is still waiting, and the final idle runs any
        // late callback.
        launched.last().pause().stop().destroy()
        idle()
    }
}
