/*
 * Checks NamedExecutor's thread naming and re-entrant submission. A task submitted from inside a
 * running task runs inline on the worker straight away, while a task submitted from outside waits
 * until the running one ends.
 */
package concurrent.threads

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NamedExecutorTest {

    @Test
    fun nestedTaskRunsInlineOnTheNamedWorkerOthersQueue() {
        // The asserted steps show its thread is named worker #1.
        val executor = NamedExecutor("worker")
        val steps = Collections.synchronizedList(mutableListOf<String>())
        fun step(what: String) = steps.add("$what on ${Thread.currentThread().name}")
        val release = CountDownLatch(1)
        val done = CountDownLatch(1)

        executor.execute {
            step("outer")
            // Runs here, before the outer task continues, as inner's place in the step list shows.
            executor.execute { step("inner") }
            // Holds the worker until the test thread has queued the second task and released the
            // latch.
            release.await(5, SECONDS)
            step("outer end")
        }
        // Queued from outside while the worker is busy: it waits behind the running task.
        executor.execute { step("second"); done.countDown() }
        release.countDown()

        assertTrue(done.await(5, SECONDS))
        assertEquals(listOf("outer on worker #1", "inner on worker #1", "outer end on worker #1",
            "second on worker #1"), steps)
    }
}
