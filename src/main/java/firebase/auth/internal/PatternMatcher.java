package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzr;

import java.util.regex.Matcher;

/**
 * A zzr backed by a JDK regex matcher over the text being split.
 */
public final class PatternMatcher extends zzr {
    public final Matcher matcher;

    public PatternMatcher(final Matcher matcher) {
        this.matcher = matcher;
    }
}
