package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzae;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields the pieces of a text between separators, which subclasses find: separatorStart(i) is the start of the
 * next separator at or after i (-1 when none is left), separatorEnd(s) the end of the separator that starts at s.
 * An empty separator match never makes an empty piece; the splitter may drop empty pieces and cap the count
 * (the last piece then holds the rest of the text).
 */
public abstract class SplittingIterator implements Iterator<String> {
    private final CharSequence toSplit;
    private final boolean omitEmptyStrings;
    private int limit;
    private int offset;
    private String next;

    protected SplittingIterator(final zzae splitter, final CharSequence toSplit) {
        this.toSplit = toSplit;
        this.omitEmptyStrings = splitter.omitEmptyStrings;
        this.limit = splitter.limit;
    }

    public abstract int separatorStart(int start);

    public abstract int separatorEnd(int separatorPosition);

    @Override
    public final boolean hasNext() {
        if (next == null) {
            next = computeNext();
        }
        return next != null;
    }

    @Override
    public final String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final String result = next;
        next = null;
        return result;
    }

    private String computeNext() {
        int nextStart = offset;
        while (offset != -1) {
            final int start = nextStart;
            int end;
            final int separatorPosition = separatorStart(offset);
            if (separatorPosition == -1) {
                end = toSplit.length();
                offset = -1;
            } else {
                end = separatorPosition;
                offset = separatorEnd(separatorPosition);
            }
            if (offset == nextStart) {
                // An empty match where the last one ended: move on one character and look again.
                offset++;
                if (offset > toSplit.length()) {
                    offset = -1;
                }
                continue;
            }
            if (omitEmptyStrings && start == end) {
                nextStart = offset;
                continue;
            }
            if (limit == 1) {
                end = toSplit.length();
                offset = -1;
            } else {
                limit--;
            }
            return toSplit.subSequence(start, end).toString();
        }
        return null;
    }
}
