/*
 * Two-way cursor over a zzu list, where position is the index of the next element to return. next
 * reads at position and then advances, while previous steps back first and then reads, so next
 * followed by previous returns the same element twice. The list size is taken once in the
 * constructor, and hasNext compares against that snapshot.
 */
package common.collections;

import shrunk.EventListener;

import shrunk.common.zzu;
import shrunk.common.zzy;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends zzy {
    /**
     * Ranges from 0 to size; nextIndex returns it as is, and previousIndex returns it minus one,
     * which is -1 at the start.
     */
    public int position;
    public final zzu list;
    public final int size;

    public ImmutableListIterator(final zzu list, final int position) {
        this.list = list;
        final int size = list.size();
        // Both ends are inclusive: for size 3, position may be 0, 1, 2 or 3.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(EventListener.DefaultImpls.K4(position, size, "index"));
        }
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.list.get(this.position++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Pre-decrement: at position 2 this reads index 1 and leaves position at 1, so the
            // next call to next returns that element again.
            return this.list.get(--this.position);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }
}
