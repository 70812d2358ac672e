/*
 * Drives the sliding puzzle game under Robolectric, with frames tied to the paused clock.
 * startRound launches the activity, presses start, and steps frames until the puzzle layout holds
 * three pieces. The scoring test slides pieces until each one sits on the cell its tag names. It
 * then checks the score of 12, that the card released its sound player and timer, and the stored
 * user, game and well totals. The other tests check that a piece moves only into the empty
 * neighbouring slot, that leaving early cancels the cut, and that a start ad that keeps failing
 * shows no-fill and logs it.
 */
package com.cytetec.cryptosense

import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.cytetec.cryptosense.games.SlidingSenseActivity
import com.cytetec.cryptosense.views.PuzzleCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import standin.Ads
import standin.Backend
import java.time.Duration
import java.util.Timer
import kotlin.concurrent.timerTask

class SlidingSenseActivityTest : AppTest() {

    /** Frames run only as the clock advances (see FlipSenseActivityTest); the device plays the slide sound. */
    @Before
    fun device() {
        ShadowChoreographer.setPaused(true)
        // Gives every data source a 200 ms duration and no preparation delay, so the shadow player
        // can load the slide sound's source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    }

    /**
     * Each poll first advances the main looper by one 16 ms frame, so the paused choreographer's
     * frames run as the condition is checked.
     */
    private fun waitFrames(condition: () -> Boolean) =
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); condition() }

    /** Starts a round and waits for the first card's 2x2 puzzle to be cut: its three pieces. */
    private fun startRound(): Pair<SlidingSenseActivity, List<View>> {
        val game = launch<SlidingSenseActivity>()
        game.binding.startButton.performClick()
        lateinit var layout: ViewGroup
        // The layout may not exist yet, hence the safe calls. It is captured only once it holds
        // three children, so the return below can read them.
        waitFrames { game.findViewById<ViewGroup>(R.id.puzzle_layout)?.also { layout = it }?.childCount == 3 }
        return game to (0 until 3).map { layout.getChildAt(it) }
    }

    /**
     * The cast to Int throws if a view carries no correct-position tag.
     */
    private fun View.tag() = getTag(R.string.puzzle_card_correct_position) as Int

    @Test
    fun solvedCardScores12ForUserAndTenthForReferrersWell() {
        // The well w1 starts at 5 sense and belongs to another user. The signed-in user, uid-1 in
        // the lookups below, starts at 100.
        Backend.store.set("wells/w1", mapOf("sense" to 5L, "user" to "uid-2"))
        signIn(sense = 100, fields = mapOf("referral" to "w1"))
        val (game, pieces) = startRound()
        val w = pieces[0].layoutParams.width.toFloat()
        // Row-major cell index on the 2x2 grid, with the piece width as the cell size. A piece at
        // x = w, y = w is in column 1, row 1, so its cell is 1 + 2 = 3.
        fun cell(v: View) = (v.x / w).toInt() + 2 * (v.y / w).toInt()
        // A 2x2 with three pieces is solved by sliding them round the empty slot in one direction.
        var last: View? = null
        // At most twelve clicks. Once every piece is on its tagged cell, the remaining iterations
        // return straight away.
        repeat(12) {
            if (pieces.all { cell(it) == it.tag() }) return@repeat
            // The empty cell is the one index in 0..3 that no piece occupies.
            val empty = (0..3).single { c -> pieces.none { cell(it) == c } }
            // Cells are neighbours when their indexes differ in one bit: xor 1 is beside, xor 2 is
            // above or below, and xor 3 would be the diagonal. Skipping the last moved piece stops
            // it sliding straight back. For example, with the empty cell at 3 and pieces on 0, 1
            // and 2, the candidates are 1 and 2.
            last = pieces.first { it !== last && (cell(it) xor empty).let { d -> d == 1 || d == 2 } }
            last!!.performClick()
            Thread.sleep(150) // a player's pace: each move is checked 100 ms later
        }
        val b = game.binding
        // One solved card is shown as a score of 12.
        waitFrames { b.senseText.text.toString() == "12" }
        // The solved card, once the next one replaces it, lets its slide sound and its timer thread go.
        val card = generateSequence(pieces[0].parent) { it.parent }.first { it is PuzzleCard } as PuzzleCard
        waitFrames { !card.isAttachedToWindow }
        // Reads a private field of the card by reflection.
        fun field(name: String) = PuzzleCard::class.java.getDeclaredField(name).apply { isAccessible = true }.get(card)
        // The sound player sits behind a Lazy. Its shadow reaching END means the player has been
        // released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((field("pieceSlideSfxPlayer") as Lazy<*>).value as MediaPlayer).state)
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so this shows the
        // card's timer was cancelled.
        assertThrows(IllegalStateException::class.java) { (field("timer") as Timer).schedule(timerTask { }, 0) }

        // Moves the clock 90 seconds on; the checks below expect the round to have ended and been
        // saved by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        // The starting 100 plus the 12 earned gives 112.
        waitFrames { Backend.store.get("users/uid-1")!!["sense"] == 112L }
        assertEquals("12", b.resultText.text.toString())
        assertEquals("SLIDING_SENSE", Backend.store.documents("games").values.single()["game"])
        // A tenth of 12 is 1.2, which is kept as a whole 1, taking the referrer's well from 5 to
        // 6.
        assertEquals(6L, Backend.store.get("wells/w1")!!["sense"])
    }

    @Test
    fun pieceSlidesOnlyIntoAdjacentEmptySlot() {
        signIn()
        val (_, pieces) = startRound()
        val w = pieces[0].layoutParams.width.toFloat()
        // The cut leaves cell (w, w) empty. The top-left piece is therefore diagonal to it, and a
        // click must leave that piece in place.
        val diagonal = pieces.single { it.x == 0f && it.y == 0f }
        diagonal.performClick()
        assertEquals(0f to 0f, diagonal.x to diagonal.y)
        // The piece directly above the empty cell slides down into it.
        val above = pieces.single { it.x == w && it.y == 0f }
        above.performClick()
        assertEquals(w to w, above.x to above.y)
    }

    @Test
    fun leavingBeforeTheCardIsCutCancelsTheCut() {
        signIn()
        val game = launch<SlidingSenseActivity>()
        game.binding.startButton.performClick()
        // The activity is paused, stopped and destroyed right after the card is dealt, before its
        // cut is due.
        launched.last().pause().stop().destroy()
        Thread.sleep(700) // the cut was due 500 ms after the card was dealt
        // Runs whatever is now due on the main looper. A cut that was still pending would add
        // pieces at this point.
        idle()
        assertEquals(0, game.findViewById<ViewGroup>(R.id.puzzle_layout)!!.childCount)
    }

    @Test
    fun startAdFailingEverywhereShowsNoFillAndLogsIt() {
        signIn()
        Ads.failNext = 3
        val game = launch<SlidingSenseActivity>()
        val b = game.binding
        // The failure writes a debug entry; the test waits until it exists.
        waitFrames { Backend.store.documents("debug").isNotEmpty() }
        assertEquals(context.getString(R.string.game_activity_start_ad_no_fill), b.explanationText.text.toString())
        val log = Backend.store.documents("debug").values.single()
        // The entry records the ad type, error code 204 and the signed-in user.
        assertEquals(listOf("LOAD_AD", 204L, "uid-1"), listOf(log["type"], log["error_code"], log["user"]))
        b.startButton.performClick()
        // With no ad loaded, pressing start finishes the activity instead of starting a round.
        assertTrue(game.isFinishing)
    }
}
