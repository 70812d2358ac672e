/*
 * Checks AnimationComposition under Robolectric: duration from frames and rate, case-insensitive
 * marker lookup, and warning logging with deduplicated storage.
 */
package animation

import animation.model.Marker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnimationCompositionTest {

    private val composition = AnimationComposition()

    @Test
    fun durationIsWholeMilliseconds() {
        composition.startFrame = 10f
        composition.endFrame = 110f
        composition.frameRate = 30f
        // (110 - 10) / 30 seconds is 3333.33 ms, expected as the whole 3333.
        assertEquals(3333f, composition.durationMs, 0f)
        composition.frameRate = 0f
        // A zero frame rate gives Long.MAX_VALUE instead of a division by zero.
        assertEquals(Long.MAX_VALUE.toFloat(), composition.durationMs, 0f)
    }

    @Test
    fun markerNamesMatchIgnoringCaseAndATrailingReturn() {
        val markers = listOf(Marker("Intro\r"), Marker("intro"), Marker("Outro"))
        composition.markers = markers
        // Both first markers match INTRO once case and the trailing return are ignored, and the
        // first in the list is returned.
        assertSame(markers[0], composition.getMarker("INTRO"))
        assertSame(markers[2], composition.getMarker("outro"))
        assertNull(composition.getMarker("Intr"))
    }

    @Test
    fun everyWarningIsLoggedButKeptOnce() {
        listOf("no font", "no font", "no image").forEach(composition::addWarning)
        assertEquals(setOf("no font", "no image"), composition.warnedMessages)
        // The log keeps every call, duplicates included, under tag LOTTIE.
        assertEquals(listOf("no font", "no font", "no image"), ShadowLog.getLogsForTag("LOTTIE").map { it.msg })
    }
}
