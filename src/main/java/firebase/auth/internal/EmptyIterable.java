/*
 * Iterable whose iterator() calls all return the shared EmptyIterator.INSTANCE.
 */
package firebase.auth.internal;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }
}
