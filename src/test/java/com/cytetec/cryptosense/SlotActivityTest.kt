package com.cytetec.cryptosense

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.cytetec.cryptosense.databinding.ActivitySlotBinding
import com.cytetec.cryptosense.games.SlotActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.Ads
import standin.Backend
import java.time.Duration

class SlotActivityTest : AppTest() {

    /** Frames run only as the clock advances (see FlipSenseActivityTest). */
    @Before
    fun framesFollowClock() = ShadowChoreographer.setPaused(true)

    /**
     * Advances the clock a display frame (16 ms) at a time until [condition] holds. Longer steps
     * make a reel scroll past its snap target within one frame, and it never comes to rest.
     */
    private fun waitFrames(condition: () -> Boolean) = waitFor(30_000) {
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        condition()
    }

    private fun open(): ActivitySlotBinding = ActivitySlotBinding.bind(
        (launch<SlotActivity>().findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))

    @Test
    fun ticketAdThenSpinScoresCentredCoinsForUser() {
        signIn(sense = 100)
        val slot = open()
        slot.scrollButton.performClick()
        waitFrames { slot.processLayout.visibility == View.GONE && slot.scrollButton.isEnabled }
        slot.scrollButton.performClick()
        // The reels spin one after another, each until its fling comes to rest (a minute or more of clock time).
        waitFrames { Backend.store.documents("games").isNotEmpty() }

        val values = listOf(slot.coinSlot1, slot.coinSlot2, slot.coinSlot3).map { it.getSlotValue().toLong() }
        val score = values.sum() * (if (values.toSet().size == 1) 3 else 1)
        waitFrames { slot.processText.text.toString() == context.getString(R.string.slot_activity_congratulations).format(score) }
        assertEquals(100L + score, Backend.store.get("users/uid-1")!!["sense"])
        val played = Backend.store.documents("games").values.single()
        assertEquals(listOf("LUCKY_SENSE", score), listOf(played["game"], played["sense"]))
    }

    @Test
    fun failedTicketAdShowsErrorLogsItAndRetries() {
        signIn()
        Ads.failNext = 1
        val slot = open()
        slot.scrollButton.performClick()
        waitFrames { Backend.store.documents("debug").isNotEmpty() }
        assertEquals(context.getString(R.string.slot_activity_error), slot.processText.text.toString())
        val log = Backend.store.documents("debug").values.single()
        assertEquals(listOf("LOAD_SLOT_AD", 204L, "uid-1"), listOf(log["type"], log["error_code"], log["user"]))

        slot.scrollButton.performClick()
        waitFrames { slot.processLayout.visibility == View.GONE && slot.scrollButton.isEnabled }
    }
}
