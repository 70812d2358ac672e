// Stand-in for the shrunk internal.common.zzy of the build these files came from: Guava's
// UnmodifiableListIterator (a list iterator whose add, set and remove throw). Named shrunk.common.zzy because
// play-services-basement 18.x holds an unrelated class com.google.android.gms.internal.common.zzy.
package shrunk.common;

import java.util.ListIterator;

public abstract class zzy<E> implements ListIterator<E> {
    protected zzy() {
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
