package firebase.auth.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The shared iterator over nothing: hasNext() is false, next() throws and remove() is unsupported.
 */
public enum EmptyIterator implements Iterator<Object> {
    INSTANCE;

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
