/*
 * Fixed-size list over a caller-supplied Object array whose first count slots are its elements.
 * The array is stored by reference rather than copied, so later writes to it show through every
 * read. d hands out that same array, g reports 0 and j reports count.
 */
package common.collections;

import shrunk.EventListener;

import shrunk.common.zzu;

public final class ImmutableArrayList<E> extends zzu<E> {
    /**
     * Shared instance over a zero-length array with count 0, so size() is 0.
     */
    public static final zzu<Object> EMPTY = new ImmutableArrayList<>(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int count;

    public ImmutableArrayList(final Object[] elements, final int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final E get(final int index) {
        EventListener.DefaultImpls.U0(index, this.count, "index");
        // The cast is unchecked, so an element of the wrong type fails only where the caller uses
        // the value.
        return (E)this.elements[index];
    }

    @Override
    public final int m(final Object[] array, final int offset) {
        // Copies slots 0 to count-1 into array starting at index 0 and returns how many were
        // written; array needs room for count entries or arraycopy throws.
        System.arraycopy(this.elements, 0, array, 0, this.count);
        return this.count;
    }

    @Override
    public final Object[] d() {
        return this.elements;
    }

    @Override
    public final int g() {
        return 0;
    }

    @Override
    public final int j() {
        return this.count;
    }

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
