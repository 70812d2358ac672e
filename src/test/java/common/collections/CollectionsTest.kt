/*
 * Checks the bounds rules of ImmutableArrayList and its sub-list views. The list's size is its
 * count rather than its array length. A nested sub-list shares the backing list and adds up the
 * offsets. Bad indexes raise IndexOutOfBoundsException with messages naming the index and the size
 * or limit that was broken.
 */
package common.collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class CollectionsTest {

    // Slot 5 holds "x", but only the first count (5) slots are elements.
    private val list = ImmutableArrayList<String>(arrayOf("a", "b", "c", "d", "e", "x"), 5)

    /**
     * Returns the message of the IndexOutOfBoundsException the block must throw.
     */
    private fun outOfBounds(block: () -> Unit) = assertThrows(IndexOutOfBoundsException::class.java, block).message

    @Test
    fun indexesStayInsideTheListAndItsWindows() {
        assertEquals("index (5) must be less than size (5)", outOfBounds { list[5] })
        assertEquals(listOf("a", "b", "c", "d", "e"), list)

        // view is [b, c, d], and its sub-list [1, 3) is [c, d].
        val view = list.subList(1, 4)
        val nested = view.subList(1, 3) as ImmutableSubList
        assertEquals(listOf("c", "d"), nested)
        // Nested views collapse onto the backing list, and their window in the shared array is [2, 4).
        assertSame(list, nested.list)
        // The offsets add up: 1 for view plus 1 inside it gives 2.
        assertEquals(2, nested.offset)
        assertEquals(listOf("c", "d"), nested.d().copyOfRange(nested.g(), nested.j()).toList())
        // A window's own length bounds it, though the backing list holds more.
        assertEquals("index (2) must be less than size (2)", outOfBounds { nested[2] })
        // view has size 3, so an end index of 4 is refused even though the backing list holds 5.
        assertEquals("end index (4) must not be greater than size (3)", outOfBounds { view.subList(2, 4) })
    }

    @Test
    fun iteratorMovesBothWaysBetweenZeroAndSize() {
        // listIterator accepts a start from 0 to size inclusive; 6 and -1 both fall outside that
        // range.
        assertEquals("index (6) must not be greater than size (5)", outOfBounds { list.listIterator(6) })
        assertEquals("index (-1) must not be negative", outOfBounds { list.listIterator(-1) })

        // An iterator started at size has no next element but can step back to the last one.
        val end = list.listIterator(5)
        assertFalse(end.hasNext())
        assertEquals(4, end.previousIndex())
        assertEquals("e", end.previous())
        assertEquals("e", end.next())
        assertThrows(NoSuchElementException::class.java) { end.next() }

        // A sub-list's iterator counts from the window's start. Its previousIndex is -1 there, and
        // it yields only the three window elements.
        val start = list.subList(1, 4).listIterator()
        assertEquals(-1, start.previousIndex())
        assertThrows(NoSuchElementException::class.java) { start.previous() }
        assertEquals(listOf("b", "c", "d"), start.asSequence().toList())
    }
}
