// Stand-in for the shrunk internal.common.zzu of the build these files came from: Guava's ImmutableList base
// (an unmodifiable random-access list backed by an array window). Named shrunk.common.zzu because
// play-services-basement 18.x holds an unrelated class com.google.android.gms.internal.common.zzu.
package shrunk.common;

import common.collections.ImmutableListIterator;
import common.collections.ImmutableSubList;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

import shrunk.EventListener;

public abstract class zzu<E> extends AbstractList<E> implements RandomAccess {
    protected zzu() {
    }

    /** The array that holds the elements (ImmutableCollection.internalArray). */
    public abstract Object[] d();

    /** Index in d() of the first element (internalArrayStart). */
    public abstract int g();

    /** Index in d() after the last element (internalArrayEnd). */
    public abstract int j();

    /** Whether this list is a view onto part of a larger one (isPartialView). */
    public abstract boolean l();

    /** Copies the elements into dst from index off on and returns the index after the last one written. */
    public int m(Object[] dst, int off) {
        for (int i = 0, n = size(); i < n; i++) {
            dst[off++] = get(i);
        }
        return off;
    }

    /** A view of [from, to) that copies nothing; bounds are checked as Guava's checkPositionIndexes does. */
    @SuppressWarnings("unchecked")
    @Override
    public zzu<E> subList(int from, int to) {
        EventListener.DefaultImpls.i4(from, to, size());
        return new ImmutableSubList(this, from, to - from);
    }

    @Override
    public Iterator<E> iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator<E> listIterator() {
        return listIterator(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ListIterator<E> listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }
}
