/*
 * Plays the card-matching game with the Choreographer paused, so animations and the 60 s timer
 * advance only as the test moves the main looper's clock. The first test checks scoring and
 * flip-back, then the sense saved to the user document and a record in games once the timer ends.
 * The second drives the fallback to the backup ad with Ads.failNext and checks the revenue stored
 * with the game.
 */
package com.cytetec.cryptosense

import android.os.Looper
import android.view.ViewGroup
import com.cytetec.cryptosense.games.FlipSenseActivity
import com.cytetec.cryptosense.views.FlipCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.Ads
import standin.Backend
import java.time.Duration

class FlipSenseActivityTest : AppTest() {

    /**
     * Frames run only as the clock advances: otherwise one idle() plays the whole 60 s timer
     * animation. Waits then advance the clock a frame at a time, as on a device.
     */
    @Before
    fun framesFollowClock() = ShadowChoreographer.setPaused(true)

    /**
     * Each loop advances the clock 16 ms, about one frame, and waitFor keeps retrying until the
     * condition holds or its timeout passes.
     */
    private fun waitFrames(condition: () -> Boolean) =
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); condition() }

    @Test
    fun matchedPairsScoreAndDifferentCardsFlipBack() {
        signIn(sense = 100)
        val b = launch<FlipSenseActivity>().binding
        b.startButton.performClick()
        val board = b.boardLayout.getChildAt(0) as ViewGroup
        val cards = (0 until board.childCount).map { board.getChildAt(it) as ViewGroup }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) as FlipCard } }
        // Grouping by coin gives one list per pair, so 8 groups means the board holds eight
        // distinct coins.
        val byCoin = cards.groupBy { it.getCoin() }.values.toList()
        assertEquals(8, byCoin.size)

        // Takes the first card of two different coins, so the two cannot match.
        val (a, c) = byCoin[0][0] to byCoin[1][0]
        a.performClick()
        c.performClick()
        // The second card stays face up until frames run, and only then do both turn back.
        assertEquals(FlipCard.Face.FRONT, c.getFace())
        waitFrames { a.getFace() == FlipCard.Face.BACK && c.getFace() == FlipCard.Face.BACK }
        assertEquals("0", b.senseText.text.toString())

        byCoin.subList(2, 4).flatten().forEach { it.performClick() }
        // Two matched pairs raise the sense from 0 to 12.
        assertEquals("12", b.senseText.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // The 100 sense from signIn plus the 12 won gives 112 once the game is saved.
        waitFrames { Backend.store.get("users/uid-1")!!["sense"] == 112L }
        assertEquals("12", b.resultText.text.toString())
        val played = Backend.store.documents("games").values.single()
        assertEquals("FLIP_SENSE", played["game"])
        assertEquals(12L, played["sense"])
    }

    @Test
    fun backupAdThatCannotShowFallsBackAndItsRevenueCountsInUsd() {
        signIn()
        // The first start ad fails, and the backup network's ad loads while the game is paused.
        Ads.failNext = 1
        // Pausing right after setup lets the backup ad load while the game is not in the
        // foreground.
        val controller = Robolectric.buildActivity(FlipSenseActivity::class.java).setup().pause()
        launched.add(controller)
        waitFrames { controller.get().binding.startButton.isEnabled }
        controller.resume()
        val b = controller.get().binding
        assertEquals(context.getString(R.string.game_activity_explanation), b.explanationText.text.toString())

        // The end ad comes from the backup network: $0.005 (5000 micros) beside the start ad's $0.005.
        b.startButton.performClick()
        // Set again after the start so that the end ad also fails on the first network and comes
        // from the backup.
        Ads.failNext = 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        waitFrames { Backend.store.documents("games").isNotEmpty() }
        assertEquals(0.01, Backend.store.documents("games").values.single()["revenue"] as Double, 1e-9)
        assertTrue(b.homeButton.isEnabled)
    }
}
