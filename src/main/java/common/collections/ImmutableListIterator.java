package common.collections;

import shrunk.EventListener;

import shrunk.common.zzu;
import shrunk.common.zzy;

import java.util.NoSuchElementException;

/**
 * Index-based iterator over a zzu that moves both ways between 0 and size.
 */
public final class ImmutableListIterator extends zzy {
    public int position;
    public final zzu list;
    /**
     * Size is read once in the constructor, and every bound check uses this copy.
     */
    public final int size;

    /**
     * The start position may equal size, so iteration can begin after the last element and walk
     * back with previous().
     */
    public ImmutableListIterator(final zzu list, final int n) {
        this.list = list;
        final int size = list.size();
        // Both ends are inclusive: for size 3, n may be 0, 1, 2 or 3.
        if (n < 0 || n > size) {
            throw new IndexOutOfBoundsException(EventListener.DefaultImpls.K4(n, size, "index"));
        }
        this.size = size;
        this.position = n;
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
            final int position = this.position;
            // Returns the element at the old position, so nextIndex() then reports one more.
            this.position = position + 1;
            return this.list.get(position);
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
            // Steps back before reading, so previous() right after next() returns that same
            // element.
            final int position = this.position - 1;
            this.position = position;
            return this.list.get(position);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Gives -1 at the start, when hasPrevious() is false.
        return this.position - 1;
    }
}
