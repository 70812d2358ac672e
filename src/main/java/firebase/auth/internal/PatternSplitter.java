/*
 * Splits text at separators found by a matcher held inside a PatternMatcher. separatorStart
 * reports where the next match at or after a position begins. separatorEnd reads the end of that
 * same match from the matcher's state, so it depends on a successful separatorStart just before
 * it.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzae;
import com.google.android.gms.internal.firebase_auth_api.zzr;

public final class PatternSplitter extends SplittingIterator {
    public final zzr matcher;

    public PatternSplitter(final zzae splitter, final CharSequence toSplit, final zzr matcher) {
        super(splitter, toSplit);
        this.matcher = matcher;
    }

    @Override
    public final int separatorStart(final int start) {
        // find(start) searches from start onward; -1 means no separator remains.
        if (((PatternMatcher) this.matcher).matcher.find(start)) {
            return ((PatternMatcher) this.matcher).matcher.start();
        }
        return -1;
    }

    @Override
    public final int separatorEnd(final int separatorPosition) {
        // The argument is not used; the end comes from the match the last find located.
        return ((PatternMatcher) this.matcher).matcher.end();
    }
}
